package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

//This Activity provides methods to input values along with
//a negative sign, as well as methods to reverse the sign...

public class Negative extends Activity {

	public Negative() {
	}

	// Inverse sign to the value present in Textbox
	public String Inverse(EditText InputBox) {

		// Stays null if the text cannot be parsed, so callers then get null instead of a string.
		String Value = null;

		try {

			// If the Input box is empty, set sign
			if (InputBox.getText().toString().equals(""))
				Value = "-";
			else {

				// Put the sign before the current value
				Double DValue = Double.parseDouble(InputBox.getText()
						.toString());

				// If the value is a whole number, it is shown without decimals.
				if (DValue == (int) DValue.doubleValue())
					Value = "-" + DValue.intValue();
				else
					Value = "-" + DValue;
			}
		} catch (NumberFormatException n) {

		}

		return Value;

	}

	public String Reverse(EditText InputBox) {

		String Value = null;

		try {

			// If editext contains only the sign, clear it
			if (InputBox.getText().toString().equals("-"))
				Value = "";

			// Else switch the value's sign
			else {

				// A whole result is printed without ".0": "-3" gives "3" and "1.5" gives "-1.5".
				Double DValue = -Double.parseDouble(InputBox
						.getText().toString());

				// To check whether the value is a decimal or not
				if (DValue == (int) DValue.doubleValue())
					Value = "" + DValue.intValue();
				else
					Value = "" + DValue;
			}
		} catch (NumberFormatException n) {
		}

		return Value;
	}

	// To check if the current value contains negative sign,
	// and switches the sign value
	public String CheckSign(TextView InputBox) {

		// Getting the TextBox value
		String Input = InputBox.getText().toString();
		// A "-" anywhere in the text counts as negative, not only a leading one.
		String Value;

		// Reversing the value according to present sign
		if (Input.contains("-"))
			Value = makePositive(Input);
		else
			Value = makeNegative(Input);

		// Output result
		return Value;
	}

	// Method to switch to positive value!
	public String makePositive(String Input) {

		// Unlike Inverse and Reverse, a parse failure here returns "" instead of null.
		String Value = "";

		try {

			if (Input.equals("-"))
				Value = "";
			else {

				// "-2.0" gives "2" and "-0.5" gives "0.5".
				Double DValue = Double.parseDouble(Input);

				// Old Value * -1 , to make it positive
				DValue = -DValue;

				// If the value is a whole numbre, output it rounded off!
				if (DValue == (int) DValue.doubleValue())
					Value = "" + DValue.intValue();
				else
					Value = "" + DValue;

			}

		} catch (NumberFormatException n) {

		}

		return Value;
	}

	// Negative method will put "-" sign before value
	public String makeNegative(String Input) {
		String Value = "";

		try {

			// Empty input gives a lone "-" so that a negative number can be typed next.
			if (Input.equals(""))
				Value = "-";

			else {

				// "4" gives "-4" and "0.5" gives "-0.5". A value outside the int range never
				// equals its int cast, so it keeps the double form.
				Double DValue = Double.parseDouble(Input);

				// Choosing to store as integer or double
				if (DValue == (int) DValue.doubleValue())
					Value = "-" + DValue.intValue();
				else
					Value = "-" + DValue;
			}
		} catch (NumberFormatException n) {

		}

		return Value;
	}
}
