/*
 * Runs a two-operand calculator screen for matrices laid out as 3 rows of 4 cells, spread over
 * three horizontally scrolled pages: the first matrix, the second matrix and the result. Each page
 * is as wide as the display. Keypad buttons append characters to whichever operand box activetext
 * points at, and touching a box in either operand grid makes it the active one. Equals hands both
 * grids, the result grid and key to MatrixAction, then scrolls to the result page; Clear and
 * Inverse likewise delegate to MatrixAction with the active box. Box contents survive recreation
 * through the instance-state bundle, and onResume scrolls back to the page the scroll view
 * reports.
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
import android.view.ViewGroup;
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

import java.lang.reflect.Array;

/**
 * Implementing both listeners lets one onClick handle every digit and decimal key and one onTouch
 * handle both box selection and the touch events of the keys.
 */
public class Activ4x3 extends Activity implements View.OnClickListener, View.OnTouchListener {



    /**
     * num[0] holds matrix 1 and num[1] holds matrix 2, each flattened row by row, so a cell's
     * index is 4 * row + column, giving 12 cells per matrix.
     */
    private TextView num[][] = new TextView[2][12];
    private TextView[] res = new TextView[12];
    /**
     * Box numbers run 1-12 for num[0] and 13-24 for num[1]; a number n above 12 maps to num[1][n -
     * 13], otherwise to num[0][n - 1].
     */
    private int activetext = 1;//id of the active text box, starts at the first one
    private String key;

    private Button Equals, Decimal, Zero, One, Two, Three,
            Four, Five, Six, Seven, Eight, Nine, Clear, Inverse;

    ScrollViewHorizontal horizontalScrollView;

    /**
     * Created in onCreate before any listener that uses it can fire.
     */
    MatrixAction Compute;
    /**
     * Display width in pixels, used both as each page's width and as the scroll step: page p
     * starts at x = DeviceWidth * p, e.g. 640 for the result page on a 320-pixel display.
     */
    private int DeviceWidth;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("Status", MODE_PRIVATE);
        // A missing value reads as the string "null", so only a stored "Yes" keeps the title bar
        // and the non-fullscreen window.
        String status = prefs.getString("Status", "null");

