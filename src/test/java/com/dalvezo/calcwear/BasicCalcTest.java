/*
 * Drives BasicCalc by key presses under Robolectric and reads the working line (mainWork) and the
 * answer line (mainResult). The controller is kept so that one test can recreate the activity and
 * check that the expression and the answer come back. The cases cover precedence, raised exponents
 * for large results, how keys act right after =, the Shift memory keys (MC, MR, MS, M+) and
 * refused answers.
 */
package com.dalvezo.calcwear;

import static com.dalvezo.calcwear.Keys.press;
import static com.dalvezo.calcwear.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicCalcTest {
    private ActivityController<BasicCalc> controller;
    private BasicCalc calc;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(BasicCalc.class).setup();
        calc = controller.get();
    }

    private String result() {
        return text(calc, R.id.mainResult);
    }

    @Test
    public void evaluatesWithPrecedenceAndTrimsWholeResults() {
        // Multiplication comes first, so 12 + 12 = 24. Whole results lose their decimals, while 7
        // ÷ 2 shows 3.5.
        press(calc, R.id.One, R.id.Two, R.id.Add, R.id.Three, R.id.Multiply, R.id.Four);
        assertEquals("12 + 3 x 4", text(calc, R.id.mainWork));
        press(calc, R.id.Equals);
        assertEquals("24", result());
        press(calc, R.id.Seven, R.id.Divide, R.id.Two, R.id.Equals);
        assertEquals("3.5", result());
    }

    @Test
    public void showsLargeResultsWithRaisedExponent() {
        // 99999999² = 9999999800000001. It shows as the mantissa, then " x10", then "15" inside
        // one SuperscriptSpan, so the plain text reads "x1015".
        press(calc, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine,
                R.id.Multiply, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine,
                R.id.Equals);
        CharSequence shown = ((TextView) calc.findViewById(R.id.mainResult)).getText();
        assertEquals("9.9999998 x1015", shown.toString());
        Spanned spanned = (Spanned) shown;
        SuperscriptSpan[] sup = spanned.getSpans(0, shown.length(), SuperscriptSpan.class);
        assertEquals(1, sup.length);
        assertEquals("15", shown.subSequence(spanned.getSpanStart(sup[0]), spanned.getSpanEnd(sup[0])).toString());
    }

    @Test
    public void incompleteExpressionKeepsLastGoodAnswer() {
        // "5 +" shows "Calculation Error", but Ans keeps 5, and the Inverse key inserts Ans here.
        press(calc, R.id.Two, R.id.Add, R.id.Three, R.id.Equals);
        press(calc, R.id.Five, R.id.Add, R.id.Equals);
        assertEquals("Calculation Error", result());
        press(calc, R.id.Clear, R.id.Inverse, R.id.Equals);
        assertEquals("5", result());
    }

    @Test
    public void afterEqualsDigitsStartAfreshAndOperatorsContinueFromAns() {
        // After =, a digit starts a new expression, while an operator continues from "Ans": Ans x
        // 3 = 12, then 1 + Ans = 13.
        press(calc, R.id.Two, R.id.Add, R.id.Three, R.id.Equals, R.id.Four);
        assertEquals("4", text(calc, R.id.mainWork));
        press(calc, R.id.Equals, R.id.Multiply, R.id.Three);
        assertEquals("Ans x 3", text(calc, R.id.mainWork));
        press(calc, R.id.Equals);
        assertEquals("12", result());
        press(calc, R.id.One, R.id.Add, R.id.Inverse, R.id.Equals);
        assertEquals("13", result());
    }

    @Test
    public void ansOrMemoryAfterAnOperatorEndsTheOperatorRun() {
        press(calc, R.id.Four, R.id.Equals);
        // Ans after an operator is a whole operand: 5 + 4 x 2 = 13. After 12 = and MS, 5 + MR x 2
        // = 29.
        press(calc, R.id.Five, R.id.Add, R.id.Inverse, R.id.Multiply, R.id.Two, R.id.Equals);
        assertEquals("13", result());
        press(calc, R.id.One, R.id.Two, R.id.Equals, R.id.Shift, R.id.Multiply, R.id.Shift);
        press(calc, R.id.Five, R.id.Add, R.id.Shift, R.id.Subtract, R.id.Shift, R.id.Multiply, R.id.Two);
        assertEquals("5 + MR x 2", text(calc, R.id.mainWork));
        press(calc, R.id.Equals);
        assertEquals("29", result());
    }

    @Test
    public void ansOrMemoryRightAfterEqualsStartsANewExpression() {
        // Right after =, Ans or MR replaces the expression instead of following it. Memory holds
        // 5, so MR + 1 = 6.
        press(calc, R.id.Two, R.id.Add, R.id.Three, R.id.Equals, R.id.Inverse);
        assertEquals("Ans", text(calc, R.id.mainWork));
        press(calc, R.id.Equals, R.id.Shift, R.id.Multiply, R.id.Subtract, R.id.Shift);
        assertEquals("MR", text(calc, R.id.mainWork));
        press(calc, R.id.Add, R.id.One, R.id.Equals);
        assertEquals("6", result());
    }

    @Test
    public void memoryTakesTheLastAnswerWhenTheShownOneIsBlankOrRaised() {
        // MS pressed after typing "1" still stores the last answer, 5, so 1 + MR = 6. MC and then
        // M+ on the raised answer store the number, not its display text, so MR ÷ 2 gives
        // 4.9999999 x10^15.
        press(calc, R.id.Two, R.id.Add, R.id.Three, R.id.Equals, R.id.One, R.id.Shift, R.id.Multiply);
        press(calc, R.id.Shift, R.id.Add, R.id.Shift, R.id.Subtract, R.id.Shift, R.id.Equals);
        assertEquals("6", result());
        press(calc, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine,
                R.id.Multiply, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine, R.id.Nine,
                R.id.Equals, R.id.Shift, R.id.Add, R.id.Divide, R.id.Shift, R.id.Clear);
        press(calc, R.id.Shift, R.id.Subtract, R.id.Shift, R.id.Divide, R.id.Two, R.id.Equals);
        assertEquals("4.9999999 x1015", result());
    }

    @Test
    public void shiftTurnsOperatorsIntoMemoryKeys() {
        // Shift relabels the four operators as memory keys. A second press restores the symbols
        // and the text colour read before.
        int normal = ((TextView) calc.findViewById(R.id.Add)).getCurrentTextColor();
        press(calc, R.id.Shift);
        assertEquals("MC", text(calc, R.id.Add));
        assertEquals("MR", text(calc, R.id.Subtract));
        assertEquals("MS", text(calc, R.id.Multiply));
        assertEquals("M+", text(calc, R.id.Divide));
        press(calc, R.id.Shift);
        assertEquals("+", text(calc, R.id.Add));
        assertEquals("\u00f7", text(calc, R.id.Divide));
        assertEquals(normal, ((TextView) calc.findViewById(R.id.Add)).getCurrentTextColor());
    }

    @Test
    public void memoryStoresAddsRecallsAndClears() {
        // MS 6 followed by M+ 4 makes MR = 10. MC then brings MR to 0.
        press(calc, R.id.Six, R.id.Equals, R.id.Shift, R.id.Multiply, R.id.Shift);
        press(calc, R.id.Four, R.id.Equals, R.id.Shift, R.id.Divide, R.id.Shift, R.id.Clear);
        press(calc, R.id.Shift, R.id.Subtract, R.id.Shift, R.id.Equals);
        assertEquals("10", result());
        press(calc, R.id.Clear, R.id.Shift, R.id.Add, R.id.Subtract, R.id.Shift, R.id.Equals);
        assertEquals("0", result());
    }

    @Test
    public void memoryRefusesAFailedAnswer() {
        // MS and M+ both refuse the "5 +" error with a toast. The reset makes sure the second
        // check sees a fresh toast.
        press(calc, R.id.Five, R.id.Add, R.id.Equals, R.id.Shift, R.id.Multiply);
        assertEquals("Invalid answer", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        press(calc, R.id.Divide);
        assertEquals("Invalid answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesAndBackCloses() {
        // Clear empties the working line, and later input still works. Touching Back finishes the
        // activity.
        press(calc, R.id.One, R.id.Add, R.id.Clear);
        assertEquals("", text(calc, R.id.mainWork));
        press(calc, R.id.Two, R.id.Equals);
        assertEquals("2", result());
        Keys.touch(calc.findViewById(R.id.Back));
        assertTrue(calc.isFinishing());
    }

    @Test
    public void expressionAndAnswerSurviveRecreation() {
        // After recreation, the expression and the answer return and Ans still holds 9. Add
        // continues from Ans, so Ans + Ans = 18.
        press(calc, R.id.Three, R.id.Multiply, R.id.Three, R.id.Equals);
        calc = controller.recreate().get();
        assertEquals("3 x 3", text(calc, R.id.mainWork));
        assertEquals("9", result());
        press(calc, R.id.Add, R.id.Inverse, R.id.Equals);
        assertEquals("18", result());
    }
}
