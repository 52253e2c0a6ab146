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
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Activ2x1 extends Activity implements OnClickListener, OnTouchListener {

	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	private Button Clear, Inverse, Seven, Eight, Nine, Four, Five, Six,
			One, Two, Three, Zero, Decimal, Equals;
	private String key;
	private TextView[] res = new TextView[2]; //result matrix
	private TextView[][] num = new TextView[2][2]; // form matrix 1 and 2
	private int activetext = 1, DeviceWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences check_status = getSharedPreferences("Status", MODE_PRIVATE);
		String status = check_status.getString("Status", "null");

		// The fullscreen window feature has to be requested before setContentView, so this check
		// must stay ahead of the layout inflation below.
		if (!status.equals("Yes")) { // if status is not "Yes"
			Activity act = this;

			// make the activity fullscreen
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			act.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
		}

		Bundle Extras = getIntent().getExtras();
		if (Extras != null) {
			key = Extras.getString(key);
		}
		
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Button Back = (Button) findViewById(R.id.Back);
		// This fires on the touch event rather than on a click. Returning false leaves the event
		// for the button's own handling.
		Back.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed(); // go to back screen
				return false;
			}
		});

		Compute = new MatrixAction();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics); // get
																	// metrics
																	// from
																	// display
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);

		// container where the matrix table and layout is added
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,
				new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);

		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		// set scroll mode
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView); // add horizontal layout
													// to the xml container

		
		LinearLayout inLayout = new LinearLayout(this);
		MatrixView mValue = new MatrixView(); // call class that forms matrix
												// table

		for (int x = 0; x < num[0].length; x++) {
			// create the text view for each entry (id, context, metrics, 2,
			// 1)
			num[0][x] = mValue.SetTextViewMatrix(x + 1, this, metrics, 2, 1);
			num[1][x] = mValue.SetTextViewMatrix(x + num[0].length + 1, this,
					metrics, 2, 1);

			// add number text view to listener
			num[0][x].setOnTouchListener(this);
			num[1][x].setOnTouchListener(this);

			// create the result text views
			res[x] = mValue.SetTextViewMatrix(x + 9, this, metrics, 2, 1);
		}

		// declare matrix table, row and caption
		TableLayout mTab = new TableLayout(this);
		TableRow mRow = new TableRow(this);
		TextView mTxt = new TextView(this);

		// Matrix 1 Table
		mTab = mValue.SetTableLayout(this); // create table
		mTxt = mValue.SetTextView("Matrix 1", this); // caption name
		mTab.addView(mTxt, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// caption
																		// to
																		// table
		mRow = mValue.SetTableRow(this); // create new row for the container
		mRow.addView(num[0][0]); // add textview to row
		mRow.addView(num[0][1]);
		mTab.addView(mRow, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// row
																		// container
																		// into
																		// table
																		// container
		// add both on linear layout
		inLayout.addView(mTab, new LinearLayout.LayoutParams(DeviceWidth,
				LayoutParams.WRAP_CONTENT));

		// Matrix 2 Table
		mTab = mValue.SetTableLayout(this); // create table
		mTxt = mValue.SetTextView("Matrix 2", this); // caption name
		mTab.addView(mTxt, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// caption
																		// to
																		// table
		mRow = mValue.SetTableRow(this); // create new row for the container
		mRow.addView(num[1][0]); // add textview to row
		mRow.addView(num[1][1]);
		mTab.addView(mRow, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// row
																		// container
																		// into
																		// table
																		// container
		// add both on linear layout
		inLayout.addView(mTab, new LinearLayout.LayoutParams(DeviceWidth,
				LayoutParams.WRAP_CONTENT));

		// Result Table
		mTab = mValue.SetTableLayout(this); // create table
		mTxt = mValue.SetTextView("Result", this); // caption name
		mTab.addView(mTxt, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// caption to
																		// table
		mRow = mValue.SetTableRow(this); // create new row for the container
		mRow.addView(res[0]); // add textview to the row
		mRow.addView(res[1]);
		mTab.addView(mRow, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); // add
																		// row
																		// container
																		// into
																		// table
																		// container
		// add both on linear layout
		inLayout.addView(mTab, new LinearLayout.LayoutParams(DeviceWidth,
				LayoutParams.WRAP_CONTENT));

		// align the container
		inLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		// add container into the horizontal layout
		horizontalScrollView.addView(inLayout, new FrameLayout.LayoutParams(DeviceWidth,
				LayoutParams.WRAP_CONTENT));

		Decimal = (Button) findViewById(R.id.Decimal);
		Equals = (Button) findViewById(R.id.Equals);
		// number buttons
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

		// change the sign(+/-) for the active textview
		Inverse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the cell selected by activetext is changed.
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

		Clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the cell selected by activetext is cleared.
				Compute.X2Clear(num, activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A NumberFormatException from the computation is reported as a toast. In that
				// case no scroll happens and res is left as the computation left it.
				try {
					if (key.equals("Multiply")) {
						Compute.X2Multiply2x2(num, res);
					} else {
						Compute.X2RetrieveValues(num, res, key);
					}
					// scroll to the result
					// screen
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					// Record page 2 in the scroll view so that onResume returns to the result
					// page.
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Activ2x1.this, "Please enter all values",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	// Clear all Value
	public void ClearData() {
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for (int x = 0; x < num[0].length; x++) {
			num[0][x].setText("");
			num[1][x].setText("");
			res[x].setText("");
		}
	}

	// get the value from saved instance when screen on saved instance state is
	// changed
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The inner arrays allocated here are replaced by the arrays read from the bundle. The
		// keys must match the ones written in onSaveInstanceState.
		String[][] Values = new String[2][num[0].length]; // temporary holder for
														// the values
		Values[0] = savedInstanceState.getStringArray("Values0"); // get values
																	// array from
																	// Key
																	// "Values0"
																	// and asign
																	// to
																	// Values[0]
		Values[1] = savedInstanceState.getStringArray("Values1"); // get values
																	// array for
																	// Key
																	// "Values1"
																	// and asign
																	// to
																	// Values[1]
		String[] Result = savedInstanceState.getStringArray("Result"); // get
																		// values
																		// array
																		// for
																		// key
																		// "Result"
																		// assign
																		// to
																		// Result
		for (int x = 0; x < num[0].length; x++) {
			num[0][x].setText(Values[0][x]);
			num[1][x].setText(Values[1][x]);
		}
		for (int x = 0; x < res.length; x++) {
			res[x].setText(Result[x]);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	// save values when screen is changed
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Cell text and result text are saved as two String arrays of length 2 plus one result
		// array. The three keys are read back in onRestoreInstanceState.
		String[][] Values = new String[2][num[0].length];
		for (int x = 0; x < num[0].length; x++) { // Store the array values
													// from entered numbers
			// to temporary array
			Values[0][x] = num[0][x].getText().toString();
			Values[1][x] = num[1][x].getText().toString();
		}
		String[] Result = new String[res.length];
		for (int x = 0; x < res.length; x++) { // and a temporary 1-d array for
												// the values in Result array
			Result[x] = res[x].getText().toString();
		}
		// Store the array values in outState
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * activetext is 1-based across both input matrices. Values 1-2 address num[0] and values 3-4
	 * address num[1]. For example, activetext 4 gives num[1][4 - 1 - 2] = num[1][1]. The text is
	 * appended, so digits build up left to right.
	 */
	private void ActiveNumber(String Text) {
		if (activetext > num[0].length) {
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext - 1
					- num[0].length].getText().toString() + Text);
		} else {
			num[0][activetext - 1].setText(num[0][activetext - 1].getText()
					.toString() + Text);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Ids below 100 are taken to be the matrix cells given ids 1 to 4 above. Any other view,
		// including the keypad buttons, goes to onTouchEvent. Returning false lets each button's
		// click listener still run.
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
		// The page index reported by the scroll view picks the page and the cell to focus. Page 0
		// selects activetext 1 and page 1 selects activetext 3, the first cell of each matrix.
		// Page 2 keeps the current activetext.
		int Scroll = horizontalScrollView.GetActiveNumber();
		switch (Scroll) {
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
		// Each key appends its character to the active cell. The Decimal key can append more than
		// one ".", and the text is only parsed when Equals is pressed.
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
		// Result code 123 is passed up to the caller and this screen closes too, so a chain of
		// screens that all do this closes in one step.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must come right after finish for the reverse slide to apply.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);

	}

}
