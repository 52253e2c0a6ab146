/*
 * Screen that lets the user type two matrices on a keypad and shows a result grid filled by
 * MatrixAction. onCreate builds three tables inside a horizontal scroll view: the first matrix as
 * four rows of two cells, the second as two rows of four, and a four-by-four result. Touching a
 * cell makes it the active entry, numbered 1 to 16 across both matrices, and digit clicks append
 * to that cell. Sign change, clear and multiply are handed to MatrixAction along with the cell
 * arrays. Cell and result text survives recreation through the saved instance state, and onResume
 * scrolls back to the page the scroll view last recorded.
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

public class Mult2x4 extends Activity implements View.OnClickListener, View.OnTouchListener{
	
	/**
	 * num[0] holds the eight cells of the first matrix and num[1] the eight of the second, each in
	 * the row order used when the tables are built below.
	 */
	private TextView num[][] = new TextView[2][8];
	/**
	 * The sixteen result cells, placed four per row in index order.
	 */
	private TextView res[] = new TextView [16];
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * 1-based number of the cell that keypad input goes to: 1 to 8 selects num[0][n-1] and 9 to 16
	 * selects num[1][n-9]. It starts at the first cell of the first matrix.
	 */
	private int activetext = 1;
	private int DeviceWidth;
	
	MatrixAction Compute;
	private Button Seven,Eight,Nine,Six,Five,Four,One,Two,Three,Decimal,Equals,Zero,Clear,Inverse;
	
	public void onCreate(Bundle savedInstanceState){		
		super.onCreate(savedInstanceState);
		SharedPreferences Status = getSharedPreferences("Status",Context.MODE_PRIVATE);
		// Unless the "Status" preference is exactly "Yes" (a missing key yields "null"), the title
		// bar is removed and the window made fullscreen. Both window changes must happen before
		// setContentView.
		if (Status.getString("Status","null").equals("Yes")){
		}
		else{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);
	 	Button Back = (Button)findViewById(R.id.Back);
	 	// Any touch event on Back, not only a completed click, finishes the screen. Returning
	 	// false leaves the event unconsumed for the button itself.
	 	Back.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}
	 	});
	 	Compute = new MatrixAction();
	 	
		//Window Metrics
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		
	 	// Display width in pixels, used below as the width of each table and as the scroll step,
	 	// so page k starts at x = DeviceWidth*k.
	 	DeviceWidth = getWindowManager().getDefaultDisplay().getWidth(); 
		//For dividing the horizontal scroll
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
        // Created with the count 3 and the device width, matching the three tables added below.
        horizontalScrollView =  new ScrollViewHorizontal(this, 3,DeviceWidth , new TextView(this),new TextView(this) );
        //To remove the scroll bar
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);

		linearLayout.addView(horizontalScrollView);
		
        LinearLayout item = new LinearLayout(this);
        
        //Add the text views to the parent horizontal scroll
        MatrixView View = new MatrixView();
        // One pass fills both matrices, since each has eight cells. The second matrix's numbers
        // continue from 9, so cell numbers 1 to 16 match the activetext scheme used by onTouch and
        // ActiveNumber.
        for (int i = 0;i < num[0].length; i++){
        	num[0][i] = View.SetTextViewMatrix(i+1, this, Metrics, 2, 4);
        	num[1][i] = View.SetTextViewMatrix(i+num[0].length+1, this, Metrics, 4, 2);
        	num[0][i].setOnTouchListener(this);
        	num[1][i].setOnTouchListener(this);
        }
        //Add the text views of the result matrix
        for (int i = 0;i < res.length; i++){
            // Result cells are numbered from 19 to 34 and get no touch listener, so they never
            // become the active entry.
            res[i] = View.SetTextViewMatrix((i+19), this, Metrics, 4, 4);
        }

        TableLayout tl = new TableLayout(this);
	    TableRow tr = new TableRow(this);
	    TextView tv = new TextView(this);
	    
        // Each table is a title followed by rows of cells added in index order, so num[0] reads as
        // 4 rows of 2, num[1] as 2 rows of 4 and res as 4 rows of 4.
        tl = View.SetTableLayout(this);
        tv = View.SetTextView("Matrix 1", this);
        tl.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[0][0]);
        tr.addView(num[0][1]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[0][2]);
        tr.addView(num[0][3]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[0][4]);
        tr.addView(num[0][5]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[0][6]);
        tr.addView(num[0][7]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        // Each table is given the full device width.
        item.addView(tl, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
        
        tl = View.SetTableLayout(this);
        tv = View.SetTextView("Matrix 2", this);
        tl.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[1][0]);
        tr.addView(num[1][1]);
        tr.addView(num[1][2]);
        tr.addView(num[1][3]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(num[1][4]);
        tr.addView(num[1][5]);
        tr.addView(num[1][6]);
        tr.addView(num[1][7]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        item.addView(tl, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
        
        tl = View.SetTableLayout(this);
        tv = View.SetTextView("Result", this);
        tl.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(res[0]);
        tr.addView(res[1]);
        tr.addView(res[2]);
        tr.addView(res[3]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(res[4]);
        tr.addView(res[5]);
        tr.addView(res[6]);
        tr.addView(res[7]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(res[8]);
        tr.addView(res[9]);
        tr.addView(res[10]);
        tr.addView(res[11]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tr = View.SetTableRow(this);
        tr.addView(res[12]);
        tr.addView(res[13]);
        tr.addView(res[14]);
        tr.addView(res[15]);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        item.addView(tl, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));

        item.setGravity(Gravity.CENTER);
        horizontalScrollView.addView(item, new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));

        
        //Set up the button commands
    	Decimal = (Button)findViewById(R.id.Decimal);
    	Equals = (Button)findViewById(R.id.Equals);
        Zero = (Button)findViewById(R.id.Zero);
        One = (Button)findViewById(R.id.One);
    	Two = (Button)findViewById(R.id.Two);
    	Three = (Button)findViewById(R.id.Three);
    	Four = (Button)findViewById(R.id.Four);
    	Five = (Button)findViewById(R.id.Five);
    	Six = (Button)findViewById(R.id.Six);
    	Seven = (Button)findViewById(R.id.Seven);
    	Eight = (Button)findViewById(R.id.Eight);
    	Nine = (Button)findViewById(R.id.Nine);
    	Clear = (Button)findViewById(R.id.Clear);
    	Inverse = (Button)findViewById(R.id.Inverse);
    	
    	//Toggles the sign of the active entry
    	Inverse.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Compute.X2ChangeSign(num, activetext);
			}
    	});
    	
    	//Add the event listeners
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
    	// Buttons also get this activity's touch listener. Their generated resource ids are far
    	// above 100, so onTouch forwards their events to onTouchEvent instead of changing the
    	// active cell.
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
    	
    	Clear.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Passes the active cell number; how much is cleared is decided by MatrixAction.
				Compute.X2Clear(num, activetext);
			}
    	});
    	
    	Equals.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				try{
					// If this throws NumberFormatException, the scroll below is skipped and a
					// toast asks the user to enter all values.
					Compute.X2Multiply2x4(num, res);
					// Moves to the result page at offset 2 * DeviceWidth and records page 2, so
					// onResume returns to the results.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch(NumberFormatException e){
					Toast toast2 = Toast.makeText(Mult2x4.this, "Please enter all values", Toast.LENGTH_SHORT);
					toast2.show();
				}
			}
    	});
	}
	
	/**
	 * Shows a toast, then empties all sixteen input cells and all sixteen result cells. activetext
	 * is left unchanged.
	 */
	public void ClearData(){
		Toast toast2 = Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT);
		toast2.show();
		
		for (int i = 0; i < num[0].length; i++){
			num[0][i].setText("");
			num[1][i].setText("");
		}
		for (int i = 0;i < res.length; i++){
			res[i].setText("");
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		// Both rows are replaced by the arrays saved under the same keys in onSaveInstanceState,
		// which must hold 8 and 16 entries as written there.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
		for (int i = 0; i < num[0].length; i++){
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for (int i = 0; i < res.length; i++){
			res[i].setText(Result[i]);
		}
		// Text is restored before calling super.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copies the current text of every input and result cell, including empty strings, into
		// plain arrays that the Bundle can hold.
		String[][] Values = new String[2][num[0].length];
		for (int i = 0; i < num[0].length; i++){
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for (int i = 0;i < res.length; i++){
			Result[i] = res[i].getText().toString();
		}
		
		// These keys must match the ones read in onRestoreInstanceState.
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends text to the active cell without any validation. With activetext 11 the target is
	 * num[1][11 - 1 - 8] = num[1][2]; with activetext 3 it is num[0][2].
	 */
	private void ActiveNumber(String text){
		if (activetext > num[0].length){
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext - 1 - num[0].length].getText().toString() + text);
		}
		else{
			num[0][activetext - 1].setText(num[0][activetext - 1].getText().toString() + text);
		}
	}
	public boolean onTouch(View v, MotionEvent event){
		// Ids below 100 are taken as cell numbers 1 to 16, and the touched cell becomes active and
		// takes focus. Touches on any other view are passed to the activity's onTouchEvent.
		if (v.getId() < 100){
			activetext = v.getId();
			if (activetext > num[0].length){
				num[1][activetext - 1 - num[0].length].requestFocus();
			}
			else{
				num[0][activetext - 1].requestFocus();
			}
		}
		else{
			onTouchEvent(event);
		}
		// Never consumes the event, so focus changes and click listeners still run after this.
		return false;
	}
	protected void onResume(){
		super.onResume();
		int activeNumber = horizontalScrollView.GetActiveNumber();
		// Pages 0 and 1 also reset the active cell to the first cell of that matrix (number 1 or
		// 9). On page 2 activetext is kept, and any other value does nothing beyond super.
		switch (activeNumber){
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
			num[0][0].requestFocus();
			activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
			num[1][0].requestFocus();
			activetext = num[0].length + 1;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
			break;
			
		}
	}
	
	/**
	 * Only the ten digit buttons and Decimal are registered with this listener; each click appends
	 * one character to the active cell.
	 */
	@Override
	//Click Add Listeners
	public void onClick(View v) {
		switch(v.getId()){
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (resultCode){
    	// When a started activity returns 123, this screen returns 123 to its own caller and
    	// finishes, so the code is passed on to the activity that started it.
    	case 123:
    		setResult(123);
    		finish();
    		break;
    	}
    }
	/**
	 * Finishes the screen, then overridePendingTransition sets the exit animation, using the
	 * reverse of the slides applied in onCreate.
	 */
	public void onBackPressed(){
		//Captures the move back button click
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
