/*
 * Shows a three-by-three matrix entry screen with a keypad, and shows its inverse on a
 * horizontally scrolling set of three full-width pages: the input matrix, the inverse written as 1
 * over the determinant beside a grid, and an expanded inverse grid. Touching an input cell makes
 * it the active cell, and its 1-based index is kept in activetext. Keypad clicks then append
 * characters to that cell. Equals hands the cells, both result grids and the determinant view to
 * MatrixAction.Inverse3x3, then scrolls to the inverse page. Cell, result and determinant texts
 * are saved and restored across recreation under fixed bundle keys.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

/**
 * Acts as both touch and click listener for the keypad and the input cells, so onTouch and onClick
 * choose what to do from the view id.
 */
public class Inv3x3 extends Activity implements OnTouchListener, OnClickListener
{
	/**
	 * Screen width in pixels; each page is this wide, so page k starts at x = DeviceWidth * k,
	 * which for a 320-pixel screen puts page 2 at 640.
	 */
	private int DeviceWidth;

	private Button One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Zero, Decimal, Equals, Clear, Inverse; 

	/**
	 * Input cells in row-major order: indexes 0-2 are the top row, 3-5 the middle row and 6-8 the
	 * bottom row.
	 */
	private TextView num[] = new TextView[9];
	/**
	 * res[0] is the inverse grid and res[1] the expanded grid, both row-major like num.
	 */
	private TextView res[][] = new TextView[2][9];
	/**
	 * 1-based index of the cell that keypad input goes to; the cell is num[activetext - 1], so the
	 * value must stay in 1..9.
	 */
	private int activetext = 1;
	private TextView Det;

	MatrixAction Compute;
	
	ScrollViewHorizontal horizontalScrollView;
	
