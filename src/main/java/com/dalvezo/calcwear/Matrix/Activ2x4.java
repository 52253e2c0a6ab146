/*
 * Runs a screen for entering two matrices of eight cells each and showing an eight-cell result.
 * The three grids sit as screen-wide pages in a horizontal scroll view: Matrix 1, Matrix 2 and
 * Result. Touching a cell makes it the active cell, and keypad buttons append a digit or decimal
 * point to that cell through ActiveNumber. Equals passes both grids, the result cells and the
 * intent's key to MatrixAction, then scrolls to the result page; Clear and Inverse pass the grids
 * and active cell number to MatrixAction. Cell texts are kept across recreation in the
 * saved-instance bundle, and onResume returns to the page the scroll view last recorded.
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

/**
 * Listens both for clicks (keypad digits) and touches (matrix cells and all keypad buttons); the
 * shared onTouch tells the two apart by view id.
 */
public class Activ2x4 extends Activity implements OnClickListener, OnTouchListener{
/**
 * Does the matrix work for Equals, Clear and Inverse; it receives the cell arrays directly and
 * changes their text itself.
 */
MatrixAction Compute;
/**
 * Read from the launching intent's extras in onCreate and passed unchanged to X2RetrieveValues.
 */
private String key;
/**
 * Width of the display in pixels; each of the three pages is laid out this wide, so page n starts
 * at scroll offset DeviceWidth*n.
 */
private int DeviceWidth;
ScrollViewHorizontal horizontalScrollView;
private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Inverse, Clear;
/**
 * num[0] holds the cells of Matrix 1 and num[1] those of Matrix 2, eight cells each, stored row by
 * row, two to a table row.
 */
private TextView[][]num = new TextView[2][8];
private TextView[]res = new TextView[8];
/**
 * One-based number of the cell keypad input goes to: 1–8 address num[0][activetext-1], 9–16
 * address num[1][activetext-9]; it starts on the first cell of Matrix 1.
 */
private int activetext = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	SharedPreferences appSettings = getSharedPreferences("Status",MODE_PRIVATE);
    	String fullscreen = appSettings.getString("Status", "null");
    	
