/*
 * Shows a screen where the user types a 4x4 matrix one keypad press at a time and reads its
 * inverse on three side-by-side panels, each as wide as the display, inside a horizontal scroll
 * view. onCreate builds every panel in code and wires the keypad. On Equals it hands the 16 input
 * views, the two 16-cell result grids and the determinant label to MatrixAction. Keypad clicks
 * append text to the input cell picked by the last touch, which is tracked as a 1-based index in
 * activetext. Input, result and determinant texts survive activity recreation through the Bundle
 * handled in onSaveInstanceState and onRestoreInstanceState.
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
 * The activity is its own touch and click listener, so every keypad button and input cell shares
 * onTouch, and the digit and decimal buttons share onClick.
 */
public class Inv4x4 extends Activity implements OnTouchListener, OnClickListener {

	// textview
	private TextView[] num = new TextView[16];
	/**
	 * res[0] fills the second panel, which shows the inverse beside a 1-over-determinant fraction;
	 * res[1] fills the third panel. Both are laid out row-major like num.
	 */
	private TextView res[][] = new TextView[2][16];
	/**
	 * Bottom line of the "1 / ---- / Det" fraction drawn left of the inverse grid; it is cleared
	 * when no inverse is available.
	 */
	private TextView Det;
	
	// active number
	private int activetext = 1;
	
	// button
	private Button Decimal, Four, Seven, Zero, One, Two, Three, Five, Six, Eight, Nine;
	/**
	 * Unlike the digit buttons, these three get their own anonymous click listeners in onCreate
	 * and do not pass through onClick.
	 */
	private Button Inverse, Clear, Equals;
	
	// variable
	private int DeviceWidth;

	// scroll view
	ScrollViewHorizontal horizontalScrollView;
	
