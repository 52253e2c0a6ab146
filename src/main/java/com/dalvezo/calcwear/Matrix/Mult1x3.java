/*
 * Runs a keypad-driven screen that multiplies a three-cell column by a three-cell row into a 3 by
 * 3 result grid. onCreate builds three page-wide tables (first matrix, second matrix, result)
 * inside a horizontal pager and wires up the keypad. Touching an input cell makes it active
 * through the shared activetext field; digit keys then append text to that cell through
 * ActiveNumber. The sign and clear buttons pass activetext to MatrixAction. Equals hands both
 * inputs and the result cells to MatrixAction, then pages to the result, and all cell text is kept
 * across activity recreation through the saved-state bundle.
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
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Mult1x3 extends Activity implements OnClickListener,OnTouchListener{
	
	
	// Defining You're Matrix
	private int DeviceWidth;
	ScrollViewHorizontal horizontalScrollView;
	private Button Two,Three,Four,Five,Six,Seven,Eight,Nine,Zero,Decimal,Equals,Clear,One,Inverse;
	/**
	 * Row 0 holds the first matrix and row 1 the second. Their cells are created with the numbers
	 * 1 to 3 and 4 to 6, and onTouch reads a touched cell's view id back in this same 1-based
	 * numbering.
	 */
	private TextView num[][] = new TextView[2][3]; 
	/**
	 * The 1-based index of the cell that keypad input goes to: 1 to 3 select num[0][n-1] and 4 to
	 * 6 select num[1][n-4]. It starts on the first cell of the first matrix.
	 */
	private int activetext = 1;
	/**
	 * Result cells in row-major order, three to each table row of the result table.
	 */
	private TextView res[] = new TextView[9];
	 MatrixAction Compute;
	
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);   
	        SharedPreferences StatusDetector = getSharedPreferences("Status",
					Context.MODE_PRIVATE);

			String Status = StatusDetector.getString("Status", "null");

			// A missing key reads as "null", so the screen is fullscreen and untitled unless the
			// preference is exactly "Yes". requestWindowFeature has to run before setContentView,
			// or Android rejects it.
			if (!Status.equals("Yes")) {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,            
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
	        setContentView(R.layout.matrixview);
	        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);  
	        Button Back = (Button) findViewById(R.id.Back) ;
	        // Back reacts to the touch itself rather than to a click. Returning false leaves the
	        // event unconsumed.
	        Back.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					onBackPressed();
					return false;
				}
			});
	        Compute = new MatrixAction();
	        // Getting Dimention Of The Device
	        DisplayMetrics Metrics = new DisplayMetrics(); 
	        getWindowManager().getDefaultDisplay().getMetrics(Metrics);
	        // DeviceWidth is the width of one page: every table and the container are sized to it,
	        // so smoothScrollTo(DeviceWidth * n) shows page n (0 first matrix, 1 second matrix, 2
	        // result).
	        DeviceWidth =  getWindowManager().getDefaultDisplay().getWidth();
	        // Creating Horizontal Scroll View
	        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
	        horizontalScrollView = new ScrollViewHorizontal (this,3,DeviceWidth,new TextView(this),new TextView(this));
	        horizontalScrollView.setFadingEdgeLength(30);
	        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
	        horizontalScrollView.setHorizontalScrollBarEnabled(false);
	        horizontalScrollView.setSmoothScrollingEnabled(true);
	        linearLayout.addView(horizontalScrollView);
	        LinearLayout container = new LinearLayout(this);
	        MatrixView View = new MatrixView();
	        
	        // Filling Array
	        for(int i=0;i<num[0].length;i++)
	        {
	        	
	        	// For i = 2, the first matrix cell is numbered 3 and the second matrix cell is
	        	// numbered 6.
	        	num[0][i] = View.SetTextViewMatrix(i+1, this, Metrics, 1, 3); 
	        	num[1][i] = View.SetTextViewMatrix(i+1 + num[0].length, this, Metrics, 3, 1); 
	           // Set The Touch Listener
	           num[0][i].setOnTouchListener(this);
	           num[1][i].setOnTouchListener(this);
	        }
	        for(int i=0;i<res.length;i++)
	        {
	        	// Result cells are numbered 9 to 17. They get no touch listener, so they never
	        	// become the active cell.
	        	res[i] = View.SetTextViewMatrix(i + 9, this, Metrics, 3, 3); 
	        }
	        TableLayout TableLayoutNum = new TableLayout(this);
	        TableRow TableRowNum = new TableRow(this);
	        TextView TextViewNum = new TextView(this);
	        TableLayoutNum = View.SetTableLayout(this);
	         TextViewNum = View.SetTextView("Matrix 1",this);
	       TableLayoutNum.addView(TextViewNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       // Add Elements To Table Row
	       TableRowNum = View.SetTableRow(this);
	       // Each first-matrix cell goes in its own table row, which stacks them as a three-high
	       // column.
	       TableRowNum.addView(num[0][0]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       TableRowNum = View.SetTableRow(this);
	       TableRowNum.addView(num[0][1]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       TableRowNum = View.SetTableRow(this);
	       TableRowNum.addView(num[0][2]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       container.addView(TableLayoutNum,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
	       
	       // Adding Next Table
	       TableLayoutNum = View.SetTableLayout(this);
	       TextViewNum = View.SetTextView("Matrix 2",this);
	       TableLayoutNum.addView(TextViewNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       TableRowNum = View.SetTableRow(this);
	       // All three second-matrix cells share one table row, which lays them out as a row.
	       TableRowNum.addView(num[1][0]);
	       TableRowNum.addView(num[1][1]);
	       TableRowNum.addView(num[1][2]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       container.addView(TableLayoutNum,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));    
	       
	       // Adding Result Table
	       TableLayoutNum = View.SetTableLayout(this);
	       TextViewNum = View.SetTextView("Result",this);
	       TableLayoutNum.addView(TextViewNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	       TableRowNum = View.SetTableRow(this);
	       TableRowNum.addView(res[0]);
	       TableRowNum.addView(res[1]);
	       TableRowNum.addView(res[2]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));    
	       TableRowNum = View.SetTableRow(this);
	       TableRowNum.addView(res[3]);
	       TableRowNum.addView(res[4]);
	       TableRowNum.addView(res[5]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));    
	       TableRowNum = View.SetTableRow(this);
	       TableRowNum.addView(res[6]);
	       TableRowNum.addView(res[7]);
	       TableRowNum.addView(res[8]);
	       TableLayoutNum.addView(TableRowNum,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));    
	       container.addView(TableLayoutNum,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));    
	        container.setGravity(Gravity.CENTER);
	       horizontalScrollView.addView(container,new FrameLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));     
	        
	       Decimal = (Button) findViewById(R.id.Decimal);
	 		Equals = (Button) findViewById(R.id.Equals);
	 		Zero = (Button) findViewById(R.id.Zero);
	 		One = (Button) findViewById(R.id.One);
	 		Two = (Button) findViewById(R.id.Two);
	 		Three = (Button) findViewById(R.id.Three);
	 		Four = (Button) findViewById(R.id.Four);
	 		Five= (Button) findViewById(R.id.Five);
	 		Six = (Button) findViewById(R.id.Six);
	 		Seven = (Button) findViewById(R.id.Seven);
	 		Eight = (Button) findViewById(R.id.Eight);
	 		Nine = (Button) findViewById(R.id.Nine);
	 		Clear = (Button) findViewById(R.id.Clear);
	 		Inverse = (Button) findViewById(R.id.Inverse);

	 		// Sign change receives both input rows together with the current active index.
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
	 		
	 		// Pad buttons also get the touch listener. onTouch forwards their events and returns
	 		// false, so their click listeners still run afterwards.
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
	 				// A NumberFormatException thrown while computing is shown as a toast. In that
	 				// case the scroll to the result page and the page bookkeeping below are
	 				// skipped.
	 				Compute.X2Multiply1x3(num, res);
	 				// Scrolling to page 2 and storing 2 as the active page makes onResume return
	 				// to the result page rather than to an input page.
	 				horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
	 					horizontalScrollView.Scroll(2);
	 					horizontalScrollView.SetActiveNumber(2);
	 				}
	 				catch (NumberFormatException e)
	 				{
	 					Toast.makeText(Mult1x3.this, "Please enter all values", Toast.LENGTH_SHORT).show();
	 				}
	 			}
	 		});

	    }
	    
	    
	    /**
	     * Empties all six input cells and all nine result cells and shows a toast. activetext is
	     * left as it is.
	     */
	    public void ClearData()
	    {
	    	Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
	    	for(int i=0;i<num[0].length;i++)
	        {
	    		num[0][i].setText("");
	    		num[1][i].setText("");
	        }
	    	
	    	for(int i=0;i<res.length;i++)
	        {
	        	res[i].setText("");
	        }
	    }
	    
	    @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) 
	    {
	    	 // This runs after onCreate has built the cells, so they can be filled directly. The
	    	 // two allocated rows are replaced by the saved arrays, which must hold at least three
	    	 // entries each, and "Result" must hold at least nine.
	    	 String Values[][] = new String[2][num[0].length]; 
	    	 Values[0] = savedInstanceState.getStringArray("Values0");
	    	 Values[1] = savedInstanceState.getStringArray("Values1");
	        // Getting Result
	        String Result[] = savedInstanceState.getStringArray("Result");
	    	for(int i=0;i<num[0].length;i++)
	        {
	    		num[0][i].setText(Values[0][i]);
	    		num[1][i].setText(Values[1][i]);
	        }
	    	for(int i=0;i<res.length;i++)
	        {
	    		res[i].setText(Result[i]);
	        }
	    	super.onRestoreInstanceState(savedInstanceState);
	    	
	    }
	    @Override
	    protected void onSaveInstanceState(Bundle outState)
	    {
	    	
	        // Getting All Values
	       
	    	 String Values[][] = new String[2][num[0].length]; 
	    	 for(int i=0;i<num[0].length;i++)
		        {
		        	Values[0][i] = num[0][i].getText().toString();
		        	Values[1][i] = num[1][i].getText().toString();

		        }
		        String Result[] = new String[res.length];
		        for(int i=0;i<res.length;i++)
		        {
		        	Result[i] = res[i].getText().toString();
		        }
		        outState.putStringArray("Values0", Values[0]);
		        outState.putStringArray("Values1", Values[1]);
		        outState.putStringArray("Result", Result);
	            super.onSaveInstanceState(outState);
	          }
	    
	    // Appends the typed character to the currently active input cell
	    private void ActiveNumber(String activeText)
		{
			// Example: activetext 5 is greater than 3, so the text goes to num[1][5-1-3] =
			// num[1][1]. activetext 2 goes to num[0][1]. Characters are appended with no check on
			// how many decimal points the cell already has.
			if(activetext>num[0].length)
			{
			num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+activeText);
			}
			else
			{
			num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+activeText);
			}
		}
	    
	    
	 @Override
	 public boolean onTouch(View v, MotionEvent event) {
		 
		 // Input cells have small ids; anything else is a pad button
		 if(v.getId() < 100)
		 {
			 activetext = v.getId();
			 if(activetext>num[0].length)
				num[1][activetext-1-num[0].length].requestFocus();
			 else
				 num[0][activetext-1].requestFocus(); 
		 }
		 else
			 this.onTouchEvent(event);
		 // Returning false never consumes the touch, so click handling on the same view still
		 // follows.
		 return false;
		 
	 }
	 @Override
	  protected void onResume() {
	    super.onResume();
	   	// This restores the page recorded by the pager. Pages 0 and 1 focus their first cell and
	   	// set activetext to it (1 or 4). Page 2 leaves activetext on whatever cell was last
	   	// active.
	   	int ScrollerPosition = horizontalScrollView.GetActiveNumber();
	    	switch(ScrollerPosition)
	    	{
	    	case 0:
	    		horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
	    	    	num[0][0].requestFocus();
	    	    	activetext = 1;
	    		break;
	    	case 1:
	    		horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
	    		num[1][0].requestFocus();
    	    	activetext = num[0].length+1;
	    		break;
	    	case 2:
	    		horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
	    		break;
	    	}
	  }
	 

	 
		@Override
		public void onClick(View v) {
			// Managing The Pad 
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
			// A child activity's result code 123 is passed on to this activity's caller, and this
			// screen closes as well.
			if(resultCode == 123)
			{
				setResult(123);
				finish();
			}
		}
		@Override
		public void onBackPressed() {
			// The reverse transition is set after finish so that it applies to this activity's
			// exit.
			finish();
			overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		}
	    
}
