package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Serves as click listener for the digit and decimal keys, and as touch listener for both the
 * matrix cells and the keypad, so one onTouch must tell the two apart by view id.
 */
public class Activ3x2 extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Activity for calculations on 3x2 sized matrices:
     * addition or subtraction and multiplication of two of them.
     */


    private Button One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Zero,Equals,Decimal,Clear,Inverse;

    //String for checking which button was pressed from the menu
    private String key;

    //Object to bind the action
    MatrixAction Compute;

    //We create data structures for the first and second matrices
    //in compact form, two arrays of size 6
    private TextView num[][]= new TextView[2][6];

    //We create data structure for the resultant matrix of size 6
    //it would be reused in third screen of scroll view
    private TextView res[] = new TextView[6];

    //This variable is used to toggle the edit text were the
    //numbers have to be edited, maintains a global state.
    private int activetext=1;

    //Horizontal Scroll View sliding between the 3 pages
    ScrollViewHorizontal horizontalScrollView;

    //Variable to maintain the device width
    private int DeviceWidth;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("Status", MODE_PRIVATE);
        String Positive = pref.getString("Status", "null");

        // Full screen is used unless the "Status" preference holds "Yes". requestWindowFeature
        // must run before setContentView below, or Android throws.
        if(!Positive.equals("Yes")) {
            //Removing the title bar and making it full screen
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //Retrieve the value passed to this activity
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            key = extras.getString(key);
        }

        //Setting the xml for this page
        setContentView(R.layout.matrixview);

        //Setting the animation between the menu screen and slide in
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right );
        Button Back =(Button)findViewById(R.id.Back);
        // Back fires on any touch event, not only on a completed click.
        Back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                onBackPressed();
                // Returning false leaves the event unconsumed, so the button still gets its normal
                // press handling.
                return false;
            }
        });
        //Creating the compute object
        Compute = new MatrixAction();

        //Retrieves the display metrics
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //Returns the device Width to grab the screen for table views and drawing
        DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.Container);
        // Three pages of DeviceWidth each: matrix 1, matrix 2 and result.
        horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth,new TextView(this),new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        linearLayout.addView(horizontalScrollView);

        //Instantiate the hidden linear layout for the scrollview
        LinearLayout scrollable = new LinearLayout(this);

        //Instantiating the View so that layout will be set up
        MatrixView View=new MatrixView();

        //Runnning loop to set up the Textviews Correctly
        for(int j=0;j<num[0].length;j++)
        {
            // Ids passed here run 1..6 for the first matrix and 7..12 for the second. onTouch and
            // ActiveNumber depend on this numbering.
            num[0][j]=View.SetTextViewMatrix(j+1, this, metrics,3,2);
            num[1][j]=View.SetTextViewMatrix(j+1+num[0].length, this, metrics,3,2);

            //Creating the touch event for the numbers of both matrices
            num[0][j].setOnTouchListener(this);
            num[1][j].setOnTouchListener(this);

            //Result matrix
            res[j]=View.SetTextViewMatrix(j+19, this, metrics,3,2);

        }

        //Creating the Tabular Layout for posting the Matrix View in a precise manner
        //Creating Table layout
        TableLayout table;
        //Craeting a row
        TableRow row;
        //Creating a text view
        TextView textview;
        table = new TableLayout(this);
        row = new TableRow(this);
        textview = new TextView(this);
        table = View.SetTableLayout(this);
        textview = View.SetTextView("Matrix 1", this);
        table.addView(textview, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        // Cells are laid out row by row: indices 0..2 form the first row and 3..5 the second.
        row.addView(num[0][0]);
        row.addView(num[0][1]);
        row.addView(num[0][2]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        row.addView(num[0][3]);
        row.addView(num[0][4]);
        row.addView(num[0][5]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each table is exactly DeviceWidth wide, so the scroll offsets in onResume and Equals
        // land each page flush with the screen.
        scrollable.addView(table,  new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));

        table = View.SetTableLayout(this);
        textview = View.SetTextView("Matrix 2", this);
        table.addView(textview, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        row.addView(num[1][0]);
        row.addView(num[1][1]);
        row.addView(num[1][2]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        row.addView(num[1][3]);
        row.addView(num[1][4]);
        row.addView(num[1][5]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollable.addView(table,  new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));


        table = View.SetTableLayout(this);
        textview = View.SetTextView("Result", this);
        table.addView(textview, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        row.addView(res[0]);
        row.addView(res[1]);
        row.addView(res[2]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row=View.SetTableRow(this);
        row.addView(res[3]);
        row.addView(res[4]);
        row.addView(res[5]);
        table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollable.addView(table,  new LinearLayout.LayoutParams(DeviceWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollable.setGravity(Gravity.CENTER);
        horizontalScrollView.addView(scrollable, new FrameLayout.LayoutParams(DeviceWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        //Declaring the button objects and setting them to the events for click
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
        Inverse=(Button)findViewById(R.id.Inverse);
        Inverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts on whichever cell activetext currently selects.
                Compute.X2ChangeSign(num, activetext);
            }

        });

        //Action for click events

        Decimal.setOnClickListener(this);Zero.setOnClickListener(this);
        One.setOnClickListener(this);Two.setOnClickListener(this);
        Three.setOnClickListener(this);Four.setOnClickListener(this);
        Five.setOnClickListener(this);Six.setOnClickListener(this);
        Seven.setOnClickListener(this);Eight.setOnClickListener(this);
        Nine.setOnClickListener(this);



        //Touch listeners for the buttons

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




        //Clear Action
        Clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Compute.X2Clear(num, activetext);

            }

        });
        //Equal Action
        Equals.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try{
                    //Running number format check for all the numbers
                    if(key.equals("Multiply"))
                        Compute.X2Multiply3x2(num, res);
                    else
                        Compute.X2RetrieveValues(num, res, key);
                    // Shows the result page, which with a 320 px wide screen starts at x = 640.
                    // Scroll and SetActiveNumber record page 2 so onResume returns to it.
                    horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);
                    horizontalScrollView.Scroll(2);
                    horizontalScrollView.SetActiveNumber(2);
                }
                catch(NumberFormatException e)
                {
                    // Raised when a cell cannot be parsed, such as an empty cell.
                    Toast.makeText(Activ3x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * Empties both input matrices and the result, cell for cell.
     */
    public void ClearData()
    {

        Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();

        for(int j=0;j <num[0].length;j++)
        {
            num[0][j].setText("");
            num[1][j].setText("");
            res[j].setText("");
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //transfers all the data from the persist layer to activity
        //saves the state for activity manageability

        String Values[][]=new String[2][num[0].length];

        // These keys must match those written in onSaveInstanceState.
        Values[0]= savedInstanceState.getStringArray("Values0");
        Values[1]= savedInstanceState.getStringArray("Values1");

        String Result[] =savedInstanceState.getStringArray("Result");

        for(int j=0;j <num[0].length;j++)
        {
            num[0][j].setText(Values[0][j]);
            num[1][j].setText(Values[1][j]);

        }

        for(int j=0;j <res.length;j++)
        {
            res[j].setText(Result[j]);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }



    /**
     * Saves the text of all 18 cells under "Values0", "Values1" and "Result";
     * onRestoreInstanceState reads them back by the same keys.
     */
    protected void onSaveInstanceState(Bundle outState) {
        //Get the values of the objects and save it to the save objects
        //So that unexpected or expected killing doesn't affect

        String Values[][]=new String[2][num[0].length];

        for(int j=0;j <num[0].length;j++)
        {
            Values[0][j] = num[0][j].getText().toString();
            Values[1][j] = num[1][j].getText().toString();

        }

        String Result[] = new String[res.length];

        for(int j=0;j <res.length;j++)
        {
            Result[j] = res[j].getText().toString();
        }

        //saves the data
        outState.putStringArray("Values0", Values[0]);
        outState.putStringArray("Values1", Values[1]);

        outState.putStringArray("Result", Result);
        super.onSaveInstanceState(outState);
    }

    private void ActiveNumber(String v) {

        String digit = v;
        // Maps the 1-based cell number to an array slot. For example, 3 gives num[0][2] and 8
        // gives num[1][8-1-6] = num[1][1]. Digits are appended to the text as typed, with no
        // check.
        if(activetext > num[0].length)//For diffrentiating between matrix
            num[1][activetext-1-num[0].length].setText(num[1][activetext-1-num[0].length].getText().toString()+digit);
        else
            num[0][activetext-1].setText(num[0][activetext-1].getText().toString()+digit);

    }

    public boolean onTouch(View v, MotionEvent event) {
        // Ids below 100 are taken to be matrix cells, which use 1..12. Generated resource ids for
        // the keypad buttons are far larger, so their touches go to onTouchEvent instead.
        if(v.getId() <100)
        {
            // The touched cell becomes the target for all later key presses until another cell is
            // touched.
            activetext = v.getId();//If its the new form of editing check this
            if(activetext > num[0].length)//For diffrentiating between matrix
                num[1][activetext-1-num[0].length].requestFocus();
            else
                num[0][activetext-1].requestFocus();
        }
        else
        {
            onTouchEvent(event);
        }
        // Returning false lets the button's click still fire. Digit input arrives through onClick,
        // so consuming the event here would stop the keys from working.
        return false;
    }

    protected void onResume() {
        super.onResume();
        //Restoring the scroll position and focus for the active page
        int index=horizontalScrollView.GetActiveNumber();

        // The page recorded by the scroller decides where the view returns. Pages 0 and 1 also
        // reset the active cell to that matrix's first cell.
        switch(index)
        {
            case 0: //Case for Matrix 1
                horizontalScrollView.smoothScrollTo(DeviceWidth*0, 0);
                num[0][0].requestFocus();
                activetext=1;
                break;
            case 1: //Case for Matrix 2
                horizontalScrollView.smoothScrollTo(DeviceWidth*1, 0);
                num[1][0].requestFocus();
                // 6 + 1 = 7, the number of the first cell of the second matrix.
                activetext = num[0].length+1;
                break;
            // The active cell is left as it was, since the result page has no input cells.
            case 2: //Case for Result
                horizontalScrollView.smoothScrollTo(DeviceWidth*2, 0);

                break;

        }
    }

    @Override
    public void onClick(View v) {

        //Setting up variable with the views ID
        int id = v.getId();

        switch (id) {

            //If it the Seven Key Pressed
            case R.id.Seven:
                ActiveNumber("7");
                break;

            //If it the Eight Key Pressed
            case R.id.Eight:
                ActiveNumber("8");
                break;

            //If it the Nine Key Pressed
            case R.id.Nine:
                ActiveNumber("9");
                break;

            //If it the Four Key Pressed
            case R.id.Four:
                ActiveNumber("4");
                break;

            //If it the Five Key Pressed
            case R.id.Five:
                ActiveNumber("5");
                break;

            //If it the Six Key Pressed
            case R.id.Six:
                ActiveNumber("6");
                break;

            //If it the One Key Pressed
            case R.id.One:
                ActiveNumber("1");
                break;

            //If it the Two Key Pressed
            case R.id.Two:
                ActiveNumber("2");
                break;

            //If it the Three Key Pressed
            case R.id.Three:
                ActiveNumber("3");
                break;

            //If it the Zero Key Pressed
            case R.id.Zero:
                ActiveNumber("0");
                break;

            case R.id.Decimal:
                ActiveNumber(".");
                break;

        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 is passed up with setResult before finishing, so each activity in the
        // chain that checks for it closes too.
        if(resultCode==123)//for ending all this screen in this tree
        {
            setResult(123);
            finish();
        }
    }
    //Closing the screen with the reverse slide animation
    public void onBackPressed() {

        finish();
        // Called after finish() so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right );
    }

}