    	// The full-screen, no-title window is used unless the stored value is exactly "Yes",
    	// including when nothing is stored and the default "null" comes back. Window features must
    	// be requested before setContentView, which is why this runs first.
    	if(!fullscreen.equals("Yes")){
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	}
    	
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            key = extras.getString(key);
        } 
        
        setContentView(R.layout.matrixview);
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        
        Button Back = (Button) findViewById(R.id.Back);
        // Goes back as soon as the button sees a touch event, not on a completed click; returning
        // false leaves the event to the button.
        Back.setOnTouchListener(new OnTouchListener(){
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		 onBackPressed();
				return false;
        	}
        });
        
        Compute = new MatrixAction();
        
    	DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
    	// getWidth gives the raw display width in pixels; the DisplayMetrics filled above are only
    	// passed on to MatrixView when building cells.
    	DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
    	
    	LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
    	 
        horizontalScrollView = new ScrollViewHorizontal(Activ2x4.this,3,DeviceWidth,new TextView(this), new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
 
        linearLayout.addView(horizontalScrollView);
        
        LinearLayout buttonLayout = new LinearLayout(Activ2x4.this);
       
        MatrixView View = new MatrixView();
        
        // The first argument gives each cell the number that onTouch later reads back with getId:
        // Matrix 1 cells get 1–8 (x+1), Matrix 2 cells 9–16 (x+1+8), and result cells 19–26
        // (x+8*2+3). Only the input cells get the touch listener, so result cells never become
        // active.
        for (int x = 0; x< num[0].length;x++){
		num[0][x] = View.SetTextViewMatrix(x+1,Activ2x4.this,dimension,2,4);	//rows, column
		num[1][x] = View.SetTextViewMatrix(x+1+num[0].length,Activ2x4.this,dimension,2,4);
		num[0][x].setOnTouchListener(this);
		num[1][x].setOnTouchListener(this);
		res[x] = View.SetTextViewMatrix(x+num[0].length*2+3,Activ2x4.this,dimension,2,4);	
		}
        TableLayout tableLayout = new TableLayout(Activ2x4.this);
        TableRow tableRow = new TableRow(Activ2x4.this);
        TextView textColumn1 = new TextView(Activ2x4.this);
        
        tableLayout = View.SetTableLayout(Activ2x4.this);
        textColumn1 = View.SetTextView("Matrix 1",Activ2x4.this);
        tableLayout.addView(textColumn1,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        // Cells go in row-major order, two per row, so num[0][4] and num[0][5] form the third row.
        tableRow.addView(num[0][0]);
        tableRow.addView(num[0][1]);
        tableLayout.addView(tableRow,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[0][2]);
        tableRow.addView(num[0][3]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[0][4]);
        tableRow.addView(num[0][5]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[0][6]);
        tableRow.addView(num[0][7]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        // Giving each table the full device width makes it one page of the horizontally oriented
        // buttonLayout, so Matrix 1 starts at x=0, Matrix 2 at DeviceWidth and Result at
        // 2*DeviceWidth.
        buttonLayout.addView(tableLayout, new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        
        
        tableLayout = View.SetTableLayout(Activ2x4.this);
        textColumn1 = View.SetTextView("Matrix 2",Activ2x4.this);
        tableLayout.addView(textColumn1,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[1][0]);
        tableRow.addView(num[1][1]);
        tableLayout.addView(tableRow,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[1][2]);
        tableRow.addView(num[1][3]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[1][4]);
        tableRow.addView(num[1][5]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(num[1][6]);
        tableRow.addView(num[1][7]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        buttonLayout.addView(tableLayout, new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        
        
        tableLayout = View.SetTableLayout(Activ2x4.this);
        textColumn1 = View.SetTextView("Result",Activ2x4.this);
        tableLayout.addView(textColumn1,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(res[0]);
        tableRow.addView(res[1]);
        tableLayout.addView(tableRow,new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(res[2]);
        tableRow.addView(res[3]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(res[4]);
        tableRow.addView(res[5]);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams
        		(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        tableRow = View.SetTableRow(Activ2x4.this);// set row
        tableRow.addView(res[6]);	 
        tableRow.addView(res[7]);	
		tableLayout.addView(tableRow, new TableLayout.LayoutParams
				(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        buttonLayout.addView(tableLayout, new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
         
        
        
        
        buttonLayout.setGravity(Gravity.CENTER);
 	   
        horizontalScrollView.addView(buttonLayout, 
        		new FrameLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        
        
        Decimal = (Button) findViewById(R.id.Decimal);
    	Equals = (Button) findViewById(R.id.Equals);
    	Zero  = (Button) findViewById(R.id.Zero);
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
    	
    	// Passes the whole grid and the active cell number, so the change applies to whichever
    	// cell was last touched or chosen in onResume.
    	Inverse.setOnClickListener(new OnClickListener(){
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
        
        // Keypad buttons also get the touch listener; since onTouch returns false, the button
        // still handles the event and its click listener still fires.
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
			public void onClick(View v) {
    				Compute.X2Clear(num, activetext);
			}
        });
        
        // If X2RetrieveValues throws NumberFormatException, the scroll and page updates are
        // skipped and only the toast shows.
        Equals.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
					Compute.X2RetrieveValues(num,res,key);
					// Scrolls to the Result page. SetActiveNumber(2) records it, so onResume,
					// which reads it back through GetActiveNumber, stays on the result page.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}catch(NumberFormatException e){
					Toast.makeText(Activ2x4.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
        });
        
	}
	
	/**
	 * Empties all 24 cells, both inputs and results, after showing the toast; activetext is left
	 * as it was.
	 */
	public void ClearData(){
		Toast.makeText(Activ2x4.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
        for (int x = 0; x < num[0].length; x++) {
            num[0][x].setText("");	
            num[1][x].setText("");	
            res[x].setText("");
        }
    }
 
	/**
	 * Android calls this after onCreate has built the cells, so the arrays can be filled directly.
	 * It expects the three 8-element arrays that onSaveInstanceState writes under the same keys.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		 String[][] Values;
		 Values = new String[2][num[0].length];
		 String[] Result;
			Values[0] = savedInstanceState.getStringArray("Values0");
			Values[1] = savedInstanceState.getStringArray("Values1");
			Result = savedInstanceState.getStringArray("Result");
			for(int x = 0; x< num[0].length;x++){
				num[0][x].setText(Values[0][x]);
				num[1][x].setText(Values[1][x]);
			}
			for(int x = 0; x< res.length;x++){
				res[x].setText(Result[x]);
			}
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState){
		String[][] Values;
		Values = new String[2][num[0].length];
		for(int x = 0; x< num[0].length;x++){
			Values[0][x] = num[0][x].getText().toString();
			Values[1][x] = num[1][x].getText().toString();
		}
		String[] Result = new String[res.length];
		for(int x = 0; x< res.length;x++){
			Result[x] = res[x].getText().toString();
		}
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Appends the character to the active cell's current text. For example, activetext 11 is
	 * greater than 8, so the text goes to num[1][11-1-8] = num[1][2]; activetext 3 goes to
	 * num[0][2]. Nothing limits how many decimal points a cell can hold.
	 */
	private void ActiveNumber(String num1) {
		if (activetext > num[0].length){
				num[1][activetext -1 - num[0].length].setText(num[1][activetext -1- num[0].length].getText().toString()+num1);
		}else{
			num[0][activetext - 1].setText(num[0][activetext - 1].getText().toString() + num1);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// matrix cells use small ids, keypad buttons use resource ids
		if (v.getId() < 100){
		activetext = v.getId();
		
		if (activetext > num[0].length){
				num[1][activetext -1 - num[0].length].requestFocus();
		}else{
			num[0][activetext - 1].requestFocus();
		}
			
		}else{
			onTouchEvent(event);
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch (activeNumber) {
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
	protected void onActivityResult(int requestcode, int resultcode, Intent data){
		super.onActivityResult(requestcode, resultcode, data);
		if(resultcode == 123){
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
