/*
 * An Android screen for entering two matrices of six cells each and showing a six-cell result,
 * laid out as three page-wide tables in a horizontal scroller. Touching a cell makes it the target
 * in activetext, and keypad clicks append characters to that target. Inverse and Clear pass the
 * same target to MatrixAction. Equals hands both input grids and the result grid to MatrixAction,
 * then scrolls to the result page. All cell text is saved and restored when the activity is
 * recreated.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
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

public class Activ2x3 extends Activity implements OnClickListener, OnTouchListener
{
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine, Clear, Inverse;
	/**
	 * num[0] holds the first matrix and num[1] the second, six cells each; res holds the six
	 * result cells, so res.length equals num[0].length.
	 */
	private TextView num[][] = new TextView[2][6], res[] = new TextView[6];
	private String key;
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * activetext is the 1-based number of the input cell that receives keypad input: 1 to 6
	 * address num[0], and 7 to 12 address num[1].
	 */
	private int DeviceWidth, activetext = 1;
	MatrixAction Compute;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window goes full screen with no title unless the "Status" preference is exactly
		// "Yes"; a missing preference reads as "null" and also goes full screen. Window features
		// must be requested before setContentView further down.
		if (getSharedPreferences("Status", MODE_PRIVATE).getString("Status",
				"null").equals("Yes") == false) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The looked-up string is kept in key and later passed to X2RetrieveValues when Equals
			// is clicked.
			key = extras.getString(key);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		// This fires on any touch event, not just a completed click, and returning false leaves
		// the event unconsumed.
		Back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				onBackPressed();
				return false;
			}
		});
		
		Compute = new MatrixAction();
		
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		// The display width in pixels is the width of each page, so page n starts at x =
		// DeviceWidth * n.
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this,3,DeviceWidth,new TextView(this),new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);
		MatrixView View = new MatrixView();
		int count;
		int rows = 2, columns = 3;
		// The first argument numbers the cells 1 to 6 for the first matrix, 7 to 12 for the second
		// and 19 to 24 for the result, e.g. count 2 gives 3, 9 and 21. onTouch reads a cell's
		// number back as its view id and stores it in activetext. Result cells get no touch
		// listener, so they can never become the active cell.
		for (count = 0; count < num[0].length; count++)
		{
			num[0][count] = View.SetTextViewMatrix(count + 1, Activ2x3.this,Metrics, rows, columns);
			num[1][count] = View.SetTextViewMatrix(count + 1 + num[0].length, this, Metrics, rows, columns);
			num[0][count].setOnTouchListener(this);
			num[1][count].setOnTouchListener(this);
			res[count] = View.SetTextViewMatrix(count + 19, Activ2x3.this, Metrics, rows, columns);
		}

		TableLayout Layout;
		TableRow Row;
		TextView Title;
		TableLayout table = new TableLayout(this);
		TableRow row = new TableRow(this);
		TextView text = new TextView(this);

		Layout = View.SetTableLayout(Activ2x3.this);
		Title = View.SetTextView("Matrix 1", Activ2x3.this);
		Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		// Each matrix is shown as three rows of two cells, filling indices 0 to 5 in reading
		// order.
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(num[0][2]);
		Row.addView(num[0][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(num[0][4]);
		Row.addView(num[0][5]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		// Each table is exactly one device width wide, so the three tables form the three swipe
		// pages.
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));

		Layout = View.SetTableLayout(Activ2x3.this);
		Title = View.SetTextView("Matrix 2", Activ2x3.this);
		Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(num[1][0]);
		Row.addView(num[1][1]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(num[1][2]);
		Row.addView(num[1][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(num[1][4]);
		Row.addView(num[1][5]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));

		Layout = View.SetTableLayout(Activ2x3.this);
		Title = View.SetTextView("Result", Activ2x3.this);
		Layout.addView(Title, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(res[0]);
		Row.addView(res[1]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(res[2]);
		Row.addView(res[3]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(Activ2x3.this);
		Row.addView(res[4]);
		Row.addView(res[5]);
		Layout.addView(Row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
		container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));

		container.setGravity(Gravity.CENTER);
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));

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
		
		Inverse.setOnClickListener(new OnClickListener()
		{	
			@Override
			public void onClick(View view)
			{
				// Flips the sign of whichever input cell activetext currently points at.
				Compute.X2ChangeSign(num,activetext);			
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
			public void onClick(View view)
			{
				// Clears the cell selected by activetext; ClearData below blanks every cell
				// instead.
				Compute.X2Clear(num,activetext);
			}
		});

		Equals.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// A NumberFormatException from this call skips the scroll lines below, so the
					// user stays on the input page and only sees the toast.
					Compute.X2RetrieveValues(num,res,key);
					// Scrolls to the third page (x = 2 * DeviceWidth) and records page 2 as
					// active, so onResume returns to the result.
					horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
					horizontalScrollView.Scroll(2);
					horizontalScrollView.SetActiveNumber(2);
				}
				catch (NumberFormatException ErrorEquals)
				{
					Toast.makeText(Activ2x3.this, "Please enter all values",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Blanks all eighteen cells (both inputs and the result) in one pass, since every array has
	 * num[0].length entries, and shows a toast.
	 */
	public void ClearData()
	{
		Toast.makeText(Activ2x3.this, "All Values Cleared!",Toast.LENGTH_SHORT).show();
		for (int i = 0; i < num[0].length; i++)
		{
			num[0][i].setText("");
			num[1][i].setText("");
			res[i].setText("");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		int i = 0;
		// The keys and array lengths here must match those written in onSaveInstanceState; each
		// array is expected to hold six strings.
		String Values[][] = new String[2][num[0].length], Result[] = savedInstanceState.getStringArray("Result");
		Values[0] = savedInstanceState.getStringArray("Values0");
		Values[1] = savedInstanceState.getStringArray("Values1");
		for (i = 0; i < num[0].length; i++)
		{
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for (i = 0; i < res.length; i++)
			res[i].setText(Result[i]);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		int i;
		// Cell text is copied into plain string arrays, one per grid, because the Bundle stores
		// strings rather than views.
		String Values[][] = new String[2][num[0].length];
		for (i = 0; i < num[0].length; i++)
		{
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
		String Result[] = new String[res.length];
		for (i = 0; i < res.length; i++)
			Result[i] = res[i].getText().toString();
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Maps activetext to a cell and appends the given text to it: values above 6 go to num[1] at
	 * index activetext - 7, so activetext 9 appends to num[1][2]; values 1 to 6 go to
	 * num[0][activetext - 1]. Each call only appends, so clearing is left to Clear and ClearData.
	 */
	private void ActiveNumber(String NumberForTextView)
	{
		if (activetext > num[0].length)
			num[1][activetext - 1 - num[0].length].setText(num[1][activetext - 1 - num[0].length].getText().toString()+ NumberForTextView);
		else
			num[0][activetext - 1].setText(num[0][activetext - 1].getText().toString()+ NumberForTextView);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Matrix cells carry small ids; keypad buttons have resource ids
		if (v.getId() < 100)
		{
			// The touched cell's id becomes the active number and that cell takes focus, using the
			// same index mapping as ActiveNumber.
			activetext = v.getId();
			if (activetext > num[0].length)
				num[1][activetext - 1 - num[0].length].requestFocus();
			else
				num[0][activetext - 1].requestFocus();
		}
		else
		{
			// Keypad and other buttons fall through to the activity's own touch handling.
			// Returning false afterwards lets their click listeners still run.
			onTouchEvent(event);
		}
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Restores the view to the page the scroller reports as active. Page 0 targets the first
		// cell of matrix 1 (activetext 1), page 1 the first cell of matrix 2 (activetext 7), and
		// page 2 only scrolls, leaving activetext as it was. Any other value leaves the scroll
		// position unchanged.
		int PageNo = horizontalScrollView.GetActiveNumber();
		switch (PageNo)
		{
			case 0:
					horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
					num[0][0].requestFocus();
					activetext = 1;
					break;
			case 1:
					horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
					num[1][0].requestFocus();
					activetext = num[0].length + 1;
					break;
			case 2:
					horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
					break;
		}
	}

	public void onClick(View v)
	{
		String NumberForTextView;
		// Each digit button and the decimal point append one character to the active cell through
		// ActiveNumber. Clear, Equals and Inverse have their own click listeners, so they never
		// reach this switch.
		switch (v.getId())
		{
			case R.id.Seven:
					NumberForTextView = "7";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Eight:
					NumberForTextView = "8";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Nine:
					NumberForTextView = "9";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Four:
					NumberForTextView = "4";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Five:
					NumberForTextView = "5";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Six:
					NumberForTextView = "6";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.One:
					NumberForTextView = "1";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Two:
					NumberForTextView = "2";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Three:
					NumberForTextView = "3";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Zero:
					NumberForTextView = "0";
					ActiveNumber(NumberForTextView);
					break;
			case R.id.Decimal:
					NumberForTextView = ".";
					ActiveNumber(NumberForTextView);
					break;
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from a started activity is passed on to this activity's caller, and this
		// screen closes too.
		if (resultCode == 123)
		{
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The transition is set after finish so that it applies to this activity closing.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
