/*
 * Robolectric tests pick a matrix size and an operation on MatrixChoice and build the screen it
 * started. They type every cell through the keypad and compare the result cells with values
 * computed in the test. Cells are the TextViews inside TableRows under Container, taken in layout
 * order, so operands come first and the results follow at a fixed offset. Addition, subtraction
 * and multiplication are checked for every size up to 4x4 except 1x1. Determinant and inverse are
 * checked for 2x2, 3x3 and 4x4, singular inputs included, and a 2x2 sum covers keypad editing,
 * paging and recreation.
 */
package com.dalvezo.calcwear;

import static com.dalvezo.calcwear.Keys.find;
import static com.dalvezo.calcwear.Keys.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalvezo.calcwear.Matrix.Det2x2;
import com.dalvezo.calcwear.Matrix.Inv2x2;
import com.dalvezo.calcwear.Matrix.MatrixChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatrixTest {

    /** Chooses columns x rows on MatrixChoice's grid, continues, and taps the entry. */
    private static ActivityController<? extends Activity> open(int columns, int rows, String entry) {
        MatrixChoice choice = Robolectric.buildActivity(MatrixChoice.class).setup().get();
        // Grid square ids are 100 + (rows - 1)·4 + (columns - 1), so 3 columns by 2 rows is 106,
        // shown as "3x2", and view 0 continues to the operation list.
        Keys.touch(choice.findViewById(100 + (rows - 1) * 4 + columns - 1));
        Keys.touch(choice.findViewById(0));
        View option = find(choice.findViewById(R.id.TextContainer), entry);
        assertNotNull(entry, option);
        option.performClick();
        Intent started = shadowOf(choice).getNextStartedActivity();
        // Choosing an operation finishes MatrixChoice, and the screen is built from the exact
        // intent it sent.
        assertTrue(choice.isFinishing());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) classOf(started);
        return Robolectric.buildActivity(screen, started).setup();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The matrix cells as a user sees them: page by page, row by row, left to right. */
    private static List<TextView> cells(Activity a) {
        List<TextView> cells = new ArrayList<>();
        collect(a.findViewById(R.id.Container), cells);
        return cells;
    }

    private static void collect(View v, List<TextView> cells) {
        // Only TextViews whose direct parent is a TableRow count as cells, and the depth-first
        // walk keeps layout order.
        if (v instanceof TextView && v.getParent() instanceof TableRow) cells.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cells);
        }
    }

    /** Touches each cell from the first and types its value; a negative one gets the sign key. */
    private static void enter(Activity a, List<TextView> cells, double... values) {
        for (int i = 0; i < values.length; i++) {
            Keys.touch(cells.get(i));
            // Whole numbers print as "3.0", so the trailing ".0" is cut before typing, while 1.5
            // keeps its digits; the sign comes afterwards from Inverse.
            String number = Double.toString(Math.abs(values[i])).replaceAll("\\.0$", "");
            Keys.type(a, number);
            if (values[i] < 0) press(a, R.id.Inverse);
        }
    }

    private static double[] read(List<TextView> cells, int from, int count) {
        double[] values = new double[count];
        for (int i = 0; i < count; i++) values[i] = Double.parseDouble(cells.get(from + i).getText().toString());
        return values;
    }

    private static double[] sequence(int count, int start, int sign) {
        double[] values = new double[count];
        // Every third value from index 1 takes the sign, so sequence(4, 1, -1) gives 1, -2, 3, 4.
        for (int i = 0; i < count; i++) values[i] = (start + i) * (i % 3 == 1 ? sign : 1);
        return values;
    }

    private static double[] concat(double[] a, double[] b) {
        double[] both = new double[a.length + b.length];
        System.arraycopy(a, 0, both, 0, a.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    @Test
    public void choiceShowsTheSizeAndListsOperationsBySquareness() {
        ActivityController<MatrixChoice> controller = Robolectric.buildActivity(MatrixChoice.class).setup();
        MatrixChoice choice = controller.get();
        // Continue is not clickable before a size is picked, and touching it leaves the grid in
        // place.
        assertFalse(choice.findViewById(0).isClickable());
        Keys.touch(choice.findViewById(0));
        assertNotNull(choice.findViewById(100));
        Keys.touch(choice.findViewById(106));
        assertEquals("Chosen matrix: 3x2", ((TextView) choice.findViewById(1)).getText().toString());
        assertTrue(choice.findViewById(0).isClickable());
        Keys.touch(choice.findViewById(0));
        ViewGroup list = choice.findViewById(R.id.TextContainer);
        // A non-square 3x2 choice lists three entries, Multiplication among them.
        assertEquals(3, list.getChildCount());
        assertNotNull(find(list, "Multiplication"));
        choice.onBackPressed();
        // Back from the operation list returns to the grid instead of finishing.
        assertFalse(choice.isFinishing());
        Keys.touch(choice.findViewById(110));
        Keys.touch(choice.findViewById(0));
        // 110 is the 3x3 square, and a square size adds Determinant and Inverse to the list.
        assertEquals(5, list.getChildCount());
        assertNotNull(find(list, "Determinant"));
        assertNotNull(find(list, "Inverse"));
        choice.onBackPressed();
        // One back returns to the grid and the second closes the screen.
        choice.onBackPressed();
        assertTrue(choice.isFinishing());
    }

    @Test
    public void addsAndSubtractsEverySize() {
        for (int rows = 1; rows <= 4; rows++) {
            for (int columns = 1; columns <= 4; columns++) {
                if (rows == 1 && columns == 1) continue;
                int n = rows * columns;
                double[] a = sequence(n, 1, -1), b = sequence(n, 20, 1);
                for (String op : new String[] {"Addition", "Subtraction"}) {
                    Activity screen = open(columns, rows, op).get();
                    List<TextView> cells = cells(screen);
                    // Each screen has 3n cells, and the result starts at index 2n.
                    assertEquals(columns + "x" + rows, 3 * n, cells.size());
                    enter(screen, cells, concat(a, b));
                    press(screen, R.id.Equals);
                    double[] expected = new double[n];
                    for (int i = 0; i < n; i++) expected[i] = op.equals("Addition") ? a[i] + b[i] : a[i] - b[i];
                    assertArrayEquals(columns + "x" + rows + " " + op, expected, read(cells, 2 * n, n));
                }
            }
        }
    }

    @Test
    public void multipliesEverySize() {
        for (int rows = 1; rows <= 4; rows++) {
            for (int columns = 1; columns <= 4; columns++) {
                if (rows == 1 && columns == 1) continue;
                double[] a = sequence(rows * columns, 1, -1), b = sequence(rows * columns, 2, 1);
                Activity screen = open(columns, rows, "Multiplication").get();
                List<TextView> cells = cells(screen);
                enter(screen, cells, concat(a, b));
                press(screen, R.id.Equals);
                double[] expected = new double[rows * rows];
                for (int r = 0; r < rows; r++)
                    for (int c = 0; c < rows; c++)
                        for (int k = 0; k < columns; k++) expected[r * rows + c] += a[r * columns + k] * b[k * rows + c];
                assertArrayEquals(columns + "x" + rows, expected, read(cells, 2 * rows * columns, rows * rows));
            }
        }
    }

    @Test
    public void determinantsOfEverySquareSize() {
        Activity det = open(2, 2, "Determinant").get();
        assertTrue(det instanceof Det2x2);
        enter(det, cells(det), 1, 2, 3, 4);
        press(det, R.id.Equals);
        // 1·4 - 2·3 = -2, shown as a text under Container rather than in a cell.
        assertNotNull(find(det.findViewById(R.id.Container), "Determinant = -2"));

        det = open(3, 3, "Determinant").get();
        enter(det, cells(det), 2, 0, 1, 1, 3, 2, 1, 1, 2);
        press(det, R.id.Equals);
        // Expanding along the first row gives 2·(6 - 2) + 1·(1 - 3) = 6.
        assertNotNull(find(det.findViewById(R.id.Container), "Determinant = 6"));

        det = open(4, 4, "Determinant").get();
        enter(det, cells(det), 1, 0, 2, -1, 3, 0, 0, 5, 2, 1, 4, -3, 1, 0, 5, 0);
        press(det, R.id.Equals);
        assertNotNull(find(det.findViewById(R.id.Container), "Determinant = 30"));

        det = open(3, 3, "Determinant").get();
        enter(det, cells(det), 1, 2, 3, 4, 5, 6, 7, 8, 9);
        press(det, R.id.Equals);
        // The rows of 1 to 9 are dependent, so the determinant is 0 and a message replaces the
        // number.
        assertNotNull(find(det.findViewById(R.id.Container), "There is no determinant"));
    }

    @Test
    public void inversesOfEverySquareSize() {
        Activity inv = open(2, 2, "Inverse").get();
        assertTrue(inv instanceof Inv2x2);
        List<TextView> cells = cells(inv);
        enter(inv, cells, 4, 7, 2, 6);
        press(inv, R.id.Equals);
        // The determinant 4·6 - 7·2 = 10 is shown, and the inverse is [6, -7; -2, 4] divided by
        // 10.
        assertNotNull(find(inv.findViewById(R.id.Container), "10"));
        // The result follows two matrices' worth of cells, starting at 8, 18 and 32 for sizes 2, 3
        // and 4.
        assertArrayEquals("2x2", new double[] {0.6, -0.7, -0.2, 0.4}, read(cells, 8, 4));

        inv = open(3, 3, "Inverse").get();
        cells = cells(inv);
        enter(inv, cells, 2, 0, 0, 0, 4, 0, 0, 0, 5);
        press(inv, R.id.Equals);
        assertArrayEquals("3x3", new double[] {0.5, 0, 0, 0, 0.25, 0, 0, 0, 0.2}, read(cells, 18, 9));

        inv = open(4, 4, "Inverse").get();
        cells = cells(inv);
        enter(inv, cells, 1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 4, 0, 1, 0, 0, 1);
        press(inv, R.id.Equals);
        // The last row adds row one into row four, so the inverse subtracts it back, which puts -1
        // in the corner.
        assertArrayEquals("4x4", new double[] {1, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 0.25, 0, -1, 0, 0, 1},
                read(cells, 32, 16));

        inv = open(2, 2, "Inverse").get();
        cells = cells(inv);
        enter(inv, cells, 1, 2, 2, 4);
        press(inv, R.id.Equals);
        // 1·4 - 2·2 = 0, so there is no inverse.
        assertEquals("Inverse not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keypadEditsTheTouchedCellAndPagesFollow() {
        ActivityController<? extends Activity> controller = open(2, 2, "Addition");
        Activity screen = controller.get();
        List<TextView> cells = cells(screen);
        ScrollViewHorizontal pages = (ScrollViewHorizontal) ((ViewGroup) screen.findViewById(R.id.Container)).getChildAt(0);
        Keys.touch(cells.get(1));
        Keys.type(screen, "1.5");
        press(screen, R.id.Inverse);
        // Inverse negates the touched cell, and pressing it again restores the value.
        assertEquals("-1.5", cells.get(1).getText().toString());
        press(screen, R.id.Inverse);
        assertEquals("1.5", cells.get(1).getText().toString());
        press(screen, R.id.Clear);
        assertEquals("", cells.get(1).getText().toString());
        press(screen, R.id.Equals);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // A failed Equals stays on page 0.
        assertEquals(0, pages.GetActiveNumber());

        enter(screen, cells, 1, 2, 3, 4, 5, 6, 7, 8);
        press(screen, R.id.Equals);
        // A successful sum moves to page 2, where 1+5, 2+6, 3+7 and 4+8 show as 6, 8, 10 and 12.
        assertEquals(2, pages.GetActiveNumber());
        assertArrayEquals("sum", new double[] {6, 8, 10, 12}, read(cells, 8, 4));

        screen = controller.recreate().get();
        cells = cells(screen);
        assertEquals("3", cells.get(2).getText().toString());
        // After recreation, typed cells keep their text as entered while result cells show the
        // double with ".0".
        assertEquals("12.0", cells.get(11).getText().toString());
    }

    private static void assertArrayEquals(String message, double[] expected, double[] actual) {
        // Results are parsed from text, so a tolerance of 1e-9 absorbs rounding in computed
        // values.
        org.junit.Assert.assertArrayEquals(message, expected, actual, 1e-9);
    }
}
