/*
 * Runs a 2x2 determinant screen with four input cells in two table rows and a text line beneath
 * them for the result or an error. Touching a cell stores its id in activetext, and keypad clicks
 * append text to num[activetext-1] through ActiveNumber. Equals passes the cells and the result
 * view to MatrixAction.Determinant with size 2, and a NumberFormatException writes an error line
 * there instead. Cell text and the result line are saved and restored across recreation.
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
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class Det2x2 extends Activity implements OnClickListener, OnTouchListener
{
	/**
	 * Cells in row-major order, with num[0] and num[1] on the top row and num[2] and num[3] on the
	 * bottom; activetext 1–4 addresses them.
	 */
	private TextView[] num = new TextView[4];
	private Button Clear, Inverse, Decimal, Equals, 
	Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine;
	/**
	 * activetext is the 1-based target cell for keypad input, starting with the top-left cell.
	 */
	private int DeviceWidth, activetext = 1;
	private TextView ResultDisplay;
	MatrixAction Compute;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		SharedPreferences sp = getSharedPreferences("Status", MODE_PRIVATE);
		String status = sp.getString("Status", "null");
		// The fullscreen request has to come before setContentView, which is why it sits ahead of
		// the layout inflation.
		if(!status.equals("Yes"))
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Button Back = (Button)findViewById(R.id.Back);
		Back.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				onBackPressed();
				return false;
			};
		});

		Compute = new MatrixAction();
		
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth(); 
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
		
		MatrixView View = new MatrixView();
		TableLayout Layout;
		TableRow row;

		// Cells are numbered 1–4, matching the range ActiveNumber indexes with activetext-1.
		for(int i=0; i<num.length; i++)
		{
			int No = i+1;
			num[i] = View.SetTextViewMatrix(No, Det2x2.this, Metrics, 2, 2);
			num[i].setOnTouchListener(this);
		}

		Layout = new TableLayout(Det2x2.this);
		row = new TableRow(Det2x2.this);
		Layout = View.SetTableLayout(Det2x2.this);
		// Steps by two so that each pass puts cells j and j+1 on one row: j=0 gives the top row
		// and j=2 the bottom.
		for(int j=0; j<num.length; j+=2)
		{
			row = View.SetTableRow(Det2x2.this);
			row.addView(num[j]);
			row.addView(num[j+1]);
			Layout.addView(row, new TableLayout.LayoutParams
					(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		linearLayout.addView(Layout, new LinearLayout.LayoutParams
				(DeviceWidth, LayoutParams.WRAP_CONTENT));
		linearLayout.setGravity(Gravity.CENTER);
		
		// The result line is added to the same table after both rows, so it shows directly under
		// the matrix.
		ResultDisplay = new TextView(Det2x2.this);
		ResultDisplay = View.SetTextView("", Det2x2.this); 
		ResultDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		ResultDisplay.setPadding(0, 5, 0, 0);
		Layout.addView(ResultDisplay, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Equals = (Button)findViewById(R.id.Equals);
		Decimal = (Button)findViewById(R.id.Decimal);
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

		Inverse.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Compute.X1ChangeSign(num, activetext);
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
		Clear.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Compute.X1Clear(num, activetext);
			}
		});
		
		Equals.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// A NumberFormatException from Determinant is reported in ResultDisplay rather
				// than as a toast, replacing any earlier result.
				try
				{	
					Compute.Determinant(2, num, ResultDisplay);
				}
				catch(NumberFormatException ex)
				{
					ResultDisplay.setText("Please enter all values");
				}			
			}
		});
	}

	/**
	 * Empties the four cells and the result line and shows a toast; activetext is not reset.
	 */
	public void ClearData()
	{
		Toast.makeText(Det2x2.this, "All Values Cleared!", 
				Toast.LENGTH_SHORT).show();
		for(int i=0; i<num.length; i++)
		{
			num[i].setText("");
		}
		ResultDisplay.setText("");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		// Reads the four cell strings and the result line that onSaveInstanceState wrote; the
		// Values array must hold at least four entries.
		String[] Values = savedInstanceState.getStringArray("Values");
		String Result = savedInstanceState.getString("Result");

		for(int i=0; i<num.length; i++)
		{
			num[i].setText(Values[i]);
		}
		ResultDisplay.setText(Result);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// Stores the cell texts under "Values" and the result line under "Result", the keys
		// onRestoreInstanceState reads.
		String[] Values = new String[num.length];
		for(int i=0; i<num.length; i++)
		{
			Values[i] = num[i].getText().toString();
		}
		outState.putStringArray("Values", Values);
		outState.putString("Result", ResultDisplay.getText().toString());
		super.onSaveInstanceState(outState);
	}

	private void ActiveNumber(String activeText)
	{
		// Example: activetext 3 appends to num[2], the bottom-left cell.
		num[activetext-1].setText(num[activetext-1].getText().toString()+activeText);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// matrix cells carry ids below 100
		if(v.getId()<100)
		{
			// Unlike the 4x4 screen, no focus request is made here; only the keypad target
			// changes.
			activetext = v.getId(); 
		}
		else
		{
			onTouchEvent(event);
		}
		return false;
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.Seven: ActiveNumber("7");
		break;
		case R.id.Eight: ActiveNumber("8");
		break;
		case R.id.Nine: ActiveNumber("9");
		break;
		case R.id.Four: ActiveNumber("4");
		break;
		case R.id.Five: ActiveNumber("5");
		break;
		case R.id.Six: ActiveNumber("6");
		break;
		case R.id.One: ActiveNumber("1");
		break;
		case R.id.Two: ActiveNumber("2");
		break;
		case R.id.Three: ActiveNumber("3"); 
		break;
		case R.id.Zero: ActiveNumber("0");
		break; 
		case R.id.Decimal: ActiveNumber(".");
		break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from a child is passed back to this screen's caller, and this screen
		// closes too.
		if(resultCode==123)
		{
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// Setting the transition after finish gives the reverse slide as the exit animation.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
