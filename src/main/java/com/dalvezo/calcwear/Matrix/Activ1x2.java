/*
 * Drives a screen for two matrices of two cells each plus a two-cell result, shown as three pages
 * of a horizontal scroll view, each one screen wide. A digit keypad appends characters to
 * whichever cell is active; the field activetext holds that choice as a 1-based cell number, set
 * by touching a cell or by onResume. Sign change, clearing and computation are delegated to a
 * MatrixAction that is given the num array, and Equals then scrolls to the result page. Cell and
 * result texts are saved to and restored from the instance-state bundle, and a child result code
 * of 123 is passed up before the screen closes.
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

public class Activ1x2 extends Activity implements OnClickListener, OnTouchListener {
	/**
	 * Input cells: row 0 is the first matrix and row 1 the second, with the second index picking
	 * the cell within that matrix.
	 */
	private TextView[][] num = new TextView[2][2];
	/**
	 * Result cells on the third page; Equals hands them to X2RetrieveValues.
	 */
	private TextView[] res = new TextView[2];
	private Button Decimal;
	private Button Equals;
	private Button Zero;
	private Button One;
	private Button Two;
	private Button Three;
	private Button Four;
	private Button Five;
	private Button Six;
	private Button Seven;
	private Button Eight;
	private Button Nine;
	private Button Clear;
	private Button Inverse;
	private String key;
	/**
	 * Screen width in pixels; every page is laid out this wide, so page n starts at scroll offset
	 * DeviceWidth*n.
	 */
	private int DeviceWidth;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences SP = getSharedPreferences("Status", MODE_PRIVATE);
		String status = SP.getString("Status", "null");
		// Unless the stored Status preference is "Yes", the title bar and status bar are hidden;
		// requestWindowFeature has to run before setContentView, or Android throws.
		if (!status.equals("Yes")){
			//hide titlebar of application
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			//hide statusbar of Android
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		Bundle extras = getIntent().getExtras(); 
		if (extras != null){
			key = extras.getString(key);
		}

		setContentView(R.layout.matrixview);
		// Sets the entering slide animation; onBackPressed plays the reverse pair when leaving.
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button)findViewById(R.id.Back);
		// Back reacts to touch rather than click, so the first touch event already calls
		// onBackPressed.
		Back.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event){
				onBackPressed();
				return false;
			}
		});
		Compute = new MatrixAction();
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		DeviceWidth=getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		// Horizontal pager that holds the three pages built below: first matrix, second matrix and
		// result.
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		LinearLayout container = new LinearLayout(this);
		MatrixView View = new MatrixView();
		// The first argument numbers the cells 1–2 for the first matrix, 3–4 for the second and
		// 9–10 for results; onTouch indexes num by a touched view's id below 100, so the input
		// cells' ids must follow this numbering.
		for(int i = 0; i<num[0].length; i++){
			num[0][i] = View.SetTextViewMatrix((i+1), this, Metrics, 1, 2);
			num[1][i] = View.SetTextViewMatrix((i+1+num[0].length), this, Metrics, 1, 2);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
			res[i] = View.SetTextViewMatrix((i+9), this, Metrics, 1, 2);
		}
		TableLayout                 Layout;
		TableRow                    Row;
		TextView                    Title;
		Layout = new TableLayout(this);
		Row = new TableRow(this);
		Title = new TextView(this);

		// Each page is a TableLayout with a title and one row per cell, added at full screen width
		// so the pages line up with the scroll offsets used by onResume and Equals.
		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix 1", this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[0][0]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[0][1]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix 2", this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][0]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][1]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Result", this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(res[0]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(res[1]);
		Layout.addView(Row, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		container.setGravity(Gravity.CENTER);
		// The three-page container goes into the scroll view, so an offset of DeviceWidth*2 shows
		// the Result page.
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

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
		// Reads activetext when the click happens, so the sign change applies to the cell active
		// at that moment.
		Inverse.setOnClickListener(new View.OnClickListener() {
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
		// Buttons also report touches here; their generated resource ids are far above 100, so
		// onTouch forwards them to onTouchEvent and returns false, which lets their click
		// listeners still fire.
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
			public void onClick(View v) {
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If X2RetrieveValues throws NumberFormatException, the three paging calls are
				// skipped and a toast asks for all values; otherwise the view scrolls to the
				// Result page.
				try {
					Compute.X2RetrieveValues(num, res, key);
					horizontalScrollView.smoothScrollTo(DeviceWidth*2,0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch(NumberFormatException e) {
					Toast.makeText(Activ1x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Empties every input and result cell and shows a toast; unlike the Clear button, it does not
	 * go through MatrixAction.
	 */
	public void ClearData(){
		Toast.makeText(Activ1x2.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for (int i=0; i<num[0].length; i++){
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}
	/**
	 * Restores the cell texts written by onSaveInstanceState; it needs the Values0, Values1 and
	 * Result arrays to be present with at least as many entries as there are cells, or the
	 * indexing below fails.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		String Values[][]=new String[2][num[0].length];
		Values[0]=savedInstanceState.getStringArray("Values0");
		Values[1]=savedInstanceState.getStringArray("Values1");
		String Result[]=savedInstanceState.getStringArray("Result");
		for(int i=0; i<num[0].length; i++)
		{
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for(int i=0; i<res.length; i++)
			res[i].setText(Result[i]);

		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * Saves each matrix row and the results as separate string arrays under Values0, Values1 and
	 * Result, the keys onRestoreInstanceState reads.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		String Values[][]=new String[2][num[0].length];
		for(int i=0; i<num[0].length; i++)
		{
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String Result[] = new String[res.length];
		for(int i=0; i<res.length; i++)
			Result[i] = res[i].getText().toString();

		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}
	//variable used to determine which textView to activate
	private int activetext = 1;
	/**
	 * Established which box is to be filled with the current digit
	 */
	private void ActiveNumber(String activeText)
	{
		// Cell numbers above 2 belong to the second matrix: activetext 4 maps to num[1][4-1-2] =
		// num[1][1], while 2 maps to num[0][1]. The character is appended to the current text, so
		// pressing 1, . and 5 builds "1.5".
		if(activetext>num[0].length)
		{
			num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+ activeText);
		}
		else
		{
			num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+ activeText);
		}
	}


	public boolean onTouch(View v, MotionEvent event)
	{
		// Ids below 100 are the numbered input cells, so the touched cell becomes active and takes
		// focus; other views go to Activity.onTouchEvent. Returning false leaves the event
		// unconsumed.
		if (v.getId()<100)
		{
			activetext=v.getId();
			if(activetext>num[0].length)
				num[1][activetext-1-num[0].length].requestFocus();
			else
				num[0][activetext-1].requestFocus();
		}
		else
			onTouchEvent(event);
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Realigns the pager to the page number GetActiveNumber returns: page 0 activates cell 1,
		// page 1 activates cell 3 (the second matrix's first cell), and page 2 leaves activetext
		// unchanged; any other value does nothing.
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch (activeNumber) 
		{
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth*0,0);
			num[0][0].requestFocus();
			activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo(DeviceWidth*1,0);
			num[1][0].requestFocus();
			activetext = 1+num[0].length;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo(DeviceWidth*2,0);
			break;
		}
	}	
	/**
	 * Maps each digit button and the decimal point to the character appended to the active cell;
	 * Clear, Equals and Inverse have their own listeners, and any other id is ignored.
	 */
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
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
		// A child that finishes with code 123 makes this screen pass 123 to its own caller and
		// close as well.
		if(resultCode == 123) {
			setResult(123);
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		finish();
		// overridePendingTransition has to follow finish directly so the reverse slide replaces
		// the default exit animation.
		overridePendingTransition(R.anim.reverse_slide_out_right , R.anim.reverse_slide_right);
	}
}