	// matrix compute action
	MatrixAction Compute;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar and status bar are hidden unless the "Status" preference holds exactly
		// "Yes". requestWindowFeature must run before setContentView, which is why this check
		// comes first.
		SharedPreferences SPStatus = getSharedPreferences("Status", MODE_PRIVATE);
		String dataStatus = SPStatus.getString("Status", "null");
		if(!dataStatus.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.matrixview);
		// Entry animation; the matching reverse pair is played in onBackPressed.
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		
		Button Back = (Button)findViewById(R.id.Back);
		// Any touch on Back closes the screen. Returning false lets the button still handle the
		// event itself.
		Back.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				onBackPressed();
				return false;
			}
		});
		
		// initialize object
		Compute = new MatrixAction();
		
		// get screen dimension
		DisplayMetrics Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		// Each of the three panels is sized to this width, and scroll targets are multiples of it:
		// 0 for input, DeviceWidth for the inverse, 2*DeviceWidth for the expanded inverse.
		DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
         	
		// -> initialize horizontalscrollview 
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this),
				new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);
		// initialize horizontalscrollview <- //

		// initiate linearlayout
		LinearLayout container = new LinearLayout(this);

		// initialize matrix
		MatrixView View = new MatrixView();

		// create matrix numeric
		for (int i = 0; i < num.length; i++) {
			// Only input cells get the touch listener. onTouch reads a view id below 100 as the
			// 1-based index into num, so cell i must carry id i + 1; for example num[5] (row 2,
			// column 2) maps to 6.
			num[i] = View.SetTextViewMatrix(i + 1, this, Metrics, 4, 4);
			num[i].setOnTouchListener(this);
			// Result cells have no touch listener, so their ids never reach onTouch.
			res[0][i] = View.SetTextViewMatrix(i + 10, this, Metrics, 4, 4);
			res[1][i] = View.SetTextViewMatrix(i + 19, this, Metrics, 4, 4);
		}
		Det = View.SetTextView("", this);

		// create table view & table row & variable
		TableLayout tableLayout = new TableLayout(this);
		TableRow tableRow = new TableRow(this);
		TextView Title = new TextView(this);

		// initialize matrix
		tableLayout = View.SetTableLayout(this);
		Title = View.SetTextView("Matrix", this);
		tableLayout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Cells are added four per row in index order, so num[r*4 + c] is row r, column c; the
		// same scheme is repeated for both result grids below.
		tableRow = View.SetTableRow(this);
		tableRow.addView(num[0]);
		tableRow.addView(num[1]);
		tableRow.addView(num[2]);
		tableRow.addView(num[3]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(num[4]);
		tableRow.addView(num[5]);
		tableRow.addView(num[6]);
		tableRow.addView(num[7]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(num[8]);
		tableRow.addView(num[9]);
		tableRow.addView(num[10]);
		tableRow.addView(num[11]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(num[12]);
		tableRow.addView(num[13]);
		tableRow.addView(num[14]);
		tableRow.addView(num[15]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// First panel: the editable matrix, one display width wide.
		container.addView(tableLayout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));

		// create det & result
		LinearLayout LL = new LinearLayout(this);
		// Second panel lays the vertical "1 / line / Det" stack horizontally beside the inverse
		// table, so the panel reads as 1/det times the grid.
		LL.setGravity(android.view.Gravity.CENTER);
		LinearLayout LLDet = new LinearLayout(this);
		LLDet.setOrientation(LinearLayout.VERTICAL);
		TextView Num = View.SetTextView("1", this);
		TextView Line = View.SetTextView("---------", this);
		Num.setPadding(0, 0, 0, 0);
		Line.setPadding(0, 0, 0, 0);
		Det.setPadding(0, 0, 0, 0);
		Num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		Line.setTextSize(8);
		Det.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LLDet.addView(Num);
		LLDet.addView(Line);
		LLDet.addView(Det);
		LL.addView(LLDet);

		tableLayout = View.SetTableLayout(this);
		Title = View.SetTextView("Inverse", this);
		tableLayout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		tableRow = View.SetTableRow(this);
		tableRow.addView(res[0][0]);
		tableRow.addView(res[0][1]);
		tableRow.addView(res[0][2]);
		tableRow.addView(res[0][3]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[0][4]);
		tableRow.addView(res[0][5]);
		tableRow.addView(res[0][6]);
		tableRow.addView(res[0][7]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[0][8]);
		tableRow.addView(res[0][9]);
		tableRow.addView(res[0][10]);
		tableRow.addView(res[0][11]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[0][12]);
		tableRow.addView(res[0][13]);
		tableRow.addView(res[0][14]);
		tableRow.addView(res[0][15]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LL.addView(tableLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The second panel is one display width wide, like the other two.
		container.addView(LL, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		tableLayout = View.SetTableLayout(this);
		Title = View.SetTextView("Inverse Expanded", this);
		tableLayout.addView(Title, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		tableRow = View.SetTableRow(this);
		tableRow.addView(res[1][0]);
		tableRow.addView(res[1][1]);
		tableRow.addView(res[1][2]);
		tableRow.addView(res[1][3]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[1][4]);
		tableRow.addView(res[1][5]);
		tableRow.addView(res[1][6]);
		tableRow.addView(res[1][7]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[1][8]);
		tableRow.addView(res[1][9]);
		tableRow.addView(res[1][10]);
		tableRow.addView(res[1][11]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		tableRow = View.SetTableRow(this);
		tableRow.addView(res[1][12]);
		tableRow.addView(res[1][13]);
		tableRow.addView(res[1][14]);
		tableRow.addView(res[1][15]);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container.addView(tableLayout, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
		
		container.setGravity(Gravity.CENTER);
		// All three panels live in one horizontal LinearLayout, which becomes the only child of
		// the scroll view.
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));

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
		// Passes the whole input grid and the 1-based active index to MatrixAction, leaving that
		// class to choose which cell to change.
		Inverse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
		
		// Digit buttons get a touch listener as well as a click listener. Their resource ids are
		// not below 100, so onTouch forwards their events to onTouchEvent and leaves activetext
		// unchanged.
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
		
		Clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Like Inverse, this delegates to MatrixAction with the grid and the active index.
				Compute.X1Clear(num, activetext);
			}
		});
		
		Equals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// A false return means no inverse could be produced: a toast is shown and Det
					// is blanked. Either way the view then scrolls to the inverse panel.
					if(!Compute.Inverse4x4(num, res, Det)) {
						Toast.makeText(Inv4x4.this, "Inverse not available" ,Toast.LENGTH_SHORT).show();
						Det.setText("");
					}
					// Scrolls to the second panel and records page 1 in the scroll view, so
					// onResume returns to the same panel.
					horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);	
		    		horizontalScrollView.Scroll(1);
		    		horizontalScrollView.SetActiveNumber(1);
				} catch(NumberFormatException e) {
					// Reached when MatrixAction fails to parse some cell text. The scroll step is
					// skipped, so the user stays on the input panel.
					Toast.makeText(Inv4x4.this, "Please enter all values" ,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Blanks all 16 input cells, both result grids and the determinant label, and announces it
	 * with a toast.
	 */
	public void ClearData() {
		Toast.makeText(this, "All Values Cleared!" ,Toast.LENGTH_SHORT).show();
		for(int i = 0; i < num.length; i++) {
			num[i].setText("");
			res[0][i].setText("");
			res[1][i].setText("");
		}
		Det.setText("");
	}	
		
	/**
	 * Runs after onCreate, so all views exist. Reads back the keys written by onSaveInstanceState.
	 * Each stored array is indexed up to 16, matching num and res.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		String[] Values = savedInstanceState.getStringArray("Values");
		String[][] Result = new String[2][res[0].length];
		// These assignments replace the freshly allocated rows with the arrays from the Bundle.
		Result[0] = savedInstanceState.getStringArray("Result0");
		Result[1] = savedInstanceState.getStringArray("Result1");
		String Determinant = savedInstanceState.getString("Determinant");
		
		for(int i = 0; i < num.length; i++) {
			num[i].setText(Values[i]);
		}
		
		for(int i = 0; i < res[0].length; i++) {
			this.res[0][i].setText(Result[0][i]);
			this.res[1][i].setText(Result[1][i]);
		}
		Det.setText(Determinant);
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Copies every cell's current text into plain string arrays, because the dynamically built
	 * TextViews are recreated empty along with the activity.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		String[] Values = new String[num.length];
		for(int i = 0; i < num.length; i++) {
			Values[i] = num[i].getText().toString();
		}
		String[][] Result = new String[2][this.res[0].length];
		for(int i = 0; i < this.res[0].length; i++) {
			Result[0][i] = this.res[0][i].getText().toString();
			Result[1][i] = this.res[1][i].getText().toString();
		}
		// The key names here must match those read in onRestoreInstanceState.
		outState.putStringArray("Values", Values);
		outState.putStringArray("Result0", Result[0]);
		outState.putStringArray("Result1", Result[1]);
		outState.putString("Determinant", Det.getText().toString());
		
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends one keypad character to the cell selected by activetext. For example, with
	 * activetext 3, pressing 7 after "1." turns num[2] from "1." into "1.7".
	 */
	private void ActiveNumber(String activeText) {
		num[activetext-1].setText(num[activetext-1].getText().toString() + activeText);
	}

    @Override
    public boolean onTouch (View v, MotionEvent event) {
    	// Ids 1 to 16 belong to input cells: touching one makes it the target of later keypad
    	// presses and gives it focus.
    	if(v.getId() < 100) {
    		activetext = v.getId();
        	num[activetext-1].requestFocus();
    	} else {
    		onTouchEvent(event);
    	}
    	// Returning false leaves the touch unconsumed, so the button's click listener still fires
    	// after this handler.
    	return false;
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    	
    	// Scrolls back to whichever panel the scroll view last recorded as active.
    	int activeNumber = horizontalScrollView.GetActiveNumber();
    	switch (activeNumber) {
    		// On the input panel, focus and the keypad target both reset to the first cell. The
    		// other panels keep activetext as it was.
    		case 0: horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
                    num[0].requestFocus();
                    activetext = 1;
            		break;
    		case 1: horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0); break;
    		case 2: horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0); break;
    	}
    }

	@Override
	public void onClick(View v) {
		// Maps each keypad button to the single character it appends through ActiveNumber; any
		// other id is ignored.
		switch (v.getId()) {
			case R.id.Seven:   ActiveNumber("7"); break;
	    	case R.id.Eight:   ActiveNumber("8"); break;
	    	case R.id.Nine:    ActiveNumber("9"); break;
	    	case R.id.Four:    ActiveNumber("4"); break;
	    	case R.id.Five:    ActiveNumber("5"); break;
	    	case R.id.Six:     ActiveNumber("6"); break;
	    	case R.id.One:     ActiveNumber("1"); break;
	    	case R.id.Two:     ActiveNumber("2"); break;
	    	case R.id.Three:   ActiveNumber("3"); break;
	    	case R.id.Zero:    ActiveNumber("0"); break;
	    	case R.id.Decimal: ActiveNumber("."); break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // When a child activity finishes with result code 123, this screen passes the same code to
	    // its own caller and closes, so the code propagates back through each screen in the stack.
	    if(resultCode == 123) {
	        setResult(123);
	        finish();
	    }
	}
	
	@Override
    public void onBackPressed() {
    	finish();
    	// Must follow finish so the reverse slide animation replaces the default exit transition.
    	overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }
	
}
