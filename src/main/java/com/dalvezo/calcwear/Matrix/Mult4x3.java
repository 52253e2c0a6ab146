/*
 * Presents a three-page, horizontally scrolling screen for multiplying a matrix laid out as three
 * rows of four by one laid out as four rows of three, giving a three-by-three result. onCreate
 * builds twenty-four input cells and nine result cells, places each group on a page one screen
 * wide, and wires the keypad. Touching a cell records its number in activetext, and digit buttons
 * then append to that cell through ActiveNumber. Clear, Inverse and Equals pass the grid to a
 * MatrixAction. Equals fills the result cells and moves to the third page, and onResume uses the
 * scroll view's active page to restore the view and the active cell.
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

// This Class handles the interface for 4x3 Matrix multiplication...
public class Mult4x3 extends Activity implements OnClickListener,
		OnTouchListener {
	/**
	 * Row 0 holds the first matrix's twelve cells and row 1 holds the second's, both in reading
	 * order, so the first row of the second matrix is indices 0 to 2.
	 */
	private TextView[][] num = new TextView[2][12];
	private TextView[] res = new TextView[9];
	/**
	 * One-based number of the cell receiving keypad input: 1 to 12 select num[0], and 13 to 24
	 * select num[1]. It starts on the first cell of the first matrix.
	 */
	private int activetext = 1;
	ScrollViewHorizontal horizontalScrollView;
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six,
			Seven, Eight, Nine, Clear,Inverse;
	private int DeviceWidth;
	MatrixAction Compute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = getSharedPreferences("Status", MODE_PRIVATE);
		String status = preferences.getString("Status", "null");

		// A missing preference reads as the default "null", so the screen also goes full screen
		// and untitled when nothing has been stored.
		if (!status.equals("Yes")) {

			// The window feature must be requested before setContentView below, or Android rejects
			// it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);

		Back.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This runs on the first touch event, usually the press, without waiting for a
				// click. Returning false leaves the event to the button.
				onBackPressed();
				return false;
			}
		});
		
		Compute = new MatrixAction();

		// Getting the Devce Resolution
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		// Every page and the scroll content are sized to this width, so scrolling to DeviceWidth *
		// n shows page n.
		DeviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);

		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,
				new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);

		// Creating the textboxes existing in each page...
		MatrixView View = new MatrixView();

		for (int i = 0; i < num[0].length; i++) {

			// Cells are numbered 1 to 12 for the first matrix and 13 to 24 for the second,
			// matching the ranges that onTouch and ActiveNumber map back to array indices.
			num[0][i] = View.SetTextViewMatrix(i + 1, this, Metrics, 4, 3);
			num[1][i] = View.SetTextViewMatrix(i + 1 + num[0].length, this,
					Metrics, 3, 4);

			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}

		for (int i = 0; i < res.length; i++) {

			res[i] = View.SetTextViewMatrix(i + 19, this, Metrics, 3, 3);

		}

		TableLayout Layout;
		TableRow Row;
		TextView Titles;

		Layout = new TableLayout(this);
		Row = new TableRow(this);
		Titles = new TextView(this);

		// Creating pages for MAtrices..
		// Creating Page 1 for Matrix 1 inputs...

		Layout = View.SetTableLayout(this);

		Titles = View.SetTextView("Matrix 1", this);
		Layout.addView(Titles, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Row.addView(num[0][2]);
		Row.addView(num[0][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[0][4]);
		Row.addView(num[0][5]);
		Row.addView(num[0][6]);
		Row.addView(num[0][7]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[0][8]);
		Row.addView(num[0][9]);
		Row.addView(num[0][10]);
		Row.addView(num[0][11]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		container.addView(Layout, new LinearLayout.LayoutParams(
				DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Creating Page 2 for Matrix 2 inputs...

		Layout = View.SetTableLayout(this);

		Titles = View.SetTextView("Matrix 2", this);
		Layout.addView(Titles, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[1][0]);
		Row.addView(num[1][1]);
		Row.addView(num[1][2]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[1][3]);
		Row.addView(num[1][4]);
		Row.addView(num[1][5]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[1][6]);
		Row.addView(num[1][7]);
		Row.addView(num[1][8]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(num[1][9]);
		Row.addView(num[1][10]);
		Row.addView(num[1][11]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		container.addView(Layout, new LinearLayout.LayoutParams(
				DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Creating Page 3 for Displaying Result...

		Layout = View.SetTableLayout(this);

		Titles = View.SetTextView("Result", this);
		Layout.addView(Titles, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(res[0]);
		Row.addView(res[1]);
		Row.addView(res[2]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(res[3]);
		Row.addView(res[4]);
		Row.addView(res[5]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = View.SetTableRow(this);
		Row.addView(res[6]);
		Row.addView(res[7]);
		Row.addView(res[8]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		container.addView(Layout, new LinearLayout.LayoutParams(
				DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		// The container holds the three pages side by side: first matrix, second matrix, result.
		container.setGravity(Gravity.CENTER);

		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(
				DeviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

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
		Inverse = (Button)findViewById(R.id.Inverse);
		
		Inverse.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts on whichever cell activetext currently names.
				Compute.X2ChangeSign(num,activetext);
				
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
			public void onClick(View arg0) {
				
				// Like Inverse, this passes the active cell number, so the set of cells affected
				// is decided inside MatrixAction.
				Compute.X2Clear(num, activetext);
				
			}
		});

		Equals.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {

					// A NumberFormatException from this call means some entry could not be read as
					// a number. The handler then shows a toast and stays on the current page
					// instead of moving to the result.
					Compute.X2Multiply4x3(num, res);

					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					// Records page 2 as active so that onResume scrolls back to the result page
					// after the activity is paused.
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Mult4x3.this, "Please enter all values", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

	/**
	 * Empties all twenty-four input cells and all nine result cells, then confirms with a toast.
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

	// Handling the Save Instance

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		// Both rows are immediately replaced by the arrays read from the bundle. The loops below
		// then expect at least twelve entries in each, and nine in Result, as onSaveInstanceState
		// writes them.
		String Values[][] = new String[2][num[0].length];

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

		// This runs after onCreate has built the cells, so the views being filled already exist.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		String Values[][] = new String[2][num[0].length];

		for (int i = 0; i < num[0].length; i++) {

			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}

		String[] Result = new String[res.length];

		for (int i = 0; i < res.length; i++) {
			Result[i] = res[i].getText().toString();
		}

		// These keys must match the ones read in onRestoreInstanceState.
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends the given character to the cell named by activetext. For example, activetext 15 is
	 * above 12, so it maps to num[1][15 - 1 - 12], which is num[1][2], the last cell of the second
	 * matrix's first row. Activetext 5 maps to num[0][4], the first cell of the first matrix's
	 * second row.
	 */
	private void ActiveNumber(String activeText) {

		if (activetext > num[0].length)
			num[1][activetext - 1 - num[0].length].setText((num[1][activetext
					- 1 - num[0].length]).getText().toString() + activeText);
		else
			num[0][activetext - 1].setText((num[0][activetext - 1]).getText()
					.toString() + activeText);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Ids below 100 are taken as cell numbers. The keypad buttons carry resource ids assigned
		// by the build, which are far larger, so they take the else branch.
		if (v.getId() < 100) {
			activetext = v.getId();

			if (activetext > num[0].length)
				num[1][activetext - 1 - num[0].length].requestFocus();
			else
				num[0][activetext - 1].requestFocus();
		} else
			onTouchEvent(event);

		// Returning false does not consume the touch, so the buttons still receive their clicks
		// and the cells can still take focus.
		return false;
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Page 0 and page 1 reset the active cell to the first cell of their matrix, 1 or 13. The
		// result page leaves activetext unchanged.
		switch (horizontalScrollView.GetActiveNumber()) {

		case 0:

			horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
			num[0][0].requestFocus();
			activetext = 1;

			break;

		case 1:

			horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
			num[1][0].requestFocus();
			activetext = num[0].length + 1;
			break;

		case 2:

			horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);

			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Entries are appended as typed, with no check for a second decimal point. Malformed text
		// is caught only when Equals calls the multiplication.
		switch (v.getId()) {
		// Button Clickable Area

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

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from a child activity is forwarded to this activity's own caller before
		// finishing. Other codes are ignored.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// The exit animation is set straight after finish so that it replaces the default
		// transition.
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}

}
