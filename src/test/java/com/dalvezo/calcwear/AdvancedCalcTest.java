/*
 * Drives AdvancedCalc through key presses under Robolectric and checks the working line (mainWork)
 * and the answer line (mainResult). A fresh activity is built before each test, yet stored
 * variables are expected to outlast one activity. The cases cover exact forms shown beside
 * decimals, implicit multiplication, angle modes, factorials, variable storage, cursor moves over
 * whole tokens and the snapping keypad pages.
 */
package com.dalvezo.calcwear;

import static com.dalvezo.calcwear.Keys.press;
import static com.dalvezo.calcwear.Keys.text;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedCalcTest {
    private AdvancedCalc calc;

    @Before
    public void start() {
        calc = Robolectric.buildActivity(AdvancedCalc.class).setup().get();
    }

    private String result() {
        return text(calc, R.id.mainResult);
    }

    private double number() {
        return Double.parseDouble(result());
    }

    private EditText working() {
        return (EditText) calc.findViewById(R.id.mainWork);
    }

    @Test
    public void simplifiesMultiplesOfPiAndEvaluatesFunctions() {
        // 2 x π stays exact as "2π", with its decimal after "  ~  ". √(16) is whole, so only "4"
        // shows. With Shift, the root key gives a cube root: ∛8 = 2.
        press(calc, R.id.Two, R.id.Multiply, R.id.Pi, R.id.Equals);
        assertEquals("2 x π", text(calc, R.id.mainWork));
        assertEquals("2π  ~  6.283185307179586", result());
        press(calc, R.id.Clear, R.id.Sqrt, R.id.One, R.id.Six, R.id.Equals);
        assertEquals("√(16)", text(calc, R.id.mainWork));
        assertEquals("4", result());
        press(calc, R.id.Clear, R.id.Shift, R.id.Sqrt, R.id.Eight, R.id.Equals);
        assertEquals("³√[8]", text(calc, R.id.mainWork));
        assertEquals("2", result());
    }

    @Test
    public void powersAbsoluteValueAndImplicitMultiplication() {
        // Square and cube wrap their base in brackets, and Right steps out of them: 9 + 8 = 17.
        // Shift with the cube key gives a general power: 2^10 = 1024.
        press(calc, R.id.Sqr, R.id.Three, R.id.Right, R.id.Add, R.id.Cube, R.id.Two, R.id.Equals);
        assertEquals("[3]² + [2]³", text(calc, R.id.mainWork));
        assertEquals("17", result());
        press(calc, R.id.Clear, R.id.Shift, R.id.Cube, R.id.Two, R.id.Right, R.id.One,
                R.id.Zero, R.id.Shift, R.id.Equals);
        assertEquals("[2]^(10)", text(calc, R.id.mainWork));
        assertEquals("1024", result());
        // A number before abs( or before a bracket multiplies it: 3·|−2| = 6 and 2(3) = 6.
        press(calc, R.id.Clear, R.id.Three, R.id.Abs, R.id.Subtract, R.id.Two, R.id.Equals);
        assertEquals("3abs( - 2)", text(calc, R.id.mainWork));
        assertEquals("6", result());
        press(calc, R.id.Clear, R.id.Two, R.id.BracketOpen, R.id.Three, R.id.BracketClose, R.id.Equals);
        assertEquals("6", result());
    }

    @Test
    public void implicitMultiplicationCoversLn() {
        // Under Shift, π becomes e, so 2ln(e) = 2. A π or a closed bracket in front of ln also
        // multiplies it.
        press(calc, R.id.Two, R.id.Ln, R.id.Shift, R.id.Pi, R.id.Shift, R.id.Equals);
        assertEquals("2ln(e)", text(calc, R.id.mainWork));
        assertEquals("2", result());
        press(calc, R.id.Clear, R.id.Pi, R.id.Ln, R.id.Two, R.id.Equals);
        assertEquals(Math.PI * Math.log(2), number(), 1e-12);
        press(calc, R.id.Clear, R.id.BracketOpen, R.id.Two, R.id.BracketClose, R.id.Ln, R.id.Three, R.id.Equals);
        assertEquals(2 * Math.log(3), number(), 1e-12);
    }

    @Test
    public void badExpressionKeepsAns() {
        // "5 +" fails, but Ans keeps the earlier 4, so Ans + 1 gives 5.
        press(calc, R.id.Four, R.id.Equals);
        press(calc, R.id.Clear, R.id.Five, R.id.Add, R.id.Equals);
        assertEquals("Calculation Error", result());
        press(calc, R.id.Clear, R.id.Ans, R.id.Add, R.id.One, R.id.Equals);
        assertEquals("Ans + 1", text(calc, R.id.mainWork));
        assertEquals("5", result());
    }

    @Test
    public void angleModesCycleAndConvert() {
        // Only the active mode's label has text. In radians, cos π = −1. In grads, sin 100 = 1 and
        // asin 1 = 100, so the sum is 101. In degrees, sin 30 = 0.5, and one more DRG press brings
        // back Rad.
        assertEquals("Rad", text(calc, R.id.Rad));
        press(calc, R.id.Cos, R.id.Pi, R.id.Equals);
        assertEquals("-1", result());
        press(calc, R.id.Clear, R.id.DRG);
        assertEquals("Grad", text(calc, R.id.Grad));
        assertEquals("", text(calc, R.id.Rad));
        press(calc, R.id.Sin, R.id.One, R.id.Zero, R.id.Zero, R.id.Equals);
        assertEquals("1", result());
        press(calc, R.id.Right, R.id.Add, R.id.Shift, R.id.Sin, R.id.Shift, R.id.One, R.id.Equals);
        assertEquals("sin(100) + asin(1)", text(calc, R.id.mainWork));
        assertEquals("101", result());
        press(calc, R.id.Clear, R.id.DRG, R.id.DRG);
        assertEquals("Deg", text(calc, R.id.Deg));
        press(calc, R.id.Sin, R.id.Three, R.id.Zero, R.id.Equals);
        assertEquals("0.5", result());
        press(calc, R.id.DRG);
        assertEquals("Rad", text(calc, R.id.Rad));
    }

    @Test
    public void combinationsAndFactorials() {
        // Shift with abs types "!", which binds tighter than x or +: 10 x 3! = 60 and 12 + 4! =
        // 36. √(3!) = √6 has no whole value, so both its exact form and its decimal show.
        press(calc, R.id.Five, R.id.nCr, R.id.Two, R.id.Equals);
        assertEquals("5C2", text(calc, R.id.mainWork));
        assertEquals("10", result());
        press(calc, R.id.Clear, R.id.Three, R.id.Shift, R.id.Abs, R.id.Shift, R.id.Equals);
        assertEquals("3!", text(calc, R.id.mainWork));
        assertEquals("6", result());
        press(calc, R.id.Clear, R.id.One, R.id.Zero, R.id.Multiply, R.id.Three, R.id.Shift, R.id.Abs, R.id.Shift,
                R.id.Equals);
        assertEquals("60", result());
        press(calc, R.id.Clear, R.id.One, R.id.Two, R.id.Add, R.id.Four, R.id.Shift, R.id.Abs, R.id.Shift,
                R.id.Equals);
        assertEquals("36", result());
        press(calc, R.id.Clear, R.id.Sqrt, R.id.Three, R.id.Shift, R.id.Abs, R.id.Shift, R.id.Equals);
        assertEquals("√(3!)", text(calc, R.id.mainWork));
        assertEquals("√(6)  ~  2.449489742783178", result());
    }

    @Test
    public void storedVariablesAreInsertedAndKeptAcrossScreens() {
        // After 7 =, Shift and ln show STO, and the X key then stores Ans in X. "2XY" = 28 = 2 x 7
        // x Y, so the test relies on Y holding 2. A second activity still reads X as 7.
        press(calc, R.id.Seven, R.id.Equals, R.id.Shift, R.id.Ln);
        assertEquals("STO", text(calc, R.id.STO));
        press(calc, R.id.nCr);
        assertEquals("Variable X is now assigned: 7", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calc, R.id.STO));
        press(calc, R.id.Clear, R.id.Two, R.id.Shift, R.id.nCr, R.id.BracketOpen, R.id.Shift, R.id.Equals);
        assertEquals("2XY", text(calc, R.id.mainWork));
        assertEquals("28", result());

        AdvancedCalc next = Robolectric.buildActivity(AdvancedCalc.class).setup().get();
        press(next, R.id.Shift, R.id.nCr, R.id.Shift, R.id.Equals);
        assertEquals("7", text(next, R.id.mainResult));
    }

    @Test
    public void storingAnEmptyOrFailedAnswerIsRefused() {
        // Storing with no answer, and storing after the failed "5 ÷", both toast a refusal. The
        // last check passes only if key "Z" of file "Z" is absent or holds "3".
        press(calc, R.id.Shift, R.id.Ln, R.id.BracketClose);
        assertEquals("Answer is invalid", ShadowToast.getTextOfLatestToast());
        press(calc, R.id.Shift, R.id.Five, R.id.Divide, R.id.Equals, R.id.Shift, R.id.Ln, R.id.BracketClose);
        assertEquals("Answer is invalid", ShadowToast.getTextOfLatestToast());
        assertEquals("3", calc.getSharedPreferences("Z", 0).getString("Z", "3"));
    }

    @Test
    public void deleteAndArrowsStepOverWholeTokens() {
        // "1 + sin(2)" is 10 characters long. Two Left presses reach 4, the start of "sin(", and
        // two more reach 0. Left at 0 wraps to the end, and Right at the end wraps back to 0.
        // After "sin(", Delete drops all four characters, and the next Delete drops " + " whole,
        // leaving "12)".
        press(calc, R.id.One, R.id.Add, R.id.Sin, R.id.Two);
        assertEquals("1 + sin(2)", text(calc, R.id.mainWork));
        press(calc, R.id.Left, R.id.Left);
        assertEquals(4, working().getSelectionStart());
        press(calc, R.id.Left, R.id.Left);
        assertEquals(0, working().getSelectionStart());
        press(calc, R.id.Left);
        assertEquals(10, working().getSelectionStart());
        press(calc, R.id.Right);
        assertEquals(0, working().getSelectionStart());
        press(calc, R.id.Right, R.id.Right);
        assertEquals(4, working().getSelectionStart());
        press(calc, R.id.Right, R.id.Delete);
        assertEquals("1 + 2)", text(calc, R.id.mainWork));
        press(calc, R.id.Delete);
        assertEquals("12)", text(calc, R.id.mainWork));
    }

    @Test
    public void shiftSwapsLabelsAndClearUnshifts() {
        // Shift shows "⇧" and swaps labels: nCr, ( and ) become X, Y and Z, sin becomes asin and
        // ln becomes STO. Clear also turns shift off.
        press(calc, R.id.Shift);
        assertEquals("⇧", text(calc, R.id.Shi));
        assertEquals("X", text(calc, R.id.nCr));
        assertEquals("Y", text(calc, R.id.BracketOpen));
        assertEquals("Z", text(calc, R.id.BracketClose));
        assertEquals("asin", text(calc, R.id.Sin));
        assertEquals("STO", text(calc, R.id.Ln));
        press(calc, R.id.Shift);
        assertEquals("nCr", text(calc, R.id.nCr));
        assertEquals("(", text(calc, R.id.BracketOpen));
        assertEquals(")", text(calc, R.id.BracketClose));
        assertEquals("sin", text(calc, R.id.Sin));
        press(calc, R.id.Shift, R.id.Eight, R.id.Clear);
        assertEquals("", text(calc, R.id.mainWork));
        assertEquals("", text(calc, R.id.Shi));
        assertEquals("ln", text(calc, R.id.Ln));
    }

    @Test
    public void swipeSnapsToTheNearestPage() {
        // The pager is Container's first child, and a page is one view width wide. A leftward drag
        // of about two thirds of a width passes the half-page mark and snaps to page 1. A drag of
        // about a third stays there, and a drag of nearly a full width returns to page 0.
        ScrollViewHorizontal pages = (ScrollViewHorizontal) ((LinearLayout) calc.findViewById(R.id.Container)).getChildAt(0);
        int width = pages.getWidth();
        swipe(pages, width - 20, width / 3);
        assertEquals(1, pages.GetActiveNumber());
        assertEquals(width, pages.getScrollX());
        swipe(pages, 20, width / 3);
        assertEquals(1, pages.GetActiveNumber());
        swipe(pages, 20, width - 20);
        assertEquals(0, pages.GetActiveNumber());
        assertEquals(0, pages.getScrollX());
    }

    private static void swipe(ScrollViewHorizontal view, float fromX, float toX) {
        // Sends DOWN, then ten evenly spaced MOVE events 50 ms apart, then UP. It then idles the
        // main looper two seconds so the smooth snap finishes before getScrollX is read.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, toX, 50, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}
