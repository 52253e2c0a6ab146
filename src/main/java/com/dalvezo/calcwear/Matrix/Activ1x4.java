/*
 * Runs a calculator screen for two four-entry column matrices and a four-entry result, laid out as
 * three screen-wide pages in a horizontal scroller. onCreate builds the pages and wires the
 * keypad. Touching a field sets activetext: 1 to 4 for the first matrix, 5 to 8 for the second.
 * Digit clicks then append to that field through ActiveNumber. Equals hands both matrices and the
 * result views to MatrixAction and, if no NumberFormatException is thrown, slides to the result
 * page. onResume reads the scroller's active page back to restore page and focus, and field texts
 * survive recreation through the saved-instance bundle.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Context;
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

public class Activ1x4 extends Activity implements OnClickListener, OnTouchListener {

	/**
	 * Does the sign change, clear and calculation on the views passed to it; it is created in
	 * onCreate before any listener that uses it is attached.
	 */
	MatrixAction Compute;

	private Button Nine;

	private Button Eight;

	private Button Seven;

	private Button Six;

	private Button Five;

	private Button Four;

	private Button Three;

	private Button Two;

	private Button One;

	private Button Zero;

	private Button Decimal;

	private Button Inverse;

	private Button Clear;

	private Button Equals;

	private String key;

	/**
	 * Input fields: row 0 is Matrix 1 and row 1 is Matrix 2, each with four entries shown one per
	 * table row.
	 */
	private TextView[][] num = new TextView[2][4];

	/**
	 * Result entries, filled by MatrixAction on Equals; they get no touch listener, so they never
	 * become the active field.
	 */
	private TextView[] res = new TextView[4];

	/**
	 * Field that keypad input goes to: 1 to 4 select num[0][activetext-1] and 5 to 8 select
	 * num[1][activetext-5]; it starts on the first entry of Matrix 1.
	 */
	private int activetext = 1;

	/**
	 * Screen width in pixels, used both as each page's width and as the scroll step between pages.
	 */
	private int DeviceWidth;
	

	ScrollViewHorizontal horizontalScrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		SharedPreferences prefs = getSharedPreferences("Status",
				Context.MODE_PRIVATE);

		// Full screen without title unless the "Status" preference is "Yes"
		if (prefs.getString("Status", "null").equals("Yes")) {
			
		} else {
			// requestWindowFeature has to run before setContentView further down, or the framework
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}




		// Extras are optional; without them key stays null and is passed as null to MatrixAction
		// on Equals.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			key = extras.getString(this.key);
		}

		setContentView(R.layout.matrixview);

		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Button Back = (Button) findViewById(R.id.Back);

		// Any touch event, including the initial press, triggers onBackPressed, so the screen
		// closes on touch-down rather than on a full click; returning false leaves the event
		// unconsumed.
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
		// The scroller is placed in the Container layout from matrixview, and the three pages are
		// added to it later as one LinearLayout.
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,
				new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);
		MatrixView matrixView = new MatrixView();

		// Numbers 1 to 4 go to Matrix 1, 5 to 8 to Matrix 2 and 19 to 22 to the result. onTouch
		// reads the touched view's id as activetext, so these numbers must match those ids. For
		// example, the second entry of Matrix 2 is i=1, giving 1+1+4=6.
		for (int i = 0; i < this.num[0].length; i++) {
			this.num[0][i] = matrixView.SetTextViewMatrix(i + 1, this, Metrics,
					1, this.num[0].length);
			this.num[1][i] = matrixView.SetTextViewMatrix(i + 1
					+ this.num[0].length, this, Metrics, 1, this.num[0].length);

			// Only input fields get this listener, which is the only way a field becomes active.
			this.num[0][i].setOnTouchListener(this);
			this.num[1][i].setOnTouchListener(this);

			this.res[i] = matrixView.SetTextViewMatrix(i + 19, this, Metrics,
					1, this.num[0].length);
		}

		TableLayout Layout;
		TextView Title;
		TableRow Row;

		// These three objects are replaced by the MatrixView factory calls below before they are
		// used.
		Layout = new TableLayout(this);
		Row = new TableRow(this);
		Title = new TextView(this);

		Layout = matrixView.SetTableLayout(this);

		Title = matrixView.SetTextView("Matrix 1", this);

		Layout.addView(Title, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		// Each entry gets its own row, so the matrix shows as a single column of four.
		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[0][0]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[0][1]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[0][2]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[0][3]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		// Page 0 of the scroller. Every page is DeviceWidth wide, so scrolling by multiples of
		// DeviceWidth lands on a page boundary.
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Matrix 2

		Layout = matrixView.SetTableLayout(this);

		Title = matrixView.SetTextView("Matrix 2", this);

		Layout.addView(Title, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[1][0]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[1][1]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[1][2]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.num[1][3]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		
		Layout = matrixView.SetTableLayout(this);

		Title = matrixView.SetTextView("Result", this);

		Layout.addView(Title, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.res[0]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.res[1]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.res[2]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		Row = matrixView.SetTableRow(this);
		Row.addView(this.res[3]);

		Layout.addView(Row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// The container holds pages 0, 1 and 2 side by side: Matrix 1, Matrix 2 and Result.
		container.setGravity(Gravity.CENTER);
		
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(
				DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		this.Decimal = (Button) findViewById(R.id.Decimal);
		this.Equals = (Button) findViewById(R.id.Equals);
		this.Zero = (Button) findViewById(R.id.Zero);
		this.One = (Button) findViewById(R.id.One);
		this.Two = (Button) findViewById(R.id.Two);
		this.Three = (Button) findViewById(R.id.Three);
		this.Four = (Button) findViewById(R.id.Four);
		this.Five = (Button) findViewById(R.id.Five);
		this.Six = (Button) findViewById(R.id.Six);
		this.Seven = (Button) findViewById(R.id.Seven);
		this.Eight = (Button) findViewById(R.id.Eight);
		this.Nine = (Button) findViewById(R.id.Nine);
		this.Clear = (Button) findViewById(R.id.Clear);
		this.Inverse = (Button) findViewById(R.id.Inverse);

		Inverse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts on whichever field activetext points to, so the sign change follows the
				// last touched field.
				Compute.X2ChangeSign(num, activetext);
			}
		});

		this.Decimal.setOnClickListener(this);
		this.Zero.setOnClickListener(this);
		this.One.setOnClickListener(this);
		this.Two.setOnClickListener(this);
		this.Three.setOnClickListener(this);
		this.Four.setOnClickListener(this);
		this.Five.setOnClickListener(this);
		this.Six.setOnClickListener(this);
		this.Seven.setOnClickListener(this);
		this.Eight.setOnClickListener(this);
		this.Nine.setOnClickListener(this);

		// Keypad buttons share the activity's onTouch. Their R.id values reach the else branch
		// there as long as they are 100 or above, so touching a button never changes activetext.
		this.Decimal.setOnTouchListener(this);
		this.Zero.setOnTouchListener(this);
		this.One.setOnTouchListener(this);
		this.Two.setOnTouchListener(this);
		this.Three.setOnTouchListener(this);
		this.Four.setOnTouchListener(this);
		this.Five.setOnTouchListener(this);
		this.Six.setOnTouchListener(this);
		this.Seven.setOnTouchListener(this);
		this.Eight.setOnTouchListener(this);
		this.Nine.setOnTouchListener(this);
		this.Inverse.setOnTouchListener(this);
		this.Clear.setOnTouchListener(this);
		this.Equals.setOnTouchListener(this);

		Clear.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Clears according to activetext; ClearData is the variant that empties all twelve
				// views.
				Compute.X2Clear(num, activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try {

					// If this throws NumberFormatException, the scroll below is skipped and only
					// the toast appears, so the user stays on the current page.
					Compute.X2RetrieveValues(num, res, key);
					// Moves to page 2 at x = 2*DeviceWidth (960 on a 480-pixel-wide screen) and
					// records page 2 so that onResume returns to the result.
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Activ1x4.this, "Please enter all values",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Clears all values inside the input and result textviews
	 * 
	 */

	public void ClearData() {
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		// The bound num[0].length also covers res, because both hold four entries.
		for (int i = 0; i < num[0].length; i++) {
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}

	/**
	 * Restores the values that have been saved in onSaveInstanceState
	 * 
	 */

	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		// The allocated rows are replaced by the saved arrays. Each must hold four strings, or the
		// loops below index out of range.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");

		int i;
		for (i = 0; i < num[0].length; i++) {
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}

		for (i = 0; i < res.length; i++)
			res[i].setText(Result[i]);

		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Stores all data entered in the fields and the result textviews.
	 * Values holds the user input of both matrices, Result holds the
	 * contents of the result.
	 */

	protected void onSaveInstanceState(Bundle outState) {
		// Texts are saved as plain strings under Values0, Values1 and Result, the same keys
		// onRestoreInstanceState reads.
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
	 * 
	 * Appends the value of the pressed button (e.g, "1", "2", "3", etc) to
	 * the current active field/textview.
	 * 
	 * @param activeText
	 *            the text to append
	 */

	private void ActiveNumber(String activeText) {
		// Fields above 4 belong to Matrix 2, so activetext 7 maps to num[1][7-1-4] = num[1][2];
		// otherwise activetext 3 maps to num[0][2]. The text is always appended at the end, never
		// inserted at a cursor.
		if (activetext > this.num[0].length)
			this.num[1][activetext - 1 - this.num[0].length]
					.setText(this.num[1][activetext - 1 - this.num[0].length]
							.getText().toString() + activeText);
		else
			this.num[0][activetext - 1]
					.setText(this.num[0][activetext - 1].getText().toString()
							+ activeText);

	}

	/**
	 * 
	 * Determines the active fields/textview. This method is triggered when user
	 * touched to any fields/textview. The value of activetext variable is
	 * equal/changes depends to which fields/textview has been touch/pressed.
	 * One/Default activetext is "1".
	 */
	public boolean onTouch(View v, MotionEvent event) {

		// Ids below 100 are treated as input fields and become activetext; any other view passes
		// the event to the activity's own onTouchEvent.
		if (v.getId() < 100) {
			activetext = v.getId();

			if (activetext > this.num[0].length)
				this.num[1][activetext - 1 - this.num[0].length]
						.requestFocus();
			else
				this.num[0][activetext - 1].requestFocus();

		} else
			onTouchEvent(event);

		// Returning false lets the view go on handling the touch, so the buttons still receive
		// their clicks.
		return false;
	}

	/**
	 * 
	 * Restores the position of the horizontal scroll view and the active
	 * field when the activity resumes.
	 */

	@Override
	protected void onResume() {
		super.onResume();

		// Pages 0 and 1 also move focus and activetext to the first entry of that matrix. Page 2
		// only scrolls, leaving activetext on the last field used, and any other number does
		// nothing.
		int ActiveNumber = this.horizontalScrollView.GetActiveNumber();

		switch (ActiveNumber) {
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);

			this.num[0][0].requestFocus();
			activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo((DeviceWidth * 1), 0);

			this.num[1][0].requestFocus();
			// The first entry of Matrix 2 is field 4+1 = 5.
			activetext = this.num[0].length + 1;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo((DeviceWidth * 2), 0);

			break;


		}

	}

	/**
	 * 
	 * This method is triggered when one of the button has been pressed
	 * (onClick). Every pressed button has a String value that changes
	 * sequentially. Those value will display on the textview on declared
	 * activetext.
	 */
	public void onClick(View v) {
		// Clear, Equals and Inverse have their own listeners, so only the digits and the decimal
		// point are handled by this switch.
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

	/**
	 * 
	 * Finishes this activity with result code 123 as well when a started
	 * activity returned that code
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A child activity returning 123 makes this screen return 123 as well and close, so the
		// code passes on to this screen's own caller.
		if (resultCode == 123) {

			this.setResult(123);
			finish();

		}
	}

	/**
	 * 
	 * This method is to back the previous activity when user press the device
	 * back button
	 */

	@Override
	public void onBackPressed() {

		finish();
		// Runs after finish so the closing transition uses the reverse slide animations, mirroring
		// the slide set in onCreate.
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);

	}

}
