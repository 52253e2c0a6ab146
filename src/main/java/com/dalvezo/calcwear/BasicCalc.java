/*
 * Runs a four-function calculator screen with a memory. Each key press goes through
 * ButtonClickListener, which sends digits through DigitChecks and operators through ActionButton.
 * These build two strings in step: MathString, the text shown in the working line, and
 * mMathString, the expression handed to the JEval Evaluator when equals is pressed. Equals()
 * writes the result to the answer view and keeps it, wrapped in parentheses, in Ans, which later
 * keys can reuse as the token "Ans" and which MS and M+ read. EqualsPressed makes the next digit
 * start afresh and the next operator continue from Ans, while Shift swaps the operator keys to
 * memory functions.
 */
package com.dalvezo.calcwear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import net.sourceforge.jeval.Evaluator;

public class BasicCalc extends Activity
{

    /**
     * MathString is the display form of the expression, such as "3 x 4", and mMathString holds the
     * evaluator form "3*4". ButtonChosen and VisibleChoice hold the last key in those two forms.
     * Ans is the last good result in parentheses, or empty before any.
     */
    private String MathString = "", ButtonChosen = "", VisibleChoice = "", Ans = "";
    /**
     * ActionButton is true while the last key was an operator. EqualsPressed is true from an
     * equals press until a later key clears it. Shift selects memory functions on the four
     * operator keys.
     */
    private Boolean ActionButton = false, EqualsPressed = false, Shift = false;
    /**
     * Text colour of the Back button, read in onCreate and used to restore the operator keys when
     * shift is turned off.
     */
    private int ShiftColour;
    /**
     * Memory value as a number string; MC resets it to "0", and MR and M+ read it.
     */
    private String Memory = "0";
    private TextView Working, Answer;
    private Button Equals;
    private ButtonClickListener ButtonClickListener;
    private StringBuilder mMathString;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String BasicTheme = "BasicTheme";
        SharedPreferences Basic = getSharedPreferences(BasicTheme, MODE_PRIVATE);
        String dataBasic = Basic.getString("basictheme", "null");
        String purchase = "Status";
        SharedPreferences Status = getSharedPreferences(purchase, MODE_PRIVATE);
        String data = Status.getString("Status", "null");
        // Without a "Yes" status the title bar is hidden and the window made fullscreen.
        // requestWindowFeature must come before setContentView, which is why this check runs
        // first.
        if (!data.equals("Yes"))
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.basiccalcflat);
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        // Any theme value other than "Holo" or "Normal", including the "null" default when nothing
        // is saved, makes WorkingColour apply a saved colour to the working line.
        if (!(dataBasic.equals("Holo")) && !(dataBasic.equals("Normal")))
        {
            WorkingColour();
        }

        mMathString = new StringBuilder();

        Button Back = (Button) findViewById(R.id.Back);

        // Any touch on Back, not only a completed tap, closes the screen; returning false leaves
        // the event unconsumed.
        Back.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                onBackPressed();
                return false;
            }
        });

        ShiftColour = Back.getCurrentTextColor();
        Equals = (Button)findViewById(R.id.Equals);
        Working = (TextView)findViewById(R.id.mainWork);
        Answer = (TextView)findViewById(R.id.mainResult);

        Equals.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // EqualsPressed is set after Equals() runs, so the next digit clears the line and
                // the next operator chains on the result.
                Equals();
                EqualsPressed = true;
            }
        });

        Equals.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Passes each touch to the activity's own onTouchEvent and returns false, so the
                // click listener still receives the tap.
                onTouchEvent(event);
                return false;
            }
        });

        ButtonClickListener = new ButtonClickListener();
        // Digits and the decimal point share one listener with the operator, clear, Ans and shift
        // keys; equals keeps its own listener.
        int[] idList = {R.id.Zero, R.id.One, R.id.Two, R.id.Three,
                R.id.Four, R.id.Five, R.id.Six, R.id.Seven,
                R.id.Eight, R.id.Nine, R.id.Decimal,
                R.id.Add, R.id.Subtract,R.id.Multiply, R.id.Divide,
                R.id.Clear, R.id.Inverse, R.id.Shift};
        for (int id : idList)
        {
            View v = findViewById(id);
            v.setOnClickListener(ButtonClickListener);
            v.setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)
                {
                    onTouchEvent(event);
                    return false;
                }
            });
        }
        updateMethodView();
    }

    private class ButtonClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {

            // The first switch only stages a digit or point in ButtonChosen and VisibleChoice; the
            // second switch does the appending.
            switch (v.getId())
            {
                case R.id.Zero:
                    DigitChecks("0");
                    break;
                case R.id.One:
                    DigitChecks("1");
                    break;
                case R.id.Two:
                    DigitChecks("2");
                    break;
                case R.id.Three:
                    DigitChecks("3");
                    break;
                case R.id.Four:
                    DigitChecks("4");
                    break;
                case R.id.Five:
                    DigitChecks("5");
                    break;
                case R.id.Six:
                    DigitChecks("6");
                    break;
                case R.id.Seven:
                    DigitChecks("7");
                    break;
                case R.id.Eight:
                    DigitChecks("8");
                    break;
                case R.id.Nine:
                    DigitChecks("9");
                    break;
                case R.id.Decimal:
                    DigitChecks(".");
                    break;
            }

            switch (v.getId())
            {
                // Reached only by the digit and decimal keys, because every other registered key
                // has its own case. It appends the staged character to both strings, so "1" then
                // "2" gives "12" in each.
                default:

                    MathString += VisibleChoice;
                    mMathString.append(ButtonChosen);
                    updateMethodView();
                    break;

                case R.id.Shift:
                    Shift();
                    break;
                // Empties both strings like Clear(), but leaves EqualsPressed as it is.
                case R.id.Clear:

                    mMathString.delete(0, mMathString.length());

                    MathString = "";
                    Working.setText("");
                    ActionButton = false;
                    updateMethodView();
                    break;
                case R.id.Inverse:
                    // Like a digit, Ans right after "=" starts a new expression.
                    if(EqualsPressed == true)
                    {
                        Clear();
                    }
                    MathString += "Ans";
                    mMathString.append("Ans");
                    updateMethodView();
                    ActionButton = false;
                    break;
                case R.id.Add:
                    // With shift on, the Add, Subtract, Multiply and Divide keys act as MC, MR, MS
                    // and M+.
                    if (!Shift)
                    {
                        ActionButton("+");
                    }
                    else
                    {
                        MC();
                    }
                    break;
                case R.id.Subtract:
                    if (!Shift)
                    {
                        ActionButton("-");
                    }
                    else
                    {
                        MR();
                    }
                    break;
                case R.id.Multiply:
                    if (!Shift)
                    {
                        ActionButton("*");
                    }
                    else
                    {
                        MS();
                    }
                    break;
                case R.id.Divide:
                    if (!Shift)
                    {
                        ActionButton("/");
                    }
                    else
                    {
                        MAdd();
                    }
                    break;
            }
        }
    }


    private void MC()
    {
        Memory = "0";
    }

    private void MR()
    {
        // Like a digit, MR right after "=" starts a new expression.
        if(EqualsPressed == true)
        {
            Clear();
        }
        // Shows the label "MR" but feeds the stored number itself into the expression. With Memory
        // "7.0", the display reads "MR" while the evaluator sees "7.0".
        MathString += "MR";
        mMathString.append(Memory);
        updateMethodView();
        EqualsPressed = false;
        ActionButton = false;
    }

    private void MS()
    {
        // "Calculation Error" is the sentinel text Equals() writes on failure. The value stored is
        // the last good result as the evaluator wrote it, held in Ans inside parentheses; the
        // shown answer may be blank after an edit or carry a raised exponent.
        if (!Answer.getText().toString().equals("Calculation Error") && !Ans.equals(""))
        {
            // Strips the surrounding parentheses, so Ans "(12.5)" gives Memory "12.5".
            Memory = Ans.substring(1, Ans.length() - 1);
        }
        else
        {
            Toast.makeText(this, "Invalid answer", Toast.LENGTH_SHORT).show();
        }
    }

    private void MAdd()
    {
        try
        {
            // Adds the last result to Memory: Memory "3" and Ans "(4)" give 7.0, stored as "7.0".
            // A non-numeric Memory, or an empty Ans whose substring call fails, lands in the
            // catch, which only shows a toast and leaves Memory unchanged.
            double CurrentValue = Double.parseDouble(Memory);
            if (!Answer.getText().toString().equals("Calculation Error"))
            {
                double NewValue = Double.parseDouble(Ans.substring(1, Ans.length() - 1));
                double total = CurrentValue + NewValue;
                Memory = total + "";
            }
            else
            {
                Toast.makeText(this, "Invalid answer", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "An error occured", Toast.LENGTH_SHORT).show();
        }
    }

    public void SetAction(String Action)
    {
        ActionButton(Action);
        MathString += VisibleChoice;
        mMathString.append(ButtonChosen);
        updateMethodView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Reads back the four-slot array written by onSaveInstanceState: working text, evaluator
        // string, Ans and answer text, in that order. mMathString is still empty from onCreate, so
        // appending restores it.
        String[] Info = savedInstanceState.getStringArray("MathString");
        MathString = Info[0] + "";
        mMathString.append(Info[1]);
        Ans = Info[2];
        if (!MathString.equals(""))
        {
            updateMethodView();
        }
        // Set after updateMethodView, which blanks the answer view, so the restored answer stays
        // visible.
        Answer.setText(Info[3]);
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The slot order here must match the reads in onRestoreInstanceState.
        String[] Info = {Working.getText().toString() + "", mMathString.toString(), Ans, Answer.getText().toString()};
        outState.putStringArray("MathString", Info);
        super.onSaveInstanceState(outState);
    }

    private void Equals()
    {
        Evaluator evaluator = new Evaluator();
        String S = null;
        try
        {
            // Each "Ans" token becomes the previous result in parentheses. With Ans "(-3)",
            // "1-Ans" evaluates "1-(-3)" rather than "1--3", so a negative or compound result
            // stays grouped.
            S = evaluator.evaluate(mMathString.toString().replaceAll("Ans", Ans));
            // The evaluator writes whole results with a trailing ".0", so "12.0" is shown as "12".
            if (S.endsWith(".0"))
            {
                S = S.substring(0, S.length() - 2);
            }

            Answer.setText(S);

            String F = S;
            // Exponent notation is shown as a power of ten: "1.5E10" becomes "1.5 x10" with 10
            // raised as superscript.
            if(S.contains("E"))
            {
                F = F.replaceAll("E", " x10<sup>") + "</sup>";
                Answer.setText(Html.fromHtml(F));
            }
        }
        catch (Exception e)
        {
            Answer.setText("Calculation Error");
        }
        // Ans is replaced only after a successful evaluation, so a failed one keeps the previous
        // result for MS, M+ and the Ans key.
        if(!Answer.getText().toString().equals("Calculation Error"))
        {
            Ans = "(" + S + ")";
        }
    }

    //Updates the Layout showing the math string
    private void updateMethodView()
    {
        // Blanks the answer because any edit makes the shown result stale.
        Answer.setText("");
        Working.setText(MathString);
        final HorizontalScrollView s = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        // The scroll is posted with a short delay so it runs after the new text is laid out,
        // keeping the end of a long expression in view.
        Handler h = new Handler();
        h.postDelayed(new Runnable()
        {
            public void run()
            {
                s.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);

    }

    /**
     * Only stages the digit; the caller's default branch appends it. After equals, a digit clears
     * the line so typing starts a new expression.
     */
    private void DigitChecks(String num)
    {
        if(EqualsPressed == true)
        {
            Clear();
            EqualsPressed = false;
        }
        ButtonChosen = num;
        VisibleChoice = num;
        ActionButton = false;
    }

    private void ActionButton(String sign)
    {

        // An operator right after equals starts from the previous result: "+" gives "Ans + " on
        // screen and "Ans+" for the evaluator.
        if(EqualsPressed == true)
        {
            Clear();
            MathString = MathString + "Ans";
            mMathString.append("Ans");
            EqualsPressed = false;
        }

        // Two operators in a row replace the first, removing one evaluator character and three
        // display characters, since every operator's VisibleChoice is a space, symbol and space. A
        // "-" is appended instead, so "5 x - 3" can carry a negative operand.
        if(ActionButton == true)
        {
            if(!sign.equals("-"))
            {
                mMathString.deleteCharAt(mMathString.length()-1);
                MathString = MathString.substring(0, MathString.length() - 3);
            }
        }

        ButtonChosen = sign;
        ActionButton = true;
        // The display uses x and the division sign where the evaluator needs * and /.
        if(sign.equals("*"))
        {
            VisibleChoice = " x ";
        }
        else if(sign.equals("/"))
        {
            VisibleChoice = " \u00f7 ";
        }
        else
        {
            VisibleChoice = " " + sign + " ";
        }
        MathString += VisibleChoice;
        mMathString.append(ButtonChosen);
        updateMethodView();
    }

    /**
     * Resets the expression but keeps Ans and Memory, so both carry into the next calculation.
     */
    private void Clear()
    {
        mMathString.delete(0, mMathString.length());

        MathString = "";
        Working.setText("");
        ActionButton = false;
        EqualsPressed = false;
    }

    private void Shift()
    {
        Button Second = (Button)findViewById(R.id.Shift);
        Button Add = (Button)findViewById(R.id.Add);
        Button Subtract = (Button)findViewById(R.id.Subtract);
        Button Multiply = (Button)findViewById(R.id.Multiply);
        Button Divide = (Button)findViewById(R.id.Divide);

        // Toggles the four operator labels between memory names and arithmetic signs, restoring
        // colours from ShiftColour on the way back. The flag flipped here is what the click
        // listener checks.
        if(Shift == false)
        {
            Add.setText("MC");
            Subtract.setText("MR");
            Multiply.setText("MS");
            Divide.setText("M+");
            Add.setTextColor(Color.parseColor("#A51CAD1C"));
            Subtract.setTextColor(Color.parseColor("#A51CAD1C"));
            Multiply.setTextColor(Color.parseColor("#A51CAD1C"));
            Divide.setTextColor(Color.parseColor("#A51CAD1C"));
            Second.setTextColor(Color.parseColor("#38ADFF"));
            Shift = true;
        }
        else
        {
            Add.setText("+");
            Subtract.setText("-");
            Multiply.setText("x");
            Divide.setText("\u00f7");
            Add.setTextColor(ShiftColour);
            Subtract.setTextColor(ShiftColour);
            Multiply.setTextColor(ShiftColour);
            Divide.setTextColor(ShiftColour);
            Second.setTextColor(ShiftColour);
            Shift = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 123 from a child screen is passed on to this screen's caller, and this
        // screen closes too, so the code can unwind several levels.
        if (resultCode == 123)
        {
            this.setResult(123);
            finish();
        }
    }

    public void onBackPressed()
    {
        finish();
        // The transition is set after finish() to play the reverse slide when leaving.
        overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
    }

    private void WorkingColour()
    {
        String colourfile = "ColourChoice";
        SharedPreferences Colour = getSharedPreferences(colourfile, MODE_PRIVATE);
        // The colour is stored as an int, with 0 as the default when absent; the values 0 and 1
        // leave the layout's colour in place.
        int Colour2 = Colour.getInt("Colour", 0);
        // Runs from onCreate before the Working field is assigned there, so the view is looked up
        // here.
        Working = (TextView)findViewById(R.id.mainWork);
        if(!(Colour2 == 0) && !(Colour2 == 1))
        {
            Working.setTextColor(Colour2);
        }
    }
}
