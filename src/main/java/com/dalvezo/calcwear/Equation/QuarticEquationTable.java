/*
 * Collects the five coefficients of a quartic and hands them to TableView to draw a table. It uses
 * the equationcalc layout as is, with sign toggles Sign1 to Sign5 in front of boxes A to E.
 * Touching a box sets InputBox, and the keypad digits, Clear and the fling-to-clear gesture then
 * act on that box. Solve signs and parses all five boxes and starts TableView for a result, and a
 * result of 123 ends this screen and passes 123 on to its caller.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class QuarticEquationTable extends Activity implements OnClickListener, OnTouchListener
{
	/**
	 * Selects the box that keypad input and Clear act on, 1 to 5 for A to E; onTouch sets it and a
	 * fling resets it to 1.
	 */
	private int InputBox = 1;
	private TextView Sign1, Sign2, Sign3, Sign4, Sign5;
	private EditText A, B, C, D, E;
	private Button Solve, Clear, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Zero, Decimal;
	
	/**
	 * The fling callback is the only one with behaviour; the rest leave events unhandled.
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
    	// Clears all five boxes, resets every sign to "+" and sends input back to A, then shows a
    	// toast.
    	A.setText("");
		B.setText("");
		C.setText("");
		D.setText("");
		E.setText("");
		Sign1.setText("+");
		Sign2.setText("+");
		Sign3.setText("+");
		Sign4.setText("+");
		Sign5.setText("+");
		InputBox = 1;
		Toast.makeText(QuarticEquationTable.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		// The base listener returns false here, so the fling is not marked as consumed.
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
	 * Receives only the touches that reach the activity's onTouchEvent, meaning those no child
	 * view consumed.
	 */
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// A missing "Status" value reads as "null", so it falls into the fullscreen branch just
		// like any value other than "Yes".
		SharedPreferences Settings = getSharedPreferences("Status", MODE_PRIVATE);
		String Status = Settings.getString("Status", "null");
		
		if( Status.equals("Yes") )
			;
		else
		{
			// requestWindowFeature only works before setContentView, which is why this comes
			// first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.equationcalc);
		
		// The opening slide animation; onBackPressed plays the reverse pair.
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		// Here the field names match the layout ids one to one, unlike the quadratic screen, which
		// uses only the last three slots.
		Sign1 = (TextView)findViewById(R.id.Sign1);
		Sign2 = (TextView)findViewById(R.id.Sign2);
		Sign3 = (TextView)findViewById(R.id.Sign3);
		Sign4 = (TextView)findViewById(R.id.Sign4);
		Sign5 = (TextView)findViewById(R.id.Sign5);
		
		Sign1.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Each click flips between "+" and "-"; any other text stays unchanged.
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
		
		Sign4.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				if( Sign4.getText().toString().equals("+") )
					Sign4.setText("-");
				else if( Sign4.getText().toString().equals("-") )
					Sign4.setText("+");
			}
		});
		
		Sign5.setOnClickListener( new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				if( Sign5.getText().toString().equals("+") )
					Sign5.setText("-");
				else if( Sign5.getText().toString().equals("-") )
					Sign5.setText("+");
			}
		});
		
		// Ids A to E must agree with the cases in onTouch, or touching a box would not select it.
		A = (EditText)findViewById(R.id.A);
		B = (EditText)findViewById(R.id.B);
		C = (EditText)findViewById(R.id.C);
		D = (EditText)findViewById(R.id.D);
		E = (EditText)findViewById(R.id.E);

		// TYPE_NULL suppresses the soft keyboard, leaving the keypad as the only input.
		A.setInputType(InputType.TYPE_NULL);
		B.setInputType(InputType.TYPE_NULL);
		C.setInputType(InputType.TYPE_NULL);
		D.setInputType(InputType.TYPE_NULL);
		E.setInputType(InputType.TYPE_NULL);
		
		// Sends touches on each box to onTouch so InputBox follows the box the user touched.
		A.setOnTouchListener(this);
		B.setOnTouchListener(this);
		C.setOnTouchListener(this);
		D.setOnTouchListener(this);
		E.setOnTouchListener(this);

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
		// The shared layout's solve button is relabelled to say it draws a table.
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
	   // Gives the gesture detector the touches no view consumed, which is how the fling clear is
	   // detected.
	   return gestureDetector.onTouchEvent(event);
	  }
	
	/**
	 * Inserts the character at the cursor of the selected box, so editing in the middle of a
	 * number works; if InputBox is outside 1 to 5, the press is ignored.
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
		case 4:	Position = D.getSelectionStart();
				D.getText().insert(Position, Char);
				break;
		case 5:	Position = E.getSelectionStart();
				E.getText().insert(Position, Char);
				break;
		}
	}
	
	/**
	 * Parsing happens box by box, so the first empty or invalid box throws and TableView is not
	 * started; one toast covers every such case.
	 */
	private void Solve()
	{
		try
		{
			float[] Value = new float[5];
			Value[0] = checkSign(Sign1, A);
			Value[1] = checkSign(Sign2, B);
			Value[2] = checkSign(Sign3, C);
			Value[3] = checkSign(Sign4, D);
			Value[4] = checkSign(Sign5, E);
			
			Intent I = new Intent(this, TableView.class);
			I.putExtra("Value", Value);
			// Value[i] is the coefficient of x raised to Power[i]. Example: +1, -2, +0, +3, -4
			// gives Value {1, -2, 0, 3, -4} for x^4 - 2x^3 + 0x^2 + 3x - 4.
			I.putExtra("Power", new float[]{4, 3, 2, 1, 0});
			// The request code is 0, and onActivityResult looks only at the result code.
			startActivityForResult(I, 0);
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(this, "Please enter all values", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Negates the parsed number when the sign shows "-"; "+" or any other text leaves it positive.
	 * Float.parseFloat throws on "", "." or "1.2.3", and that exception travels up to Solve.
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
	 * Only the selected box is emptied; signs and the other boxes keep their contents.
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
		case 4:	D.setText("");
				break;
		case 5:	E.setText("");
				break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Digit and decimal buttons add text through ButtonPress, and Clear and Solve call the
		// methods of the same name; clicks from any other view are ignored.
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
	 * Records the touched box in InputBox without consuming the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch (v.getId()) 
		{
		case R.id.A:	InputBox = 1;
						break;
		case R.id.B:	InputBox = 2;
						break;
		case R.id.C:	InputBox = 3;
						break;
		case R.id.D:	InputBox = 4;
						break;
		case R.id.E:	InputBox = 5;
						break;
		}
		
		// False lets the EditText go on to take focus and place its cursor, so ButtonPress inserts
		// where the user touched.
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result 123 is passed on up and this screen finishes, so the whole stack can close
		// together; other results leave it open for new input.
		if( resultCode == 123 )
		{
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The reverse slide pair is set right after finish so it replaces the default closing
		// animation.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		
	}

}
