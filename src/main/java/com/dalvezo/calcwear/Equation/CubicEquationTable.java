/*
 * Collects the four coefficients of a cubic through an on-screen keypad and sends them to
 * TableView as arrays of values and powers. Each coefficient field has its own sign label that
 * flips between "+" and "-" when tapped, and that sign is applied when the text is parsed.
 * InputBox records which field was last touched, and the keypad and Clear button act on that
 * field. A fling on the activity clears all fields, resets every sign to "+", and returns input to
 * the first field.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class CubicEquationTable extends Activity  implements View.OnClickListener, View.OnTouchListener{
    private TextView 	Sign1,Sign2,Sign3,Sign4;
    private Button  	Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Decimal;
    private Button      Solve,Clear;
    private EditText 	A,B,C,D;
    /**
     * Values 1 to 4 stand for fields A to D. It starts at 1 to match the focus that onCreate gives
     * to A.
     */
    private int			InputBox = 1;
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener
    = new GestureDetector.SimpleOnGestureListener() {
        
         // A fling restores the same state the screen has right after onCreate.
         @Override 
		public boolean onFling
         (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
         { 
        	 A.setText("");
             B.setText("");
             C.setText("");
             D.setText("");
        	 
             Sign1.setText("+");
             Sign2.setText("+");
             Sign3.setText("+");
             Sign4.setText("+");
        	 InputBox = 1;
        	 Toast.makeText(CubicEquationTable.this, 
             "All Values Cleared!", Toast.LENGTH_SHORT).show();
           return super.onFling(e1, e2, velocityX, velocityY);
         }
         
         @Override 
		public boolean onDown(MotionEvent event) {
           return false;
         }
         
         @Override 
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
         float distanceX, float distanceY) {
           return false;
         }

         @Override 
		public void onLongPress(MotionEvent e) {
         }
         
         @Override 
		public void onShowPress(MotionEvent e) {
         }
         };
         /**
          * Fed from onTouchEvent below; it reports gestures to the listener above.
          */
         GestureDetector gestureDetector =
                 new GestureDetector(simpleOnGestureListener);

    @Override
    public void onCreate(Bundle savedInstanceState){
    	  super.onCreate(savedInstanceState);
    	  // requestWindowFeature must come before setContentView, which is why this check runs
    	  // first.
    	  if(!this.getSharedPreferences("Status", MODE_PRIVATE).getString("Status", "null").equals("Yes")){
    		  requestWindowFeature(Window.FEATURE_NO_TITLE);
    		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	  }

	      setContentView(R.layout.equationcalc);
	      overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);
	              
	        // Layout IDs are shifted by one against the field names: Sign1 is the view Sign2, and
	        // field A below is the view B. onTouch's cases therefore use the layout IDs.
	        Sign1 = (TextView) findViewById(R.id.Sign2);
	        Sign2 = (TextView) findViewById(R.id.Sign3);
	        Sign3 = (TextView) findViewById(R.id.Sign4);
	        Sign4 = (TextView) findViewById(R.id.Sign5);
	        
	        
	           // Each tap flips the sign between "+" and "-"; any other text is left as it is.
	           Sign1.setOnClickListener(new View.OnClickListener(){
	   			public void onClick(View v) {
	   				if(Sign1.getText().toString().equals("+")){
	   					Sign1.setText("-");
	   				}else if(Sign1.getText().toString().equals("-")){
	   					Sign1.setText("+");
	   				}
	   			}});
	           
	           Sign2.setOnClickListener(new View.OnClickListener(){
		   			public void onClick(View v) {
		   				if(Sign2.getText().toString().equals("+")){
		   					Sign2.setText("-");
		   				}else if(Sign2.getText().toString().equals("-")){
		   					Sign2.setText("+");
		   				}
		   			}});
	           
	           Sign3.setOnClickListener(new View.OnClickListener(){
			   			public void onClick(View v) {
			   				if(Sign3.getText().toString().equals("+")){
			   					Sign3.setText("-");
			   				}else if(Sign3.getText().toString().equals("-")){
			   					Sign3.setText("+");
			   				}
			   			}});
	           
	           Sign4.setOnClickListener(new View.OnClickListener(){
			   			public void onClick(View v) {
			   				if(Sign4.getText().toString().equals("+")){
			   					Sign4.setText("-");
			   				}else if(Sign4.getText().toString().equals("-")){
			   					Sign4.setText("+");
			   				}
			   			}});

	        	  // These labels are fetched only so they can be added back into the row in the
	        	  // right order.
	        	  TextView X = (TextView) findViewById(R.id.X);
	        	  TextView X2 = (TextView) findViewById(R.id.X2);
	    		  TextView Squared = (TextView) findViewById(R.id.Squared);
		          TextView X3 = (TextView) findViewById(R.id.X3);
		          TextView Cubed = (TextView) findViewById(R.id.Cubed);
	
		        A = (EditText) findViewById(R.id.B);
				A.setHint("A");

		        B = (EditText) findViewById(R.id.C);
				B.setHint("B");

		        C = (EditText) findViewById(R.id.D);
				C.setHint("C");

				D = (EditText) findViewById(R.id.E);
				D.setHint("D");
	    		
	    		LinearLayout LL = (LinearLayout) findViewById(R.id.linearLayout);
	    		// Rebuilds the row as sign, coefficient and power for each term, so it reads ±A x³
	    		// ±B x² ±C x ±D.
	    		LL.removeAllViews();
	    		LL.addView(Sign1);
	    		LL.addView(A);
	    		LL.addView(X3);
	    		LL.addView(Cubed);
	    		LL.addView(Sign2);
	    		LL.addView(B);
	    		LL.addView(X2);
	    		LL.addView(Squared);
	    		LL.addView(Sign3);
	    		LL.addView(C);
	    		LL.addView(X);
	    		LL.addView(Sign4);
	    		LL.addView(D);
	    		
	    		
	    		A.requestFocus();
	    		// TYPE_NULL keeps the soft keyboard from opening, so digits come only from the
	    		// keypad buttons.
	    		A.setInputType(InputType.TYPE_NULL);
	    		B.setInputType(InputType.TYPE_NULL);
	    		C.setInputType(InputType.TYPE_NULL);
	    		D.setInputType(InputType.TYPE_NULL);
	    		
	    		
	    		
	    		// A touch only records which field is active; the actual handling is left to the
	    		// field itself.
	    		A.setOnTouchListener(this);
	    		B.setOnTouchListener(this);
	    		C.setOnTouchListener(this);
	    		D.setOnTouchListener(this);
	    		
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
	      // The shared layout's Solve button opens a table on this screen, so it gets a new label.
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
    public boolean onTouchEvent(MotionEvent event) {
    	// Touches that no view consumed reach this method, and they are passed to the gesture
    	// detector so a fling can be recognised.
    	return gestureDetector.onTouchEvent(event);
    }

