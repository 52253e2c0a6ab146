/*
 * Tabulates a sum of terms read from the launching intent. The float arrays "Value" and "Power"
 * give each term's coefficient and exponent, and each row pairs an integer x with the sum of
 * Value[i]·x^Power[i]. Every key click, like onCreate, ends by rebuilding the whole table, so
 * Start, Interval and End are the only state the screen keeps.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvezo.calcwear.R;

/**
 * Draws the table of y = Value[0]·x^Power[0] + ... + Value[4]·x^Power[4] for x from Start to End
 * in steps of Interval. The keys raise or lower each of the three by one.
 */
public class TableView extends Activity implements OnClickListener {

	/**
	 * DrawTable walks Value and reads Power at the same index, so Power needs at least as many
	 * entries as Value.
	 */
	private float[] Value, Power;
	private int Start = -5, Interval = 1, End = 5;
	private TextView StartNo, IntervalNo, EndNo, TableResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("Status", MODE_PRIVATE);
		// Unless "Status" holds "Yes", the title is removed and the window goes fullscreen.
		// requestWindowFeature has to run before setContentView.
		if (!settings.getString("Status", "null").equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.tableview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Value = getIntent().getFloatArrayExtra("Value");
		Power = getIntent().getFloatArrayExtra("Power");
		StartNo = (TextView) findViewById(R.id.StartNo);
		IntervalNo = (TextView) findViewById(R.id.IntervalNo);
		EndNo = (TextView) findViewById(R.id.EndNo);
		TableResult = (TextView) findViewById(R.id.TableResult);
		int[] Keys = { R.id.StartAdd, R.id.StartSub, R.id.IntervalAdd, R.id.IntervalSub, R.id.EndAdd, R.id.EndSub };
		for (int id : Keys) {
			findViewById(id).setOnClickListener(this);
		}
		DrawTable();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.StartAdd:
			Start++;
			break;
		case R.id.StartSub:
			Start--;
			break;
		case R.id.IntervalAdd:
			Interval++;
			break;
		case R.id.IntervalSub:
			// The interval stays at least 1, so the table always ends.
			Interval = Math.max(1, Interval - 1);
			break;
		case R.id.EndAdd:
			End++;
			break;
		case R.id.EndSub:
			End--;
			break;
		}
		DrawTable();
	}

	private void DrawTable() {
		StartNo.setText("From " + Start);
		IntervalNo.setText("Step " + Interval);
		EndNo.setText("To " + End);
		StringBuilder Table = new StringBuilder();
		// The defaults give 11 rows, x = −5 to 5. Step 3 gives −5, −2, 1 and 4, because the next
		// value, 7, passes End. With Start above End, no rows are made and the text is empty.
		for (int x = Start; x <= End; x += Interval) {
			double y = 0;
			for (int i = 0; i < Value.length; i++) {
				y += Value[i] * Math.pow(x, Power[i]);
			}
			// Printing y as a float lets formatNumber strip a trailing ".0". For example, Value
			// {2} and Power {2} at x = −5 print "y = 50".
			Table.append("x = ").append(x).append("    y = ").append(formatNumber((float) y + "")).append("\n");
		}
		TableResult.setText(Table.toString().trim());
	}

	/**
	 * Drops the ".0" of a whole number: "2.0" gives "2" and "-1.0" gives "-1". Other text is kept.
	 */
	public String formatNumber(String Number) {
		if (Number.endsWith(".0")) {
			return Number.substring(0, Number.length() - 2);
		}
		return Number;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If a screen opened from here returns code 123, this one also returns 123 and finishes,
		// so the code closes each screen in turn.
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
