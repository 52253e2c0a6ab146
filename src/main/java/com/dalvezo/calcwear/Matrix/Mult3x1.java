/*
 * Runs a calculator screen that multiplies a three-entry row matrix by a three-entry column matrix
 * into a single result cell. The three matrices sit side by side on three pages, each one screen
 * wide, inside a horizontal scroller. Touching an input field makes it the active field, and the
 * keypad buttons append characters to that field. Equals hands both input arrays and the result
 * array to MatrixAction and then scrolls to the result page. The field texts are kept across
 * recreation through the saved instance state.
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

public class Mult3x1 extends Activity implements OnClickListener,
		OnTouchListener {
	/**
	 * Holds the matrix operations that the Inverse, Clear and Equals handlers call. Each call is
	 * passed the same view arrays this activity fills.
	 */
	MatrixAction Compute;
	private String key;
	private Button Decimal, Nine, Eight, Seven, Six, Five, Four, Three, Two,
			One, Zero, Clear, Inverse, Equals;
	/**
	 * Row 0 holds the three cells of the first matrix, laid out in one row. Row 1 holds the three
	 * cells of the second matrix, laid out as a column.
	 */
	private TextView[][] num = new TextView[2][3];
	private TextView[] res = new TextView[1];
	/**
	 * activetext is a 1-based position across both input matrices: 1 to 3 map to num[0] and 4 to 6
	 * map to num[1]. DeviceWidth is both the width of each page and the scroll step between pages.
	 */
	private int activetext = 1, DeviceWidth;
	ScrollViewHorizontal horizontalScrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("Status", MODE_PRIVATE);
		String status = prefs.getString("Status", "null");
		// Any stored value other than "Yes", including the "null" default, gives a full-screen
		// window with no title. requestWindowFeature has to run before setContentView, so this
		// check must stay above it.
		if (!status.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		Back.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				// Returning false leaves the touch unconsumed after the activity has already been
				// closed.
				return false;
			}
		});
		Compute = new MatrixAction();
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout container = (LinearLayout) findViewById(R.id.Container);
		// Builds a scroller with three pages, each DeviceWidth wide, to hold the two input
		// matrices and the result.
		horizontalScrollView = new ScrollViewHorizontal(Mult3x1.this, 3,
				DeviceWidth, new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		container.addView(horizontalScrollView);
		
		LinearLayout Page=new LinearLayout(this);
		
		MatrixView View = new MatrixView();

		for (int i = 0; i < num[0].length; i++) {
			// Positions 1 to 3 go to the first matrix and positions 4 to 6 go to the second. These
			// are the same numbers that onTouch reads back from the view id.
			num[0][i] = View.SetTextViewMatrix(i + 1, this, Metrics, 3, 1);
			num[1][i] = View.SetTextViewMatrix(i + 1 + num[0].length, this,
					Metrics, 1, 3);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for (int i = 0; i < res.length; i++) {
			// The single result cell gets position 9. No touch listener is set on it, so it never
			// becomes the active field.
			res[i] = View.SetTextViewMatrix(i + 9, this, Metrics, 1, 1);
		}

		TableLayout Layout = new TableLayout(this);
		TableRow Row = new TableRow(this);
		TextView Title = new TextView(this);
		
		Layout=View.SetTableLayout(this);
		Title=View.SetTextView("Matrix 1", this);
		Layout.addView(Title, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row=View.SetTableRow(this);
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Row.addView(num[0][2]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Each matrix table is given the full device width. This makes every matrix fill exactly
		// one scroll page, so scrolling by DeviceWidth * n lands on page n.
		Page.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		Layout=View.SetTableLayout(this);
		Title=View.SetTextView("Matrix 2", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Row=View.SetTableRow(this);
		Row.addView(num[1][0]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Row=View.SetTableRow(this);
		Row.addView(num[1][1]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Row=View.SetTableRow(this);
		Row.addView(num[1][2]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		
		Page.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		Layout=View.SetTableLayout(this);
		Title=View.SetTextView("Result", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Row=View.SetTableRow(this);
		Row.addView(res[0]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		
		Page.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		Page.setGravity(Gravity.CENTER);

		horizontalScrollView.addView(Page, new FrameLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Set buttons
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
		Inverse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
		// Buttons share the activity's touch listener. Their ids fail the under-100 test in
		// onTouch, so their touches go to onTouchEvent instead of changing the active field.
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
				try {
					// If parsing fails, NumberFormatException skips the scroll and a toast asks
					// for all values. After a success, page 2 (the result) is shown and recorded
					// as active, so onResume returns to it.
					Compute.X2Multiply3x1(num, res);
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException ex) {
					Toast.makeText(Mult3x1.this, "Please enter all values",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Empties all six input cells and the result cell, and shows a toast confirming the reset.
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
		// The rows allocated here are replaced by the saved arrays. The arrays must hold at least
		// three input entries and one result entry, as written by onSaveInstanceState.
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
		String[][] Values = new String[2][num[0].length];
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
	 * Appends the pressed character to the active field's current text. For example, activetext 5
	 * is above 3, so the character goes to num[1][5 - 1 - 3], which is num[1][1]. No check is made
	 * on the input, so repeated decimal points are accepted here.
	 */
	private void ActiveNumber(String activeText) {
		if (activetext > num[0].length) {
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext
					- 1 - num[0].length].getText().toString()
					+ activeText);
		} else {
			num[0][activetext - 1].setText(num[0][activetext - 1].getText()
					.toString()
					+ activeText);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views with an id below 100 are taken as matrix cells, and their id becomes the new
		// active position before focus moves to that cell. Returning false lets the touched view
		// go on to handle the event itself, so the keypad's click listeners still fire.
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
		// Restores the page the scroller reports as active. On page 0 or page 1, focus and
		// activetext move to that matrix's first cell. Page 2 only scrolls, leaving activetext
		// unchanged.
		int ActiveNumber = horizontalScrollView.GetActiveNumber();
		switch (ActiveNumber) {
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

	@Override
	public void onClick(View v) {
		// Each digit and the decimal point map to the matching character for ActiveNumber. Clear,
		// Inverse and Equals have their own listeners, so they never reach this switch.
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
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a started activity returns result code 123, the same code is passed on to this
		// screen's caller and this screen also finishes.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition is called after finish so that the reverse slide animation
		// applies to this exit.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);
	}

}
