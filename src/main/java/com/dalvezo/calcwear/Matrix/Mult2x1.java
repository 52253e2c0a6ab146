/*
 * Shows a calculator screen for multiplying a matrix with one row and two columns by a matrix with
 * two rows and one column, which gives a single result cell. onCreate builds three tables, each
 * one screen wide, inside a horizontal scroller: the first matrix, the second matrix and the
 * result. Touching an entry field sets activetext, a 1-based field number, and keypad clicks then
 * append characters to that field through ActiveNumber. Equals passes the entry and result fields
 * to MatrixAction's multiply call and scrolls to the result page. Field texts are kept across
 * activity recreation through the saved-instance bundle.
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

public class Mult2x1 extends Activity implements OnClickListener, OnTouchListener {
	
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * Row 0 holds the first matrix's two cells, laid side by side. Row 1 holds the second matrix's
	 * two cells, stacked in a column.
	 */
	private TextView[][] num =  new TextView[2][2]; // Array of all values entered
	private TextView[] res = new TextView[1];  //Array of the results
	MatrixAction Compute;
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Clear, Inverse;
	/**
	 * activetext is a 1-based field number: 1 and 2 select num[0][0] and num[0][1], and 3 and 4
	 * select num[1][0] and num[1][1].
	 */
	private int activetext = 1 ,DeviceWidth;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        SharedPreferences getPrefs = getSharedPreferences("Status", MODE_PRIVATE);
        String Track = getPrefs.getString("Status", "null");
        // Unless the "Status" preference is exactly "Yes" (with "null" as the default when it is
        // missing), the title bar is removed and the window goes fullscreen. requestWindowFeature
        // must run before setContentView, so this block has to stay above it.
        if(!(Track.equals("Yes")))
        {   requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		// Any touch event on Back, not only a completed click, closes the screen. Returning false
		// leaves the event unconsumed.
		Back.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}
		});
		
		Compute =  new MatrixAction();
		DisplayMetrics Metrics = new DisplayMetrics();  			    //To acquire the device metrics
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);  //Set the DisplayMetrics Object to the current metrics of the device
		// Each table is given exactly this width, so each one fills one screen page of the
		// scroller. Page n then starts at DeviceWidth * n pixels.
		DeviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		
		LinearLayout linearLayout=(LinearLayout)findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this,3,DeviceWidth,new TextView(this), new TextView(this));		
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		
		LinearLayout container = new LinearLayout(this); //Declares the layout to display the tables
		
		MatrixView matrixView = new MatrixView();
		for(int i=0; i<num[0].length; i++)
		{
			// The first argument is the field number that onTouch later reads back from the view
			// id, so it must stay in step with the activetext mapping. With i = 1 this gives field
			// 2 for num[0][1] and field 4 for num[1][1].
			num[0][i]  = matrixView.SetTextViewMatrix(i+1, this, Metrics, 2, 1);
			num[1][i]  = matrixView.SetTextViewMatrix(i+1+num[0].length, this, Metrics, 1, 2);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for(int i=0; i<res.length; i++)
		{
			// The result cell is numbered 9. Touching it sets activetext to 9, and ActiveNumber
			// would then index num[1][6].
			res[i] = matrixView.SetTextViewMatrix(i+9, this, Metrics, 1, 1);  
		}
		
		TableLayout Layout = new TableLayout(this);  		
		TableRow Row = new TableRow(this);  
		TextView Title = new TextView(this);
        Layout = matrixView.SetTableLayout(this); //Set the basic layout properties
		Title = matrixView.SetTextView("Matrix 1", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row =  matrixView.SetTableRow(this);
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Layout.addView(Row,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); //To make the 2 textviews fit into a row
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		Layout = matrixView.SetTableLayout(this); //Set the basic layout properties
		Title = matrixView.SetTextView("Matrix 2", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row =  matrixView.SetTableRow(this);
		Row.addView(num[1][0]);
		Layout.addView(Row,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row =  matrixView.SetTableRow(this);
		Row.addView(num[1][1]);
		Layout.addView(Row,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		Layout = matrixView.SetTableLayout(this); //Set the basic layout properties
		Title = matrixView.SetTextView("Result", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row =  matrixView.SetTableRow(this);
		Row.addView(res[0]);
		Layout.addView(Row,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT)); 
		
		container.setGravity(Gravity.CENTER); //Centers the layout horizontally and vertically
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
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
		Inverse  = (Button) findViewById(R.id.Inverse);
		// Passes the whole grid and the current field number, so the sign change applies to
		// whichever field was last touched.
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
		// The digit buttons get both listeners. onTouch returns false, so the touch is not
		// consumed and the click listener still receives the press.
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
		
		// Like Inverse, this acts on the field selected by activetext rather than on the whole
		// grid.
		Clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
				Compute.X2Multiply2x1(num, res);
				// Moves to the third page (x = 2 * DeviceWidth), which holds the result table.
				// This is skipped when parsing fails, because the exception jumps straight to the
				// toast.
				horizontalScrollView.smoothScrollTo((DeviceWidth * 2), 0);
	            horizontalScrollView.Scroll(2);
	            horizontalScrollView.SetActiveNumber(2);
				}
				catch(NumberFormatException e)
				{
					// A NumberFormatException from the multiply call is reported as missing
					// values, such as an empty field. Other exception types are not caught here.
					Toast.makeText(Mult2x1.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Empties every entry field and the result cell, and shows a confirmation toast first.
	 */
	public void ClearData()
	{
		Toast.makeText(Mult2x1.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for(int i=0; i<num[0].length; i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
		}
		for(int i=0; i<res.length; i++)
		{
			res[i].setText("");
		}	
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Each row array built here is replaced by the array read from the bundle. The keys must
		// match those written in onSaveInstanceState.
		String[][] Values = new String[2][num[0].length];
			Values[0] = savedInstanceState.getStringArray("Values0");
			Values[1] = savedInstanceState.getStringArray("Values1"); 
		String[] Result = savedInstanceState.getStringArray("Result");
		for(int i=0; i<num[0].length; i++)  
		{
			// This runs after onCreate, so the text views already exist when the saved strings are
			// put back.
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]); 
		}
		for(int i=0; i<res.length; i++)
		{
			res[i].setText(Result[i]);
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState)
	{
		String[][] Values = new String[2][num[0].length];
		for(int i=0; i<num[0].length; i++)  
		{
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString(); 
		}
		String[] Result = new String[res.length];
		for(int i=0; i<res.length; i++)
		{
			Result[i] = res[i].getText().toString();
		}
		// The three keys here are the ones onRestoreInstanceState reads, so a rename must change
		// both methods.
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);

		super.onSaveInstanceState(outState);
	}
	/**
	 * Appends to the field selected by activetext. For example, with activetext 4 (greater than 2)
	 * the index is 4 - 1 - 2 = 1, so num[1][1] gets the text. With activetext 2 the text goes to
	 * num[0][1].
	 */
	private void ActiveNumber(String text)
	{  if(activetext>num[0].length){num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+text);}
	   else{num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+text);}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// An id below 100 is taken to be an entry field's number. Any other view, such as a keypad
		// button, only has its event passed on to onTouchEvent.
		if(v.getId()<100)
		{
			activetext = v.getId();
			if(activetext>num[0].length){num[1][activetext-1-num[0].length].requestFocus();}
			else{num[0][activetext-1].requestFocus();}
		}
		else onTouchEvent(event);

		return false;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	    // Restores focus and activetext according to the scroller's current page. Page 0 selects
	    // field 1, page 1 selects field 3 (the first cell of the second matrix), and page 2, the
	    // result page, leaves activetext unchanged.
	    switch(horizontalScrollView.GetActiveNumber())
		{
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
		    num[0][0].requestFocus();
		    activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
			num[1][0].requestFocus();
			activetext = 1+num[0].length;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
			break;
		}
	}
	

	@Override
	public void onClick(View v) {
		// Each digit button and the decimal button append one character. Nothing here stops a
		// second decimal point from being added, so malformed input only shows up as the toast
		// when Equals is pressed.
		switch (v.getId()){
        case R.id.Seven : ActiveNumber("7"); break;
        case R.id.Eight : ActiveNumber("8"); break;
        case R.id.Nine : ActiveNumber("9"); break;
        case R.id.Four : ActiveNumber("4"); break;
        case R.id.Five : ActiveNumber("5"); break;
        case R.id.Six : ActiveNumber("6"); break;
        case R.id.One : ActiveNumber("1"); break;
        case R.id.Two : ActiveNumber("2"); break;
        case R.id.Three : ActiveNumber("3"); break;
        case R.id.Zero : ActiveNumber("0"); break;
        case R.id.Decimal : ActiveNumber("."); break;
		}
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode,  data);
		// A child activity returning code 123 makes this screen return 123 to its own caller and
		// close as well, so the code passes up the chain of activities.
		if (resultCode == 123)
	    {
	        setResult(123);
			finish();
	    }
	}
	
	public void onBackPressed() {
        // The reverse slide animation is set after finish so that it replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }
	
}
