/*
 * Runs a 4x4 two-matrix calculator screen where two input grids and a result grid sit side by side
 * as three device-width pages in a horizontal scroller. Touching an input cell stores its number
 * in activetext, and keypad clicks append a character to that cell through ActiveNumber, which
 * maps activetext 1–16 to the first matrix and 17–32 to the second. Equals hands both grids and
 * the result cells to MatrixAction, picking the operation from the key extra, then scrolls to the
 * result page. Cell text survives recreation through the save and restore callbacks, and onResume
 * re-selects the page and the active cell.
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
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Activ4x4 extends Activity implements OnClickListener, OnTouchListener
{
	/**
	 * Operation name taken from the launching intent's extras; Equals treats "Multiply" on its own
	 * path and passes any other value to X2RetrieveValues.
	 */
	private String key;
	/**
	 * Two input matrices of 16 cells each in row-major order, so num[m][r*4+c] is row r, column c
	 * of matrix m+1, matching the rows built in onCreate.
	 */
	private TextView[][] num = new TextView[2][16];
	/**
	 * Result cells, laid out four per row in the same order as the inputs.
	 */
	private TextView[] res = new TextView[16];
	private Button Clear, Inverse, Decimal, Equals, 
	Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine;
	/**
	 * activetext is the 1-based number of the cell that keypad input goes to, starting at the
	 * first cell of matrix 1; DeviceWidth is the width of each scroller page.
	 */
	private int DeviceWidth, activetext = 1;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			

		// When the stored Status preference is anything but "Yes" (a missing value reads as
		// "null"), the title bar is dropped and the window goes fullscreen; requestWindowFeature
		// must run before setContentView, so this block has to stay above it.
		SharedPreferences sp = getSharedPreferences("Status", MODE_PRIVATE);
		String status = sp.getString("Status", "null");
		if(!status.equals("Yes"))
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
		}
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			key = extras.getString(key);
		}
		
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		Button Back = (Button)findViewById(R.id.Back);
		// Any touch on Back, not only a completed click, leaves the screen; returning false still
		// lets the button handle the event itself.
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
		// Each of the three pages is exactly DeviceWidth wide, so scrolling to DeviceWidth*n shows
		// page n: 0 is matrix 1, 1 is matrix 2, 2 is the result.
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth(); 
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
		
		horizontalScrollView = new ScrollViewHorizontal
		(this, 3, DeviceWidth, new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);

		MatrixView View= new MatrixView();
		TableLayout Layout;
		TableRow row;
		TextView Title;

		// Builds all 48 cells in one pass, numbering matrix 1 as 1–16 and matrix 2 as 17–32 to
		// match the addressing that onTouch and ActiveNumber use; only input cells get the touch
		// listener, so a result cell never becomes the keypad target.
		for(int i=0; i<num[0].length; i++)
		{
			int No = i+1;
			num[0][i] = View.SetTextViewMatrix(No, Activ4x4.this, Metrics, 4, 4);
			num[1][i] = View.SetTextViewMatrix(No+num[0].length, Activ4x4.this, Metrics, 4, 4);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);

			res[i] = View.SetTextViewMatrix(No+8, Activ4x4.this, Metrics, 4, 4);
		}

		// Each of the three tables below is a title followed by four rows of four cells, and each
		// is added to container at width DeviceWidth so it fills one scroller page.
		Layout = new TableLayout(Activ4x4.this);
		row = new TableRow(Activ4x4.this);
		Title = new TextView(Activ4x4.this);
		Layout = View.SetTableLayout(Activ4x4.this);
		Title = View.SetTextView("Matrix 1", Activ4x4.this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[0][0]);
		row.addView(num[0][1]);
		row.addView(num[0][2]);
		row.addView(num[0][3]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[0][4]);
		row.addView(num[0][5]);
		row.addView(num[0][6]);
		row.addView(num[0][7]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[0][8]);
		row.addView(num[0][9]);
		row.addView(num[0][10]);
		row.addView(num[0][11]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[0][12]);
		row.addView(num[0][13]);
		row.addView(num[0][14]);
		row.addView(num[0][15]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams
				(DeviceWidth, LayoutParams.WRAP_CONTENT));
		Layout = View.SetTableLayout(Activ4x4.this);
		Title = View.SetTextView("Matrix 2", Activ4x4.this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[1][0]);
		row.addView(num[1][1]);
		row.addView(num[1][2]);
		row.addView(num[1][3]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[1][4]);
		row.addView(num[1][5]);
		row.addView(num[1][6]);
		row.addView(num[1][7]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[1][8]);
		row.addView(num[1][9]);
		row.addView(num[1][10]);
		row.addView(num[1][11]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(num[1][12]);
		row.addView(num[1][13]);
		row.addView(num[1][14]);
		row.addView(num[1][15]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams
				(DeviceWidth, LayoutParams.WRAP_CONTENT));
		Layout = View.SetTableLayout(Activ4x4.this);
		Title = View.SetTextView("Result", Activ4x4.this);
		Layout.addView(Title, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(res[0]);
		row.addView(res[1]);
		row.addView(res[2]);
		row.addView(res[3]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(res[4]);
		row.addView(res[5]);
		row.addView(res[6]);
		row.addView(res[7]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(res[8]);
		row.addView(res[9]);
		row.addView(res[10]);
		row.addView(res[11]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		row = View.SetTableRow(Activ4x4.this);
		row.addView(res[12]);
		row.addView(res[13]);
		row.addView(res[14]);
		row.addView(res[15]);
		Layout.addView(row, new TableLayout.LayoutParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams
				(DeviceWidth, LayoutParams.WRAP_CONTENT));
		container.setGravity(Gravity.CENTER);
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams
				(DeviceWidth, LayoutParams.WRAP_CONTENT));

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

		// Inverse passes both grids and the current activetext to MatrixAction.X2ChangeSign, so it
		// acts on whichever cell was touched last.
		Inverse.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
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
		// The touch listener sends any view whose id is 100 or more to onTouchEvent and leaves
		// activetext unchanged for it.
		Inverse.setOnTouchListener(this);
		Clear.setOnTouchListener(this);
		Equals.setOnTouchListener(this);
		Clear.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Compute.X2Clear(num, activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// If MatrixAction throws NumberFormatException, control leaves the try before the
				// scroll, so the screen stays on the current page and only the toast appears.
				try
				{
					if(key.equals("Multiply"))
					{
						Compute.X2Multiply4x4(num, res);
					}
					else
					{
						Compute.X2RetrieveValues(num, res, key);
					}
					
					// Moves to the third page (x = 2*DeviceWidth) and records it as the active
					// page so onResume comes back to the result.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);				
				}
				catch(NumberFormatException ex)
				{
					Toast.makeText(Activ4x4.this, "Please enter all values", 
							Toast.LENGTH_SHORT).show();
				}			
			}
		});
	}

	/**
	 * Empties every input and result cell and shows a toast; activetext and the scroll position
	 * stay as they were.
	 */
	public void ClearData()
	{
		Toast.makeText(Activ4x4.this, "All Values Cleared!", 
				Toast.LENGTH_SHORT).show();
		for(int i=0; i<num[0].length; i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		// Reads back the arrays that onSaveInstanceState wrote under the same three keys; each
		// must hold 16 entries because the loops index them by cell position.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");

		for(int i=0; i<num[0].length; i++)
		{
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for(int j=0; j<res.length; j++)
		{
			res[j].setText(Result[j]);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// Copies each cell's text into string arrays, matrix 1 under "Values0", matrix 2 under
		// "Values1" and the results under "Result"; these keys must match those read in
		// onRestoreInstanceState.
		String[][] Values = new String[2][num[0].length];
		for(int i=0; i<num[0].length; i++)
		{
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for(int j=0; j<res.length; j++)
		{
			Result[j] = res[j].getText().toString();
		}
		
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends one character to the active cell. Numbers above 16 belong to matrix 2: activetext 20
	 * maps to num[1][20-1-16] = num[1][3], while activetext 5 maps to num[0][4].
	 */
	private void ActiveNumber(char activeText)
	{
		if(activetext > num[0].length)
		{
			num[1][activetext-1-num[0].length].setText
			(num[1][activetext-1-num[0].length].getText().toString()+activeText);
		}
		else
		{
			num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+activeText);
		}		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// matrix cells carry ids below 100
		if(v.getId()<100)
		{
			// The touched cell's id becomes the keypad target and that cell takes focus, using the
			// same 1–16 / 17–32 split as ActiveNumber.
			activetext = v.getId(); 
			if(activetext>num[0].length)
			{
				num[1][activetext-1-num[0].length].requestFocus();
			}
			else
			{
				num[0][activetext-1].requestFocus();
			}			
		}
		else
		{
			onTouchEvent(event);
		}
		// Returning false leaves the touch unconsumed, so the view's normal click and focus
		// handling still runs.
		return false;
	}

	@Override
	protected void onResume() 
	{		
		super.onResume();
		// Realigns the scroller after resume; pages 0 and 1 also move focus and activetext to the
		// first cell of that matrix (1 or 17), while the result page keeps activetext as it was.
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch(activeNumber)
		{
		case 0:
			horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
			num[0][0].requestFocus();
			activetext = 1;
			break;
		case 1:
			horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
			num[1][0].requestFocus();
			activetext = num[0].length+1;
			break;
		case 2:
			horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
			break;
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.Seven: ActiveNumber('7');
		break;
		case R.id.Eight: ActiveNumber('8');
		break;
		case R.id.Nine: ActiveNumber('9');
		break;
		case R.id.Four: ActiveNumber('4');
		break;
		case R.id.Five: ActiveNumber('5');
		break;
		case R.id.Six: ActiveNumber('6');
		break;
		case R.id.One: ActiveNumber('1');
		break;
		case R.id.Two: ActiveNumber('2'); 
		break;
		case R.id.Three: ActiveNumber('3'); 
		break;
		case R.id.Zero: ActiveNumber('0');
		break; 
		case R.id.Decimal: ActiveNumber('.');
		break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 123 from a child activity is passed on to this activity's caller and
		// this screen closes as well, so the code travels up the stack.
		if(resultCode==123)
		{
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() 
	{
		// The transition set right after finish supplies the exit animation, the reverse of the
		// pair applied in onCreate.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
