/*
 * Lets the user type two three-entry vectors on a keypad and shows a three-entry result, laid out
 * as three screen-wide pages inside a horizontal scroll view: first matrix, second matrix, then
 * result. Touching an entry field makes it the target by storing its view id in activetext, and
 * digit and decimal buttons then append characters to that field through ActiveNumber. Equals
 * hands both input arrays, the result array and key to MatrixAction, then scrolls to the result
 * page. Clear and Inverse pass the input arrays and activetext to MatrixAction. Typed values and
 * results are saved and restored across recreation, and onResume refocuses according to the page
 * the scroll view reports as active.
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

public class Activ1x3 extends Activity implements OnClickListener, 
OnTouchListener{
	/**
	 * Entry fields: row 0 is the first matrix and row 1 the second, three entries each, addressed
	 * through the 1-based position held in activetext.
	 */
	private TextView num[][] = new TextView[2][3];
	private TextView res[] = new TextView[3];
	private Button Clear;
	private Button Equals;
	private Button Inverse;
	private Button Decimal;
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
	private String key;
	/**
	 * 1-based position of the field that digits go to: 1 to 3 select num[0][0..2] and 4 to 6
	 * select num[1][0..2]; it starts at the first entry of the first matrix.
	 */
	private int activetext = 1;
	/**
	 * Screen width in pixels; every page is given exactly this width, so page n starts at
	 * horizontal offset DeviceWidth*n.
	 */
	private int DeviceWidth;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	@Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        SharedPreferences sharedpreferences =
        this.getSharedPreferences("Status", Context.MODE_PRIVATE);
        // A missing preference reads as "null", so the window goes full screen without a title bar
        // unless Status is exactly "Yes"; requestWindowFeature must run before setContentView,
        // which is why this comes first.
        if(!sharedpreferences.getString("Status", "null").equals("Yes")){
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    getWindow().setFlags(
	    WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		//Reading the key passed by the calling activity
	    Bundle extras = getIntent().getExtras(); 
    	if(extras !=null)
    	{
    	    // The value read here is kept in key and used only later, as the third argument to
    	    // X2RetrieveValues when Equals is tapped.
    	    key = extras.getString(key);
        }
        setContentView(R.layout.matrixview); 
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        
        
        Button Back = (Button) findViewById(R.id.Back);
        // Any touch event on Back, not only a completed tap, leaves the activity; returning false
        // lets the button still handle the event itself.
        Back.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}
        });
        
        Compute = new MatrixAction();
        //Getting the display size and setting up the horizontal ScrollView
        DisplayMetrics Metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(Metrics);
        DeviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
        horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        linearLayout.addView(horizontalScrollView);
        LinearLayout container = new LinearLayout(this);
        MatrixView matrixView = new MatrixView();
        // Each pass builds one entry of both input matrices and of the result; the first argument
        // runs 1-3 for the first matrix, 4-6 for the second (i+1+3) and 19-21 for results. onTouch
        // reads a touched field's id as its position, so input fields must carry 1 to 6 as ids.
        for (int i=0; i<num[0].length; i++){
        	num[0][i] = matrixView.SetTextViewMatrix(i+1, this, Metrics, 1, 3);
            num[1][i] = matrixView.SetTextViewMatrix(i+1+num[0].length, this, Metrics, 1, 3);
            // Only input fields get this touch listener, so result fields can never become the
            // typing target.
            num[0][i].setOnTouchListener(this);
            num[1][i].setOnTouchListener(this);
            res[i] = matrixView.SetTextViewMatrix(i+19, this, Metrics, 1, 3);
        }
      //Structure of Horizontal ScrollView Container Layout
        @SuppressWarnings("unused")
		TableLayout Table = new TableLayout(this);
        @SuppressWarnings("unused")
		TableRow Row = new TableRow(this);
        @SuppressWarnings("unused")
		TextView Text = new TextView(this);
        TableLayout Layout;
        TextView Title;
        
        // All three pages are built the same way, a title followed by one row per entry, so each
        // vector is shown as a column; each page gets width DeviceWidth so the pages line up with
        // the DeviceWidth*n scroll offsets.
        Layout = matrixView.SetTableLayout(this);
        Title = matrixView.SetTextView("Matrix 1", this);
        Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT)); //Matrix 1
        Row = matrixView.SetTableRow(this);
        Row.addView(num[0][0]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(num[0][1]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(num[0][2]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        Layout = matrixView.SetTableLayout(this);
        Title = matrixView.SetTextView("Matrix 2", this);
        Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT)); //Matrix 2
        Row = matrixView.SetTableRow(this);
        Row.addView(num[1][0]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(num[1][1]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(num[1][2]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        Layout = matrixView.SetTableLayout(this);
        Title = matrixView.SetTextView("Result", this);
        Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT)); //result
        Row = matrixView.SetTableRow(this);
        Row.addView(res[0]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(res[1]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        Row = matrixView.SetTableRow(this);
        Row.addView(res[2]);
        Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER);
        horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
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
		Inverse.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Acts on whichever field activetext names at the moment of the tap.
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
    	
    	// Buttons also get the touch listener; their generated resource ids are not below 100, so
    	// onTouch forwards their events to onTouchEvent and returns false, leaving the click
    	// listener free to fire.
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
                
      //CLEARING TEXT
        Clear.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Compute.X2Clear(num, activetext);
			}
        });
        Equals.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					// When X2RetrieveValues throws NumberFormatException, the three scroll lines
					// below are skipped, so the view stays on its current page and only the toast
					// appears.
					Compute.X2RetrieveValues(num, res, key);
					// Page 2 is the result page; on a 320-pixel-wide screen this scrolls to x =
					// 640. SetActiveNumber(2) records the page that onResume later reads back
					// through GetActiveNumber.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2,0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
    			}catch(NumberFormatException e){
    				Toast.makeText(Activ1x3.this, "Please enter all values", Toast.LENGTH_SHORT).show();
    			}
			}
        });
	}
	//CLEARING ALL TEXT
	public void ClearData(){
		// Empties every input and result field, regardless of activetext.
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show(); 
		for(int i = 0; i<num[0].length; i++){
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}
	/**
	Restores the typed values and results when the activity is recreated
	**/
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the arrays written under the same keys by onSaveInstanceState; index i of each
		// array maps back to the field at that index, so both methods must keep the same order.
		String[][] Values = new String[2][num[0].length];
    	Values[0] = savedInstanceState.getStringArray("Values0");
    	Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
    	for (int i = 0; i<num[0].length; i++){
    		num[0][i].setText(Values[0][i]);
    		num[1][i].setText(Values[1][i]);
    	}
    	for(int i = 0; i<res.length; i++){
    		res[i].setText(Result[i]);
    	}
    	super.onRestoreInstanceState(savedInstanceState);
    }
    /**
	Saves the typed values and results so they survive the activity being recreated
	**/
    protected void onSaveInstanceState(Bundle outState) {
    	// Fields are stored as plain strings, one array per matrix plus one for results; empty
    	// fields are saved as empty strings.
    	String Values[][] = new String[2][num[0].length];
    	for (int i = 0; i<num[0].length; i++){
    		Values[0][i] = num[0][i].getText().toString();
    		Values[1][i] = num[1][i].getText().toString();
    	}
    	String Result[] = new String[res.length];
    	for (int i = 0; i<res.length; i++){
    		Result[i] = res[i].getText().toString();
    	}
    	outState.putStringArray("Values0", Values[0]);
    	outState.putStringArray("Values1", Values[1]);
    	outState.putStringArray("Result", Result);
 		 super.onSaveInstanceState(outState);
    }
   private void ActiveNumber(String active){
    	// Example: activetext 5 is past the three first-matrix entries, so the text goes to
    	// num[1][5-1-3] = num[1][1], while activetext 2 goes to num[0][1]. Appending to the
    	// existing text builds multi-digit numbers one key at a time.
    	if(activetext>num[0].length){
        	num[1][activetext-1-num[0].length].setText
        	(num[1][activetext-1-num[0].length].getText().toString()+
        	active);
        }else{
        	num[0][activetext-1].setText
        	(num[0][activetext-1].getText().toString()+
        	active);
        }
    }
    public boolean onTouch(View v, MotionEvent event) {
     	// Input fields are recognised by an id below 100, and that id becomes the new activetext
     	// using the same mapping as ActiveNumber; any other view's event goes to the activity's
     	// onTouchEvent.
     	if(v.getId()<100){
    		activetext = v.getId();
    		if(activetext>num[0].length){
    			num[1][activetext-1-num[0].length].requestFocus();
            }else{
            	num[0][activetext-1].requestFocus();
            }
    	}else{
    		onTouchEvent(event);
    	}
    	// Returning false leaves the event unconsumed, so the view's own handling, including its
    	// click listener, still runs.
    	return false;
    }
    @Override
	protected void onResume() {
	    super.onResume();
	    // Realigns the scroll position to the recorded page on return, and on an input page points
	    // typing at its first entry: page 1 sets activetext to 4, the first entry of the second
	    // matrix. On the result page activetext is left as it was, so digits still go to the last
	    // chosen field.
	    int active = horizontalScrollView.GetActiveNumber();
        switch(active){
        	case 0:
        		horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
        		num[0][0].requestFocus();
        		activetext=1;
        		break;
        	case 1:
        		horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
        		num[1][0].requestFocus();
        		activetext=num[0].length+1;
        		break;
        	case 2:
        		horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
        		break;
        }
	}
	public void onClick(View v) {
		// Each digit button and the decimal point append one character to the active field; any
		// other id matches no case and changes nothing.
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
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from an activity started here is passed up to this activity's own
		// caller, and this activity closes too, so a 123 from further down closes this screen as
		// well.
		if (resultCode == 123) {
			setResult(123);
			this.finish();
		}
	}
	public void onBackPressed()
	{
		finish();
		// overridePendingTransition has to follow finish directly to replace the default exit
		// animation with the reverse slide.
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		
	}
}
