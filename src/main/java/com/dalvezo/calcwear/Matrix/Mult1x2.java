/*
 * An activity where the user types two small matrices on a keypad and sees a four-cell result.
 * Three tables sit side by side in a horizontal scroller, each one screen wide: Matrix 1 as a
 * two-row column, Matrix 2 as a one-row pair, and a two-by-two Result. Touching an entry cell
 * stores its 1-based position in activetext, and keypad clicks then append characters to that
 * cell. Clear, Inverse and Equals pass the grid to MatrixAction, and Equals then scrolls to the
 * result panel. Cell texts survive activity recreation through the saved-instance bundle.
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

public class Mult1x2 extends Activity implements OnClickListener,OnTouchListener{

	/**
	 * Row 0 holds the two Matrix 1 cells and row 1 the two Matrix 2 cells; the rest of the class
	 * assumes both rows have the same length.
	 */
	private TextView[][] num = new TextView[2][2];
	private TextView[] res = new TextView[4];
	private int DeviceWidth;
	/**
	 * A 1-based position across both rows: values 1 and 2 select num[0], and values 3 and 4 select
	 * num[1]. It starts at 1, so digits typed before any cell is touched go to the first Matrix 1
	 * cell.
	 */
	private int activetext = 1;
	MatrixAction Compute;
	ScrollViewHorizontal HSV;
	private Button Decimal, Equals ;
	private Button Zero;
	private Button One;
	private Button Two;
	private Button Three;
	private Button Four;
	private Button Five;
	private Button Six;
	private Button Seven;
	private Button Eight;
	private Button Nine;
	private Button Clear;
	private Button Inverse;
	
	@Override
    public void onCreate( Bundle savedInstanceState ) {
    	super.onCreate( savedInstanceState );
    	SharedPreferences settings = getSharedPreferences( "Status", MODE_PRIVATE );
		String fullscreen = settings.getString( "Status", "null" );
		// A missing preference reads back as "null", so the window goes full screen unless the
		// stored value is exactly "Yes".
		if( !fullscreen.equals( "Yes" ) ) {
			// Window features must be requested before setContentView below, or Android throws.
			requestWindowFeature( Window.FEATURE_NO_TITLE );
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}
        setContentView(R.layout.matrixview);
        
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        
        final Button Back = (Button)findViewById( R.id.Back );
        // This reacts to the first touch event, not a completed click. Returning false still lets
        // the button handle the rest of the gesture.
        Back.setOnTouchListener( new OnTouchListener(){

			@Override
			public boolean onTouch( View v, MotionEvent event ) {
				onBackPressed();
				return false;
			}
			
		} );
        Compute = new MatrixAction();
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // This width is used both as the width of each table panel and as the scroll step between
        // panels.
        DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout Container = (LinearLayout)findViewById(R.id.Container);
        HSV = new ScrollViewHorizontal(this, 3,DeviceWidth, new TextView(this),new TextView(this));
        HSV.setFadingEdgeLength(30);
        HSV.setHorizontalFadingEdgeEnabled(false);
        HSV.setHorizontalScrollBarEnabled(false);
        HSV.setSmoothScrollingEnabled(true);
        Container.addView(HSV);
        
        LinearLayout ll = new LinearLayout(this);
        
        
        MatrixView View = new MatrixView();
        
       
        
    	
    	// The first argument follows the same 1-based numbering as activetext: Matrix 1 cells get
    	// 1 and 2, and Matrix 2 cells get 3 and 4. Only the entry cells get touch listeners, so
    	// only they can become active.
    	for(int i=0;i<num[0].length;i++){
    		num[0][i] = View.SetTextViewMatrix(i+1, this, metrics, 1, 2);
    		num[1][i] = View.SetTextViewMatrix(i+1+num[0].length, this, metrics, 2, 1);
    		num[0][i].setOnTouchListener( this );
    		num[1][i].setOnTouchListener( this );
    		
    	}
    	
    	// Result cells are numbered from 9 up and get no touch listener, so they can never become
    	// the active cell.
    	for(int i=0;i<res.length;i++){
    		res[i] = View.SetTextViewMatrix(i+9, this, metrics, 2, 2);
    	}
    	
    	TableLayout Table1 = new TableLayout(this), Table2, Table3;
		TableRow Row = new TableRow(this), Row1, Row2;
		TextView Heading = new TextView(this);
		
		Table1 = (TableLayout)View.SetTableLayout(this);
		Heading =  View.SetTextView("Matrix 1", this);
		Table1.addView(Heading,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Each Matrix 1 cell goes in its own row, so the first matrix is shown as a vertical
		// column.
		Row = (TableRow)View.SetTableRow(this);
    	Row.addView(num[0][0]);
    	Table1.addView(Row,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    
    	Row1 = (TableRow)View.SetTableRow(this);
    	Row1.addView(num[0][1]);
    	Table1.addView(Row1,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    
    	
    	Table2 = (TableLayout)View.SetTableLayout(this);
		Heading = View.SetTextView("Matrix 2", this);
		Table2.addView(Heading,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
		// Both Matrix 2 cells share one row, so the second matrix is shown as a horizontal pair.
		Row = (TableRow)View.SetTableRow(this);
    	Row.addView(num[1][0]);
    	Row.addView(num[1][1]);
    	
    	Table2.addView(Row,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
    	Table3 = (TableLayout)View.SetTableLayout(this);
		Heading = View.SetTextView("Result", this);
		Table3.addView(Heading,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		/*Set the result partition*/
		Row = (TableRow)View.SetTableRow(this);
    	Row.addView(res[0]);
    	Row.addView(res[1]);
    	Table3.addView(Row,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
    	Row2 = (TableRow)View.SetTableRow(this);
    	Row2.addView(res[2]);
    	Row2.addView(res[3]);
    	
    	Table3.addView(Row2,new TableLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
    	// A LinearLayout is horizontal by default, so the three screen-wide tables line up left to
    	// right as panels 0, 1 and 2.
    	ll.addView(Table1, new LinearLayout.LayoutParams(
    			DeviceWidth, 
                LinearLayout.LayoutParams.WRAP_CONTENT));
    	ll.addView(Table2, new LinearLayout.LayoutParams(
    			DeviceWidth, 
                LinearLayout.LayoutParams.WRAP_CONTENT));
    	ll.addView(Table3, new LinearLayout.LayoutParams(
    			DeviceWidth, 
                LinearLayout.LayoutParams.WRAP_CONTENT));
    	
    	ll.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        HSV.addView(ll,new FrameLayout.LayoutParams(DeviceWidth, 
                LinearLayout.LayoutParams.WRAP_CONTENT));
        
        /* Initialize the buttons for the calculator*/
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
		
		Inverse.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// MatrixAction gets the whole grid plus the active position rather than a single
				// cell.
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
		
		// The shared onTouch sends these button touches to onTouchEvent. Only the entry cells
		// change activetext.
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
			@Override
			public void onClick(View v) {
				Compute.X2Clear(num,activetext);
			}
			
		});
		
		Equals.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
					// A NumberFormatException thrown here leaves the view on its current panel and
					// shows the toast instead of scrolling.
					Compute.X2Multiply1x2(num,res);
					// DeviceWidth * 2 is the left edge of the third panel, the Result table. Panel
					// 2 is also recorded so that onResume scrolls back there.
					HSV.smoothScrollTo(DeviceWidth * 2, 0);
					HSV.Scroll(2);
					HSV.SetActiveNumber(2);
				}catch(NumberFormatException error){
					Toast.makeText(Mult1x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
	
	}
    
    /**
     * This wipes every entry and result cell. Clear, by contrast, passes only the active position
     * to MatrixAction.
     */
    public void ClearData(){
    	Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
		for( int i=0; i<num[0].length; i++ ) {
			num[0][i].setText( "" );
			num[1][i].setText( "" );
		}
		for( int i=0; i<res.length; i++ ) {
			res[i].setText( "" );
		}
    }
    
    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
    	// The arrays read here are the ones written by onSaveInstanceState under the same keys.
    	// Both rows are replaced by the bundle arrays, so the allocated inner arrays are
    	// discarded.
    	String[][] Values = new String[2][num[0].length];
    	Values[0] = savedInstanceState.getStringArray( "Values0" );
    	Values[1] = savedInstanceState.getStringArray( "Values1" );
    	
    	
    	String[] Result = savedInstanceState.getStringArray( "Result" );
    	// Android calls this after onCreate, so the text views already exist when the restored
    	// text is set on them.
    	for( int i=0; i<num[0].length; i++ ) {
			num[0][i].setText( Values[0][i] );
			num[1][i].setText( Values[1][i] );
		}
    	for( int i=0; i<res.length; i++ ) {
			res[i].setText( Result[i] );
		}
    	super.onRestoreInstanceState( savedInstanceState );
    }
    
    @Override
    protected void onSaveInstanceState( Bundle outState ) {
    	String[][] Values = new String[2][num[0].length];
    	for( int i=0; i<num[0].length; i++ ) {
			Values[0][i] = num[0][i].getText().toString();
			Values[1][i] = num[1][i].getText().toString();
		}
    	String[] Result = new String[res.length];
    	for( int i=0; i<res.length; i++ ) {
			Result[i] = res[i].getText().toString();
		}
    	outState.putStringArray( "Values0", Values[0] );
    	outState.putStringArray( "Values1", Values[1] );
    	outState.putStringArray( "Result", Result );
		super.onSaveInstanceState( outState );
    }
    
    /**
     * The index is mapped from activetext. With activetext = 4, 4 > 2, so the character goes to
     * num[1][(4-1)-2], which is num[1][1]. With activetext = 2, it goes to num[0][1]. Each call
     * appends to the existing text and never replaces it.
     */
    private void ActiveNumber( String s ) {
		if( activetext > num[0].length ) {
			num[1][ (activetext-1)-num[0].length ].setText( num[1][ (activetext-1)-num[0].length ].getText().toString()+s );
		} else {
			num[0][ activetext-1 ].setText( num[0][ activetext-1 ].getText().toString()+s );
		}
	}
    
    public boolean onTouch( View v, MotionEvent event ) {
		// Ids below 100 are treated as entry-cell positions. Every other view, such as a keypad
		// button, only forwards the event.
		if( v.getId()<100 ) {
			activetext = v.getId();
			if( activetext > num[0].length ) {
				num[1][ (activetext-1)-num[0].length ].requestFocus();
			} else {
				num[0][ activetext-1 ].requestFocus();
			}
		} else {
			onTouchEvent( event );
		}
		// Returning false leaves the event unconsumed, so click listeners on the buttons still
		// fire after this runs.
		return false;
	}
    
    @Override
	protected void onResume() { 
		super.onResume();

		// Panels 0 and 1 also reset focus and activetext to the first cell of that matrix:
		// position 1 for Matrix 1 and num[0].length + 1 = 3 for Matrix 2. The result panel leaves
		// activetext unchanged.
		int activepanel = HSV.GetActiveNumber();
		switch( activepanel ) {
			case 0:	HSV.smoothScrollTo( DeviceWidth * (0), 0 );
					num[0][0].requestFocus();
					activetext = 1;
				break;
			case 1:	HSV.smoothScrollTo( DeviceWidth * (1), 0 );
					num[1][0].requestFocus();
					activetext = num[0].length + 1;
					break;
			case 2:	HSV.smoothScrollTo( DeviceWidth * (2), 0 );
				break;
			}
	}
    
	@Override
	public void onClick( View v ) {
		switch( v.getId() ) {
			case R.id.Seven: ActiveNumber( "7" );
				break;
			case R.id.Eight: ActiveNumber( "8" );
				break;
			case R.id.Nine: ActiveNumber( "9" );
				break;
			case R.id.Four: ActiveNumber( "4" );
				break;
			case R.id.Five: ActiveNumber( "5" );
				break;
			case R.id.Six: ActiveNumber( "6" );
				break;
			case R.id.One: ActiveNumber( "1" );
				break;
			case R.id.Two: ActiveNumber( "2" );
				break;
			case R.id.Three: ActiveNumber( "3" );
				break;
			case R.id.Zero: ActiveNumber( "0" );
				break;
			case R.id.Decimal: ActiveNumber( "." );
				break;
		}
	}
    
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// A result code of 123 is passed on to this activity's own caller before closing, so the
		// same code reaches the screen that opened this one.
		if( resultCode == 123 ) {
			setResult( 123 );
			finish();
		}
	}
	
    @Override
    public void onBackPressed() {
    	finish();
    	// This is called after finish so that the reverse slide animation applies to this exit.
    	overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }
}
