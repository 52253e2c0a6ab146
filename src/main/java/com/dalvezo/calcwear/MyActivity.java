/*
 * Shows the launcher menu that opens each calculator screen. The layout is held in a
 * WatchViewStub, which inflates its content later, so every button is looked up and wired inside
 * onLayoutInflated; before that callback the button fields are null. Each calculator button starts
 * its screen with startActivityForResult and request code 0, while the graphical one only shows a
 * toast. Once wiring ends, Enable unlocks the matrix, equation and graphical buttons and takes the
 * purchase button out of the container. Disable, reached through premiumCheck, greys those three
 * out instead.
 */
package com.dalvezo.calcwear;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvezo.calcwear.Conversion.ConvertCalcType;
import com.dalvezo.calcwear.Equation.EquationChoice;
import com.dalvezo.calcwear.Matrix.MatrixChoice;

public class MyActivity extends Activity {
    /**
     * These fields are filled only by the stub callback.
     */
    Button BasicCalc, AdvancedCalc, MatrixCalc, EquationCalc, GraphicalCalc, ConvertCalc, Purchase;
    LinearLayout Container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                Container = (LinearLayout) findViewById(R.id.Container);
                BasicCalc = (Button) stub.findViewById(R.id.BasicCalc);
                BasicCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calcActivity = new Intent(MyActivity.this, BasicCalc.class);
                        // Every launch shares request code 0; BasicCalc passes result code 123
                        // upward through its own onActivityResult.
                        startActivityForResult(calcActivity, 0);
                    }
                });
                AdvancedCalc = (Button) stub.findViewById(R.id.AdvancedCalc);
                AdvancedCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calcActivity = new Intent(MyActivity.this, AdvancedCalc.class);
                        startActivityForResult(calcActivity, 0);
                    }
                });
                MatrixCalc = (Button) stub.findViewById(R.id.MatrixCalc);
                MatrixCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calcActivity = new Intent(MyActivity.this, MatrixChoice.class);
                        startActivityForResult(calcActivity, 0);
                    }
                });
                EquationCalc = (Button) stub.findViewById(R.id.EquationCalc);
                EquationCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calcActivity = new Intent(MyActivity.this, EquationChoice.class);
                        startActivityForResult(calcActivity, 0);
                    }
                });
                GraphicalCalc = (Button) stub.findViewById(R.id.GraphicalCalc);
                GraphicalCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(MyActivity.this, "Coming soon...", Toast.LENGTH_SHORT).show();
                    }
                });
                ConvertCalc = (Button) stub.findViewById(R.id.ConvertCalc);
                ConvertCalc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calcActivity = new Intent(MyActivity.this, ConvertCalcType.class);
                        startActivityForResult(calcActivity, 0);
                    }
                });
                Purchase = (Button) stub.findViewById(R.id.PurchaseCalc);
                Purchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Purchase();
                    }
                });
                // Runs last in the callback because it touches MatrixCalc, EquationCalc,
                // GraphicalCalc, Purchase and Container, all assigned just above.
                Enable();
            }
        });
    }

    private void Purchase() {
    }

    /**
     * Chooses Enable for true and Disable for false.
     */
    private void premiumCheck(boolean premium) {
        if (premium) Enable();
        else Disable();
    }

    private void Enable() {
        enableButton(MatrixCalc);
        enableButton(EquationCalc);
        enableButton(GraphicalCalc);
        Container.removeView(Purchase);
    }

    private void Disable() {
        disableButton(MatrixCalc);
        disableButton(EquationCalc);
        disableButton(GraphicalCalc);
    }

    /**
     * Puts the flat drawable back on a button and makes it clickable again, undoing disableButton.
     */
    private void enableButton(Button b) {
        b.setEnabled(true);
        b.setBackgroundResource(R.drawable.flatnormalbutton);
    }

    /**
     * A disabled button gets a dark translucent fill in place of its drawable, and taps are
     * ignored.
     */
    private void disableButton(Button b) {
        b.setEnabled(false);
        b.setBackgroundColor(Color.parseColor("#66060000"));
    }
}
