/*
 * Screen for entering two 3x4 matrices with an on-screen keypad and showing a 3x4 result computed
 * by MatrixAction. Three table pages (Matrix 1, Matrix 2, Result) sit side by side in a horizontal
 * scroller, each exactly one screen width wide. Touching an input cell records it in activetext.
 * Digit clicks then append to that cell, and Clear and Inverse act on it through MatrixAction.
 * Equals hands both grids, the result views and key to MatrixAction and scrolls to the result
 * page. Cell texts survive activity recreation through the saved-state bundle.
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

public class Activ3x4 extends Activity implements OnClickListener, OnTouchListener {
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * Holds no per-cell state itself; every call receives the view arrays it works on.
	 */
	MatrixAction Compute;
	/**
	 * Two input grids of 12 cells each, stored row-major with three columns, so index i sits at
	 * row i/3, column i%3; for example num[0][7] is row 2, column 1 (zero-based).
	 */
	private TextView[][] num = new TextView[2][12];
	/**
	 * Result cells, laid out with the same row-major three-column order as the input grids.
	 */
	private TextView[] res = new TextView[12];
	private Button Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Decimal, Clear, Equals;
	private Button Inverse;
	/**
	 * Selected input cell, numbered from 1: values 1..12 pick num[0][activetext-1] and 13..24 pick
	 * num[1][activetext-13]; e.g. 15 selects num[1][2].
	 */
	private int activetext = 1;
	/**
	 * Passed unchanged to X2RetrieveValues when Equals is pressed.
	 */
	private String key;
	/**
	 * Page width in pixels; page n starts at horizontal offset DeviceWidth*n, so with a width of
	 * 320 the result page is at x=640.
	 */
	private int DeviceWidth;
	
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        SharedPreferences shared = getSharedPreferences ("Status", MODE_PRIVATE);
	 	    String Status = shared.getString("Status", "null");
	 	    // A missing preference reads as "null", so anything other than "Yes" gives a
	 	    // title-less, full-screen window.
	 	    if(!Status.equals("Yes")){
	 	    	// requestWindowFeature must run before setContentView, which is why this check
	 	    	// comes first.
	 	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	 	    			               WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 	    }
	        Bundle extras = getIntent().getExtras();
			 if (extras != null) {		
			 String value  = extras.getString(key);
			 key = value;}
		    setContentView(R.layout.matrixview);
		    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

	        Button Back = (Button)findViewById(R.id.Back);
	     	     // Fires on the first touch event (the press), not on a completed click; returning
	     	     // false leaves the event unconsumed.
	     	     Back.setOnTouchListener(new OnTouchListener() {
	     			public boolean onTouch(View v, MotionEvent e){
	     			   onBackPressed();
	     				return false;
	     			}
	     				});	
			
			Compute = new MatrixAction();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

			LinearLayout ScrollView = (LinearLayout)findViewById(R.id.Container);
			horizontalScrollView = new ScrollViewHorizontal(Activ3x4.this, 3, DeviceWidth, new TextView(this), new TextView(this));
			horizontalScrollView.setFadingEdgeLength(30);
			horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
			horizontalScrollView.setHorizontalScrollBarEnabled(false);
			horizontalScrollView.setSmoothScrollingEnabled(true);
			ScrollView.addView(horizontalScrollView);
			LinearLayout linearLayout = new LinearLayout(this);
			MatrixView View = new MatrixView();
			// Each pass creates one cell of each input grid plus one result cell. Only the input
			// cells get this touch listener, so touching a result cell never changes activetext.
			for(int i = 0; i < num[0].length; i++){
				num[0][i] = View.SetTextViewMatrix((i + 1), Activ3x4.this, metrics, 3, 4); 
				num[1][i] = View.SetTextViewMatrix((i + 1 + num[0].length), Activ3x4.this, metrics, 3, 4);
				num[0][i].setOnTouchListener(this);
				num[1][i].setOnTouchListener(this);
				res[i] = View.SetTextViewMatrix(i + 19, Activ3x4.this, metrics, 3, 4); 
			}
			TableLayout Layout = new TableLayout(Activ3x4.this);
			TableRow Row = new TableRow(Activ3x4.this);
			TextView Title = new TextView(Activ3x4.this);
			Layout = View.SetTableLayout(Activ3x4.this);
			Title = View.SetTextView("Matrix 1", Activ3x4.this);
			Layout.addView(Title, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
			// Cells are added three per row in index order, giving four rows per matrix; this
			// order must match the row-major indexing used elsewhere.
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[0][0]); 
			Row.addView(num[0][1]);
			Row.addView(num[0][2]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[0][3]); 
			Row.addView(num[0][4]);
			Row.addView(num[0][5]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[0][6]); 
			Row.addView(num[0][7]);
			Row.addView(num[0][8]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[0][9]); 
			Row.addView(num[0][10]);
			Row.addView(num[0][11]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
			// Fixing each page to DeviceWidth is what makes the scroll offsets DeviceWidth*n land
			// exactly on a page.
			linearLayout.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			Layout = View.SetTableLayout(Activ3x4.this);
			Title = View.SetTextView("Matrix 2", Activ3x4.this);
			Layout.addView(Title, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[1][0]); 
			Row.addView(num[1][1]);
			Row.addView(num[1][2]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[1][3]); 
			Row.addView(num[1][4]);
			Row.addView(num[1][5]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[1][6]); 
			Row.addView(num[1][7]);
			Row.addView(num[1][8]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(num[1][9]); 
			Row.addView(num[1][10]);
			Row.addView(num[1][11]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
			linearLayout.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			Layout = View.SetTableLayout(Activ3x4.this);
			Title = View.SetTextView("Result", Activ3x4.this);
			Layout.addView(Title, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(res[0]); 
			Row.addView(res[1]);
			Row.addView(res[2]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(res[3]); 
			Row.addView(res[4]);
			Row.addView(res[5]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(res[6]); 
			Row.addView(res[7]);
			Row.addView(res[8]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			Row = View.SetTableRow(Activ3x4.this);
			Row.addView(res[9]); 
			Row.addView(res[10]);
			Row.addView(res[11]);
			Layout.addView(Row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));;
			linearLayout.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setGravity(Gravity.CENTER);
			horizontalScrollView.addView(linearLayout,new FrameLayout.LayoutParams
			(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			Decimal =(Button) findViewById(R.id.Decimal); 
			Equals = (Button)findViewById(R.id.Equals);
			Zero  =(Button) findViewById(R.id.Zero);
			One = (Button) findViewById(R.id.One);
			Two = (Button) findViewById(R.id.Two);
			Three = (Button) findViewById(R.id.Three);
			Four  = (Button) findViewById(R.id.Four);
			Five  = (Button) findViewById(R.id.Five);
			Six = (Button)findViewById(R.id.Six);
			Seven = (Button)findViewById(R.id.Seven);
			Eight  = (Button) findViewById(R.id.Eight);
			Nine = (Button) findViewById(R.id.Nine);
			Clear = (Button) findViewById(R.id.Clear);
			Inverse = (Button) findViewById(R.id.Inverse);
			// X2ChangeSign receives the grids together with activetext, the same pair ActiveNumber
			// uses to locate the selected cell.
			Inverse.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Compute.X2ChangeSign(num, activetext);
			}});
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
        	// Buttons get both listeners; onTouch returns false, so the click listener still runs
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
				public void onClick(View v) {
					Compute.X2Clear(num, activetext);
			}});
			
			Equals.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try{
						// If X2RetrieveValues throws NumberFormatException, the scroll lines below
						// are skipped and only the toast appears, leaving the user on the current
						// page.
						Compute.X2RetrieveValues(num, res, key);
						horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
						horizontalScrollView.Scroll(2);
						// Recording page 2 lets onResume return to the result page later.
						horizontalScrollView.SetActiveNumber(2);
					}catch (NumberFormatException e) {
						Toast.makeText(Activ3x4.this, "Please enter all values", Toast.LENGTH_SHORT).show();
					}
		}});
	 }
	
	/**
	 * Empties all 24 input cells and all 12 result cells after showing the toast; activetext and
	 * the scroll position are left as they are.
	 */
	public void ClearData(){
		Toast.makeText(Activ3x4.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
	    for(int i = 0; i < num[0].length; i++){
	  		   num[0][i].setText("");
	  		  num[1][i].setText("");
	  		res[i].setText("");
	    }
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Both rows are replaced by the arrays read from the bundle. The loops below assume those
		// arrays hold 12 entries, as written by onSaveInstanceState.
		String[][] Values  = new String[2][num[0].length];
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
		// Captures every cell as plain text so partly typed values, including empty cells, come
		// back unchanged.
		String[][] Values  = new String[2][num[0].length];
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
	/**
	 * Appends the character to the current text without checking its format, so input such as
	 * "1.2.3" is accepted here. Example: activetext 14 picks num[1][14-1-12] = num[1][1].
	 */
	private void ActiveNumber(String number){
		if(activetext > num[0].length){
			num[1][activetext-1 - num[0].length].setText(num[1][activetext-1 -num[0].length].getText().toString() + number);
		}else
			num[0][activetext-1].setText(num[0][activetext-1].getText().toString() + number);
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// matrix cells carry small ids (1..24); anything else is a keypad button
		if(v.getId() < 100 ){
			// The view id becomes the selection, so it must follow the activetext numbering: 1..12
			// for Matrix 1 and 13..24 for Matrix 2.
			activetext = v.getId();
			if(activetext > num[0].length){
		    	num[1][activetext-1 - num[0].length].requestFocus();
		    }else{
		     num[0][activetext-1].requestFocus();}
		}else onTouchEvent(event);
		return false;
	}
	@Override
	protected void onResume() {
	   super.onResume();
	   // Restores the page from the scroller's recorded number. Pages 0 and 1 also reset the
	   // selection to the first cell of that matrix (activetext 1 or 13). Page 2 only scrolls and
	   // keeps activetext. Any other value does nothing.
	   int pos = horizontalScrollView.GetActiveNumber();
	   switch (pos){
	   case (0):
		   horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
		    num[0][0].requestFocus();
		    activetext = 1;
		   break;
	   case (1):
		   horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
		    num[1][0].requestFocus();
		    activetext = num[0].length + 1;
		   break;
	   case (2):
		   horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
		   break;
	  default:
		   break;
	   }
	}
	public void onClick(View v) {
		// Only digit and decimal ids map to characters; Clear, Equals and Inverse have their own
		// click listeners, so they fall to the default and nothing is appended.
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
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A result code of 123 from a child activity is passed on to this activity's caller,
			// and this screen finishes, so a chain of screens can close together.
			if(resultCode == 123){
			      setResult(123);
			      finish();
			}
		}
	 @Override
		public void onBackPressed() {
			// The transition override comes after finish so that it applies to this screen's exit
			// animation.
			finish();
			overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		}
	/**
	 * Android creates activities through a public no-argument constructor; all setup happens in
	 * onCreate.
	 */
	public Activ3x4() {
}
}
