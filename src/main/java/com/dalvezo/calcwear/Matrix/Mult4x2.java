/*
 * Runs a matrix multiplication screen: a horizontal scroll view holds three screen-wide tables,
 * with the first matrix laid out as two rows of four cells, the second as four rows of two, and a
 * two-by-two result. A shared keypad appends digits and the decimal point to whichever input cell
 * activetext points at, and touching a cell moves that pointer. Equals hands both input arrays and
 * the result cells to MatrixAction and scrolls to the result table. Clear and Inverse pass
 * MatrixAction the active cell. Cell texts are kept across recreation in the saved-instance
 * bundle.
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

public class Mult4x2 extends Activity implements OnClickListener,OnTouchListener{
	
	/**
	 * num[0] holds the eight cells of the first matrix (two rows of four) and num[1] the eight
	 * cells of the second (four rows of two), both in row-major order.
	 */
	private TextView[][] num = new TextView[2][8];
	/**
	 * Result cells in row-major order, shown as two rows of two.
	 */
	private TextView[] res = new TextView[4];
	ScrollViewHorizontal horizontalScrollView;
	MatrixAction Compute;
	/**
	 * activetext is a 1-based cell number: 1 to 8 select num[0][n-1] and 9 to 16 select
	 * num[1][n-9]. DeviceWidth is the display width in pixels, used both as each table's width and
	 * as the scroll step.
	 */
	private int activetext = 1,DeviceWidth;
	
	private Button Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine,
	Clear, Inverse;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Check for Status Bar Preference
		SharedPreferences Status = getSharedPreferences("Status", Activity.MODE_PRIVATE);
		String Tag = Status.getString("Status", "null");
		// A missing preference reads as "null", so only an explicit "Yes" keeps the title bar and
		// status bar. requestWindowFeature has to run before setContentView, which is why this
		// check comes first.
		if(!(Tag.equals("Yes"))){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Button Back = (Button) findViewById(R.id.Back);
		Back.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This fires on every touch event, not on a completed click, and returning false
				// leaves the event to the button's normal handling.
				onBackPressed();
				return false;
			}});
		Compute = new MatrixAction();
		//defining display metrics and width
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		// Each table is this many pixels wide, so table k starts at scroll offset DeviceWidth * k.
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
		
		//Adding Scroll view
		horizontalScrollView = new ScrollViewHorizontal(this,3,DeviceWidth,new TextView(this),new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		
		
		//Assigning Scroll view Childs
		LinearLayout container = new LinearLayout(this);
		MatrixView View = new MatrixView();
		
		//creating TextViews
		for(int i=0;i<num[0].length;i++){
			// The first argument numbers the cells 1 to 8 for the first matrix and 9 to 16 for the
			// second. onTouch reads that number back through getId, so these numbers must stay
			// below 100 and match the indexing in ActiveNumber.
			num[0][i] = View.SetTextViewMatrix(i+1,this,Metrics,4,2);
			num[1][i] = View.SetTextViewMatrix(i+1+num[0].length,this,Metrics,2,4);
			num[0][i].setOnTouchListener(this);
			num[1][i].setOnTouchListener(this);
		}
		
		for(int i=0;i<res.length;i++){
			// The result cells are numbered 19 to 22. They get no touch listener, so they can
			// never become the active cell.
			res[i] = View.SetTextViewMatrix(i+19, this, Metrics, 2, 2);
		}
		
		TableLayout Layout = new TableLayout(this);
		TableRow Row = new TableRow(this);
		TextView Title = new TextView(this);

		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix 1", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[0][0]);
		Row.addView(num[0][1]);
		Row.addView(num[0][2]);
		Row.addView(num[0][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[0][4]);
		Row.addView(num[0][5]);
		Row.addView(num[0][6]);
		Row.addView(num[0][7]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
		
		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix 2", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][0]);
		Row.addView(num[1][1]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][2]);
		Row.addView(num[1][3]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][4]);
		Row.addView(num[1][5]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(num[1][6]);
		Row.addView(num[1][7]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
		
		Layout = View.SetTableLayout(this);
		Title = View.SetTextView("Result", this);
		Layout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(res[0]);
		Row.addView(res[1]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Row = View.SetTableRow(this);
		Row.addView(res[2]);
		Row.addView(res[3]);
		Layout.addView(Row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
		container.setGravity(Gravity.CENTER);
		// Three tables at DeviceWidth each make the content three screen widths wide, which is
		// what the smoothScrollTo offsets below rely on.
		horizontalScrollView.addView(container,new FrameLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
		
		//Defining keypad Buttons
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
		
		//Defining Button on click Listener
		//Defining Button on Touch Listener
		Inverse.setOnClickListener(new OnClickListener(){
			// The sign change is delegated together with the current cell number, so it acts on
			// whatever cell the user last touched.
			public void onClick(View v){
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
		
		// The keypad buttons get both listeners. onTouch returns false, so the click listener
		// still runs after the touch is passed to the activity.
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
		
		Clear.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Compute.X2Clear(num, activetext);
			}
		});
		Equals.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					// If the computation throws NumberFormatException, the scroll calls are
					// skipped and a toast asks for the missing values, so the activity does not
					// crash.
					try{
						Compute.X2Multiply4x2(num,res);
						horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
						horizontalScrollView.Scroll(2);
						// Recording table 2 as active makes onResume return to the result table
						// instead of an input table.
						horizontalScrollView.SetActiveNumber(2);
					}catch(NumberFormatException e){
						Toast.makeText(Mult4x2.this, "Please enter all values",Toast.LENGTH_SHORT).show();
					}
				}
		});
	}
	
	/**
	 * Empties all sixteen input cells and the four result cells, and shows a confirmation toast
	 * first.
	 */
	public void ClearData(){
			Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
			for(int i=0;i<num[0].length;i++){
				num[0][i].setText("");
				num[1][i].setText("");
			}
			for(int i=0;i<res.length;i++){
				res[i].setText("");
			}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		// Both rows are replaced by the bundle arrays just below. Those arrays have the lengths
		// written by onSaveInstanceState (8 and 4), which the loops here depend on.
		String[][] Values = new String[2][num[0].length];
		Values[0]=savedInstanceState.getStringArray("Values0");
		Values[1]=savedInstanceState.getStringArray("Values1");
		String[] Result = savedInstanceState.getStringArray("Result");
		for(int i=0;i<num[0].length;i++){
			num[0][i].setText(Values[0][i]);
			num[1][i].setText(Values[1][i]);
		}
		for(int i=0;i<res.length;i++){
			res[i].setText(Result[i]);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		// The keys and array lengths here must match what onRestoreInstanceState reads back.
		String[][] Values = new String[2][num[0].length];
		for(int i=0;i<num[0].length;i++){
			Values[0][i]=num[0][i].getText().toString();
			Values[1][i]=num[1][i].getText().toString();
		}
		String[] Result = new String[res.length];
		for(int i=0;i<res.length;i++){
			Result[i]=res[i].getText().toString();
		}
		outState.putStringArray("Values0", Values[0]);
		outState.putStringArray("Values1", Values[1]);
		outState.putStringArray("Result", Result);
		super.onSaveInstanceState(outState);
	}
	
	//Adding numbers to the active TextView 
		private void ActiveNumber(String ac){
			// This maps the cell number to an array slot. For example, activetext 11 is above 8,
			// so the character is appended to num[1][11-1-8], which is num[1][2]. Activetext 3
			// appends to num[0][2].
			if(activetext>num[0].length){
				num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString() + ac);
			}else{
				num[0][activetext-1].setText(num[0][activetext-1].getText().toString() + ac);
			}
		}
		
		@Override
		public boolean onTouch(View v,MotionEvent event){
			// Ids below 100 are taken to be matrix cells, since generated resource ids for the
			// keypad buttons are far larger. The id becomes the new active cell and that cell
			// takes focus.
			if(v.getId()<100){
				activetext = v.getId();
				if(activetext>num[0].length){
					num[1][activetext-1-num[0].length].requestFocus();
				}else{
					num[0][activetext-1].requestFocus();;
				}
			}else{
				// Touches on keypad buttons are forwarded to the activity's own touch handling.
				// Their clicks are handled in onClick.
				onTouchEvent(event);
			}
			
			// Returning false never consumes the touch, so a cell still gets its default touch
			// behaviour and a button still delivers its click.
			return false;
		}
		
		@Override
		protected void onResume(){
			super.onResume();
			// The scroll view's recorded table decides where to land. Tables 0 and 1 also move
			// focus and activetext to their first cell (1 or 9). The result table only scrolls, so
			// activetext keeps its earlier value.
			int number = horizontalScrollView.GetActiveNumber();
			switch(number){
				case 0: horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
						num[0][0].requestFocus();
						activetext = 1;
						break;
				case 1: horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
						num[1][0].requestFocus();
						activetext = 1 + num[0].length;
						break;
				case 2: horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
			}
		}
		
		/**
		 * Each digit button and the decimal button append one character to the active cell.
		 * Buttons not listed here, such as Clear and Equals, have their own listeners.
		 */
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.Seven:
				{
					ActiveNumber("7");
					break;
				}
				case R.id.Eight:
				{
					ActiveNumber("8");
					break;
				}
				case R.id.Nine:
				{
					ActiveNumber("9");
					break;
				}
				case R.id.Four:
				{
					ActiveNumber("4");
					break;
				}
				case R.id.Five:
				{
					ActiveNumber("5");
					break;
				}
				case R.id.Six:
				{
					ActiveNumber("6");
					break;
				}
				case R.id.One:
				{
					ActiveNumber("1");
					break;
				}
				case R.id.Two:
				{
					ActiveNumber("2");
					break;
				}
				case R.id.Three:
				{
					ActiveNumber("3");
					break;
				}
				case R.id.Zero:
				{
					ActiveNumber("0");
					break;
				}
				case R.id.Decimal:
				{
					ActiveNumber(".");
					break;
				}
				
			}
		}
		
		/**
		 * Setting 123 before finish means the activity that started this one receives the same
		 * code in its own onActivityResult.
		 */
		protected void onActivityResult (int requestCode, int resultCode, Intent data){
			//On result code 123, pass it on and close this screen too.
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode==123){
				setResult(123);
				this.finish();
			}
		}
		
		@Override
		public void onBackPressed(){
			finish();
			// The transition override is called right after finish so that it applies to this
			// screen's exit animation.
			overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
		}
}
