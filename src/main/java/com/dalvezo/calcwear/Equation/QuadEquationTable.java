/*
 * Collects the three coefficients of a quadratic and hands them to TableView to draw a table. It
 * reuses the equationcalc layout, empties its row and re-adds only three sign toggles and three
 * boxes in the order sign, box, x-squared, sign, box, x, sign, box. Typing comes from an on-screen
 * keypad, not the soft keyboard. Touching a box sets InputBox, and keypad digits, Clear and the
 * fling-to-clear gesture then act on that box. Solve signs and parses every box before it starts
 * TableView, and a result code of 123 from TableView closes this screen too.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class QuadEquationTable extends Activity implements OnClickListener, OnTouchListener
{
	/**
	 * Selects the box that keypad input and Clear act on: 1 is A, 2 is B, 3 is C; any other value
	 * makes both do nothing.
	 */
	private int InputBox = 1;
	private TextView Sign1, Sign2, Sign3;
	private EditText A, B, C;
	private Button Solve, Clear, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Zero, Decimal;
	
	/**
	 * Only a fling does anything here; the other callbacks are stubs that leave events unhandled.
	 */
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() 
	{
	@Override
	public boolean onDown(MotionEvent event) 
	{
		return false;
	}
	
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
    {
    	// Resets every box and sign and moves input back to A, so a fling anywhere outside the
    	// views wipes the whole equation at once.
    	A.setText("");
		B.setText("");
		C.setText("");
		Sign1.setText("+");
		Sign2.setText("+");
		Sign3.setText("+");
		InputBox = 1;
		Toast.makeText(QuadEquationTable.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
        // The base SimpleOnGestureListener returns false, so the fling is reported as not
        // consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) 
    {
    	return false;
    }

    @Override
    public void onShowPress(MotionEvent e){}
	};
	
	/**
	 * Built with the listener above and fed by onTouchEvent, so gestures are only seen on touches
	 * that no child view consumed.
	 */
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Unless the stored "Status" is exactly "Yes" (also when it was never saved), the screen
		// goes title-less and fullscreen.
		SharedPreferences Settings = getSharedPreferences("Status", MODE_PRIVATE);
		String Status = Settings.getString("Status", "null");
		
		if( Status.equals("Yes") )
			;
		else
		{
			// Window features must be requested before setContentView, so this branch has to stay
			// above it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.equationcalc);
		
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		
		// The layout has more sign and box views than a quadratic needs; this screen binds its
		// three signs to Sign3 to Sign5 and its boxes to C to E, and onTouch uses those same ids.
		Sign1 = (TextView)findViewById(R.id.Sign3);
		Sign2 = (TextView)findViewById(R.id.Sign4);
		Sign3 = (TextView)findViewById(R.id.Sign5);
		
		Sign1.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Flips between "+" and "-"; text that is neither is left as it is.
				if( Sign1.getText().toString().equals("+") )
					Sign1.setText("-");
				else if( Sign1.getText().toString().equals("-") )
					Sign1.setText("+");
			}
		});
		
		Sign2.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				if( Sign2.getText().toString().equals("+") )
					Sign2.setText("-");
				else if( Sign2.getText().toString().equals("-") )
					Sign2.setText("+");
			}
		});
		
		Sign3.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				if( Sign3.getText().toString().equals("+") )
					Sign3.setText("-");
				else if( Sign3.getText().toString().equals("-") )
					Sign3.setText("+");
			}
		});
		
		TextView X = (TextView)findViewById(R.id.X);
		TextView X2 = (TextView)findViewById(R.id.X2);
		TextView Squared = (TextView)findViewById(R.id.Squared);
		
		A = (EditText)findViewById(R.id.C);
		A.setHint("A");
		B = (EditText)findViewById(R.id.D);
		B.setHint("B");
		C = (EditText)findViewById(R.id.E);
		C.setHint("C");

		LinearLayout LL = (LinearLayout)findViewById(R.id.linearLayout);
		// Clears the row before re-adding, because a view that still has a parent cannot be added
		// again; any layout view not re-added here is no longer shown.
		LL.removeAllViews();
		
		LL.addView(Sign1);
		LL.addView(A);
		LL.addView(X2);
		LL.addView(Squared);	
		LL.addView(Sign2);
		LL.addView(B);
		LL.addView(X);
		LL.addView(Sign3);
		LL.addView(C);

		// Starts with the cursor in A, which matches the initial InputBox of 1.
		A.requestFocus();
		
		// TYPE_NULL keeps the soft keyboard from opening, so the keypad buttons are the only way
		// to type.
		A.setInputType(InputType.TYPE_NULL);
		B.setInputType(InputType.TYPE_NULL);
		C.setInputType(InputType.TYPE_NULL);
		
		A.setOnTouchListener(this);
		B.setOnTouchListener(this);
		C.setOnTouchListener(this);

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
		Decimal = (Button)findViewById(R.id.Decimal);
		Clear = (Button)findViewById(R.id.Clear);
		Solve = (Button)findViewById(R.id.Solve);
		// The shared layout's solve button is relabelled, since this screen draws a table and does
		// not solve.
		Solve.setText("Draw Table");		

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
		Decimal.setOnClickListener(this);
		Clear.setOnClickListener(this);
		Solve.setOnClickListener(this);
		
	}
	
	  @Override
	  public boolean onTouchEvent(MotionEvent event)
	  {
	   return gestureDetector.onTouchEvent(event);
	  }
	
	/**
	 * Inserts at the cursor position of the selected box rather than appending, so digits land
	 * where the user placed the cursor.
	 */
	private void ButtonPress( String Char )
	{
		int Position;
		
		switch( InputBox )
		{
		case 1:	Position = A.getSelectionStart();
				A.getText().insert(Position, Char);
				break;
		case 2:	Position = B.getSelectionStart();
				B.getText().insert(Position, Char);
				break;
		case 3:	Position = C.getSelectionStart();
				C.getText().insert(Position, Char);
				break;
		}
	}
	
	/**
	 * Any empty or unparsable box throws NumberFormatException before the Intent is built, so
	 * TableView only starts when all three values parse.
	 */
	private void Solve()
	{
		try 
		{
			float[] Value = new float[5];
			Value[0] = checkSign(Sign1, A);
			Value[1] = checkSign(Sign2, B);
			Value[2] = checkSign(Sign3, C);
			// The two unused slots are zero so the array has five entries, the same length as the
			// quartic screen sends. Example: "-" with 3, "+" with 2, "+" with 1 gives Value {-3,
			// 2, 1, 0, 0}.
			Value[3] = 0;
			Value[4] = 0;
			
			Intent I = new Intent(this, TableView.class);
			I.putExtra("Value", Value);
			// Index i here is the power of x for Value[i]: {2, 1, 0} matches A, B and C, and the
			// zero-coefficient slots add nothing to the equation.
			I.putExtra("Power", new float[]{2, 1, 0, 0, 0});
			// Started for a result so onActivityResult can react when TableView closes.
			startActivityForResult(I, 0);
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(this, "Please enter all values", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Parses the box and negates it when the sign reads "-". Example: "-" with "2.5" gives -2.5,
	 * and "+" with ".5" gives 0.5. An empty box, or one holding only ".", throws, and Solve
	 * catches it.
	 */
	private float checkSign( TextView Sign, EditText Text )
	{
		float Value;
		
		if( Sign.getText().toString().equals("-") )
			Value = -Float.parseFloat(Text.getText().toString());
		else
			Value = Float.parseFloat(Text.getText().toString());
		
		return Value;
	}
	
	/**
	 * Empties only the selected box; the fling gesture is the way to clear all of them.
	 */
	private void Clear()
	{
		switch( InputBox )
		{
		case 1:	A.setText("");
				break;
		case 2:	B.setText("");
				break;
		case 3:	C.setText("");
				break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.Seven:	ButtonPress("7");
							break;
		case R.id.Eight:	ButtonPress("8");
							break;
		case R.id.Nine:		ButtonPress("9");
							break;
		case R.id.Four:		ButtonPress("4");
							break;
		case R.id.Five:		ButtonPress("5");
							break;
		case R.id.Six:		ButtonPress("6");
							break;
		case R.id.One:		ButtonPress("1");
							break;
		case R.id.Two:		ButtonPress("2");
							break;
		case R.id.Three:	ButtonPress("3");
							break;
		case R.id.Zero:		ButtonPress("0");
							break;	
		case R.id.Decimal:	ButtonPress(".");
							break;
		case R.id.Clear:	Clear();
							break;	
		case R.id.Solve:	Solve();
							break;
		}
	}
	
	/**
	 * Tracks which box was touched last, so later keypad presses go to it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch (v.getId()) 
		{
		case R.id.C:	InputBox = 1;
						break;
		case R.id.D:	InputBox = 2;
						break;
		case R.id.E:	InputBox = 3;
						break;
		}
		
		// Returning false lets the EditText handle the touch as usual, so it still takes focus and
		// moves its cursor.
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 123 from TableView is passed on to this screen's caller before finishing, so the whole
		// chain of screens can close at once.
		if( resultCode == 123 )
		{
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// overridePendingTransition is called right after finish so the closing animation plays in
		// reverse of the opening one.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		
	}
	
}
