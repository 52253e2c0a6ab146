/*
 * An Android activity that inverts a 2x2 matrix typed in on a calculator keypad. onCreate builds
 * three screen-wide pages inside a horizontal scroller: the four input cells, the inverse shown
 * beside a "1 / determinant" fraction, and an expanded inverse. When Equals is pressed,
 * MatrixAction fills the result cells and the determinant. Touching an input cell makes it the
 * target of the digit buttons through the shared 1-based activetext index. Inputs, results and
 * determinant are saved to and restored from the instance-state Bundle as text, and the scroller's
 * active page decides where onResume scrolls back to.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;
import com.dalvezo.calcwear.ScrollViewHorizontal;

public class Inv2x2 extends Activity implements OnClickListener,OnTouchListener{
	private int DeviceWidth;
	private TextView[] num = new TextView[4];
	/**
	 * Two result grids of four cells each, in row-major order: row 0 fills the Inverse page beside
	 * the determinant fraction, and row 1 fills the Inverse Expanded page.
	 */
	private TextView[][] res = new TextView[2][4];
	private TextView Det;
	/**
	 * 1-based index of the input cell that the digit, sign and clear buttons act on. onTouch sets
	 * it from the touched view's id, so num[activetext-1] is the cell being edited only while the
	 * input ids run 1 to 4.
	 */
	private int activetext=1;
	private Button Decimal,Equals,Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Clear,Inverse;
	MatrixAction Compute;
	ScrollViewHorizontal horizontalScrollView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences SPStatus = getSharedPreferences("Status", MODE_PRIVATE);
        String DataStatus = SPStatus.getString("Status", "null");
        // The title bar and fullscreen flag are dropped unless the "Status" preference is exactly
        // "Yes"; a missing value reads as "null" and so also goes fullscreen. requestWindowFeature
        // must run before setContentView.
        if(!DataStatus.equals("Yes")){
            	 	requestWindowFeature(Window.FEATURE_NO_TITLE);
    		      	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        setContentView(R.layout.matrixview);
        overridePendingTransition(R.anim.slide_right , R.anim.slide_out_right);
        
        Button Back =(Button)findViewById(R.id.Back);
        // Any touch event on Back, even the first press-down, finishes the activity; returning
        // false leaves the event to the button as well.
        Back.setOnTouchListener(new OnTouchListener(){
        	@Override
        	public boolean onTouch(View v,MotionEvent event){
        		onBackPressed();
        		return false;
        	}
        });
        Compute = new MatrixAction();
        //for grabbing full window size
 	    DisplayMetrics Metrics = new DisplayMetrics( );
 	    Display DeviceDisplay = getWindowManager().getDefaultDisplay( );
 	    DeviceDisplay.getMetrics( Metrics );
 	        
 	    // Each of the three pages is given exactly this width, so page n starts at x =
 	    // DeviceWidth*n, which every smoothScrollTo call below relies on.
 	    DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
 	        
 	 	LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
 	 	horizontalScrollView = new ScrollViewHorizontal(this,3,DeviceWidth,new TextView(this),new TextView(this));
 	 	horizontalScrollView.setFadingEdgeLength(30);
 	 	horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
 	 	horizontalScrollView.setHorizontalScrollBarEnabled(false);
 	 	horizontalScrollView.setSmoothScrollingEnabled(true);
 	 	linearLayout.addView(horizontalScrollView);
 	    LinearLayout container = new LinearLayout(this);
 	   
 	    MatrixView View = new MatrixView();
 	    // Inputs are built with indices 1-4 and results with 5-8 and 9-12. Only the inputs get the
 	    // touch listener, so only they can become the active cell.
 	    for(int i=0;i<num.length;i++){
 	    	num[i] = View.SetTextViewMatrix(i+1, this, Metrics, 2, 2);
 	    	num[i].setOnTouchListener(this);
 	    	res[0][i] = View.SetTextViewMatrix(i+5, this, Metrics, 2, 2);
 	        res[1][i] = View.SetTextViewMatrix(i+9, this, Metrics, 2, 2);
 	    }
 	    Det = View.SetTextView("" ,this);
 	    {
 	    	TableLayout Layout;
 	    	TableRow Row;
 	    	TextView Title;
 	  	    Layout = new TableLayout(this);
 	  	    Row = new TableRow(this);
 	  	    Title = new TextView(this);
 	  	    Layout = View.SetTableLayout(this);
 	  	    Title = View.SetTextView("Matrix" ,this);
 	  	    Layout.addView(Title,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	  	    Row = View.SetTableRow(this);
 	  	    Row.addView(num[0]);
 	  	    Row.addView(num[1]);
 	  	    Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	  	    Row = View.SetTableRow(this);
 	  	    Row.addView(num[2]);
 	  	    Row.addView(num[3]);
 	  	    Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	  	    container.addView(Layout,new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
 	    }
 	    {
 	    	// Second page: a vertical "1 / determinant" fraction centred to the left of the res[0]
 	    	// grid.
 	    	LinearLayout LL = new LinearLayout(this);
 	   	    LL.setGravity(Gravity.CENTER);
 	   	    LinearLayout LLDet = new LinearLayout(this);
 	   	    LLDet.setOrientation(LinearLayout.VERTICAL);
 	   	    TextView Num = View.SetTextView("1", this);
 	   	    TextView Line = View.SetTextView("---------", this);
 	   	    Num.setPadding(0, 0, 0, 0);
 	   	    Line.setPadding(0, 0, 0, 0);
 	   	    Det.setPadding(0, 0, 0, 0);
 	   	    Num.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
 	   	    // setTextSize without a unit uses scaled pixels, the same unit as the explicit
 	   	    // COMPLEX_UNIT_SP calls beside it.
 	   	    Line.setTextSize(8);
 	   	    Det.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
 	   	    LLDet.addView(Num);
 	   	    LLDet.addView(Line);
 	   	    LLDet.addView(Det);
 	   	    LL.addView(LLDet);
 	   	    TableLayout Layout;
 	   	    TableRow Row;
 	   	    TextView Title;
 	        Layout = View.SetTableLayout(this);
 	        Title = View.SetTextView("Inverse" ,this);
 	        Layout.addView(Title,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        Row = View.SetTableRow(this);
 	        Row.addView(res[0][0]);
 	        Row.addView(res[0][1]);
 	        Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        Row = View.SetTableRow(this);
 	        Row.addView(res[0][2]);
 	        Row.addView(res[0][3]);
 	        Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        LL.addView(Layout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        container.addView(LL, new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
 	    }
 	    {
 	    	TableLayout Layout;
 	    	TableRow Row;
 	    	TextView Title;
 	        Layout = View.SetTableLayout(this);
 	        Title = View.SetTextView("Inverse Expanded" ,this);
 	        Layout.addView(Title,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        Row = View.SetTableRow(this);
 	        Row.addView(res[1][0]);
 	        Row.addView(res[1][1]);
 	        Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        Row = View.SetTableRow(this);
 	        Row.addView(res[1][2]);
 	        Row.addView(res[1][3]);
 	        Layout.addView(Row,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 	        container.addView(Layout, new LinearLayout.LayoutParams(DeviceWidth,LayoutParams.WRAP_CONTENT));
 	    }
 	    container.setGravity(Gravity.CENTER);
        horizontalScrollView.addView(container,new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
        Decimal= (Button)findViewById(R.id.Decimal);
        Equals= (Button)findViewById(R.id.Equals);
        Zero= (Button)findViewById(R.id.Zero);
        One= (Button)findViewById(R.id.One);
        Two= (Button)findViewById(R.id.Two);
        Three= (Button)findViewById(R.id.Three);
        Four= (Button)findViewById(R.id.Four);
        Five= (Button)findViewById(R.id.Five);
        Six= (Button)findViewById(R.id.Six);
        Seven= (Button)findViewById(R.id.Seven);
        Eight= (Button)findViewById(R.id.Eight);
        Nine= (Button)findViewById(R.id.Nine);
        Clear= (Button)findViewById(R.id.Clear);
        Inverse= (Button)findViewById(R.id.Inverse);
        Inverse.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Hands MatrixAction all inputs plus the 1-based active index; the edit itself is
				// done there.
				Compute.X1ChangeSign(num, activetext);
			}
        });
       //Numbers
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
       // Touch listeners run before click listeners. onTouch returns false, so each button still
       // reaches its onClick after its touch is forwarded.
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
   			// Works on the active cell only, by passing the same 1-based index as the sign button.
   			Compute.X1Clear(num, activetext);
   		}
           });
       Equals.setOnClickListener(new OnClickListener(){
   		public void onClick(View v){
   			try{
   				// A false result shows the toast and blanks Det, yet the scroll to the Inverse
   				// page below still runs. A NumberFormatException skips the scroll and leaves the
   				// current page in place.
   				if(!Compute.Inverse2x2(num,res,Det)){
   					Toast.makeText(Inv2x2.this, "Inverse not available", Toast.LENGTH_SHORT).show();
   					Det.setText("");
   				}
	   			horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
	   			horizontalScrollView.Scroll(1);
	   			// Records page 1 as the scroller's active page; onResume reads it back through
	   			// GetActiveNumber.
	   			horizontalScrollView.SetActiveNumber(1);
   			}catch(NumberFormatException nfe){
   				Toast.makeText(Inv2x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
   			}	
   		}
           });
    }
    /**
     * Empties the inputs, both result grids and the determinant. Every array row has four cells,
     * so one loop covers all of them.
     */
    public void ClearData(){
		Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for(int i=0;i<num.length;i++){
    		num[i].setText("");
    		res[0][i].setText("");
    		res[1][i].setText("");
    	}
		Det.setText("");
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		// Reads the keys written by onSaveInstanceState, whose arrays hold four entries each to
		// match num and the res rows. The views already exist because onCreate built them before
		// the restore callback runs.
		String[] Values = savedInstanceState.getStringArray("Values");
		String Result[][]=new String[2][res[0].length];
		// The Bundle arrays replace the freshly allocated rows, so Result holds only what was
		// saved.
		Result[0]=savedInstanceState.getStringArray("Result0");
		Result[1]=savedInstanceState.getStringArray("Result1");
		String Determinant = savedInstanceState.getString("Determinant");
		for(int i=0; i<num.length;i++){
    		num[i].setText(Values[i]);
    	}
    	for(int i=0; i<res[0].length;i++){
    		res[0][i].setText(Result[0][i]);
    		res[1][i].setText(Result[1][i]);
    	}
    	Det.setText(Determinant);
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState){
		// Cells are stored as raw text, so empty or half-typed entries come back unchanged.
		String[] Values = new String[num.length];
		for(int i=0; i<num.length;i++){
    		Values[i] = num[i].getText().toString();
    	}
		String[][] Result = new String[2][res[0].length];
    	for(int i=0; i<res[0].length;i++){
    		Result[0][i] = res[0][i].getText().toString();
    		Result[1][i] = res[1][i].getText().toString();
    	}
		outState.putStringArray("Values", Values);
		outState.putStringArray("Result0", Result[0]);
		outState.putStringArray("Result1", Result[1]);
		outState.putString("Determinant",Det.getText().toString());
		super.onSaveInstanceState(outState);
	}
	private void ActiveNumber(String number){
		// Appends the pressed character to the active cell's text. For example, with activetext 2
		// and num[1] showing "1.", pressing Five gives "1.5".
		num[activetext-1].setText(num[activetext-1].getText().toString()+number);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views with ids below 100 are treated as input cells, and the id doubles as the 1-based
		// position. Buttons carry generated resource ids outside that range, so their events go to
		// the activity's onTouchEvent instead.
		if(v.getId()<100){
			activetext=v.getId();
			num[activetext-1].requestFocus();
		}else{
			onTouchEvent(event);
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page 0 also resets input to the first cell with focus; pages 1 and 2 only scroll; any
		// other value leaves the position alone.
		int activeNumber = horizontalScrollView.GetActiveNumber();
		switch(activeNumber){
			default: break;
			case 0: horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
					num[0].requestFocus();
					activetext=1;
					break;
			case 1: horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0); break;
			case 2: horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0); break;
		}
	}
	@Override
	public void onClick(View v) {
	      // Only the digit and decimal buttons are handled here. Clear, Equals and the sign button
	      // have their own anonymous listeners, though the activity is also their touch listener.
	      switch (v.getId()) { 
	      case R.id.Seven:ActiveNumber("7");break;
	      case R.id.Eight:ActiveNumber("8");break;
	      case R.id.Nine:ActiveNumber("9");break;
	      case R.id.Four:ActiveNumber("4");break;
	      case R.id.Five:ActiveNumber("5");break;
	      case R.id.Six:ActiveNumber("6");break;
	      case R.id.One:ActiveNumber("1");break;
	      case R.id.Two:ActiveNumber("2");break;
	      case R.id.Three:ActiveNumber("3");break;
	      case R.id.Zero:ActiveNumber("0");break;
	      case R.id.Decimal:{ActiveNumber(".");break;}
	      }
	}
	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result code 123 is passed back up the stack: this screen returns the same code and
    	// closes, so a chain of screens started from one another all close together.
    	if(resultCode==123){
    		setResult(123);
    		finish();
    	}  	
    }
    @Override
    public void onBackPressed(){
    	// overridePendingTransition called right after finish sets the exit slide, the reverse of
    	// the one set in onCreate.
    	finish();
    	overridePendingTransition(R.anim.reverse_slide_out_right , R.anim.reverse_slide_right);
    }
}
