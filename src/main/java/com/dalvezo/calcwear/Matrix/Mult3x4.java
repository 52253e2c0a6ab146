/*
 * Shows a three-page horizontally scrolling screen for multiplying two matrices typed in on a
 * keypad. The first page holds a 12-cell matrix laid out as four rows of three, the second holds a
 * 12-cell matrix laid out as three rows of four, and the third holds a 16-cell result in four rows
 * of four. Touching a cell makes it the active one, recorded in activetext, and digit buttons
 * append to whichever cell is active. Equals hands both input grids and the result grid to
 * MatrixAction and scrolls to the result page. Cell text is carried across recreation through the
 * saved instance state, and onResume refocuses a cell that matches the page the scroller reports.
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
 * Acts as the click listener for the digit buttons and as the touch listener for both the input
 * cells and the keypad buttons; onTouch tells them apart by view id.
 */
public class Mult3x4 extends Activity implements View.OnClickListener, View.OnTouchListener
   {
    MatrixAction Compute;
    ScrollViewHorizontal horizontalScrollView;
    /**
     * One-based position of the cell that digits go into. Values 1 to 12 address num[0][0..11] and
     * values 13 to 24 address num[1][0..11]. It starts at 1, the first cell of the first matrix.
     */
    private int activetext;

    /**
     * Row 0 holds the first matrix's cells and row 1 holds the second's, each in the order they
     * are added to the tables below.
     */
    private TextView [][] num = new TextView[2][12];
    /**
     * Result cells, passed to MatrixAction on Equals. They get no touch listener, so they can
     * never become the active cell.
     */
    private TextView [] res = new TextView[16];
    private int DeviceWidth;

    private Button Decimal,Equals,Zero,One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Clear,Inverse;
    
    public Mult3x4(){
        activetext=1;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
	   super.onCreate(savedInstanceState);

	   // The screen goes fullscreen without a title bar unless the stored Status value is exactly
	   // Yes. A missing value reads as the string null and so also goes fullscreen.
	   // requestWindowFeature has to run before setContentView below, or the platform throws.
	   SharedPreferences settings = getSharedPreferences("Status",MODE_PRIVATE);
	   String Display = settings.getString("Status", "null");

	   if(!Display.equals("Yes")){
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	   }

	   setContentView(R.layout.matrixview);
	   overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

	   Button Back = (Button) findViewById(R.id.Back); 
       // Any touch event on Back, including the first press, leaves the screen. Returning false
       // lets the button still handle the event itself.
       Back.setOnTouchListener(
           new View.OnTouchListener( ){
               public boolean onTouch(View v, MotionEvent event) {
                   onBackPressed();
                   return false;
               }     
           }
       );

	   Compute = new  MatrixAction();

	   DisplayMetrics Metrics = new DisplayMetrics();
	   getWindowManager().getDefaultDisplay().getMetrics(Metrics);
	   // Each of the three tables gets exactly this width, so page k of the scroller starts at
	   // DeviceWidth * k; the scroll calls in Equals and onResume depend on this.
	   DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

	   LinearLayout MainContainer = (LinearLayout) findViewById(R.id.Container);
	   horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this) , new TextView(this));
       horizontalScrollView.setFadingEdgeLength(30);
       horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
       horizontalScrollView.setHorizontalScrollBarEnabled(false);
       horizontalScrollView.setSmoothScrollingEnabled(true);
       MainContainer.addView(horizontalScrollView);
       

       //Container Inside Table which are the main containers for the tables.
       LinearLayout Container = new LinearLayout(this);
       MatrixView MatrixView = new MatrixView( );

       //Initialize Numbers
       for(int i = 0 ; i < num[0].length; i++)
       {
    	   // The first argument is a cell number that onTouch expects back as the view id: cells
    	   // of matrix 1 get 1 to 12 and cells of matrix 2 get 13 to 24, matching the activetext
    	   // mapping.
    	   num[0][i] = MatrixView.SetTextViewMatrix(i+1, this, Metrics,3,4);
    	   num[1][i] = MatrixView.SetTextViewMatrix(i+num[0].length+1, this,Metrics,4,3);
    	   num[0][i].setOnTouchListener(this);
    	   num[1][i].setOnTouchListener(this);
       }
       
       //Initialize Results
       for(int i = 0 ; i < res.length; i++)
       {
    	   // Result cells are numbered from 19. Because they have no touch listener, those numbers
    	   // never reach onTouch.
    	   res[i] = MatrixView.SetTextViewMatrix(i+19, this, Metrics,4,4);
       }
       
      //*****************TABLE**************************************//
      TableLayout MainTable = new TableLayout(this);
      TableRow TRow =  new TableRow(this);
      TextView TextTitle = new TextView(this);

      MainTable = MatrixView.SetTableLayout(this);
      TextTitle = MatrixView.SetTextView("Matrix 1", this);
      MainTable.addView(TextTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      // Matrix 1 is filled four rows of three, so num[0][r*3+c] sits at row r, column c.
      TRow.addView(num[0][0]); TRow.addView(num[0][1]); TRow.addView(num[0][2]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(num[0][3]); TRow.addView(num[0][4]); TRow.addView(num[0][5]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(num[0][6]); TRow.addView(num[0][7]); TRow.addView(num[0][8]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(num[0][9]); TRow.addView(num[0][10]); TRow.addView(num[0][11]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      
      Container.addView(MainTable ,new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
      
      MainTable = MatrixView.SetTableLayout(this);
      TextTitle = MatrixView.SetTextView("Matrix 2", this);
      MainTable.addView(TextTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      // Matrix 2 is filled three rows of four, so num[1][r*4+c] sits at row r, column c.
      TRow.addView(num[1][0]); TRow.addView(num[1][1]); TRow.addView(num[1][2]);TRow.addView(num[1][3]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(num[1][4]); TRow.addView(num[1][5]); TRow.addView(num[1][6]);TRow.addView(num[1][7]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(num[1][8]); TRow.addView(num[1][9]); TRow.addView(num[1][10]);TRow.addView(num[1][11]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      Container.addView(MainTable ,new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
      
      
      MainTable = MatrixView.SetTableLayout(this);
      TextTitle = MatrixView.SetTextView("Result", this);
      MainTable.addView(TextTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      
      TRow = MatrixView.SetTableRow(this);
      // The result is filled four rows of four, so res[r*4+c] sits at row r, column c.
      TRow.addView(res[0]); TRow.addView(res[1]); TRow.addView(res[2]);TRow.addView(res[3]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(res[4]); TRow.addView(res[5]); TRow.addView(res[6]);TRow.addView(res[7]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

      TRow = MatrixView.SetTableRow(this);
      TRow.addView(res[8]); TRow.addView(res[9]); TRow.addView(res[10]);TRow.addView(res[11]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      
      TRow = MatrixView.SetTableRow(this);
      TRow.addView(res[12]); TRow.addView(res[13]); TRow.addView(res[14]);TRow.addView(res[15]);
      MainTable.addView(TRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      
      Container.addView(MainTable ,new LinearLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
      Container.setGravity(Gravity.CENTER);
      horizontalScrollView.addView(Container, new FrameLayout.LayoutParams(DeviceWidth, LayoutParams.WRAP_CONTENT));
      
      ///******************NUMBERS*********************************////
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
      
      Inverse.setOnClickListener(new View.OnClickListener(){
    	   public void onClick(View v) {
    		   //Change the Sign
    		   Compute.X2ChangeSign(num, activetext);  
    	   }
           });
      
      Decimal.setOnClickListener(this); Zero.setOnClickListener(this); One.setOnClickListener(this);
      Two.setOnClickListener(this); Three.setOnClickListener(this); Four.setOnClickListener(this);
      Five.setOnClickListener(this); Six.setOnClickListener(this); Seven.setOnClickListener(this);
      // Keypad buttons get both listeners. Clicks enter digits, while touches go through onTouch,
      // whose id test sends them to onTouchEvent instead of treating them as cells.
      Eight.setOnClickListener(this); Nine.setOnClickListener(this); Decimal.setOnTouchListener(this); 
      Zero.setOnTouchListener(this); One.setOnTouchListener(this); Two.setOnTouchListener(this);
      Three.setOnTouchListener(this); Four.setOnTouchListener(this); Five.setOnTouchListener(this); 
      Six.setOnTouchListener(this); Seven.setOnTouchListener(this); Eight.setOnTouchListener(this); 
      Nine.setOnTouchListener(this); Inverse.setOnTouchListener(this);
      Clear.setOnTouchListener(this); Equals.setOnTouchListener(this);
      
      Clear.setOnClickListener(new View.OnClickListener(){
   	   public void onClick(View v) {
   		   //Clear Display
     		   Compute.X2Clear(num, activetext);
   	   }
          });
      
      Equals.setOnClickListener(new View.OnClickListener(){
    	   public void onClick(View v) {
    		   try{
    		   // A NumberFormatException from the multiply skips the three scroll lines, so the
    		   // page stays as it is and only the toast appears.
    		   Compute.X2Multiply3x4(num, res);            
               // Page 2 is the result table. The scroller is also told the page, so onResume can
               // return to it later.
               horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
               horizontalScrollView.Scroll(2);
               horizontalScrollView.SetActiveNumber(2);
    		   } catch(NumberFormatException ne){
                   Toast.makeText(Mult3x4.this, "Please enter all values", Toast.LENGTH_SHORT).show();
               }
    	   }
           });
  
   }//End OnCreate

    /**
     * Empties all 12 cells of both matrices and all 16 result cells and shows a toast. activetext
     * is left unchanged, so the next digit still goes to the same cell.
     */
    public void ClearData( )
    {
    	Toast.makeText(Mult3x4.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
      for(int i = 0 ; i < num[0].length; i++)
      {
    	  num[0][i].setText("");
    	  num[1][i].setText("");
      }
      
      for(int i = 0 ; i < res.length; i++)
      {
    	  res[i].setText("");
      }
    }

    
    /**
     * Reads back the arrays written by onSaveInstanceState, which hold 12 strings per matrix and
     * 16 for the result in the same index order, so each cell regains its text. The arrays first
     * made for Values are replaced by the bundle's arrays before they are read.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
       //Restore the fully saved instance state
        String [][] Values = new String[2][num[0].length];
        Values[0] = savedInstanceState.getStringArray("Values0");
        Values[1] = savedInstanceState.getStringArray("Values1");
        
        String [] Result = savedInstanceState.getStringArray("Result");
      
        for(int i = 0 ; i < num[0].length; i++)
        {
      	  num[0][i].setText(Values[0][i]);
      	  num[1][i].setText(Values[1][i]);
        }
        
        for(int i = 0 ; i < res.length; i++)
        {
      	  res[i].setText(Result[i]);
        }
       super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
    	  // Copies every cell's text, including empty ones, into string arrays, since a Bundle
    	  // stores string arrays but not the TextViews themselves.
    	  String [][] Values = new String[2][num[0].length];
       for(int i = 0 ; i < num[0].length; i++)
       {
     	  Values[0][i] = num[0][i].getText().toString();
     	  Values[1][i] = num[1][i].getText().toString();
       }
       
       String [] Result = new String[res.length];
       for(int i = 0 ; i < res.length; i++)
       {
     	  Result[i] = res[i].getText().toString();
       }
        
       //SAVE
       outState.putStringArray("Values0", Values[0]);
       outState.putStringArray("Values1", Values[1]);
       outState.putStringArray("Result", Result);
       super.onSaveInstanceState(outState);
    }

   /**
    * Appends the key text to the active cell. For example, activetext 15 is above 12, so the text
    * goes to num[1][15-1-12], which is num[1][2], the third cell of matrix 2's first row.
    * activetext 5 goes to num[0][4].
    */
   private void ActiveNumber(String activeText)
   {   
       //HERE IS WHERE NUMBERS ARE PROCESSED IN THE DISPLAY
	   if(activetext > num[0].length)
	   {
		   num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString() + activeText);
	   }else
	   {
		   num[0][activetext-1].setText(num[0][activetext-1].getText().toString() + activeText);
	   } 
    }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
       // Matrix cells have ids below 100; touching one makes it the active cell
       if(v.getId() < 100)
	   {  
    	   // requestFocus only moves focus. The cell that receives digits is the one activetext
    	   // names, and it stays so until another cell is touched or onResume resets it.
    	   activetext = v.getId();
		   if(activetext > num[0].length)
		   {
			   num[1][activetext-1-num[0].length].requestFocus();
		   }else
		   {
			   num[0][activetext-1].requestFocus();
		   }
	   }else{
    	   // Keypad buttons have generated resource ids far above 100 and land here. Returning
    	   // false below lets their click listeners still fire.
    	   this.onTouchEvent(event);
       }
       return false;
    } 
    
	@Override
	protected void onResume() {
		super.onResume();
	    // The scroller reports which page is showing, and focus and activetext are reset to the
	    // first cell of that page's matrix. For example, page 1 sets activetext to 12 + 1 = 13,
	    // the first cell of matrix 2. Page 2, the result, leaves activetext as it was.
	    int TheActiveNumber = horizontalScrollView.GetActiveNumber();
		switch(TheActiveNumber)
		{
		    case 0:
		    	horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
		    	num[0][0].requestFocus();
		    	activetext = 1;
		    	break;
		    case 1:
		        horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
		        num[1][0].requestFocus();  
		        activetext = num[0].length+1;
		        break;
		    case 2:
			    horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
			    break;
		    default:
		    	break;
		    }
		}

	/**
	 * Only the digit and decimal buttons are handled here. Clear, Equals and Inverse have their
	 * own listeners, so any other id falls through with no effect.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.Seven: ActiveNumber("7"); break;  case R.id.Eight: ActiveNumber("8"); break;
        case R.id.Nine: ActiveNumber("9"); break;  case R.id.Four: ActiveNumber("4"); break;    
        case R.id.Five: ActiveNumber("5"); break;  case R.id.Six: ActiveNumber("6"); break; 
        case R.id.One: ActiveNumber("1"); break;  case R.id.Two: ActiveNumber("2"); break;    
        case R.id.Three: ActiveNumber("3"); break;  case R.id.Zero: ActiveNumber("0"); break; 
        case R.id.Decimal: ActiveNumber("."); break;}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a child activity returns result code 123, the same code is passed on to this
		// activity's caller and this screen closes too, so a chain of screens can close at once.
		if(resultCode==123) {
		   setResult(123); 
		   finish();
		}
	}
   
	/**
	 * Back closes the screen without calling super. Calling overridePendingTransition right after
	 * finish gives the exit the reverse slide animation.
	 */
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}
	
}
