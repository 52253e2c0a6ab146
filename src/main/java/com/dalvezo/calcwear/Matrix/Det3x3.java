/*
 * Lets the user type a 3x3 matrix cell by cell on an on-screen keypad and shows its determinant
 * under the grid. onCreate builds nine cells through MatrixView, lays them out in a three-column
 * table and wires the keypad. Touching a cell stores it in activetext, and digit clicks append to
 * that cell through ActiveNumber. Equals passes the cells and the result view to
 * MatrixAction.Determinant with size 3, while Inverse and Clear pass the cells plus activetext.
 * Cell and result texts are carried across recreation in the saved-instance bundle.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class Det3x3 extends Activity implements OnTouchListener,View.OnClickListener{
	
	/**
	 * Cells in row-major order: indices 0-2 are the top row and 6-8 the bottom row.
	 */
	private TextView [] num = new TextView[9];
	private TextView ResultDisplay;
	private Button Decimal,Equals,Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Clear,Inverse;
	/**
	 * 1-based number of the cell that keypad input goes to; it starts on the top-left cell and
	 * only onTouch changes it.
	 */
	private int activetext = 1;
	MatrixAction Compute;
	/**
	 * Display width in pixels, used as the width of the table inside the container.
	 */
	private int DeviceWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences Display = getSharedPreferences("Status", MODE_PRIVATE);
		String SavedStatus = Display.getString("Status", "null");
		
		// Any stored value other than "Yes", including the "null" default when the key is missing,
		// hides the title and goes full screen; requestWindowFeature must run before
		// setContentView or the platform throws.
		if(!SavedStatus.equals("Yes")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				    		     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.matrixview);
		
		overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);
		
		final Button Back = (Button) findViewById(R.id.Back);
		// Any touch on Back leaves the screen, without waiting for a click; returning false leaves
		// the event unconsumed.
		Back.setOnTouchListener(new OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	onBackPressed();
		    	return false;
		    }});
		
		Compute = new MatrixAction();
		
		
		MatrixView View = new MatrixView();
		
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
		
		for(int i = 0; i<num.length; i++){
			// Each cell is built from its 1-based position and the 3x3 size, and it gets the
			// shared touch listener so that touching it makes it active.
			num[i] = View.SetTextViewMatrix(i+1, this, Metrics, 3, 3);
			num[i].setOnTouchListener(this);
		}
		
		TableLayout Layout = new TableLayout(this);
		TableRow Row = new TableRow(this);
		Layout = View.SetTableLayout(this);
		// Steps by three so each TableRow holds one matrix row: i=0 takes cells 0,1,2, i=3 takes
		// 3,4,5, i=6 takes 6,7,8.
		for(int i=0; i<num.length; i+=3){
			Row = View.SetTableRow(this);
			Row.addView(num[i]);
			Row.addView(num[i+1]);
			Row.addView(num[i+2]);
			Layout.addView(Row,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		linearLayout.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		linearLayout.setGravity(Gravity.CENTER);
		
		ResultDisplay = new TextView(this);
		ResultDisplay = View.SetTextView("", this);
		ResultDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		ResultDisplay.setPadding(0,5,0, 0);
		
		// Added to the table after the three rows, so the result line sits under the grid.
		Layout.addView(ResultDisplay, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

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
		
		// Inverse and Clear read activetext when clicked, so they act on whichever cell was
		// touched last.
		Inverse.setOnClickListener(new OnClickListener(){public void onClick(View v) {Compute.X1ChangeSign(num, activetext);}});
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
		
		// Buttons share the touch listener too; their generated resource ids are far above 100, so
		// onTouch sends them to the else branch, and because it returns false the click listeners
		// still fire.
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
		
		Clear.setOnClickListener(new OnClickListener(){public void onClick(View v) {Compute.X1Clear(num, activetext);}});
		Equals.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Only a NumberFormatException from Determinant becomes a prompt on the result
				// line; any other exception still propagates.
				try
				{
				  Compute.Determinant(3, num, ResultDisplay);
				}
				catch(NumberFormatException e){
					ResultDisplay.setText("Please enter all values");
			}
		}});
	}
	
	/**
	 * Shows a short toast, then empties all nine cells and the result line.
	 */
	public void ClearData() {
		Toast.makeText(Det3x3.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for(int i = 0; i<num.length; i++){
			num[i].setText("");
		}
		ResultDisplay.setText("");
	}
	
	/**
	 * Fills the cells by index from the array that onSaveInstanceState wrote, one entry per cell;
	 * it runs after onCreate, so the cells already exist.
	 */
	protected void onRestoreInstanceState (Bundle savedInstanceState){
		String[] Values = savedInstanceState.getStringArray("Values");
		String Result = savedInstanceState.getString("Result");
		
		for(int i = 0; i<num.length; i++){
			num[i].setText(Values[i]);
		}
		
		ResultDisplay.setText(Result);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Saves each cell's text in index order, plus the result text, so a recreated screen shows the
	 * same entries.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		String[] Values = new String[num.length];
		
		for(int i = 0; i<num.length; i++){
			Values[i] = num[i].getText().toString();
		}
		
		outState.putStringArray("Values", Values);
		outState.putString("Result",ResultDisplay.getText().toString());
		super.onSaveInstanceState(outState);
	  }
	
	/**
	 * Appends to the active cell rather than replacing its text: with activetext 5 the target is
	 * num[4], the middle cell, and typing 1 then 2 leaves "12".
	 */
	private void ActiveNumber(String Value){
		num[activetext-1].setText(num[activetext-1].getText().toString()+Value);
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		// Ids below 100 are taken as 1-based cell numbers and become the active cell; any other
		// view passes the event on to the activity's onTouchEvent.
		if(v.getId() < 100){
		activetext = v.getId();
		}
		else{
			onTouchEvent(event);
		}
		return false;
	}
	
	public void onClick(View v) {
		
		// Maps each digit button and the decimal button to the character appended to the active
		// cell; clicks from other views match no case and do nothing.
		switch(v.getId())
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
	
	protected void onActivityResult (int requestCode, int resultCode, Intent i ){
		super.onActivityResult(requestCode, resultCode, i);
		// When a child activity finishes with result code 123, this screen passes the same code to
		// its own caller and closes as well.
		if(resultCode == 123){
			setResult(123);
			finish();
		}
	}

	public void onBackPressed() {
			finish();
			// Called right after finish so the exit uses the reverse slide instead of the default
			// animation.
			overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
