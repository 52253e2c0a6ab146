package com.dalvezo.calcwear.Conversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvezo.calcwear.R;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Converts the value typed on the keypad from the "From" unit to the "To" unit of one type. The
 * extras "Type", "From" and "To" are the type number (as ConvertCalcUnit's GetType gives it) and
 * the positions of the two units in that type's array.
 */
public class ConversionActive extends Activity implements View.OnClickListener {

	/** The unit arrays in the order of the type numbers. */
	private static final int[] Units = { R.array.convert_length, R.array.convert_weight,
			R.array.convert_currency, R.array.convert_speed, R.array.convert_area, R.array.convert_volume,
			R.array.convert_pressure, R.array.convert_angle, R.array.convert_temperature };

	/**
	 * How many base units one of each unit is, in the order of its array. The bases are the metre,
	 * kilogram, US dollar, metre per second, square metre, litre, pascal, radian and degree Celsius.
	 */
	private static final double[][] Factors = {
			// Millimetre, Centimetre, Metre, Kilometre, Inch, Foot, Yard, Mile
			{ 0.001, 0.01, 1, 1000, 0.0254, 0.3048, 0.9144, 1609.344 },
			// Milligram, Gram, Kilogram, Tonne, Ounce, Pound, Stone
			{ 0.000001, 0.001, 1, 1000, 0.028349523125, 0.45359237, 6.35029318 },
			// US Dollar, Euro, British Pound, Japanese Yen, Swiss Franc: fixed rates, not live ones
			{ 1, 1.08, 1.27, 0.0067, 1.13 },
			// Metre/second, Kilometre/hour, Mile/hour, Knot, Foot/second
			{ 1, 1 / 3.6, 0.44704, 1852 / 3600.0, 0.3048 },
			// Square metre, Square kilometre, Square foot, Square mile, Hectare, Acre
			{ 1, 1000000, 0.09290304, 2589988.110336, 10000, 4046.8564224 },
			// Millilitre, Litre, Cubic metre, US gallon, US pint, US cup
			{ 0.001, 1, 1000, 3.785411784, 0.473176473, 0.2365882365 },
			// Pascal, Kilopascal, Bar, Atmosphere, PSI, mmHg
			{ 1, 1000, 100000, 101325, 6894.757293168, 133.322387415 },
			// Degree, Radian, Gradian
			{ Math.PI / 180, 1, Math.PI / 200 },
			// Celsius, Fahrenheit, Kelvin: degrees Celsius per degree, with the offsets below
			{ 1, 5 / 9.0, 1 } };

	/** Celsius = value x factor + offset: F to C is (F - 32) x 5/9, K to C is K - 273.15. */
	private static final double[] TemperatureOffsets = { 0, -32 * 5 / 9.0, -273.15 };

	private int Type, From, To;
	private String[] Names;
	private String Input = "";
	private TextView convertText, Converted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!this.getSharedPreferences("Status", MODE_PRIVATE).getString("Status", "null").equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.convertcalc);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Type = getIntent().getIntExtra("Type", 0);
		From = getIntent().getIntExtra("From", -1);
		To = getIntent().getIntExtra("To", -1);
		Names = getResources().getStringArray(Units[Type]);

		convertText = (TextView) findViewById(R.id.convertText);
		Converted = (TextView) findViewById(R.id.Converted);
		int[] Keys = { R.id.Zero, R.id.One, R.id.Two, R.id.Three, R.id.Four, R.id.Five, R.id.Six, R.id.Seven,
				R.id.Eight, R.id.Nine, R.id.Decimal, R.id.Clear };
		for (int id : Keys) {
			findViewById(id).setOnClickListener(this);
		}
		Convert();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Clear:
			Input = "";
			break;
		case R.id.Decimal:
			if (!Input.contains(".")) {
				Input += ".";
			}
			break;
		default:
			Input += ((TextView) v).getText().toString();
			break;
		}
		Convert();
	}

	private void Convert() {
		// A leading "0" lets an empty value or a lone "." read as zero.
		double Value = Double.parseDouble("0" + Input);
		double Base = Value * Factors[Type][From] + Offset(From);
		double Result = (Base - Offset(To)) / Factors[Type][To];
		convertText.setText((Input.equals("") ? "0" : Input) + " " + Names[From]);
		Converted.setText(new BigDecimal(Result).round(new MathContext(10)).stripTrailingZeros().toPlainString()
				+ " " + Names[To]);
	}

	private double Offset(int Unit) {
		return Type == 8 ? TemperatureOffsets[Unit] : 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
