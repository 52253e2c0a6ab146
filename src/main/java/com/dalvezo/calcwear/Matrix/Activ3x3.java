/*
 * Runs a 3x3 matrix calculator screen. Two input matrices and a result matrix are built as three
 * tables of equal width, laid side by side in a horizontal scroller so each one fills a screen
 * width. Keypad buttons append characters to whichever input cell activetext points at, and
 * touching a cell moves that pointer. The equals button hands both matrices and the result cells
 * to MatrixAction, choosing the operation by the name in key, then scrolls to the result page.
 * Cell texts survive recreation through onSaveInstanceState and onRestoreInstanceState, and
 * onResume restores the scroll position and active cell from the scroller's page number.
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

public class Activ3x3 extends Activity implements OnClickListener, OnTouchListener{
	
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Clear, Inverse;
	/**
	 * Two input matrices in row-major order: indexes 0 to 2 are the top row, 3 to 5 the middle row
	 * and 6 to 8 the bottom row, as the table rows are filled in onCreate.
	 */
	private TextView[][] num = new TextView[2][9];
	private TextView[] res = new TextView[9];
	MatrixAction Compute;
	/**
	 * Operation name read from the intent extras in onCreate; Equals compares it with Multiply and
	 * otherwise passes it on to MatrixAction.
	 */
	private String key;
	/**
	 * One-based cell pointer over both inputs: 1 to 9 select num[0][0..8] and 10 to 18 select
	 * num[1][0..8]. It starts on the first cell of matrix 1.
	 */
	private int activetext = 1;
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * Screen width in pixels, used as the width of each page and as the scroll step between pages.
	 */
	private int DeviceWidth;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// Window features must be requested before setContentView below, so this check runs first.
    	// The screen goes fullscreen without a title whenever the stored Status value is anything
    	// other than Yes, including when nothing is stored and the default is returned.
    	SharedPreferences prefs = getSharedPreferences("Status", MODE_PRIVATE);
        String FullScreen = prefs.getString("Status", "null");
        if (!FullScreen.equals("Yes")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        }
        
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            key = extras.getString(key);
         }
        
        setContentView(R.layout.matrixview);
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        
        Button Back = (Button) findViewById(R.id.Back);
        // Back reacts on touch rather than click, so the first touch event already leaves the
        // screen; returning false still lets the button handle the event itself.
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
        
        horizontalScrollView = new ScrollViewHorizontal(this,3,DeviceWidth,new TextView(this),new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        
        linearLayout.addView(horizontalScrollView);
        
        LinearLayout HScroller = new LinearLayout(this);
        
        MatrixView Display = new MatrixView();

		// Creates all 27 cells, with first arguments 1 to 9 for matrix 1, 10 to 18 for matrix 2
		// and 19 to 27 for the result. Input cells get this activity as touch listener, and
		// onTouch uses the view id as activetext, so it relies on these numbers being the cell
		// ids. Result cells get no listener and cannot be selected.
		for(int x = 0; x < num[0].length; x++){
			num[0][x] = Display.SetTextViewMatrix(x+1, this, Metrics, 3, 3);
			
			num[1][x] = Display.SetTextViewMatrix((x+1)+num[0].length, this, Metrics, 3, 3);
			
			num[0][x].setOnTouchListener(this);
			num[1][x].setOnTouchListener(this);
			
			res[x] = Display.SetTextViewMatrix(x+19, this, Metrics, 3, 3);
			
		}
		TableLayout newLayout = new TableLayout(this);
		
	    TableRow newR1 = new TableRow(this);
	    
		TextView txV = new TextView(this);
		
		newLayout = Display.SetTableLayout(this);
		
		txV = Display.SetTextView("Matrix 1", this);
		newLayout.addView(txV, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[0][0]);
		newR1.addView(num[0][1]);
		newR1.addView(num[0][2]);
		
		newLayout.addView(newR1,new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[0][3]);
		newR1.addView(num[0][4]);
		newR1.addView(num[0][5]);
		
		newLayout.addView(newR1,new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[0][6]);
		newR1.addView(num[0][7]);
		newR1.addView(num[0][8]);
		
		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
	    // Each table is given exactly DeviceWidth, so page n starts at x = n * DeviceWidth, which
	    // every smoothScrollTo call depends on.
	    HScroller.addView(newLayout,new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		newLayout = Display.SetTableLayout(this);
		
		txV = Display.SetTextView("Matrix 2", this);
		newLayout.addView(txV, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[1][0]);
		newR1.addView(num[1][1]);
		newR1.addView(num[1][2]);
		
		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[1][3]);
		newR1.addView(num[1][4]);
		newR1.addView(num[1][5]);
		
		newLayout.addView(newR1,new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(num[1][6]);
		newR1.addView(num[1][7]);
		newR1.addView(num[1][8]);
		
		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		HScroller.addView(newLayout,new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		newLayout = Display.SetTableLayout(this);
	
		txV = Display.SetTextView("Result", this);
		
		newLayout.addView(txV, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);

		newR1.addView(res[0]);
		newR1.addView(res[1]);
		newR1.addView(res[2]);
		
		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(res[3]);
		newR1.addView(res[4]);
		newR1.addView(res[5]);

		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		newR1 = Display.SetTableRow(this);
		
		newR1.addView(res[6]);
		newR1.addView(res[7]);
		newR1.addView(res[8]);
		
		newLayout.addView(newR1, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		
		HScroller.addView(newLayout,new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		HScroller.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		
		horizontalScrollView.addView(HScroller,new FrameLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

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
		
		// Hands both matrices and the current pointer to MatrixAction, which changes the sign
		// there; the pointer is not moved.
		Inverse.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Compute.X2ChangeSign(num,activetext);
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

		
		
		// The shared onTouch always returns false, so each button's click listener still fires
		// after the touch is seen.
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
		
		// Like Inverse, this passes the pointer to MatrixAction rather than clearing every cell
		// the way ClearData does.
		Clear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Compute.X2Clear(num,activetext);
			}
		});
		
		Equals.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// An input cell that cannot be parsed surfaces as NumberFormatException and is
				// caught below; in that case no scrolling happens and the user is asked to fill
				// every value.
				try{
					if(key.equals("Multiply"))
						Compute.X2Multiply3x3(num,res);
					else
						Compute.X2RetrieveValues(num,res,key);
					// Scrolls to the third page (with DeviceWidth 320, to x = 640) and records
					// page 2 in the scroller so that onResume returns there.
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}catch(NumberFormatException e){
					Toast.makeText(Activ3x3.this, "Please enter all values" ,Toast.LENGTH_SHORT).show();
				}
				
			}
		});
    }
    
    /**
     * Empties all 27 cells, covering both inputs and the result in one pass because each array
     * holds nine entries, but leaves activetext and the scroll position unchanged.
     */
    public void ClearData() {
		Toast.makeText(this, "All Values Cleared!" ,Toast.LENGTH_SHORT).show();
		for(int i = 0; i < num[0].length;i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}
    
    /**
     * Reads the three arrays saved under the same keys by onSaveInstanceState and writes them back
     * cell by cell. This relies on onCreate having already built num and res, which the activity
     * lifecycle ensures because onCreate runs before this method.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	
    	String[][] Values = new String[2][num[0].length];
    	
    	Values[0] = savedInstanceState.getStringArray("Values0");
    	Values[1] = savedInstanceState.getStringArray("Values1");
    	    	
    	String[] Result = savedInstanceState.getStringArray("Result");
    	    	
        for(int i = 0; i < num[0].length; i++)
        {
         	num[0][i].setText(Values[0][i]);
           	num[1][i].setText(Values[1][i]);
        }
        for(int i = 0; i< res.length; i++)
        {
        	res[i].setText(Result[i]);
        }
        
        super.onRestoreInstanceState(savedInstanceState);
    }   
     
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	
    	// Copies every cell's text into plain string arrays, one per matrix plus one for the
    	// result, because views are rebuilt empty when the activity is recreated.
    	String[][] Values = new String[2][num[0].length];
        
        for(int i = 0; i < num[0].length; i++)
        {
        	Values[0][i] = num[0][i].getText().toString();
        	Values[1][i] = num[1][i].getText().toString();
        }
        
    	String[] Result = new String[res.length];        	

        for(int i = 0; i < res.length; i++)
        {
        	Result[i] = res[i].getText().toString();
        }
        
    	outState.putStringArray("Values0", Values[0]);
       	outState.putStringArray("Values1", Values[1]);
       	outState.putStringArray("Result", Result);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Appends x to the cell that activetext selects. Values above 9 map into matrix 2; for
     * example, activetext 12 gives num[1][12 - 1 - 9] = num[1][2].
     */
    private void ActiveNumber(String x) {   	
    	if(activetext > num[0].length){
    		num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+x);
    	}	
    	else
    		num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+x);
    }
    
    public boolean onTouch(View v, MotionEvent event) {
		// Matrix input cells have ids below 100; touching one makes it the active field
		if(v.getId() < 100){
			// Besides storing the pointer, focus moves to the touched cell using the same mapping
			// as ActiveNumber, so id 14 focuses num[1][4].
			activetext = v.getId();
        	if(activetext > num[0].length)
        		num[1][activetext-1-num[0].length].requestFocus();
        	else	
        		num[0][activetext-1].requestFocus();
		}
		else {
			// Other views, such as the keypad buttons, pass the event to the activity's own touch
			// handling; returning false below lets their click listeners still run.
			onTouchEvent(event);
		}
		return false;
	}
    
    @Override
    protected void onResume() {
            super.onResume();
            // Puts the scroller on its recorded page and points activetext at the first cell of
            // that page's matrix, so typing after a resume lands on the visible matrix.
            int val = horizontalScrollView.GetActiveNumber();
            switch(val) {
            case 0:
                    horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
                    num[0][0].requestFocus();
                    activetext = 1;
                    break;
                    
            case 1:
                    horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
                    num[1][0].requestFocus();
                    activetext = num[0].length +1;
                    break;
                    
            case 2:
                    // On the result page activetext is left as it was, so keypad input still goes
                    // to the last selected input cell.
                    horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
            }
    }
    
	public void onClick(View v) {
		// Only the digit and decimal buttons are registered here. Each appends one character with
		// no validation; the text is parsed only when Equals is pressed.
		switch(v.getId()) {
        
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
        // Forwards the same result code to this activity's own caller and closes, so that caller
        // receives the code too.
        if(resultCode == 123){
            setResult(123);
            finish();
        }
    }
    
    /**
     * Finishes first, then sets the reverse slide animation, which Android applies to the
     * transition started by finish.
     */
    public void onBackPressed() {
    	finish();
    	overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }
}