	/**
	 * The suppression covers the deprecated Display.getWidth call used for DeviceWidth.
	 */
	@SuppressWarnings("deprecation")
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		SharedPreferences SPStatus = getSharedPreferences("Status", MODE_PRIVATE);
		String dataStatus = SPStatus.getString("Status", "null");
		// A missing preference reads as "null", so full screen is the default and only "Yes" keeps
		// the title bar; the window feature must be requested before setContentView, or Android
		// throws.
		if(!dataStatus.equals("Yes"))
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);

		Button Back = (Button) findViewById(R.id.Back);
		// Leaves on the first touch event of any kind, not on a finished click; returning false
		// leaves the event unconsumed.
		Back.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				onBackPressed();
				return false;
			}
		});
		
		Compute = new MatrixAction();
		
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		
		horizontalScrollView = new ScrollViewHorizontal(this,3, DeviceWidth,new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		
		LinearLayout container = new LinearLayout(this);
		
		MatrixView View = new MatrixView();
		
		// The first argument runs 1..9 for input cells, 10..18 for the inverse grid and 19..27 for
		// the expanded grid, so the three sets never overlap; only input cells get the touch
		// listener that sets activetext from the id.
		for(int i=0; i < num.length; i++)
		{
			num[i] = View.SetTextViewMatrix(i + 1, this, Metrics, 3, 3);
			num[i].setOnTouchListener(this);
			res[0][i] = View.SetTextViewMatrix(i + 10, this, Metrics, 3, 3);
			res[1][i] = View.SetTextViewMatrix(i + 19, this, Metrics, 3, 3);
		}
		
		Det = View.SetTextView("", this);
		
		TableLayout Table = new TableLayout(this);
		TableRow TRow = new TableRow(this);
		TextView Title = new TextView(this);
		
		//Matrix page
		Table = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix",this);
		Table.addView(Title,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(num[0]);
		TRow.addView(num[1]);
		TRow.addView(num[2]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(num[3]);
		TRow.addView(num[4]);
		TRow.addView(num[5]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(num[6]);
		TRow.addView(num[7]);
		TRow.addView(num[8]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Every page is added with width DeviceWidth, which is what lets the scroll offsets in
		// onResume and Equals land exactly on a page boundary.
		container.addView(Table,new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		//Inverse Row=========================================================================================
		LinearLayout LL = new LinearLayout(this);
		LL.setGravity(Gravity.CENTER);
		
		LinearLayout LLDet = new LinearLayout(this);
		LLDet.setOrientation(LinearLayout.VERTICAL);
		
		// The "1", the dash line and Det stack vertically to form a fraction shown to the left of
		// the inverse grid.
		TextView Num = View.SetTextView("1", this);
		TextView Line = View.SetTextView("---------", this);
		
		Num.setPadding(0, 0, 0, 0);
		Line.setPadding(0, 0, 0, 0);
		Det.setPadding(0, 0, 0, 0);
		
		Num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// setTextSize(float) also uses sp units, so this line is 8 sp.
		Line.setTextSize(8);
		Det.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		LLDet.addView(Num);
		LLDet.addView(Line);
		LLDet.addView(Det);
		
		LL.addView(LLDet);
		
		//Inverse page
		Table = View.SetTableLayout(this);
		Title = View.SetTextView("Inverse",this);
		Table.addView(Title,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(res[0][0]);
		TRow.addView(res[0][1]);
		TRow.addView(res[0][2]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(res[0][3]);
		TRow.addView(res[0][4]);
		TRow.addView(res[0][5]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(res[0][6]);
		TRow.addView(res[0][7]);
		TRow.addView(res[0][8]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		LL.addView(Table,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		container.addView(LL, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		//Inverse Expanded page
		
		Table = View.SetTableLayout(this);
		Title = View.SetTextView("Inverse Expanded",this);
		Table.addView(Title,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
		TRow = View.SetTableRow(this);
		TRow.addView(res[1][0]);
		TRow.addView(res[1][1]);
		TRow.addView(res[1][2]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(res[1][3]);
		TRow.addView(res[1][4]);
		TRow.addView(res[1][5]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TRow = View.SetTableRow(this);
		TRow.addView(res[1][6]);
		TRow.addView(res[1][7]);
		TRow.addView(res[1][8]);
		Table.addView(TRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		container.addView(Table,new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		container.setGravity(Gravity.CENTER);
		
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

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

		// This key does not compute the inverse; it passes the input cells and the active index to
		// X1ChangeSign.
		Inverse.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Compute.X1ChangeSign(num, activetext);
			}
		});

		Seven.setOnClickListener(this);
		Eight.setOnClickListener(this);
		Nine.setOnClickListener(this);
		Four.setOnClickListener(this);
		Five.setOnClickListener(this);
		Six.setOnClickListener(this);
		One.setOnClickListener(this);
		Two.setOnClickListener(this);
		Three.setOnClickListener(this);
		Zero.setOnClickListener(this);
		Decimal.setOnClickListener(this);

		// Keypad buttons get both listeners: onTouch forwards to onTouchEvent and returns false,
		// so the click still reaches onClick.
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
			public void onClick(View v)
			{
				Compute.X1Clear(num, activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// Inverse3x3 fills the result grids and Det; false means no inverse exists,
					// and Det is then blanked. Empty or malformed cells surface as
					// NumberFormatException, which skips the scroll below.
					if(Compute.Inverse3x3(num, res, Det) != true)
					{
						Toast.makeText(Inv3x3.this, "Inverse not available", Toast.LENGTH_SHORT).show();
						Det.setText("");
					}
					
					// Runs whether or not an inverse exists and moves to page 1; SetActiveNumber
					// records the page that onResume later scrolls back to.
					horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
					horizontalScrollView.Scroll(1);
					horizontalScrollView.SetActiveNumber(1);
				}
				catch (NumberFormatException e)
				{
					Toast.makeText(Inv3x3.this,"Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Blanks all nine inputs, both result grids and the determinant, and announces it with a
	 * toast.
	 */
	public void ClearData() 
	{
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		
		for(int i=0; i< num.length; i++) 
		{ 
			num[i].setText(""); 
			res[0][i].setText(""); 
			res[1][i].setText(""); 
		}
		
		Det.setText("");
	}
	
	
	/**
	 * Runs after onCreate, so every view already exists, and the keys must match those written in
	 * onSaveInstanceState. The sized arrays made for Result are replaced by the stored ones, and
	 * each is read at indexes 0..8, so it needs nine entries.
	 */
	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		String[] Values = savedInstanceState.getStringArray("Values");
		
		String[][] Result = new String[2][res[0].length];
		
		Result[0] =savedInstanceState.getStringArray("Result0");
		Result[1] =savedInstanceState.getStringArray("Result1");
		
		String Determinant = savedInstanceState.getString("Determinant");
		
		for(int i=0; i< num.length; i++) { num[i].setText(Values[i]); }
		
		for(int i=0; i< res[0].length; i++) 
		{ 
			res[0][i].setText(Result[0][i]);
			res[1][i].setText(Result[1][i]);
		}
		
		Det.setText(Determinant);
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Only text is saved: nine inputs, nine cells of each result grid and the determinant;
	 * activetext and the page index are not written here.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) 
	{
		String[] Values = new String[num.length];
		
		for(int i=0; i< num.length; i++) Values[i] = num[i].getText().toString();
		
		String[][] Result = new String[2][res[0].length];
		
		for(int i=0; i< res[0].length; i++) 
		{ 
			Result[0][i] = res[0][i].getText().toString();
			Result[1][i] = res[1][i].getText().toString();
		}
		
		outState.putStringArray("Values", Values);
		outState.putStringArray("Result0", Result[0]);
		outState.putStringArray("Result1", Result[1]);
		
		outState.putString("Determinant", Det.getText().toString());
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Appends one keypad character to the active cell. For example, with activetext 5 and num[4]
	 * reading "1.", pressing Two makes it "1.2".
	 */
	private void ActiveNumber(String activeText) 
	{
		num[activetext - 1].setText(num[activetext - 1].getText().toString()+activeText);
	}
	
	@Override public boolean onTouch(View v, MotionEvent event) 
	{
		// Matrix cells carry ids 1..9; anything else is a keypad button
		if(v.getId() < 100)
		{
			// Touching cell n makes it active: touching the fourth cell sets activetext to 4, so
			// the next digit goes to num[3].
			activetext = v.getId();
			num[activetext - 1].requestFocus();
		}
		else onTouchEvent(event);
		
		// Returning false leaves the event unconsumed, so click listeners on the same view still
		// fire.
		return false;
	}

	@Override protected void onResume()
	{
		super.onResume();
		
		// Returns to the page recorded in the scroll view. Only page 0 also refocuses the first
		// cell and resets activetext to 1, and any value outside 0..2 does nothing.
		switch(horizontalScrollView.GetActiveNumber())
		{
			case 0:
				horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
				num[0].requestFocus();
				activetext = 1;
				break;
			case 1:
				horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
				break;
			case 2:
				horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
				break;
		}
	}

	@Override public void onClick(View v) 
	{
		// Each digit key and the decimal key append their character to the active cell; other ids
		// are ignored.
		switch (v.getId())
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
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    // When a child finishes with code 123, this screen closes too and passes 123 on to its own
	    // caller.
	    if(resultCode == 123) 
	    {
	        setResult(123);
	        finish();
	    }
	}
	
	@Override public void onBackPressed()
	{
		// overridePendingTransition must follow finish for the reverse slide to apply to this
		// exit.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
