/*
 * Reads the three coefficients of A x² + B x + C from the shared keypad layout and shows the roots
 * in the table rows Sol1 and Sol2. InputBox, set by touching a field, routes keypad digits and
 * Clear to A, B or C. Each sign label toggles between "+" and "-" and is applied during Solve.
 * Solve uses the discriminant to choose between two real roots and a real-plus-imaginary pair, and
 * formats each number through TableView's formatNumber. A fling clears all fields, signs and shown
 * roots, and a result code of 123 arriving in onActivityResult is passed back before this screen
 * closes.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class QuadEquationSolve extends Activity implements OnClickListener,
		OnTouchListener {

	private EditText A, B, C;
	/**
	 * 1, 2 or 3 selects A, B or C for keypad input. Any other value makes ButtonPress and Clear do
	 * nothing.
	 */
	private int InputBox = 1;
	private Button Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine,
			Decimal, Clear, Solve;
	private TextView Sign1, Sign2, Sign3;

	/**
	 * Besides the fields and signs, the fling reset also empties Sol1 and Sol2, so no roots from
	 * earlier coefficients stay on screen.
	 */
	SimpleOnGestureListener simpleOnGestureListener = new SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent event) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			A.setText("");
			B.setText("");
			C.setText("");
			Sign1.setText("+");
			Sign2.setText("+");
			Sign3.setText("+");
			InputBox = 1;
			TableRow Sol1 = (TableRow) findViewById(R.id.Sol1);
			TableRow Sol2 = (TableRow) findViewById(R.id.Sol2);
			Sol1.removeAllViews();
			Sol2.removeAllViews();
			Toast toast = Toast.makeText(QuadEquationSolve.this,
					"All Values Cleared!", Toast.LENGTH_SHORT);
			toast.show();
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};
	GestureDetector gestureDetector = new GestureDetector(
			simpleOnGestureListener);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("Status",
				MODE_PRIVATE);
		String Status = settings.getString("Status", "null");
		// Any stored Status other than "Yes", even a missing one, gives a fullscreen window with
		// no title. This must come before setContentView.
		if (!Status.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.equationcalc);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		// Three sign labels are used here, Sign3 to Sign5, paired with the fields C, D and E.
		Sign1 = (TextView) findViewById(R.id.Sign3);
		Sign2 = (TextView) findViewById(R.id.Sign4);
		Sign3 = (TextView) findViewById(R.id.Sign5);
		Sign1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Sign1.getText().toString().equals("+")) {
					Sign1.setText("-");
				} else if (Sign1.getText().toString().equals("-")) {
					Sign1.setText("+");
				}
			}
		});
		Sign2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Sign2.getText().toString().equals("+")) {
					Sign2.setText("-");
				} else if (Sign2.getText().toString().equals("-")) {
					Sign2.setText("+");
				}
			}
		});
		Sign3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Sign3.getText().toString().equals("+")) {
					Sign3.setText("-");
				} else if (Sign3.getText().toString().equals("-")) {
					Sign3.setText("+");
				}
			}
		});
		TextView X = (TextView) findViewById(R.id.X);
		TextView X2 = (TextView) findViewById(R.id.X2);
		TextView Squared = (TextView) findViewById(R.id.Squared);
		A = (EditText) findViewById(R.id.C);
		A.setHint("A");
		B = (EditText) findViewById(R.id.D);
		B.setHint("B");
		C = (EditText) findViewById(R.id.E);
		C.setHint("C");
		// Rebuilds the row in the order sign, A, X2, Squared, sign, B, X, sign, C. Any views that
		// were children of LL must be detached before addView can take them again.
		LinearLayout LL = (LinearLayout) findViewById(R.id.linearLayout);
		LL.removeAllViews();
		LL.addView(Sign1);
		LL.addView(A);
		LL.addView(X2);
		LL.addView(Squared);
		LL.addView(Sign2);
		LL.addView(B);
		LL.addView(X);
		LL.addView(Sign3);
		LL.addView(C);
		A.requestFocus();
		// TYPE_NULL keeps the soft keyboard from opening, so digits come from the keypad
		// buttons.
		A.setInputType(InputType.TYPE_NULL);
		B.setInputType(InputType.TYPE_NULL);
		C.setInputType(InputType.TYPE_NULL);
		A.setOnTouchListener(this);
		B.setOnTouchListener(this);
		C.setOnTouchListener(this);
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
		Decimal = (Button) findViewById(R.id.Decimal);
		Clear = (Button) findViewById(R.id.Clear);
		Solve = (Button) findViewById(R.id.Solve);
		// Relabels the shared button, since on this screen it solves in place rather than opening
		// another screen.
		Solve.setText("Solve Equation");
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
		Decimal.setOnClickListener(this);
		Clear.setOnClickListener(this);
		Solve.setOnClickListener(this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Inserts at the cursor of whichever of the three fields InputBox selects.
	 */
	private void ButtonPress(String Char) {
		int start;
		switch (InputBox) {
		case 1:
			start = A.getSelectionStart();
			A.getText().insert(start, Char);
			break;
		case 2:
			start = B.getSelectionStart();
			B.getText().insert(start, Char);
			break;
		case 3:
			start = C.getSelectionStart();
			C.getText().insert(start, Char);
			break;
		}
	}

	/**
	 * Fresh TextViews are added to both rows before parsing. After a parse error or A = 0 the rows
	 * are therefore left empty, not showing old roots.
	 */
	private void Solve() {
		TableRow Sol1 = (TableRow) findViewById(R.id.Sol1);
		TableRow Sol2 = (TableRow) findViewById(R.id.Sol2);
		Sol1.removeAllViews();
		Sol2.removeAllViews();
		TextView Solution1 = new TextView(QuadEquationSolve.this);
		TextView Solution2 = new TextView(QuadEquationSolve.this);
		Solution1.setTextColor(Color.parseColor("#CCFFFFFF"));
		Solution2.setTextColor(Color.parseColor("#CCFFFFFF"));
		Solution1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		Solution2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		Sol1.addView(Solution1);
		Sol2.addView(Solution2);
		// Used here only for its formatNumber method.
		TableView Number = new TableView();
		float A1, B1, C1;
		try {
			A1 = Float.parseFloat(A.getText().toString());
			B1 = Float.parseFloat(B.getText().toString());
			C1 = Float.parseFloat(C.getText().toString());
			if (Sign1.getText().toString().equals("-")) {
				A1 = -A1;
			}
			if (Sign2.getText().toString().equals("-")) {
				B1 = -B1;
			}
			if (Sign3.getText().toString().equals("-")) {
				C1 = -C1;
			}
			// Every root below divides by 2A, so A = 0 gives no quadratic to solve.
			if (A1 == 0) {
				Toast.makeText(QuadEquationSolve.this, "The x² coefficient must not be 0", Toast.LENGTH_SHORT).show();
				return;
			}
			float Result1, Result2, Deter;
			// Discriminant B² − 4AC. For A=1, B=-3, C=2 it is 9 − 8 = 1 > 0, which gives the roots
			// (3+1)/2 = 2 and (3−1)/2 = 1.
			Deter = (float) (Math.pow(B1, 2) - 4 * A1 * C1);
			if (Deter > 0) {
				Result1 = (float) ((-B1 + Math.sqrt(Deter)) / (2 * A1));
				Result2 = (float) ((-B1 - Math.sqrt(Deter)) / (2 * A1));
				Solution1.setText("X = "
						+ Number.formatNumber(Result1 + ""));
				Solution2.setText("X = "
						+ Number.formatNumber(Result2 + ""));
			} else {
				// Repeated or complex roots: real part and imaginary part
				Result1 = -B1 / (2 * A1);
				// Example: for A=1, B=2, C=5, Deter = 4 − 20 = −16, the real part is −2/2 = −1 and
				// the imaginary part is √16/2 = 2, giving −1 + 2i and −1 − 2i. For Deter = 0, e.g.
				// A=1, B=2, C=1, √0 = 0, so both rows show the single real root −1.
				float Result1a = (float) (Math.sqrt(-Deter) / (2 * A1));
				Result2 = -B1 / (2 * A1);
				float Result2a = (float) (Math.sqrt(-Deter) / (2 * A1));
				String IA = "X = " + Number.formatNumber(Result1 + "") + " + " + Number.formatNumber(Result1a + "") + "i";
				String IB = "X = " + Number.formatNumber(Result2 + "") + " - " + Number.formatNumber(Result2a + "") + "i";
				// Drops a zero imaginary part (a repeated root) or a zero real part (a purely
				// imaginary root). B=0 gives −0.0f, which still compares equal to 0. For A=1, B=0,
				// C=4, IA becomes the formatted 2 followed by "i", and IB is built from -Result2a
				// because no " - " joiner is left to carry its sign.
				if (Result1a == 0)IA = "X = " + Number.formatNumber(Result1 + ""); else if (Result1 == 0) IA = "X = " + Number.formatNumber(Result1a + "") + "i";
				if (Result2a == 0)IB = "X = " + Number.formatNumber(Result2 + ""); else if (Result2 == 0) IB = "X = " + Number.formatNumber(-Result2a + "") + "i";
				// Merges the joining sign with a minus that the formatted part carries itself, if
				// formatting keeps it. For A=-1, B=2, C=-5 the imaginary part is 4/−2 = −2, so "X
				// = 1 + -2i" becomes "X = 1 - 2i" and "X = 1 - -2i" becomes "X = 1 + 2i".
				IA = IA.replace("- -", "+ ");
				IA = IA.replace("+ -", "- ");
				IA = IA.replace("- +", "- ");
				IB = IB.replace("- -", "+ ");
				IB = IB.replace("+ -", "- ");
				IB = IB.replace("- +", "- ");
				Solution1.setText(IA);
				Solution2.setText(IB);
			}
		} catch (NumberFormatException e) {
			// Any empty or malformed field makes parseFloat throw, so this toast appears and both
			// rows stay empty.
			Toast toast = Toast.makeText(QuadEquationSolve.this,
					"Please enter all values", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
	}

	/**
	 * Empties only the active field; signs and shown roots are left alone.
	 */
	private void Clear() {
		switch (InputBox) {
		case 1:
			A.setText("");
			break;
		case 2:
			B.setText("");
			break;
		case 3:
			C.setText("");
			break;
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Seven:
			ButtonPress("7");
			break;
		case R.id.Eight:
			ButtonPress("8");
			break;
		case R.id.Nine:
			ButtonPress("9");
			break;
		case R.id.Four:
			ButtonPress("4");
			break;
		case R.id.Five:
			ButtonPress("5");
			break;
		case R.id.Six:
			ButtonPress("6");
			break;
		case R.id.One:
			ButtonPress("1");
			break;
		case R.id.Two:
			ButtonPress("2");
			break;
		case R.id.Three:
			ButtonPress("3");
			break;
		case R.id.Zero:
			ButtonPress("0");
			break;
		case R.id.Decimal:
			ButtonPress(".");
			break;
		case R.id.Clear:
			Clear();
			break;
		case R.id.Solve:
			Solve();
			break;
		}
	}

	/**
	 * Returning false after setting InputBox lets the EditText still take focus and place its
	 * cursor.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.C:
			InputBox = 1;
			break;
		case R.id.D:
			InputBox = 2;
			break;
		case R.id.E:
			InputBox = 3;
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes code 123 back to whoever started this screen, then closes.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finish runs before overridePendingTransition, so the reverse slide plays as this screen
		// exits.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);
	}
}