/**
 * Inserts the character at the cursor of the active field rather than appending it, so digits can
 * go anywhere in the number.
 */
private void ButtonPress(String Char){
		switch(InputBox){
		case 1:
			int start = A.getSelectionStart();
			A.getText().insert(start, Char);
			break;		
		case 2:
			int start2 = B.getSelectionStart();
			B.getText().insert(start2, Char);
			break;
		case 3:
			int start3 = C.getSelectionStart();
			C.getText().insert(start3, Char);
			break;
		case 4:
			int start4 = D.getSelectionStart();
			D.getText().insert(start4, Char);
			break;
		}
	}

private void Solve(){
	// These local floats shadow the EditText fields of the same names, so the fields are reached
	// through this.
	float A,B,C,D,E;
	
	// An empty or unparseable field makes parseFloat throw NumberFormatException. In that case no
	// table is opened and a toast asks for all values.
	try {
		A = checkSign(Sign1, this.A);
		B = checkSign(Sign2, this.B);
		C = checkSign(Sign3, this.C);
		D = checkSign(Sign4, this.D);
		E = 0;
		
		Intent I = new Intent(CubicEquationTable.this, TableView.class);
			// Each value pairs with the power at the same index. For example, A = 2 with sign "-"
			// goes in as -2 at power 3. E is fixed at 0, so a cubic fills four of the five slots.
			I.putExtra("Value", new float[] { A, B, C, D, E });
			I.putExtra("Power", new float[] { 3, 2, 1, 0, 0 });
		startActivityForResult(I, 0);
	} catch (NumberFormatException e) {
		Toast.makeText(this, "Please enter all values", Toast.LENGTH_SHORT).show();
	}	
}

	/**
	 * Parses the field and negates the result when its sign label reads "-". For example, sign "-"
	 * and text "3.5" give -3.5.
	 */
	private float checkSign(TextView Sign, EditText Text){
	
	float Value;
	if(Sign.getText().toString().equals("-")){
		Value = -Float.parseFloat(Text.getText().toString());
	}else{
		Value = Float.parseFloat(Text.getText().toString());
	}
	
	return Value;
}

/**
 * Empties only the active field; the fling gesture clears all of them.
 */
private void Clear(){
	switch (InputBox) {
	case 1:
		A.setText("");
		break;
	case 2:
		B.setText("");
		break;
	case 3:
		C.setText("");
		break;
	case 4:
		D.setText("");
		break;
	}
}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Seven:
			ButtonPress("7");
			break;
		case R.id.Eight:
			ButtonPress("8");
			break;
		case R.id.Nine:
			ButtonPress("9");
			break;
		case R.id.Four:
			ButtonPress("4");
			break;
		case R.id.Five:
			ButtonPress("5");
			break;
		case R.id.Six:
			ButtonPress("6");
			break;
		case R.id.One:
			ButtonPress("1");
			break;
		case R.id.Two:
			ButtonPress("2");
			break;
		case R.id.Three:
			ButtonPress("3");
			break;
		case R.id.Zero:
			ButtonPress("0");
			break;
		case R.id.Decimal:
			ButtonPress(".");
			break;
		case R.id.Clear:
			Clear();
			break;
		case R.id.Solve:
			Solve();
			break;
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Cases use layout IDs, shifted as in onCreate: view B is field A.
		switch (v.getId()) {
		case R.id.B:
			InputBox = 1;
			break;
		case R.id.C:
			InputBox = 2;
			break;
		case R.id.D:
			InputBox = 3;
			break;
		case R.id.E:
			InputBox = 4;
			break;
		}
		// Returning false lets the EditText still handle the touch, so it takes focus and places
		// its cursor.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 123){
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
