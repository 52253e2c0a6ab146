/*
 * Walks the conversion screens under Robolectric. The type list (ConvertCalcType) opens the unit
 * chooser (ConvertCalcUnit), and its Next key opens ConversionActive with the type and the unit
 * positions as extras. Each later screen is built from the intent the earlier one started, so the
 * extras travel as they do in the app. The cases check the listed names, the one-per-column
 * choice, each type's arithmetic and the refusal when a unit is missing.
 */
package com.dalvezo.calcwear;

import static com.dalvezo.calcwear.Keys.find;
import static com.dalvezo.calcwear.Keys.press;
import static com.dalvezo.calcwear.Keys.started;
import static com.dalvezo.calcwear.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvezo.calcwear.Conversion.ConversionActive;
import com.dalvezo.calcwear.Conversion.ConvertCalcType;
import com.dalvezo.calcwear.Conversion.ConvertCalcUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /**
     * Gathers each child's text in order, so a whole column can be compared with one array.
     */
    private static String[] labels(ViewGroup list) {
        String[] labels = new String[list.getChildCount()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((TextView) list.getChildAt(i)).getText().toString();
        return labels;
    }

    /**
     * Clicks the named type on a fresh type list, then builds the unit screen from the intent that
     * click started.
     */
    private static ConvertCalcUnit units(String type) {
        ConvertCalcType types = Robolectric.buildActivity(ConvertCalcType.class).setup().get();
        find(types.findViewById(R.id.TypeContainer), type).performClick();
        return Robolectric.buildActivity(ConvertCalcUnit.class, started(types, ConvertCalcUnit.class)).setup().get();
    }

    /** Chooses the two units, presses Next and types the value into the screen it opens. */
    private static ConversionActive convert(String type, String from, String to, String value) {
        ConvertCalcUnit units = units(type);
        find(units.findViewById(R.id.FromContainer), from).performClick();
        find(units.findViewById(R.id.ToContainer), to).performClick();
        press(units, R.id.Next);
        ConversionActive active =
                Robolectric.buildActivity(ConversionActive.class, started(units, ConversionActive.class)).setup().get();
        Keys.type(active, value);
        return active;
    }

    /**
     * Returns the drawable resource the background was made from, which is how the tests tell
     * whether a unit is selected.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void typesListNineAndOpenTheirUnits() {
        ConvertCalcType types = Robolectric.buildActivity(ConvertCalcType.class).setup().get();
        ViewGroup list = types.findViewById(R.id.TypeContainer);
        org.junit.Assert.assertArrayEquals(new String[] {"Linear", "Weight", "Currency", "Speed", "Area", "Volume",
                "Pressure", "Angle", "Temperature"}, labels(list));
        ConvertCalcUnit units = units("Temperature");
        String[] temperature = {"Celsius", "Fahrenheit", "Kelvin"};
        org.junit.Assert.assertArrayEquals(temperature, labels(units.findViewById(R.id.FromContainer)));
        org.junit.Assert.assertArrayEquals(temperature, labels(units.findViewById(R.id.ToContainer)));
    }

    @Test
    public void unitsAreChosenOnePerColumnAndPassedOn() {
        // A click highlights a unit. A click on another unit in the same column moves the
        // highlight, and a second click on the highlighted unit clears it. The extras are array
        // positions: Linear is type 0, Kilometre is unit 3 and Inch is unit 4.
        ConvertCalcUnit units = units("Linear");
        ViewGroup from = units.findViewById(R.id.FromContainer);
        View metre = find(from, "Metre"), mile = find(from, "Mile");
        assertEquals(R.drawable.flatnormalbutton, background(metre));
        metre.performClick();
        assertEquals(R.drawable.flatbuttongreenpressed, background(metre));
        mile.performClick();
        assertEquals(R.drawable.flatbuttonnormal, background(metre));
        assertEquals(R.drawable.flatbuttongreenpressed, background(mile));
        mile.performClick();
        assertEquals(R.drawable.flatbuttonnormal, background(mile));
        find(from, "Kilometre").performClick();
        find(units.findViewById(R.id.ToContainer), "Inch").performClick();
        press(units, R.id.Next);
        Intent next = started(units, ConversionActive.class);
        assertEquals(0, next.getIntExtra("Type", -1));
        assertEquals(3, next.getIntExtra("From", -1));
        assertEquals(4, next.getIntExtra("To", -1));
    }

    @Test
    public void convertsWhatIsTyped() {
        // Typed keys append: "1" followed by ".5" gives 1.5 km = 1500 m. Clear shows 0 on both
        // sides.
        ConversionActive active = convert("Linear", "Kilometre", "Metre", "1");
        assertEquals("1 Kilometre", text(active, R.id.convertText));
        assertEquals("1000 Metre", text(active, R.id.Converted));
        Keys.type(active, ".5");
        assertEquals("1.5 Kilometre", text(active, R.id.convertText));
        assertEquals("1500 Metre", text(active, R.id.Converted));
        press(active, R.id.Clear);
        assertEquals("0 Kilometre", text(active, R.id.convertText));
        assertEquals("0 Metre", text(active, R.id.Converted));
    }

    @Test
    public void temperatureUsesItsFormulasAndAngleItsFactors() {
        // 100 °C is 100 in the base unit, and (100 + 160/9) ÷ 5/9 = 212 °F. 32 °F becomes 32·5/9 −
        // 160/9 = 0 °C, which is 273.15 K. 180° times π/180 is π, cut to ten significant digits:
        // 3.141592654.
        assertEquals("212 Fahrenheit", text(convert("Temperature", "Celsius", "Fahrenheit", "100"), R.id.Converted));
        assertEquals("273.15 Kelvin", text(convert("Temperature", "Celsius", "Kelvin", "0"), R.id.Converted));
        assertEquals("273.15 Kelvin", text(convert("Temperature", "Fahrenheit", "Kelvin", "32"), R.id.Converted));
        assertEquals("3.141592654 Radian", text(convert("Angle", "Degree", "Radian", "180"), R.id.Converted));
    }

    @Test
    public void everyOtherTypeConvertsWithItsFactors() {
        // Results keep ten significant digits, so an acre's 4046.8564224 m² shows as 4046.856422.
        // 1 mph is 0.44704 ÷ (1/3.6) = 1.609344 km/h.
        assertEquals("453.59237 Gram", text(convert("Weight", "Pound", "Gram", "1"), R.id.Converted));
        assertEquals("1.08 US Dollar", text(convert("Currency", "Euro", "US Dollar", "1"), R.id.Converted));
        assertEquals("1.609344 Kilometre/hour", text(convert("Speed", "Mile/hour", "Kilometre/hour", "1"), R.id.Converted));
        assertEquals("4046.856422 Square metre", text(convert("Area", "Acre", "Square metre", "1"), R.id.Converted));
        assertEquals("3.785411784 Litre", text(convert("Volume", "US gallon", "Litre", "1"), R.id.Converted));
        assertEquals("101.325 Kilopascal", text(convert("Pressure", "Atmosphere", "Kilopascal", "1"), R.id.Converted));
    }

    @Test
    public void missingUnitIsToldAndTheChoiceStaysOpen() {
        // The second click on Degree leaves no From unit. Next then only toasts, no activity
        // starts and the chooser stays open.
        ConvertCalcUnit units = units("Angle");
        View degree = find(units.findViewById(R.id.FromContainer), "Degree");
        degree.performClick();
        find(units.findViewById(R.id.ToContainer), "Radian").performClick();
        degree.performClick();
        press(units, R.id.Next);
        assertEquals("Please choose a unit to convert from and to", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(units).getNextStartedActivity());
        assertFalse(units.isFinishing());
    }
}
