/*
 * Runs a calculator screen with two 8-cell matrices (each laid out as two rows of four) and an
 * 8-cell result, arranged as three pages one screen-width wide in a horizontal scroller. Touching
 * a cell makes it the target cell, and keypad clicks append characters to that cell through
 * ActiveNumber. Equals hands both grids and the result cells to MatrixAction and scrolls to the
 * result page. The activetext index is the shared state that links touch, keypad, sign change,
 * clear and resume. Cell text is saved and restored across recreation as three string arrays.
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

public class Activ4x2 extends Activity implements OnClickListener, View.OnTouchListener {


    /**
     * Keypad buttons from the inflated layout. Digits and Decimal route through this activity's
     * onClick, while Clear, Inverse and Equals have their own listeners.
     */
    private Button  Decimal, Equals, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine;
    private Button Clear, Inverse;
    /**
     * Width of one page in pixels. Page n of the scroller starts at n * DeviceWidth.
     */
    private int DeviceWidth;
    ScrollViewHorizontal horizontalScrollView;
    /**
     * Input cells: num[0] is "Matrix 1" and num[1] is "Matrix 2", eight cells each.
     */
    private TextView[][] num = new TextView[2][8];
    private TextView[] res = new TextView[8];
    private String key;
    /**
     * One-based index of the cell that receives input. Values 1–8 address num[0][activetext-1] and
     * 9–16 address num[1][activetext-9]. For example, 11 selects num[1][2]. It starts on the first
     * cell of Matrix 1.
     */
    private int activetext = 1;
    MatrixAction Compute;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Title bar and status bar are hidden unless the stored "Status" preference is exactly
        // "Yes". A missing preference reads as "null", so it also leads to fullscreen. This must
        // run before setContentView, because Android rejects requestWindowFeature after content is
        // set.
        SharedPreferences ShowNotification = getSharedPreferences("Status", MODE_PRIVATE);
        String Show = ShowNotification.getString("Status", "null");
        if (!Show.equals("Yes")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            key = extras.getString(key);
        }



        setContentView(R.layout.matrixview);
        overridePendingTransition(R.anim.slide_right,
                R.anim.slide_out_right);


        Button Back = (Button) findViewById(R.id.Back);
        // Any touch event on Back, not only a completed tap, closes the screen.
        Back.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                return false;
            }
        });



        Compute = new MatrixAction();
        DisplayMetrics Metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Metrics);
        // Page width comes from the default display's width.
        DeviceWidth = getWindowManager().getDefaultDisplay().
                getWidth();
        LinearLayout Container = (LinearLayout) findViewById(R.id.Container);

        horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        Container.addView(horizontalScrollView);

        LinearLayout Middle = new LinearLayout(this);
        MatrixView MatrixView = new MatrixView();

        // The first argument numbers the cells 1–8 for Matrix 1, 9–16 for Matrix 2 and 19–26 for
        // the result. Only input cells get the touch listener, so result cells can never become
        // the active cell.
        for(int i = 0; i < num[0].length; i++)
        {
            num[0][i] = MatrixView.SetTextViewMatrix(i + 1, this, Metrics, 4, 2);
            num[1][i] = MatrixView.SetTextViewMatrix(i + 1 + num[0].length, this, Metrics,4,2);
            num[0][i].setOnTouchListener(this);
            num[1][i].setOnTouchListener(this);
            res[i] = MatrixView.SetTextViewMatrix(i + 19, this, Metrics, 4, 2);

        }

        TableLayout R1;
        TableRow R2;
        TextView R3;

        // Three identical tables follow: a caption, then a row with cells 0–3 and a row with cells
        // 4–7. Each table is DeviceWidth wide, so Middle becomes three pages side by side.
        R1 = MatrixView.SetTableLayout(this);
        R3 = MatrixView.SetTextView("Matrix 1", this);
        R1.addView(R3, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(num[0][0]);
        R2.addView(num[0][1]);
        R2.addView(num[0][2]);
        R2.addView(num[0][3]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(num[0][4]);
        R2.addView(num[0][5]);
        R2.addView(num[0][6]);
        R2.addView(num[0][7]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        Middle.addView(R1,new LinearLayout.LayoutParams(
                DeviceWidth,LayoutParams.WRAP_CONTENT));


        R1 = MatrixView.SetTableLayout(this);
        R3 = MatrixView.SetTextView("Matrix 2", this);
        R1.addView(R3, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(num[1][0]);
        R2.addView(num[1][1]);
        R2.addView(num[1][2]);
        R2.addView(num[1][3]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(num[1][4]);
        R2.addView(num[1][5]);
        R2.addView(num[1][6]);
        R2.addView(num[1][7]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        Middle.addView(R1,new LinearLayout.LayoutParams(
                DeviceWidth,LayoutParams.WRAP_CONTENT));


        R1 = MatrixView.SetTableLayout(this);
        R3 = MatrixView.SetTextView("Result", this);
        R1.addView(R3, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(res[0]);
        R2.addView(res[1]);
        R2.addView(res[2]);
        R2.addView(res[3]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        R2 = MatrixView.SetTableRow(this);
        R2.addView(res[4]);
        R2.addView(res[5]);
        R2.addView(res[6]);
        R2.addView(res[7]);
        R1.addView(R2, new TableLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        Middle.addView(R1,new LinearLayout.LayoutParams(
                DeviceWidth,LayoutParams.WRAP_CONTENT));

        Middle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Middle holds all three pages, each DeviceWidth wide.
        horizontalScrollView.addView(Middle, new FrameLayout.LayoutParams(DeviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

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

        Inverse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Changes the sign of whichever cell activetext currently selects.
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

        // Buttons get this touch listener as well as a click listener. onTouch returns false, so
        // the button still goes on to fire its click.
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

        Clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears using the current activetext, which selects the cell or matrix being
                // cleared.
                Compute.X2Clear(num, activetext);
            }
        });

        Equals.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // MatrixAction reads both grids and writes into res. A NumberFormatException
                    // raised while reading skips the scroll below and shows the toast instead.
                    // With a 320 px page, the scroll target is 640, the third page.
                    Compute.X2RetrieveValues(num, res, key);
                    horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
                    horizontalScrollView.Scroll(2);
                    horizontalScrollView.SetActiveNumber(2);

                }catch(NumberFormatException e)
                {
                    Toast.makeText(Activ4x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }});

    }


    /**
     * Blanks all 24 cells (8 per grid and 8 results) after showing the toast. It does not change
     * activetext or the scroll position.
     */
    public void ClearData()
    {
        Toast.makeText(this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
        for(int i = 0; i < num[0].length; i++ )
        {
            num[0][i].setText("");
            num[1][i].setText("");
            res[i].setText("");
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        String[][] Values = new String[2][num[0].length];


        Values[0] = savedInstanceState.getStringArray("Values0");
        Values[1] = savedInstanceState.getStringArray("Values1");

        final String[] Result = savedInstanceState.getStringArray("Result");


        for(int i = 0; i < num[0].length; i++ )
        {
            num[0][i].setText(Values[0][i]);
            num[1][i].setText(Values[1][i]);



        }
        for(int i = 0; i < res.length; i++ )
        {
            res[i].setText(Result[i]);

        }
        // The super call comes after the cell texts are set.
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        String[][] Values = new String[2][num[0].length];

        for(int i = 0; i < num[0].length; i++ )
        {

            Values[0][i] = num[0][i].getText().toString();
            Values[1][i] = num[1][i].getText().toString();
        }

        String[] Result = new String[res.length];

        for(int i = 0; i < res.length; i++ )
        {
            Result[i] = res[i].getText().toString();
        }

        outState.putStringArray("Values0", Values[0]);
        outState.putStringArray("Values1", Values[1]);
        outState.putStringArray("Result", Result);

        super.onSaveInstanceState(outState);
    }

    /**
     * Appends Text to the end of the active cell's existing text, so digits build up left to
     * right. For example, activetext 11 with "5" turns "12" in num[1][2] into "125". Anything
     * above 8 is taken as a Matrix 2 cell.
     */
    private void ActiveNumber(String Text)
    {
        if(activetext > num[0].length)
        {
            num[1][activetext -1 - num[0].length].setText(num[1][activetext -1 - num[0].length].getText().toString() + Text);

        }else
        {

            num[0][activetext -1].setText(num[0][activetext -1].getText().toString() + Text);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // An id below 100 is taken as a cell number from the 1–16 range assigned at creation, and
        // it becomes activetext. Any other view, such as a keypad button, is passed to the
        // activity's onTouchEvent. Returning false in both cases leaves the event to the view's
        // own handling.
        if(v.getId() < 100)
        {
            activetext = v.getId();
            if(activetext > num[0].length)
            {
                num[1][activetext -1 - num[0].length].requestFocus();

            }else
            {

                num[0][activetext -1].requestFocus();
            }
        }else
        {
            onTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Realigns the scroller with the page number it reports. Pages 0 and 1 also move focus and
        // activetext to that matrix's first cell (1 or 9). Page 2 keeps the current activetext.
        // Any other value does nothing.
        switch (horizontalScrollView.GetActiveNumber())
        {
            case 0:
                horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
                num[0][0].requestFocus();
                activetext = 1;
                break;
            case 1:
                horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
                num[1][0].requestFocus();
                activetext = num[0].length + 1;
                break;
            case 2:
                horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Each digit button and Decimal appends its single character to the active cell. Other ids
        // fall through without effect.
        switch (v.getId()) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child result of 123 is passed on as this activity's own result before finishing, so
        // the same code reaches the caller.
        if (resultCode == 123) {
            setResult(123);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. finish() is followed by the reverse slide animation,
        // the mirror of the one set in onCreate.
        finish();
        overridePendingTransition(R.anim.reverse_slide_out_right,
                R.anim.reverse_slide_right);

    }

}
