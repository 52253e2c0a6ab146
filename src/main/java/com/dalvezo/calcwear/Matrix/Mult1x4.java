/*
 * Activity for entering two four-element vectors and showing the 16 values that
 * MatrixAction.X2Multiply1x4 writes into a 4x4 result grid. The three tables sit side by side as
 * pages in a horizontal scroller. The shared index activetext picks which input cell the keypad
 * appends to. It is set by touching a cell or on resume, and read by the keypad, Clear and Inverse
 * handlers. Equals runs the multiplication and scrolls to the result page. The cell texts are
 * saved to and restored from the instance-state bundle.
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
import android.view.ViewGroup;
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

public class Mult1x4 extends Activity implements OnClickListener, OnTouchListener {

	/**
	 * Pages are addressed by multiples of DeviceWidth; the result table starts at DeviceWidth * 2.
	 */
	ScrollViewHorizontal horizontalScrollView;
	private int DeviceWidth;
	/**
	 * One-based index of the input cell that receives keypad input: 1..4 map to num[0][0..3] and
	 * 5..8 to num[1][0..3]; for example 6 maps to num[1][6 - 1 - 4] = num[1][1].
	 */
	private int activetext = 1;
	/**
	 * num[0] is laid out as a column of four one-cell rows; num[1] is laid out as a single row of
	 * four cells.
	 */
	private TextView[][] num = new TextView[2][4];
	/**
	 * Result cells are laid out row-major, four per row, so row r, column c is res[4 * r + c].
	 */
	private TextView[] res = new TextView[16];

	MatrixAction Compute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences UserState = getSharedPreferences("Status", MODE_PRIVATE);
		String Settings = UserState.getString("Status", "null");
		// A missing preference reads as "null", so fullscreen without a title bar is the default;
		// requestWindowFeature must run before setContentView or the platform throws.
		if (!Settings.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		// The touch listener calls onBackPressed on any touch event, including the initial down,
		// and returns false.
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
		// Every table and the scroller page use this display width, so each table fills exactly
		// one page.
		DeviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,
				new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		// Creating the UI elements of all three pages
		LinearLayout Screen1Items = new LinearLayout(this);
		MatrixView View = new MatrixView();

		for (int i = 0; i < num[0].length; i++) {
			// onTouch reads a touched cell's getId() as activetext, so these numbers (1..4 for the
			// first vector, 5..8 for the second) must match the activetext mapping.
			num[0][i] = View.SetTextViewMatrix(1 + i, this, Metrics, 1, 4);
			num[1][i] = View.SetTextViewMatrix(1 + i + num[0].length, this,
					Metrics, 4, 1);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for (int i = 0; i < res.length; i++) {
			// Result cells get numbers 9..24 but no touch listener, so they can never become the
			// active cell.
			res[i] = View.SetTextViewMatrix(9 + i, this, Metrics, 4, 4);
		}

		TableLayout Row1 = new TableLayout(this);
		TableRow Row2 = new TableRow(this);
		TextView Row3 = new TextView(this);
		// Table 1
		Row1 = View.SetTableLayout(this);
		Row3 = View.SetTextView("Matrix 1", this);
		Row1.addView(Row3, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(num[0][0]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(num[0][1]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(num[0][2]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(num[0][3]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Giving each table the full DeviceWidth places the three tables next to each other as
		// separate pages.
		Screen1Items.addView(Row1, new LinearLayout.LayoutParams(DeviceWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Table 2
		Row1 = View.SetTableLayout(this);
		Row3 = View.SetTextView("Matrix 2", this);
		Row1.addView(Row3, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(num[1][0]);
		Row2.addView(num[1][1]);
		Row2.addView(num[1][2]);
		Row2.addView(num[1][3]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Screen1Items.addView(Row1, new LinearLayout.LayoutParams(DeviceWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Table 3
		Row1 = View.SetTableLayout(this);
		Row3 = View.SetTextView("Result", this);
		Row1.addView(Row3, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(res[0]);
		Row2.addView(res[1]);
		Row2.addView(res[2]);
		Row2.addView(res[3]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(res[4]);
		Row2.addView(res[5]);
		Row2.addView(res[6]);
		Row2.addView(res[7]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(res[8]);
		Row2.addView(res[9]);
		Row2.addView(res[10]);
		Row2.addView(res[11]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Row2 = View.SetTableRow(this);
		Row2.addView(res[12]);
		Row2.addView(res[13]);
		Row2.addView(res[14]);
		Row2.addView(res[15]);
		Row1.addView(Row2, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Screen1Items.addView(Row1, new LinearLayout.LayoutParams(DeviceWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Screen1Items.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		horizontalScrollView.addView(Screen1Items, new FrameLayout.LayoutParams(
				DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Import all UI Elements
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

		Inverse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on whichever input cell activetext currently names.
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
		Clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Receives activetext, unlike ClearData, which empties every cell.
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If X2Multiply1x4 throws NumberFormatException, a toast asks for all values and
				// the view stays on its current page. On success it scrolls to page 2 and records
				// that page, so onResume returns there.
				try {
					Compute.X2Multiply1x4(num, res);
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Mult1x4.this, "Please enter all values",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Empties all eight input cells and all sixteen result cells and shows a toast.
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
		// The saved arrays replace the inner arrays created here. The code expects the bundle to
		// hold arrays written by onSaveInstanceState, four entries each for the inputs and sixteen
		// for the result; shorter or missing arrays would fail on indexing.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
		// Restore state members from saved instance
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
		// Cell texts are copied into plain string arrays because the bundle stores string arrays,
		// not views.
		String[][] Values = new String[2][num[0].length];
		for (int i = 0; i < num[0].length; i++) {
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for (int i = 0; i < res.length; i++) {
			Result[i] = res[i].getText().toString();
		}
		// Save the entered values and the result
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(outState);
	}

	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six,
			Seven, Eight, Nine, Clear, Inverse;

	/**
	 * Appends the given character to the active cell without any validation. With activetext 3 it
	 * edits num[0][2]; with activetext 7 it edits num[1][7 - 1 - 4] = num[1][2].
	 */
	private void ActiveNumber(String activeText) {
		if (activetext > num[0].length) {
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext
					- 1 - num[0].length].getText().toString() + activeText);
		} else {
			num[0][activetext - 1].setText(num[0][activetext - 1].getText()
					.toString() + activeText);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views with ids below 100 are treated as input cells and become active and focused. Other
		// views, such as the keypad buttons, are passed to onTouchEvent. Returning false lets the
		// click listeners still receive the event.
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
		// Restores the page that the scroller reports as active. The two input pages also reset
		// activetext to that vector's first cell: 1 for page 0 and num[0].length + 1 = 5 for page
		// 1. The result page leaves activetext unchanged.
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch (activeNumber) {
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

		default:
			break;

		}
	}

	public void onClick(View v) {
		// Maps each digit button and the decimal button to the character appended to the active
		// cell; other ids are ignored.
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
		// Result code 123 from a child activity is passed on with the same code before finishing,
		// so every activity in the chain that handles it this way closes in turn.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The reverse slide animation is applied after finish so the exit mirrors the slide used
		// when the activity opened.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);
	}
}
