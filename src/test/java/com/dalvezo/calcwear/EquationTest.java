/*
 * Robolectric tests drive the equation screens as a user would. They open EquationChoice and click
 * list entries by their text, then build the activity the menu started from the intent it sent.
 * Coefficients are typed through the keypad and the views are read back. The quadratic solver is
 * checked for real, repeated and complex roots and for its empty-field toast. The table screens
 * are checked for the Value and Power arrays they pass to TableView, and TableView for the y
 * values it lists and for how its start, step and end keys reshape the list.
 */
package com.dalvezo.calcwear;

import static com.dalvezo.calcwear.Keys.find;
import static com.dalvezo.calcwear.Keys.press;
import static com.dalvezo.calcwear.Keys.started;
import static com.dalvezo.calcwear.Keys.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalvezo.calcwear.Equation.CubicEquationTable;
import com.dalvezo.calcwear.Equation.EquationChoice;
import com.dalvezo.calcwear.Equation.LinearEquationTable;
import com.dalvezo.calcwear.Equation.QuadEquationSolve;
import com.dalvezo.calcwear.Equation.QuadEquationTable;
import com.dalvezo.calcwear.Equation.QuarticEquationTable;
import com.dalvezo.calcwear.Equation.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquationTest {

    /** Opens a screen from EquationChoice as a user does: the entry, or the table list then the entry. */
    private static <T extends Activity> T open(Class<T> screen, String... entries) {
        EquationChoice menu = Robolectric.buildActivity(EquationChoice.class).setup().get();
        // Each entry is looked up afresh in TextContainer because clicking "Draw Equation Table"
        // replaces the list's items, so a table screen needs two clicks and the solver one.
        for (String entry : entries) find(menu.findViewById(R.id.TextContainer), entry).performClick();
        // started() checks that the menu's last intent names the expected screen, and the screen
        // is built from that same intent so it gets the extras the menu set.
        return Robolectric.buildActivity(screen, started(menu, screen)).setup().get();
    }

    /** Types each coefficient into its field; a negative one flips the sign before it. */
    private static void enter(Activity a, int[] fields, int[] signs, String... values) {
        for (int i = 0; i < values.length; i++) {
            // Touching a field makes it the one the keypad writes to, and Clear empties its old
            // value so a field can be re-entered.
            Keys.touch(a.findViewById(fields[i]));
            press(a, R.id.Clear);
            String value = values[i];
            // Only negative values press the sign key, so a field already showing minus stays
            // negative unless the caller flips it back first.
            if (value.startsWith("-")) {
                press(a, signs[i]);
                value = value.substring(1);
            }
            Keys.type(a, value);
        }
    }

    private static String solution(Activity a, int row) {
        TableRow r = a.findViewById(row);
        // Returns null only when the row has no child; a row holding a blank view gives "".
        return r.getChildCount() == 0 ? null : ((TextView) r.getChildAt(0)).getText().toString();
    }

    private static final int[] QUAD_FIELDS = {R.id.C, R.id.D, R.id.E};
    private static final int[] QUAD_SIGNS = {R.id.Sign3, R.id.Sign4, R.id.Sign5};

    @Test
    public void choiceOpensTheSolverAndTheTableList() {
        EquationChoice menu = Robolectric.buildActivity(EquationChoice.class).setup().get();
        find(menu.findViewById(R.id.TextContainer), "Draw Equation Table").performClick();
        ViewGroup list = menu.findViewById(R.id.TextContainer);
        assertEquals(4, list.getChildCount());
        assertEquals("Quartic Equation", ((TextView) list.getChildAt(3)).getText().toString());
        menu.onBackPressed();
        // Back from the table list restores the two top entries without finishing, while back from
        // the top list at the end finishes the activity.
        assertEquals(2, list.getChildCount());
        assertFalse(menu.isFinishing());
        find(menu.findViewById(R.id.TextContainer), "Draw Equation Table").performClick();
        View background = menu.findViewById(R.id.Background);
        // A touch 10 pixels in from the background's bottom-left corner also returns from the
        // table list to the top list.
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, background.getHeight() - 10, 0));
        assertEquals("Solve Quadratic Equation", ((TextView) list.getChildAt(0)).getText().toString());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());

        menu = Robolectric.buildActivity(EquationChoice.class).setup().get();
        find(menu.findViewById(R.id.TextContainer), "Solve Quadratic Equation").performClick();
        started(menu, QuadEquationSolve.class);
    }

    @Test
    public void solverGivesRealRepeatedAndComplexRoots() {
        QuadEquationSolve solver = open(QuadEquationSolve.class, "Solve Quadratic Equation");
        enter(solver, QUAD_FIELDS, QUAD_SIGNS, "1", "-3", "2");
        press(solver, R.id.Solve);
        // x² - 3x + 2 = (x - 1)(x - 2), so the roots are 2 and 1, with the larger one first.
        assertEquals("X = 2", solution(solver, R.id.Sol1));
        assertEquals("X = 1", solution(solver, R.id.Sol2));

        // D still carries the minus set for -3 after Clear, so Sign4 is pressed here to make it
        // positive before 2 is entered.
        press(solver, R.id.Sign4);
        enter(solver, QUAD_FIELDS, QUAD_SIGNS, "1", "2", "1");
        press(solver, R.id.Solve);
        // The discriminant 4 - 4 = 0 makes both rows show the same root -1.
        assertEquals("X = -1", solution(solver, R.id.Sol1));
        assertEquals("X = -1", solution(solver, R.id.Sol2));

        enter(solver, QUAD_FIELDS, QUAD_SIGNS, "1", "2", "5");
        press(solver, R.id.Solve);
        // The discriminant 4 - 20 = -16 gives -2/2 ± (4/2)i = -1 ± 2i, with the + root first.
        assertEquals("X = -1 + 2i", solution(solver, R.id.Sol1));
        assertEquals("X = -1 - 2i", solution(solver, R.id.Sol2));

        enter(solver, QUAD_FIELDS, QUAD_SIGNS, "1", "0", "4");
        press(solver, R.id.Solve);
        // For x² + 4 the real part is 0 and is left out of the text.
        assertEquals("X = 2i", solution(solver, R.id.Sol1));
        assertEquals("X = -2i", solution(solver, R.id.Sol2));
    }

    @Test
    public void solverAsksForEmptyFieldsAndClearEmptiesTheTouchedOne() {
        QuadEquationSolve solver = open(QuadEquationSolve.class, "Solve Quadratic Equation");
        enter(solver, QUAD_FIELDS, QUAD_SIGNS, "1", "2.5", "3");
        Keys.touch(solver.findViewById(R.id.D));
        // Clear empties only the field touched last, D here, and C keeps 1.
        press(solver, R.id.Clear);
        assertEquals("1", text(solver, R.id.C));
        assertEquals("", text(solver, R.id.D));
        press(solver, R.id.Solve);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        assertEquals("", solution(solver, R.id.Sol1));
    }

    private static TableView table(Activity screen, int[] fields, int[] signs, String... values) {
        enter(screen, fields, signs, values);
        press(screen, R.id.Solve);
        // Started for a result, so a 123 from the table reaches the screen and closes it too.
        assertEquals(0, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        return Robolectric.buildActivity(TableView.class, started(screen, TableView.class)).setup().get();
    }

    private static String row(TableView table, int x) {
        for (String line : text(table, R.id.TableResult).split("\n")) {
            // The trailing space keeps x = 1 from matching the line for x = 10, and the value is
            // the text after "y = ".
            if (line.startsWith("x = " + x + " ")) return line.substring(line.indexOf("y = ") + 4);
        }
        return null;
    }

    @Test
    public void tableScreensSendTheirPolynomial() {
        Activity linear = open(LinearEquationTable.class, "Draw Equation Table", "Linear Equation");
        TableView table = table(linear, new int[] {R.id.D, R.id.E}, new int[] {R.id.Sign4, R.id.Sign5}, "2", "3");
        // Coefficients fill Value from the highest power down, Power holds each one's exponent,
        // and unused slots stay 0.
        assertArrayEquals(new float[] {2, 3, 0, 0, 0}, table.getIntent().getFloatArrayExtra("Value"), 0);
        assertArrayEquals(new float[] {1, 0, 0, 0, 0}, table.getIntent().getFloatArrayExtra("Power"), 0);
        // 2·(-5) + 3 = -7 and 2·5 + 3 = 13.
        assertEquals("-7", row(table, -5));
        assertEquals("13", row(table, 5));

        Activity quad = open(QuadEquationTable.class, "Draw Equation Table", "Quadratic Equation");
        table = table(quad, QUAD_FIELDS, QUAD_SIGNS, "1", "-3", "2");
        assertEquals("0", row(table, 1));
        assertEquals("0", row(table, 2));
        assertEquals("2", row(table, 0));

        Activity cubic = open(CubicEquationTable.class, "Draw Equation Table", "Cubic Equation");
        table = table(cubic, new int[] {R.id.B, R.id.C, R.id.D, R.id.E},
                new int[] {R.id.Sign2, R.id.Sign3, R.id.Sign4, R.id.Sign5}, "1", "0", "-1", "0.5");
        // At x = 3 the cubic gives 27 - 3 + 0.5 = 24.5.
        assertArrayEquals(new float[] {3, 2, 1, 0, 0}, table.getIntent().getFloatArrayExtra("Power"), 0);
        assertEquals("24.5", row(table, 3));

        Activity quartic = open(QuarticEquationTable.class, "Draw Equation Table", "Quartic Equation");
        table = table(quartic, new int[] {R.id.A, R.id.B, R.id.C, R.id.D, R.id.E},
                new int[] {R.id.Sign1, R.id.Sign2, R.id.Sign3, R.id.Sign4, R.id.Sign5}, "1", "0", "-2", "0", "1");
        // x⁴ - 2x² + 1 = (x² - 1)², which is 0 at -1 and 9 at 2.
        assertEquals("0", row(table, -1));
        assertEquals("9", row(table, 2));
    }

    @Test
    public void tableKeysMoveStartIntervalAndEnd() {
        Activity linear = open(LinearEquationTable.class, "Draw Equation Table", "Linear Equation");
        TableView table = table(linear, new int[] {R.id.D, R.id.E}, new int[] {R.id.Sign4, R.id.Sign5}, "1", "0");
        assertEquals(11, text(table, R.id.TableResult).split("\n").length);
        press(table, R.id.StartAdd, R.id.StartAdd, R.id.StartAdd, R.id.StartAdd, R.id.StartAdd, R.id.EndAdd,
                R.id.IntervalAdd);
        // Five StartAdd presses move the start from -5 to 0, EndAdd moves the end from 5 to 6, and
        // IntervalAdd raises the step to 2, which gives the rows 0, 2, 4, 6.
        assertEquals("From 0", text(table, R.id.StartNo));
        assertEquals("Step 2", text(table, R.id.IntervalNo));
        assertEquals("To 6", text(table, R.id.EndNo));
        assertEquals("x = 0    y = 0\nx = 2    y = 2\nx = 4    y = 4\nx = 6    y = 6", text(table, R.id.TableResult));
        press(table, R.id.IntervalSub, R.id.IntervalSub, R.id.IntervalSub, R.id.StartSub, R.id.EndSub, R.id.EndSub);
        // Three IntervalSub presses from a step of 2 stop at 1, so the step does not go below 1.
        assertEquals("Step 1", text(table, R.id.IntervalNo));
        // StartSub gives a start of -1 and two EndSub presses give an end of 4, which makes six
        // rows.
        assertEquals("x = -1    y = -1\nx = 0    y = 0\nx = 1    y = 1\nx = 2    y = 2\nx = 3    y = 3\nx = 4    y = 4",
                text(table, R.id.TableResult));
    }

    @Test
    public void tableScreenAsksForEmptyCoefficients() {
        Activity cubic = open(CubicEquationTable.class, "Draw Equation Table", "Cubic Equation");
        enter(cubic, new int[] {R.id.B, R.id.C}, new int[] {R.id.Sign2, R.id.Sign3}, "1", "2");
        // D and E were left empty, so Solve shows the toast and opens no table.
        press(cubic, R.id.Solve);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cubic).getNextStartedActivity());
    }
}
