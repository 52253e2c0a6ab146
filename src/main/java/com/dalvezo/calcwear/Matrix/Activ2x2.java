/*
 * Runs a screen for entering two 2x2 matrices and showing a 2x2 result, laid out as three
 * page-wide tables inside a horizontal scroller, with an on-screen keypad. onCreate builds the
 * tables from views made by MatrixView, then wires the keypad buttons to this activity and hands
 * the Inverse, Clear and Equals actions to a MatrixAction instance. Touching a matrix cell stores
 * its number in activetext, and each digit click then appends to that cell through ActiveNumber,
 * so a cell must be touched before typing anywhere but the first cell. Equals reads all cells,
 * fills res, and scrolls to the result page. Cell and result text survives recreation through the
 * saved-instance Bundle.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements both listener interfaces so one onClick handles every digit key and one onTouch
 * handles both cell selection and key touches.
 */
public class Activ2x2 extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Does the matrix work on the num and res cell arrays; it is created in onCreate before any
     * button can call it.
     */
    MatrixAction Compute;
    /**
     * Holds the three pages side by side and keeps the index of the active page, which onResume
     * reads and Equals sets to 2.
     */
    ScrollViewHorizontal horizontalScrollView;
    /**
     * Screen width in pixels; each page is given exactly this width, so scrolling to DeviceWidth *
     * n lands on page n.
     */
    private int DeviceWidth;
    private String key;
    /**
     * One-based number of the cell that receives typed characters: 1 to 4 select num[0][0..3] and
     * 5 to 8 select num[1][0..3].
     */
    private int activetext;
    /**
     * Two flattened 2x2 matrices, indexed [matrix][cell] with cells in row-major order (0 and 1 on
     * the top row, 2 and 3 below).
     */
    private TextView[][] num = new TextView[2][4];

    private Button Decimal, Equals, Clear, Inverse, Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine;
    private TextView[] res = new TextView[4];

    public Activ2x2() {
        // Starts typing in the first cell of the first matrix, num[0][0].
        activetext = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "Status" entry reads as "null", which is not "Yes", so the default is a
        // full-screen window with no title.
        SharedPreferences settings = getSharedPreferences("Status", Context.MODE_PRIVATE);
        String value = settings.getString("Status", "null");
        if (!value.equals("Yes")) {
            // requestWindowFeature has to run before setContentView, which is why this check comes
            // first in onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            key = extras.getString(key);
        }
        setContentView(R.layout.matrixview);

        // Any touch on the back button leaves the screen
        View.OnTouchListener handleTouch = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                return false;
            }
        };

        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        Button Back;
        Back = (Button) findViewById(R.id.Back);

        Back.setOnTouchListener(handleTouch);
        Compute = new MatrixAction();
        DisplayMetrics Metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Metrics);
        DeviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);

        horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        horizontalScrollView.setSmoothScrollingEnabled(true);
        linearLayout.addView(horizontalScrollView);

        LinearLayout container = new LinearLayout(this);
        MatrixView View = new MatrixView();

        // Gives the first matrix's cells the numbers 1 to 4 and the second's 5 to 8, matching how
        // onTouch and ActiveNumber turn a cell id back into an array slot; result cells get 9 to
        // 12 and get no touch listener.
        for (int i = 0; i < num[0].length; i++) {
            num[0][i] = View.SetTextViewMatrix(i + 1, this, Metrics, 2, 2);
            num[1][i] = View.SetTextViewMatrix(i + 1 + num[0].length, this, Metrics, 2, 2);
            num[0][i].setOnTouchListener(this);
            num[1][i].setOnTouchListener(this);
            res[i] = View.SetTextViewMatrix(i + 9, this, Metrics, 2, 2);
        }

        // Builds the "Matrix 1" page: a title, then two rows of two cells taken from num[0] in
        // row-major order.
        TableLayout NewTable = new TableLayout(this);
        TableRow NewRow = new TableRow(this);
        TextView NewTitle = new TextView(this);
        NewTable = View.SetTableLayout(this);
        NewTitle = View.SetTextView("Matrix 1", this);
        NewTable.addView(NewTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);

        NewRow.addView(num[0][0]);
        NewRow.addView(num[0][1]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);
        NewRow.addView(num[0][2]);
        NewRow.addView(num[0][3]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Making each page exactly DeviceWidth wide is what lines every page up with a DeviceWidth
        // * n scroll offset.
        container.addView(NewTable, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        NewTable = View.SetTableLayout(this);
        NewTitle = View.SetTextView("Matrix 2", this);
        NewTable.addView(NewTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);
        NewRow.addView(num[1][0]);
        NewRow.addView(num[1][1]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);
        NewRow.addView(num[1][2]);
        NewRow.addView(num[1][3]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        container.addView(NewTable, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        NewTable = View.SetTableLayout(this);
        NewTitle = View.SetTextView("Result", this);
        NewTable.addView(NewTitle, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);
        NewRow.addView(res[0]);
        NewRow.addView(res[1]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        NewRow = View.SetTableRow(this);
        NewRow.addView(res[2]);
        NewRow.addView(res[3]);
        NewTable.addView(NewRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        container.addView(NewTable, new LinearLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        container.setGravity(Gravity.CENTER);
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


        Inverse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passes the whole input grid and the active cell number, so the sign change
                // applies to whichever cell was touched last.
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

        // The keypad also gets the shared touch listener; onTouch passes these events on and
        // returns false, so their click handlers still run.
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

            @Override
            public void onClick(View v) {
                // Clears using the active cell number; ClearData, which empties all twelve cells,
                // is a separate method.
                Compute.X2Clear(num, activetext);
            }
        });

        Equals.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // A key of "Multiply" runs the 2x2 product, and any other key is passed to
                    // X2RetrieveValues to choose the operation.
                    if (key.equals("Multiply")) {
                        Compute.X2Multiply2x2(num, res);
                    } else {
                        Compute.X2RetrieveValues(num, res, key);
                    }
                    // Moves to the result page (offset 2 * DeviceWidth) and records page 2 as
                    // active, so onResume returns to the result.
                    horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
                    horizontalScrollView.Scroll(2);
                    horizontalScrollView.SetActiveNumber(2);
                } catch (NumberFormatException e) {
                    Toast.makeText(Activ2x2.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Empties both input matrices and the result, four cells each, after showing a toast.
     */
    public void ClearData() {
        Toast.makeText(Activ2x2.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < num[0].length; i++) {
            num[0][i].setText("");
            num[1][i].setText("");
            res[i].setText("");
        }
    }


    /**
     * Reads the arrays written by onSaveInstanceState under the same three keys; each holds four
     * strings, matching the loop bounds.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String[][] Values = new String[2][num[0].length];
        Values[0] = savedInstanceState.getStringArray("Values0");
        Values[1] = savedInstanceState.getStringArray("Values1");
        String[] Result = savedInstanceState.getStringArray("Result");

        for (int i = 0; i < num[0].length; i++) {
            num[0][i].setText(Values[0][i]);
            num[1][i].setText(Values[1][i]);
        }

        for (int i = 0; i < res.length; i++) {
            res[i].setText(Result[i]);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores each cell's current text in row-major order so onRestoreInstanceState can put it back
     * into the same slots.
     */
    protected void onSaveInstanceState(Bundle outState) {
        String[][] Values = new String[2][num[0].length];
        for (int i = 0; i < num[0].length; i++) {
            Values[0][i] = num[0][i].getText().toString();
            Values[1][i] = num[1][i].getText().toString();
        }
        String[] Result = new String[res.length];

        for (int i = 0; i < res.length; i++) {
            Result[i] = res[i].getText().toString();
        }
        outState.putStringArray("Values0", Values[0]);
        outState.putStringArray("Values1", Values[1]);
        outState.putStringArray("Result", Result);


        super.onSaveInstanceState(outState);
    }

    /**
     * Appends one key character to the active cell. For example, activetext 6 is greater than 4,
     * so the text goes to num[1][6 - 1 - 4], which is num[1][1].
     */
    private void ActiveNumber(String activetext1) {
        if (activetext > num[0].length) {
            num[1][activetext - 1 - num[0].length].setText(num[1][activetext - 1 - num[0].length].getText().toString() + activetext1);

        } else {
            num[0][activetext - 1].setText(num[0][activetext - 1].getText().toString() + activetext1);
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Matrix cells have ids below 100; touching one makes it the active cell
        if (v.getId() < 100) {
            // The cell's view id is its one-based cell number, so it becomes the new typing target
            // and takes focus.
            activetext = v.getId();
            if (activetext > num[0].length) {
                num[1][activetext - 1 - num[0].length].requestFocus();
            } else {
                num[0][activetext - 1].requestFocus();
            }
        } else {
            // Other views, such as the keypad buttons, pass the event to the activity's own touch
            // handling.
            onTouchEvent(event);
        }

        // Returning false leaves the event unconsumed, so the touched view's click listener still
        // runs.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Puts the scroller back on the saved page and, for an input page, moves focus and the
        // typing target to that page's first cell.
        int x = horizontalScrollView.GetActiveNumber();

        switch (x) {
            case 0: {
                horizontalScrollView.smoothScrollTo(DeviceWidth * 0, 0);
                num[0][0].requestFocus();
                activetext = 1;
                break;
            }
            case 1: {
                horizontalScrollView.smoothScrollTo(DeviceWidth * 1, 0);
                num[1][0].requestFocus();
                // The first cell of the second matrix is number 5, one past the four cells of the
                // first matrix.
                activetext = num[0].length + 1;
                break;
            }

            case 2: {
                // The result page has no input cells, so activetext keeps its previous value.
                horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every digit and the decimal point are appended as text with no checks, so repeated
        // points are accepted here and only caught when Equals parses the cells.
        switch (v.getId()) {
            case R.id.Seven: {
                ActiveNumber("7");
                break;
            }
            case R.id.Eight: {
                ActiveNumber("8");
                break;
            }

            case R.id.Nine: {
                ActiveNumber("9");
                break;
            }
            case R.id.Four: {
                ActiveNumber("4");
                break;
            }

            case R.id.Five: {
                ActiveNumber("5");
                break;
            }
            case R.id.Six: {
                ActiveNumber("6");
                break;
            }

            case R.id.One: {
                ActiveNumber("1");
                break;
            }
            case R.id.Two: {
                ActiveNumber("2");
                break;
            }

            case R.id.Three: {
                ActiveNumber("3");
                break;
            }
            case R.id.Zero: {
                ActiveNumber("0");
                break;
            }

            case R.id.Decimal: {
                ActiveNumber(".");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 123 from a child activity is passed up to this activity's caller, and this
        // screen closes as well.
        switch (resultCode) {
            case 123: {
                setResult(123);
                finish();
                break;
            }
        }
    }


    /**
     * The reverse transition is set right after finish so the exit slides the other way from the
     * entry animation set in onCreate.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }

}
