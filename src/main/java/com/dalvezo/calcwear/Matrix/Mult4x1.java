/*
 * Runs a keypad screen where the user fills a one-row, four-column matrix and a four-row,
 * one-column matrix, then presses Equals to get a single result cell. onCreate builds three pages
 * (Matrix 1, Matrix 2, Result) inside a horizontal scroller, each page one screen width wide, and
 * wires up the keypad. Touching a cell records it in activetext. Digit and decimal clicks then
 * append to that cell through ActiveNumber, while Clear, Inverse and Equals pass the cell grid to
 * a MatrixAction. Cell texts are saved and restored when the activity is recreated, and onResume
 * scrolls back to the page the scroller reports as active.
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

public class Mult4x1 extends Activity implements OnClickListener, OnTouchListener
{
	/**
	 * Input cells: row 0 holds the four cells of Matrix 1 and row 1 the four cells of Matrix 2, so
	 * both rows must stay the same length for the shared index loops below.
	 */
	private TextView[][] num = new TextView[2][4];
	/**
	 * Holds the single cell that shows the product.
	 */
	private TextView[] res = new TextView[1];
	/**
	 * activetext is a 1-based cell number: 1 to 4 address num[0], 5 to 8 address num[1]. It starts
	 * on the first cell of Matrix 1.
	 */
	private int activetext = 1, DeviceWidth;
	private String key;
	MatrixAction Compute;
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six,
	Seven, Eight, Nine, Inverse, Clear;
	/**
	 * Scroller whose pages are addressed as multiples of DeviceWidth; its active page number
	 * drives the scroll position in onResume.
	 */
	ScrollViewHorizontal horizontalScrollView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SharedPreferences RecentPosition = getSharedPreferences("Status", MODE_PRIVATE);
		String CurrentStatus = RecentPosition.getString("Status", "null");
		// A missing preference reads as "null", so the screen goes fullscreen unless Status was
		// stored as exactly "Yes". The window feature must be requested before setContentView.
		if(!(CurrentStatus.equals("Yes")))
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button)findViewById(R.id.Back);
		// The listener runs on the first touch event rather than waiting for a full click, and
		// returns false so the event is not consumed.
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
		// The screen width sets the width of each page and every scroll offset, so page n starts
		// at x = n * DeviceWidth.
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		//Create HorizontalScrollView instance
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this),
				new TextView(this));
		// Set FadingEdge length
		horizontalScrollView.setFadingEdgeLength(30);
		// Hide horizontal fading edge
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		// Hide horizontal scrollbar
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		LinearLayout container = new LinearLayout(this);
		MatrixView matrixView = new MatrixView();
		// Gives Matrix 1 cells the numbers 1 to 4 and Matrix 2 cells the numbers 5 to 8, which
		// matches the numbering onTouch and ActiveNumber expect. For example, i = 2 gives 3 and 7.
		for(int i = 0; i < num[0].length; i++)
		{
			num[0][i] = matrixView.SetTextViewMatrix(i+1, this, Metrics, 4, 1);
			num[1][i] = matrixView.SetTextViewMatrix(i+1+num[0].length, this, Metrics, 1, 4);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		for(int i = 0; i < res.length; i++)
			res[i] = matrixView.SetTextViewMatrix(i+9, this, Metrics, 1, 1);
		TableLayout Layout = new TableLayout(this);
		TableRow Row = new TableRow(this);
		TextView Values = new TextView(this);
		Layout = matrixView.SetTableLayout(this);
		Values = matrixView.SetTextView("Matrix 1", this);
		Layout.addView(Values, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row = matrixView.SetTableRow(this);
		// All four Matrix 1 cells go in one table row, which lays them out as a single row.
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Row.addView(num[0][2]);
		Row.addView(num[0][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		Layout = matrixView.SetTableLayout(this);
		Values = matrixView.SetTextView("Matrix 2", this);
		Layout.addView(Values, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Each Matrix 2 cell gets its own row, which stacks the four cells as a column.
		Row = matrixView.SetTableRow(this);
		Row.addView(num[1][0]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row = matrixView.SetTableRow(this);
		Row.addView(num[1][1]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row = matrixView.SetTableRow(this);
		Row.addView(num[1][2]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row = matrixView.SetTableRow(this);
		Row.addView(num[1][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		Layout = matrixView.SetTableLayout(this);
		Values = matrixView.SetTextView("Result", this);
		Layout.addView(Values, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Row = matrixView.SetTableRow(this);
		Row.addView(res[0]);
		Layout.addView(Row, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		container.setGravity(Gravity.CENTER);
		// The three DeviceWidth-wide tables sit side by side in one container, which makes the
		// container three screens wide.
		horizontalScrollView.addView(container,
				new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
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
		// Keypad buttons share the onTouch handler with the cells. Because it returns false, their
		// click listeners still fire afterwards.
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
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// A NumberFormatException from the multiply step means some cell could not be read
				// as a number. The user then sees a toast and stays on the current page.
				try
				{
					Compute.X2Multiply4x1(num, res);
					// Scrolls to the Result page at x = 2 * DeviceWidth and records page 2 as
					// active, so onResume returns there.
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch(NumberFormatException nfe)
				{
					Toast.makeText(Mult4x1.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Empties every input cell and the result cell and confirms with a toast. The active cell is
	 * left unchanged.
	 */
	public void ClearData()
	{

		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for (int i = 0; i < num[0].length; i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
		}
		for (int i = 0; i < res.length; i++)
			res[i].setText("");
	}
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		// The arrays read from the bundle replace both rows, and the loop then indexes them up to
		// num[0].length. This relies on onSaveInstanceState having stored arrays of that length
		// under the same keys.
		String[][] Values = new String[2][num[0].length];
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
		for(int i = 0; i < num[0].length; i++)
		{
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for(int i = 0; i < res.length; i++)
			res[i].setText(Result[i]);
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		// Copies each cell's text under the keys Values0, Values1 and Result, which
		// onRestoreInstanceState reads back.
		String[][] Values = new  String[2][num[0].length];
		for(int i = 0; i < num[0].length; i++)
		{
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for(int i = 0; i < res.length; i++)
			Result[i] = res[i].getText().toString();
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}
	/**
	 * Appends the typed character to the active cell. For example, activetext 6 is greater than 4,
	 * so it maps to num[1][6 - 1 - 4] = num[1][1], the second cell of Matrix 2.
	 */
	private void ActiveNumber(String activeText)
	{
		if(activetext > num[0].length)
			num[1][activetext-1-num[0].length].setText
				(num[1][activetext-1-num[0].length].getText().toString()+activeText);
		else
			num[0][activetext-1].setText
				(num[0][activetext-1].getText().toString()+activeText);
	}
	public boolean onTouch(View v, MotionEvent event)
	{
		// Views numbered below 100 are treated as matrix cells: the touched one becomes active and
		// takes focus. Other views, such as keypad buttons, fall through to onTouchEvent.
		if(v.getId() < 100)
		{
			activetext = v.getId();
			if(activetext > num[0].length)
				num[1][activetext-1-num[0].length].requestFocus();
			else
				num[0][activetext-1].requestFocus();
		}
		else
			onTouchEvent(event);
		// Returning false leaves the event unconsumed, so click handling and normal view behaviour
		// still run.
		return false;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Page 0 re-focuses the first Matrix 1 cell (number 1) and page 1 the first Matrix 2 cell
		// (number 5). Page 2 only scrolls and keeps the current active cell.
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch (activeNumber)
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
	public void onClick(View v)
	{
		// Maps each digit or decimal button to the character it appends. Buttons with their own
		// listeners, such as Clear, Inverse and Equals, are not handled here.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A child finishing with result code 123 makes this screen pass the same code to its own
		// caller and close as well.
		if (resultCode == 123)
		{
			setResult(123);
			finish();
		}
	}
	@Override
	public void onBackPressed()
	{

		// The reverse slide animation is applied after finish so that leaving mirrors the entry
		// transition set in onCreate.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
}
