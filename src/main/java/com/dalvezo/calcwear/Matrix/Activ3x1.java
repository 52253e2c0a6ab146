/*
 * Hosts a calculator screen for a 3x1 matrix operation. Two three-cell input matrices and a
 * three-cell result are laid out as three device-wide pages in a horizontal scroller, and an
 * on-screen keypad appends characters to whichever input cell was last touched. The shared field
 * activetext links touch handling to keypad input: values 1 to 3 address num[0] and 4 to 6 address
 * num[1]. Equals hands the cells to MatrixAction, calling X2Multiply3x2 when the operation is
 * "Multiply" and X2RetrieveValues otherwise, then scrolls to the result page. Cell text is kept
 * across recreation through the saved instance state.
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

public class Activ3x1 extends Activity implements OnClickListener,OnTouchListener{
	ScrollViewHorizontal horizontalScrollView;
	private int DeviceWidth ;
	private String key;
	/**
	 * Input cells: row 0 is Matrix 1 and row 1 is Matrix 2, with three cells each.
	 */
	private TextView[][]num = new TextView[2][3];
	private TextView[]res = new TextView[3];
	private Button Decimal,Equals,Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Clear,Inverse;
	/**
	 * Number of the input cell that receives keypad input, counted from 1 across both matrices: 1
	 * to 3 map to num[0][0..2] and 4 to 6 map to num[1][0..2]. It starts on the first cell of
	 * Matrix 1.
	 */
	private int activetext = 1;
	MatrixAction Compute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = this.getSharedPreferences("Status",Context.MODE_PRIVATE);
	    String fullscreen = preferences.getString("Status", "null");
	    // Title removal and fullscreen are requested whenever the stored Status is anything other
	    // than "Yes", including the "null" default when nothing is stored. Both must happen before
	    // setContentView.
	    if(!(fullscreen.equals("Yes"))){
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);    	
	    }
		
		 Bundle extras = getIntent().getExtras();
		 if(extras !=null)
		 {
		 key = extras.getString(key);
		 }

		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		final Button Back = (Button)findViewById(R.id.Back);

		
		// Any touch event on Back, not only a completed tap, closes the activity through
		// onBackPressed.
		Back.setOnTouchListener(new OnTouchListener(){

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
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
		// The scroller gets three pages, each DeviceWidth wide, so page n sits at horizontal
		// offset DeviceWidth*n. That offset is what smoothScrollTo uses in Equals and onResume.
		horizontalScrollView = new ScrollViewHorizontal(Activ3x1.this,3,DeviceWidth,new TextView(this),new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);		
		
		
		LinearLayout container = new LinearLayout(Activ3x1.this);
		MatrixView matrixView = new MatrixView();
		
        // The numbers passed here follow the activetext scheme: Matrix 1 cells get 1 to 3, Matrix
        // 2 cells get 4 to 6 (i+1+3), and result cells get 19 to 21. Only input cells get this
        // activity as touch listener, so result cells cannot become the active cell.
        for(int i=0;i<num[0].length;i++)
		{
        	 num[0][i]= matrixView.SetTextViewMatrix(i+1,Activ3x1.this,Metrics,3,1);
			 num[1][i]= matrixView.SetTextViewMatrix(i+1+num[0].length,Activ3x1.this,Metrics,3,1);
			 num[0][i].setOnTouchListener(this);
			 num[1][i].setOnTouchListener(this);
			 res[i] = matrixView.SetTextViewMatrix(i+19,Activ3x1.this,Metrics,3,1);
		}		
		
		TableLayout table = new TableLayout(this);
		TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
		table = matrixView.SetTableLayout(Activ3x1.this);
        tv = matrixView.SetTextView("Matrix 1",Activ3x1.this);
		table.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tr = matrixView.SetTableRow(Activ3x1.this);
		tr.addView(num[0][0]);
        tr.addView(num[0][1]);
        tr.addView(num[0][2]);
		table.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
		// Each table is DeviceWidth wide so that it fills exactly one page of the scroller.
		container.addView(table,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));	

		table = matrixView.SetTableLayout(Activ3x1.this);
		tv = matrixView.SetTextView("Matrix 2",Activ3x1.this);
		table.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tr = matrixView.SetTableRow(Activ3x1.this);
		tr.addView(num[1][0]);
        tr.addView(num[1][1]);
        tr.addView(num[1][2]);
		table.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		        
		container.addView(table,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));        				
		
		
		table = matrixView.SetTableLayout(Activ3x1.this);
		tv = matrixView.SetTextView("Result",Activ3x1.this);
		table.addView(tv, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tr = matrixView.SetTableRow(Activ3x1.this);
		tr.addView(res[0]);
		tr.addView(res[1]);
		tr.addView(res[2]);
		table.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	
		container.addView(table,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));        
		container.setGravity(Gravity.CENTER);		
		horizontalScrollView.addView(container,new FrameLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));

		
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
		// Inverse and Clear act on the active cell by passing activetext, together with the whole
		// input grid, to MatrixAction.
		Inverse.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Compute.X2ChangeSign(num, activetext);
			}			
		});
		

		Decimal.setOnClickListener(this);
		Zero .setOnClickListener(this);
		One .setOnClickListener(this);
		Two .setOnClickListener(this);
		Three .setOnClickListener(this);
		Four .setOnClickListener(this);
		Five .setOnClickListener(this);
		Six .setOnClickListener(this);
		Seven .setOnClickListener(this);
		Eight .setOnClickListener(this);
		Nine .setOnClickListener(this);	
		// Digit and Decimal buttons get both listeners. Because onTouch returns false, the touch
		// is not consumed and onClick still appends the character.
		Decimal.setOnTouchListener(this);
		Zero .setOnTouchListener(this);
		One .setOnTouchListener(this);
		Two .setOnTouchListener(this);
		Three .setOnTouchListener(this);
		Four .setOnTouchListener(this);
		Five .setOnTouchListener(this);
		Six .setOnTouchListener(this);
		Seven .setOnTouchListener(this);
		Eight .setOnTouchListener(this);
		Nine .setOnTouchListener(this);	
	
		Inverse.setOnTouchListener(this);	
		Clear.setOnTouchListener(this);
		Equals.setOnTouchListener(this);

		Clear.setOnClickListener(new OnClickListener (){

			@Override
			public void onClick(View v) {
					Compute.X2Clear(num, activetext);
					}
		});
		
		Equals.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				try
				{

					// If the MatrixAction call throws NumberFormatException, the scroll below is
					// skipped and a toast asks for all values instead.
					if(key.equals("Multiply"))
						Compute.X2Multiply3x2(num, res);
					else
					Compute.X2RetrieveValues(num, res,key);
					
					// On success, the view jumps to page 2 (the Result table at offset
					// DeviceWidth*2) and records it as the active page, so onResume returns there.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch (NumberFormatException e)
				{
					Toast.makeText(Activ3x1.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
	}

	/**
	 * Shows a toast, then empties every cell of both input matrices and the result. activetext is
	 * left unchanged.
	 */
	public void ClearData()
	{

		Toast.makeText(Activ3x1.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for(int i=0;i<num[0].length;i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}

	/**
	 * Refills the cells from the arrays stored by onSaveInstanceState under Values0, Values1 and
	 * Result, each holding one entry per column. The cells already exist here because onCreate has
	 * built them.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		String[][] Values = new String[2][num[0].length];

		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		   String[] Result = savedInstanceState.getStringArray("Result");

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
	protected void onSaveInstanceState( Bundle outState) {
		  String[][] Values = new String[2][num[0].length];
		  for(int i=0;i<num[0].length;i++)
		  {
				Values[0][i] = num[0][i].getText().toString();
				Values[1][i] = num[1][i].getText().toString();
		  }
		  String[] Result = new String[res.length];
		  
		  for(int i=0;i<res.length;i++)
		  {
			  Result[i] = res[i].getText().toString();
		  }
			  	  	
		    outState.putStringArray("Values0", Values[0]);
		    outState.putStringArray("Values1", Values[1]);
		    outState.putStringArray("Result", Result);
		    super.onSaveInstanceState(outState);
		}

	/**
	 * Appends the keypad character to the active cell, mapping activetext to a cell. For example,
	 * activetext 5 is greater than 3, so it targets num[1][5-1-3] = num[1][1], the middle cell of
	 * Matrix 2; activetext 2 targets num[0][1].
	 */
	private void ActiveNumber(String activeText)
	{
		if(activetext>num[0].length)
		{   
			
			num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+ activeText);
		}
		else
		{
		 num[0][activetext-1].setText(num[0][activetext-1].getText().toString() + activeText);
		}

	}

	/**
	 * Input cells carry ids under 100 and become the active cell, with focus moved to them by the
	 * same mapping ActiveNumber uses. Keypad buttons, whose generated resource ids are far larger,
	 * are passed on to the activity's onTouchEvent. Returning false leaves the event unconsumed,
	 * so click listeners still fire.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v.getId()<100)
		{
			activetext = v.getId();

			if(activetext>num[0].length)
				num[1][activetext -1-num[0].length].requestFocus();
			else
				num[0][activetext-1].requestFocus();

		}
		else
		onTouchEvent(event);
		return false;
	}

	/**
	 * Scrolls back to the page the scroller reports as active and resets activetext to that page's
	 * first cell: page 0 gives activetext 1, and page 1 gives 3+1 = 4. The result page has no
	 * input cells, so activetext keeps its last value there.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		switch (horizontalScrollView.GetActiveNumber()) {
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
			horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
			break;

		}
	}
	/**
	 * Only the digit and Decimal buttons are routed here, and each case appends one character
	 * through ActiveNumber. Clear, Equals and Inverse have their own anonymous listeners.
	 */
	public void onClick(View v){
		switch (v.getId())
		{
		case R.id.Zero:
			ActiveNumber("0");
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
		
		case R.id.Four:
			ActiveNumber("4");
			break;

		case R.id.Five:
			ActiveNumber("5");
			break;

		case R.id.Six:
			ActiveNumber("6");
			break;
		case R.id.Seven:
			ActiveNumber("7");
			break;
		
		case R.id.Eight:
			ActiveNumber("8");
			break;

		case R.id.Nine:
			ActiveNumber("9");
			break;
			
		case R.id.Decimal:
			ActiveNumber(".");
			break;
			

		}
	}
	/**
	 * A result code of 123 from a child activity is passed on to this activity's caller and this
	 * screen closes too. Every screen that forwards the code in this way therefore closes in turn.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 123) {
		    setResult(123);
		    finish();
		}
	}
	@Override
	public void onBackPressed() {
	    finish();
	    overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
