/*
 * Collects two matrices and shows their product. The first is a three-row by two-column grid of
 * cells, the second a two-row by three-column grid, and the result a three-by-three grid; each
 * sits one screen-width page apart in a horizontal scroller. Digit and decimal buttons append text
 * to whichever entry cell is active. The active cell is tracked as a one-based index over all
 * twelve entry cells, and touching a cell updates it. Equals hands both grids and the result cells
 * to MatrixAction, then scrolls to the result page. Cell text is saved and restored across
 * recreation, and onResume re-selects a cell matching the scroller's current page.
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
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Mult2x3 extends Activity implements OnClickListener,
		OnTouchListener {
	/**
	 * Screen width in pixels, used as the width of each of the three pages and as the scroll step
	 * between them, so page k starts at DeviceWidth * k.
	 */
	private int DeviceWidth;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	private Button One, Two, Three, Zero, Four, Five, Six, Seven, Eight, Nine,
			Clear, Equals, Decimal, Inverse;
	/**
	 * Entry cells: row 0 holds the first matrix's six cells and row 1 the second's, both in
	 * reading order.
	 */
	private TextView[][] num = new TextView[2][6];
	/**
	 * Result cells in reading order, shown as three rows of three.
	 */
	private TextView res[] = new TextView[9];
	/**
	 * One-based index of the cell that digits go to: 1 to 6 select num[0][activetext - 1], 7 to 12
	 * select num[1][activetext - 7].
	 */
	private int activetext = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getSharedPreferences("Status", MODE_PRIVATE);
		String status = settings.getString("Status", "null");
		// Any stored value other than "Yes", including the missing-key default "null", gives a
		// fullscreen window without a title bar; requestWindowFeature has to run before
		// setContentView.
		if(!status.equals("Yes")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		// Any touch event on Back closes the screen, not only a completed click.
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
		// Three pages, one per grid, each as wide as the screen.
		horizontalScrollView = new ScrollViewHorizontal(this,
				3, DeviceWidth,new TextView(this),new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);

		int i;

		MatrixView View = new MatrixView();

		// The first argument runs 1 to 6 for the first matrix and 7 to 12 for the second, matching
		// the one-based numbering onTouch reads back from a touched cell's id. Result cells get 19
		// to 27 and no touch listener, so they never become active.
		for (i = 0; i < num[0].length; i++) {
			num[0][i] = View.SetTextViewMatrix(i + 1, this, Metrics, 2, 3);
			num[1][i] = View.SetTextViewMatrix(i + 1 + num[0].length, this,
					Metrics, 3, 2);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for (i = 0; i < res.length; i++) {
			res[i] = View.SetTextViewMatrix(i + 19, this, Metrics, 3, 3);
		}

		TableLayout tb = new TableLayout(this);
		TableRow tr = new TableRow(this);
		TextView tv = new TextView(this);

		tb = View.SetTableLayout(this);
		tv = View.SetTextView("Matrix 1", this);
		tb.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Matrix 1
		tr = View.SetTableRow(this);
		tr.addView(num[0][0]);
		tr.addView(num[0][1]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		tr = View.SetTableRow(this);
		tr.addView(num[0][2]);
		tr.addView(num[0][3]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		tr = View.SetTableRow(this);
		tr.addView(num[0][4]);
		tr.addView(num[0][5]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Giving each table the full screen width makes each grid fill exactly one page, which the
		// scroll offsets in onResume and Equals rely on.
		container.addView(tb, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		tb = View.SetTableLayout(this);
		tv = View.SetTextView("Matrix 2", this);
		tb.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Matrix 2
		tr = View.SetTableRow(this);
		tr.addView(num[1][0]);
		tr.addView(num[1][1]);
		tr.addView(num[1][2]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		tr = View.SetTableRow(this);
		tr.addView(num[1][3]);
		tr.addView(num[1][4]);
		tr.addView(num[1][5]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		container.addView(tb, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		tb = View.SetTableLayout(this);
		tv = View.SetTextView("Result", this);
		tb.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// Result
		tr = View.SetTableRow(this);
		tr.addView(res[0]);
		tr.addView(res[1]);
		tr.addView(res[2]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		tr = View.SetTableRow(this);
		tr.addView(res[3]);
		tr.addView(res[4]);
		tr.addView(res[5]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		tr = View.SetTableRow(this);
		tr.addView(res[6]);
		tr.addView(res[7]);
		tr.addView(res[8]);
		tb.addView(tr, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		container.addView(tb, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		container.setGravity(Gravity.CENTER);
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth,
				FrameLayout.LayoutParams.WRAP_CONTENT));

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
			public void onClick(View v) {
				// Acts on the currently active cell by passing its index with both grids.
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

		// These buttons also have click listeners; onTouch returns false, so the click still fires
		// after the touch is handled.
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
				try{
					// Blank or malformed cell text surfaces as NumberFormatException, in which
					// case the page stays put and a toast asks for all values. On success the view
					// scrolls to page 2 and records it as the active page, so onResume returns
					// there.
					Compute.X2Multiply2x3(num, res);
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch(NumberFormatException e){
					Toast.makeText(Mult2x3.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Blanks every entry and result cell and shows a confirmation toast; activetext is left
	 * unchanged.
	 */
	public void ClearData() {
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		int i;
		for (i = 0; i < num[0].length; i++) {
			num[0][i].setText("");
			num[1][i].setText("");
		}
		for (i = 0; i < res.length; i++) {
			res[i].setText("");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the arrays written by onSaveInstanceState under the same keys; each must have as
		// many entries as the grids hold, six per matrix and nine results.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String Result[] = savedInstanceState.getStringArray("Result");
		int i;
		for (i = 0; i < num[0].length; i++) {
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for (i = 0; i < res.length; i++)
			res[i].setText(Result[i]);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		String[][] Values = new String[2][num[0].length];
		int i;
		for (i = 0; i < num[0].length; i++) {
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for (i = 0; i < res.length; i++)
			Result[i] = res[i].getText().toString();

		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends text to the active cell's current content, for example activetext 9 appends to
	 * num[1][2] because 9 - 1 - 6 = 2. The text is appended as is.
	 */
	private void ActiveNumber(String text) {
		if (activetext > num[0].length)
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext
					- 1 - num[0].length].getText().toString() + text);
		else
			num[0][activetext - 1].setText(num[0][activetext - 1].getText()
					.toString() + text);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Matrix cells use small numeric ids; anything else is a button
		if (v.getId() < 100) {
			activetext = v.getId();
			if (activetext > num[0].length)
				num[1][activetext - 1 - num[0].length].requestFocus();
			else
				num[0][activetext - 1].requestFocus();

		} else
			onTouchEvent(event);
		// Returning false lets the view handle the touch as well, so button clicks still reach
		// onClick.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The scroller's active page decides where to return: page 0 focuses the first cell of
		// matrix 1 (activetext 1), page 1 the first cell of matrix 2 (activetext 7), and page 2
		// only scrolls to the result, keeping the previous active cell.
		int k = horizontalScrollView.GetActiveNumber();
		switch (k) {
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
		// Maps each digit or decimal button to the character it appends; any other id falls
		// through with no effect.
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
		// Result code 123 from a started activity is passed on to this activity's caller before
		// finishing, so a chain of screens closes together.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The transition override after finish replaces the default exit animation with the
		// reverse slide.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);

	}
}