        if (!status.equals("Yes")) {
            // Window features must be requested before setContentView below, otherwise Android
            // throws.
            requestWindowFeature(getWindow().FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // key is later forwarded unchanged to X2RetrieveValues when Equals is pressed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            key = extras.getString(key);
        }
        setContentView(R.layout.matrixview);
        // Plays the entry slide; onBackPressed plays the reversed pair when leaving.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

        final Button Back = (Button) findViewById(R.id.Back);
        // Back reacts to the raw touch rather than a click, and returning false leaves the event
        // unconsumed.
        Back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                return false;
            }
        });
        Compute = new MatrixAction();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
        // The page count 3 and the width DeviceWidth correspond to the three DeviceWidth-wide
        // tables placed in Container below.
        horizontalScrollView = new ScrollViewHorizontal(this, 3, DeviceWidth, new TextView(this), new TextView(this));
        horizontalScrollView.setFadingEdgeLength(30);
        horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setSmoothScrollingEnabled(true);
        linearLayout.addView(horizontalScrollView);

        LinearLayout Container = new LinearLayout(this);

        MatrixView View = new MatrixView();
        // Passes sequence numbers 1-12 for matrix 1, 13-24 for matrix 2 and 19-30 for the result.
        // Only the operand boxes get the touch listener, and onTouch reads a touched box's id as
        // its activetext number.
        for (int i = 0; i < num[0].length; i++) {
            num[0][i] = View.SetTextViewMatrix(i + 1, this, metrics, 4, 3);
            num[1][i] = (TextView) View.SetTextViewMatrix(i + 1 + num[0].length, this, metrics, 4, 3);
            num[0][i].setOnTouchListener(this);
            num[1][i].setOnTouchListener(this);
            res[i] = (TextView) View.SetTextViewMatrix(i + 19, this, metrics, 4, 3);
        }


        TableLayout Table;
        TableRow Row;
        TextView Title;

        TableLayout table = new TableLayout(this);
        TableRow trColumnName1 = new TableRow(this);
        TextView text = new TextView(this);

        Table = View.SetTableLayout(this);
        Title = View.SetTextView("Matrix 1", this);

        Table.addView(Title, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Each row takes four consecutive cells, so the three rows hold indices 0-3, 4-7 and 8-11;
        // the same pattern repeats for matrix 2 and the result.
        Row = View.SetTableRow(this);
        Row.addView(num[0][0]);
        Row.addView(num[0][1]);
        Row.addView(num[0][2]);
        Row.addView(num[0][3]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(num[0][4]);
        Row.addView(num[0][5]);
        Row.addView(num[0][6]);
        Row.addView(num[0][7]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(num[0][8]);
        Row.addView(num[0][9]);
        Row.addView(num[0][10]);
        Row.addView(num[0][11]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        // Fixing each table's width to DeviceWidth makes every page exactly one screen wide, which
        // the DeviceWidth * page scroll offsets rely on.
        Container.addView(Table, new LinearLayout.LayoutParams(
                DeviceWidth, //Width of TableLayout
                TableLayout.LayoutParams.WRAP_CONTENT)); //Height of TableLayout

        Table = View.SetTableLayout(this);
        Title = View.SetTextView("Matrix 2", this);
        Table.addView(Title, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        Row = View.SetTableRow(this);
        Row.addView(num[1][0]);
        Row.addView(num[1][1]);
        Row.addView(num[1][2]);
        Row.addView(num[1][3]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(num[1][4]);
        Row.addView(num[1][5]);
        Row.addView(num[1][6]);
        Row.addView(num[1][7]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(num[1][8]);
        Row.addView(num[1][9]);
        Row.addView(num[1][10]);
        Row.addView(num[1][11]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        Container.addView(Table, new LinearLayout.LayoutParams(
                DeviceWidth, //Width of TableLayout
                TableLayout.LayoutParams.WRAP_CONTENT)); //Height of TableLayout

        Table = View.SetTableLayout(this);
        Title = View.SetTextView("Result", this);
        Table.addView(Title, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(res[0]);
        Row.addView(res[1]);
        Row.addView(res[2]);
        Row.addView(res[3]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(res[4]);
        Row.addView(res[5]);
        Row.addView(res[6]);
        Row.addView(res[7]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        Row = View.SetTableRow(this);
        Row.addView(res[8]);
        Row.addView(res[9]);
        Row.addView(res[10]);
        Row.addView(res[11]);
        Table.addView(Row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        Container.addView(Table, new LinearLayout.LayoutParams(
                DeviceWidth, //Width of TableLayout
                TableLayout.LayoutParams.WRAP_CONTENT)); //Height of TableLayout

        Container.setGravity(Gravity.CENTER);
        // Container keeps LinearLayout's default horizontal orientation, so the three tables sit
        // side by side inside the scroll view.
        horizontalScrollView.addView(Container, new FrameLayout.LayoutParams(DeviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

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
            public void onClick(View v) {

                // Acts on the box numbered by activetext, which starts at 1 and is changed by
                // onTouch and onResume.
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

        // The keys get the touch listener as well; their ids take onTouch's else branch, and
        // because onTouch returns false the click listeners still run.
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
                // Like Inverse, clearing is delegated to MatrixAction with the active box number.
                Compute.X2Clear(num, activetext);
            }

        });
        Equals.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A parse failure surfaces as NumberFormatException, which skips the scroll below,
                // so the user stays on the current page and sees the prompt.
                try {
                    Compute.X2RetrieveValues(num, res, key);
                    // Scrolls to the result page at x = 2 * DeviceWidth; SetActiveNumber(2) pairs
                    // with the case 2 that onResume reads back through GetActiveNumber.
                    horizontalScrollView.smoothScrollTo(DeviceWidth * 2, 0);
                    horizontalScrollView.Scroll(2);
                    horizontalScrollView.SetActiveNumber(2);
                } catch (NumberFormatException e) {
                    Toast.makeText(Activ4x3.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Empties all 36 boxes of both operands and the result and shows a toast; activetext is left
     * as it was.
     */
    public void ClearData() {
        Toast.makeText(Activ4x3.this, "All Values Cleared!", Toast.LENGTH_SHORT).show();
        for (int i = 0; i < num[0].length; i++) {
            num[0][i].setText("");
            num[1][i].setText("");
            res[i].setText("");
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The arrays allocated here are replaced by the saved ones; the keys must match those
        // written in onSaveInstanceState, and each saved array has one string per cell.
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
     * Copies the text of every operand and result box into three 12-element string arrays, so the
     * grids survive the activity being recreated, for instance on rotation.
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

    // Appends the pressed key's text to the active text box
    private void ActiveNumber(String activeText) {
        // Example: activetext 15 is above 12, so the character is appended to num[1][15 - 1 - 12]
        // = num[1][2], while activetext 5 appends to num[0][4]. Parsing happens only when Equals
        // is pressed.
        if (activetext > num[0].length)
            num[1][activetext - 1 - num[0].length].setText(num[1][activetext - 1 - num[0].length].getText().toString() + activeText);
        else
            num[0][activetext - 1].setText(num[0][activetext - 1].getText().toString() + activeText);
    }

    // Matrix text boxes (ids below 100) become active; other touches go to the activity
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched id is used directly as activetext, so operand boxes are expected to carry
        // ids in the 1-24 numbering; e.g. id 7 focuses num[0][6].
        if (v.getId() < 100) {
            activetext = v.getId();
            if (activetext > num[0].length) {
                num[1][activetext - 1 - num[0].length].requestFocus();
            } else {
                num[0][activetext - 1].requestFocus();
            }


        } else
            onTouchEvent(event);
        // Returning false lets the touched view continue its normal handling, including focus and
        // click dispatch.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages 0 and 1 also move focus to the first box of that matrix and reset activetext to 1
        // or 13; the result page only scrolls and leaves activetext unchanged.
        switch (horizontalScrollView.GetActiveNumber()) {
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
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the eleven keys registered with setOnClickListener(this), the ten digits and the
        // decimal point, reach this switch, each appending its own character.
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
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 123 from a child activity is passed on to this activity's caller before
        // finishing, so a caller checking for 123 can close in turn.
        if (resultCode == 123) {
            setResult(123);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition has to follow finish to apply to this exit; the reversed
        // animations mirror the pair set in onCreate.
        finish();
        overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }

}
