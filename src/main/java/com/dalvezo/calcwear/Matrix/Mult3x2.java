/*
 * Lays out a matrix screen with two input grids and a result grid, then fills the result through
 * MatrixAction. onCreate builds three tables, each one display width wide, and places them side by
 * side in a horizontally scrolling view: the first matrix's six cells in two rows of three, the
 * second's six cells in three rows of two, and four result cells in two rows of two. Each input
 * cell carries a numeric id. Touching a cell stores its id in activetext, and the keypad buttons
 * append characters to that cell through ActiveNumber. Equals passes both input grids and the
 * result grid to MatrixAction and scrolls to the result page, and onResume uses the scroll view's
 * active page to choose which cell gets focus.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Mult3x2 extends Activity implements OnClickListener,
		OnTouchListener {

	/**
	 * Cell ids follow from creation: num[0][i] gets id i+1 (1 to 6) and num[1][i] gets i+7 (7 to
	 * 12), so activetext maps back to a cell with simple arithmetic. Indices run row by row, in
	 * the order the cells are added to table rows.
	 */
	private TextView[][] num = new TextView[2][2 * 3];
	/**
	 * Result cells are created with ids 19 to 22 and laid out two per row; they get no touch
	 * listener, so they never become the active cell.
	 */
	private TextView[] res = new TextView[2 * 2];
	/**
	 * 1-based id of the cell that receives keypad input; 1 to 6 select num[0][id-1] and 7 to 12
	 * select num[1][id-7]. Starts at the first cell of the first matrix.
	 */
	private int activetext = 1;
	/**
	 * Display width in pixels; every page of the scroll view is this wide, so page n begins at
	 * DeviceWidth * n.
	 */
	private int DeviceWidth;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;

	private Button One;
	private Button Two;
	private Button Three;
	private Button Four;
	private Button Five;
	private Button Six;
	private Button Seven;
	private Button Eight;
	private Button Nine;
	private Button Zero;
	private Button Decimal;
	private Button Equals;
	private Button Inverse;
	private Button Clear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unless the stored "Status" value is exactly "Yes" (a missing value reads as "null"), the
		// title and status bars are hidden; requestWindowFeature must run before setContentView,
		// so this block has to stay above it.
		SharedPreferences pref = getSharedPreferences("Status", MODE_PRIVATE);
		String NotificationState = pref.getString("Status", "null");

		if (!NotificationState.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow()
					.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		// The back button reacts on touch rather than click, so it closes the screen as soon as it
		// is pressed; returning false leaves the event unconsumed.
		Back.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}
		});
		Compute = new MatrixAction();

		DisplayMetrics Metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		// The scroll view is told there are 3 pages of DeviceWidth each, matching the three tables
		// added to container below.
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,
				new TextView(this), new TextView(this));

		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		LinearLayout container = new LinearLayout(this);
		MatrixView View = new MatrixView();
		// Both matrices have six cells, so one loop creates them; for i = 2 the first-matrix cell
		// gets id 3 and the second-matrix cell gets id 9.
		for (int i = 0; i < num[0].length; i++) {

			num[0][i] = View.SetTextViewMatrix(i + 1, this, Metrics, 3, 2);
			num[1][i] = View.SetTextViewMatrix(i + 1 + num[0].length, this,
					Metrics, 2, 3);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for (int i = 0; i < res.length; i++) {
			res[i] = View.SetTextViewMatrix(i + 19, this, Metrics, 2, 2);
		}

		TableLayout LeftLayout = new TableLayout(this);
		TableRow Tempview = new TableRow(this);
		TextView Tempview2 = new TextView(this);

		LeftLayout = View.SetTableLayout(this);
		Tempview2 = View.SetTextView("Matrix 1", this);

		LeftLayout.addView(Tempview2, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(num[0][0]);
		Tempview.addView(num[0][1]);
		Tempview.addView(num[0][2]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(num[0][3]);
		Tempview.addView(num[0][4]);
		Tempview.addView(num[0][5]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Giving each table exactly DeviceWidth makes every table fill one page, so page scroll
		// offsets line up with the tables.
		container.addView(LeftLayout, new LinearLayout.LayoutParams(
				DeviceWidth, LayoutParams.WRAP_CONTENT));

		LeftLayout = View.SetTableLayout(this);
		Tempview2 = View.SetTextView("Matrix 2", this);

		LeftLayout.addView(Tempview2, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(num[1][0]);
		Tempview.addView(num[1][1]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(num[1][2]);
		Tempview.addView(num[1][3]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Tempview = View.SetTableRow(this);
		Tempview.addView(num[1][4]);
		Tempview.addView(num[1][5]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(LeftLayout, new LinearLayout.LayoutParams(
				DeviceWidth, LayoutParams.WRAP_CONTENT));

		LeftLayout = View.SetTableLayout(this);
		Tempview2 = View.SetTextView("Result", this);

		LeftLayout.addView(Tempview2, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(res[0]);
		Tempview.addView(res[1]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Tempview = View.SetTableRow(this);
		Tempview.addView(res[2]);
		Tempview.addView(res[3]);
		LeftLayout.addView(Tempview, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(LeftLayout, new LinearLayout.LayoutParams(
				DeviceWidth, LayoutParams.WRAP_CONTENT));
		container.setGravity(Gravity.CENTER);
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(
				DeviceWidth, LayoutParams.WRAP_CONTENT));

		Decimal = (Button) findViewById(R.id.Decimal);
		Equals = (Button) findViewById(R.id.Equals);
		Zero = (Button) findViewById(R.id.Zero);
		One = (Button) findViewById(R.id.One);
		Two = (Button) findViewById(R.id.Two);
		Three = (Button) findViewById(R.id.Three);
		Four = (Button) findViewById(R.id.Four);
		Five = (Button) findViewById(R.id.Five);
		Six = (Button) findViewById(R.id.Six);
		Seven = (Button) findViewById(R.id.Seven);
		Eight = (Button) findViewById(R.id.Eight);
		Nine = (Button) findViewById(R.id.Nine);
		Clear = (Button) findViewById(R.id.Clear);
		Inverse = (Button) findViewById(R.id.Inverse);
		// Sign change and Clear both act on the cell named by activetext, so they follow whichever
		// cell was last touched.
		Inverse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Compute.X2ChangeSign(num, activetext);
			}
		});

		Decimal.setOnClickListener(this);
		Zero.setOnClickListener(this);
		One.setOnClickListener(this);
		Two.setOnClickListener(this);
		Three.setOnClickListener(this);
		Four.setOnClickListener(this);
		Five.setOnClickListener(this);
		Six.setOnClickListener(this);
		Seven.setOnClickListener(this);
		Eight.setOnClickListener(this);
		Nine.setOnClickListener(this);

		// Buttons share the activity's touch listener too; onTouch treats only ids below 100 as
		// cells and sends every other touch to onTouchEvent.
		Decimal.setOnTouchListener(this);
		Zero.setOnTouchListener(this);
		One.setOnTouchListener(this);
		Two.setOnTouchListener(this);
		Three.setOnTouchListener(this);
		Four.setOnTouchListener(this);
		Five.setOnTouchListener(this);
		Six.setOnTouchListener(this);
		Seven.setOnTouchListener(this);
		Eight.setOnTouchListener(this);
		Nine.setOnTouchListener(this);
		Inverse.setOnTouchListener(this);
		Clear.setOnTouchListener(this);
		Equals.setOnTouchListener(this);

		Clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Compute.X2Clear(num, activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If MatrixAction throws NumberFormatException, the scroll steps are skipped, so
				// the user stays on the current page and sees a prompt to fill in every value.
				try {
					Compute.X2Multiply3x2(num, res);
					// Scrolling to DeviceWidth * 2 shows the third page; SetActiveNumber(2)
					// records that page, and onResume later reads it back with GetActiveNumber.
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Mult3x2.this, "Please enter all values",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Empties every input and result cell after showing a toast.
	 */
	public void ClearData() {
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for (int i = 0; i < num[0].length; i++) {
			num[0][i].setText("");
			num[1][i].setText("");
		}
		for (int i = 0; i < res.length; i++) {
			res[i].setText("");
		}

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads back the three arrays under the same keys that onSaveInstanceState writes; the
		// restored arrays replace the rows allocated here, and each must hold at least as many
		// entries as the cells it fills.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");

		for (int i = 0; i < num[0].length; i++) {
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for (int i = 0; i < res.length; i++) {
			res[i].setText(Result[i]);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Cell text is saved as plain strings, one array per grid, so partial entries such as "3."
		// survive recreation unchanged.
		String[][] Values = new String[2][num[0].length];
		for (int i = 0; i < num[0].length; i++) {
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for (int i = 0; i < res.length; i++) {
			Result[i] = res[i].getText().toString();
		}
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends temp2 to the active cell's text. For example, activetext 9 is above 6, so the text
	 * goes to num[1][9 - 1 - 6] = num[1][2], while activetext 4 goes to num[0][3].
	 */
	private void ActiveNumber(String temp2) {
		if (activetext > num[0].length) {
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext
					- 1 - num[0].length].getText().toString()
					+ temp2);
		} else {
			num[0][activetext - 1].setText(num[0][activetext - 1].getText()
					.toString() + temp2);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views with ids below 100 are the matrix cells (ids 1 to 12); touching one makes it
		// active and moves focus to it. Returning false lets the view keep handling the touch, so
		// buttons still receive their clicks.
		if (v.getId() < 100) {
			activetext = v.getId();
			if (activetext > num[0].length) {
				num[1][activetext - 1 - num[0].length].requestFocus();
			} else {
				num[0][activetext - 1].requestFocus();
			}
		} else {
			onTouchEvent(event);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores focus from the page the scroll view reports. Page 0 makes cell 1 active, page 1
		// makes cell 7 (1 + 6) active, and page 2 only scrolls to the results and leaves
		// activetext unchanged. Any other value does nothing.
		int rc = horizontalScrollView.GetActiveNumber();

		switch (rc) {
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
			num[0][0].requestFocus();
			activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
			num[1][0].requestFocus();
			activetext = 1 + num[0].length;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each digit button and the decimal point append one character to the active cell; nothing
		// here checks for a repeated point or leading zeros.
		switch (v.getId()) {
		case R.id.Seven:
			ActiveNumber("7");
			break;
		case R.id.Eight:
			ActiveNumber("8");
			break;
		case R.id.Nine:
			ActiveNumber("9");
			break;
		case R.id.Four:
			ActiveNumber("4");
			break;
		case R.id.Five:
			ActiveNumber("5");
			break;
		case R.id.Six:
			ActiveNumber("6");
			break;
		case R.id.One:
			ActiveNumber("1");
			break;
		case R.id.Two:
			ActiveNumber("2");
			break;
		case R.id.Three:
			ActiveNumber("3");
			break;
		case R.id.Zero:
			ActiveNumber("0");
			break;
		case R.id.Decimal:
			ActiveNumber(".");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 123 from a started activity is passed on with the same code to this
		// activity's caller, and this screen closes as well.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition is called right after finish so the reverse slide animation
		// applies to this exit.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);
	}
}
