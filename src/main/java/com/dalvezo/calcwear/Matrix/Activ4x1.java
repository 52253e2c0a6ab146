/*
 * Runs a keypad screen for entering two four-cell matrices, shown with a result row as three
 * full-width pages in a horizontal scroller. Touching a cell stores its 1-based number in
 * activetext, and the digit buttons then append to that cell through ActiveNumber. Equals passes
 * both grids, the result row and key to MatrixAction, then scrolls to the result page. Clear and
 * Inverse pass the grids and the active cell number to MatrixAction as well. Cell text survives
 * recreation through the saved-state bundle, and onResume scrolls back to whatever page the
 * scroller reports as active.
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

public class Activ4x1 extends Activity implements OnClickListener,OnTouchListener{
	private Button Clear,Equals,Decimal,Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Inverse;
	private String key;
	/**
	 * Two rows of four cells: row 0 is Matrix 1 and row 1 is Matrix 2, each laid out as one table
	 * row on its own page.
	 */
	private TextView[][] num = new TextView[2][4];
	private TextView[] res = new TextView[4];
	MatrixAction Compute;
	/**
	 * 1-based cell number: 1 to 4 select num[0] and 5 to 8 select num[1]. It starts on the first
	 * cell of Matrix 1.
	 */
	private int activetext = 1;
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * Width of one page, so page n begins at scroll x = DeviceWidth*n; with a 320-pixel screen the
	 * result page is at x = 640.
	 */
	private int DeviceWidth;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences("Status", MODE_PRIVATE);
		String HS = preferences.getString("Status", "null");
		// Full screen with no title unless the stored Status preference is exactly "Yes"; the
		// fallback "null" string also gives full screen. requestWindowFeature has to run before
		// setContentView, which follows.
		if(!HS.equals("Yes")){
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			key  = extras.getString(key);
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		
		Button Back = (Button) findViewById(R.id.Back);
		// Calls onBackPressed on the first touch event this button receives, usually the press
		// itself, rather than waiting for a click.
		Back.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}
		});
		Compute = new MatrixAction();
		
		DisplayMetrics Metrics = new DisplayMetrics() ;
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		
		LinearLayout container = new LinearLayout(this);
		MatrixView View = new MatrixView();
		// Builds both matrices and the result row. The first argument numbers Matrix 1 cells 1 to
		// 4 and Matrix 2 cells 5 to 8, the same numbering ActiveNumber maps to array slots. Result
		// cells take 19 to 22 and get no touch listener, so they never become the active cell.
		for(int i = 0; i < num[0].length; i++){
			num[0][i] = View.SetTextViewMatrix(i+1, this, Metrics,4,1);
			num[1][i] = View.SetTextViewMatrix((i+1)+num[0].length, this, Metrics,4,1);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
			res[i] = View.SetTextViewMatrix(i+19, this, Metrics,4,1);
		}
		TableLayout Layout = new TableLayout(this);
		TableRow Row = new TableRow(this);
		TextView Title = new TextView(this);
		
			// Each page is a titled table holding one row of four cells. It is added at exactly
			// DeviceWidth so the pages line up with the scroll offsets used by Equals and
			// onResume.
			Layout = View.SetTableLayout(this);
			Title = View.SetTextView("Matrix 1", this);
			Layout.addView(Title, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				Row = View.SetTableRow(this);
				Row.addView(num[0][0]);
				Row.addView(num[0][1]);
				Row.addView(num[0][2]);
				Row.addView(num[0][3]);
			Layout.addView(Row, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
			
			Layout = View.SetTableLayout(this);
			Title = View.SetTextView("Matrix 2", this);
			Layout.addView(Title, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				Row = View.SetTableRow(this);
				Row.addView(num[1][0]);
				Row.addView(num[1][1]);
				Row.addView(num[1][2]);
				Row.addView(num[1][3]);
			Layout.addView(Row, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
			
			Layout = View.SetTableLayout(this);
			Title = View.SetTextView("Result", this);
			Layout.addView(Title, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				Row = View.SetTableRow(this);
				Row.addView(res[0]);
				Row.addView(res[1]);
				Row.addView(res[2]);
				Row.addView(res[3]);
			Layout.addView(Row, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
			container.setGravity(Gravity.CENTER);
			horizontalScrollView.addView(container,new FrameLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
		
		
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
				Compute.X2ChangeSign(num, activetext);
			}
		});
		// Digit and decimal buttons share onClick, which appends by button id. They also share
		// onTouch, which forwards their touch events to the activity.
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
		Clear.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// The scroll to the result page runs only if X2RetrieveValues returns normally. A
				// NumberFormatException leaves the current page in place and shows a toast
				// instead.
				try {
					Compute.X2RetrieveValues(num, res, key);
					horizontalScrollView.smoothScrollTo(DeviceWidth*2,0);
					// Besides the smooth scroll, the scroller is given page index 2 directly
					// through Scroll and SetActiveNumber.
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				} catch (NumberFormatException e) {
					Toast.makeText(Activ4x1.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Empties all twelve cells, both inputs and results, and confirms with a toast. activetext is
	 * left unchanged.
	 */
	public void ClearData(){
		Toast.makeText(Activ4x1.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for(int i = 0; i<num[0].length; i++){
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate has built the cells, so num and res are already filled. The
		// arrays are read back under the same keys that onSaveInstanceState writes.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
		for(int i = 0; i < num[0].length; i++){
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for(int i = 0; i < res.length; i++){
			res[i].setText(Result[i]);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {	
		// Stores the cell text as three string arrays of four, under the keys Values0, Values1 and
		// Result.
		String[][] Values = new String[2][num[0].length];
		for(int i = 0; i < num[0].length; i++){
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString(); 
		}
		String[] Result = new String[res.length];
		for(int i = 0; i < res.length; i++){
			Result[i] = res[i].getText().toString();
		}
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}
	private void ActiveNumber(String activeText){
		// Maps activetext to a cell and appends the given text to it. Example: activetext 6 is
		// above 4, so it writes to num[1][6-1-4], which is num[1][1], the second cell of Matrix 2.
		// activetext 3 writes to num[0][2].
		if(activetext > num[0].length)
			num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+activeText);
		else
			num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+activeText);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Ids below 100 are treated as cell numbers, so the touched cell becomes active and takes
		// focus. Touches on other views go to the activity's onTouchEvent. Returning false leaves
		// the event unconsumed, so the buttons' click listeners still run afterwards.
		if(v.getId()<100){
			activetext = v.getId();
			if(activetext>num[0].length)
				num[1][activetext-1-num[0].length].requestFocus();
			else
				num[0][activetext-1].requestFocus();
		}
		else
			Activ4x1.this.onTouchEvent(event);
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Scrolls back to the page the scroller reports. On an input page it also makes that
		// page's first cell active: page 0 sets activetext to 1 and page 1 sets it to 5. On the
		// result page activetext is kept as it was.
		switch(horizontalScrollView.GetActiveNumber()){
		case(0):{
			horizontalScrollView.smoothScrollTo(DeviceWidth*0,0);
			num[0][0].requestFocus();
			activetext = 1;
			break;
		}
		case(1):{
			horizontalScrollView.smoothScrollTo(DeviceWidth*1,0);
			num[1][0].requestFocus();
			activetext = num[0].length+1;
			break;
		}
		case(2):{
			horizontalScrollView.smoothScrollTo(DeviceWidth*2,0);
			break;
		}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case(R.id.Seven):{
			ActiveNumber("7");
			break;
		}
		case(R.id.Eight):{
			ActiveNumber("8");
			break;
		}
		case(R.id.Nine):{
			ActiveNumber("9");
			break;
		}
		case(R.id.Four):{
			ActiveNumber("4");
			break;
		}
		case(R.id.Five):{
			ActiveNumber("5");
			break;
		}
		case(R.id.Six):{
			ActiveNumber("6");
			break;
		}
		case(R.id.One):{
			ActiveNumber("1");
			break;
		}
		case(R.id.Two):{
			ActiveNumber("2");
			break;
		}
		case(R.id.Three):{
			ActiveNumber("3");
			break;
		}
		case(R.id.Zero):{
			ActiveNumber("0");
			break;
		}
		case(R.id.Decimal):{
			ActiveNumber(".");
			break;
		}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from a child activity is passed up with the same code and this screen
		// closes, so every screen in the chain that makes this check also finishes.
		if(resultCode == 123){
			setResult(123);
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// Calling overridePendingTransition straight after finish sets the exit animation, the
		// reverse of the slide used on entry.
		this.finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
