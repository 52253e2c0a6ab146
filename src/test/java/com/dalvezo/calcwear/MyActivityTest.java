/*
 * Robolectric tests check that the main menu shows six buttons in order and that each opens its
 * screen on both rectangular and round configurations. They also check that Changelog lists its
 * releases in a set order.
 */
package com.dalvezo.calcwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvezo.calcwear.Conversion.ConvertCalcType;
import com.dalvezo.calcwear.Equation.EquationChoice;
import com.dalvezo.calcwear.Matrix.MatrixChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private static void assertMenuOpensEveryScreen() {
        MyActivity menu = Robolectric.buildActivity(MyActivity.class).setup().get();
        ViewGroup container = menu.findViewById(R.id.Container);
        String[] labels = {"Basic", "Advanced", "Matrix", "Equation", "Graphical", "Convert"};
        // The container's children must be exactly these buttons in this order, with no purchase
        // view.
        assertEquals(labels.length, container.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((Button) container.getChildAt(i)).getText().toString());
        }
        assertNull(menu.findViewById(R.id.PurchaseCalc));

        int[] keys = {R.id.BasicCalc, R.id.AdvancedCalc, R.id.MatrixCalc, R.id.EquationCalc, R.id.ConvertCalc};
        Class<?>[] screens = {BasicCalc.class, AdvancedCalc.class, MatrixChoice.class, EquationChoice.class,
                ConvertCalcType.class};
        // getNextStartedActivity consumes each intent, so every check sees only the intent from
        // its own press.
        for (int i = 0; i < keys.length; i++) {
            Keys.press(menu, keys[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        Keys.press(menu, R.id.GraphicalCalc);
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        // Graphical shows a toast and starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menuOpensEveryScreenOnARectangularWatch() {
        assertMenuOpensEveryScreen();
    }

    @Test
    @Config(qualifiers = "round")
    public void menuOpensEveryScreenOnARoundWatch() {
        assertMenuOpensEveryScreen();
    }

    @Test
    public void changelogListsEveryRelease() {
        Changelog changelog = Robolectric.buildActivity(Changelog.class).setup().get();
        LinearLayout entries = (LinearLayout) ((LinearLayout) changelog.findViewById(R.id.linearLayout)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < entries.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) entries.getChildAt(i);
            // Each row's two texts are joined without a separator and end with a newline, which is
            // why the expected string runs them together.
            shown.append(((TextView) row.getChildAt(0)).getText()).append(((TextView) row.getChildAt(1)).getText()).append('\n');
        }
        assertEquals("v1.0.221/09/2014\n - Fixed crash in round displays\n\n"
                + "v1.0.113/08/2014\n - Implemented memory functionality in Basic Calc\n"
                + " - Changed positioning and colour of X, Y and Z user constants in Advanced Calc\n\n"
                + "v1.0.005/08/2014\n - Initial release\n", shown.toString());
    }
}
