/*
 * Collects the two coefficients of A x + B from an on-screen keypad and hands them to TableView to
 * draw a table. Touching a field sets InputBox, which decides where keypad digits and Clear go.
 * The sign labels beside each field toggle between "+" and "-", and Solve applies them when
 * parsing. A fling on the screen resets both fields and both signs. If TableView returns result
 * code 123, this screen passes the same code on to whoever started it and closes.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class LinearEquationTable extends Activity implements OnClickListener,
		OnTouchListener {

	private EditText A, B;
	/**
	 * Selects the field that receives keypad input: 1 for A, 2 for B. Any other value makes
	 * ButtonPress and Clear do nothing.
	 */
	private int InputBox = 1;
	private Button Zero, One, Two, Three, Four, Five, Six, Seven, Eight, Nine,
			Decimal, Clear, Solve;
	private TextView Sign1, Sign2;

	/**
	 * Only onFling does work. A fling that reaches the activity's onTouchEvent, meaning no view
	 * consumed it, empties both fields, sets both signs back to "+" and points input at A again.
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
			Sign1.setText("+");
			Sign2.setText("+");
			InputBox = 1;
			Toast toast = Toast.makeText(LinearEquationTable.this,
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
		// A stored "Status" of anything but "Yes", including no stored value at all (the default
		// is "null"), gives a fullscreen window with no title bar. requestWindowFeature has to run
		// before setContentView, which is why this check comes first.
		SharedPreferences settings = getSharedPreferences("Status",
				MODE_PRIVATE);
		String Status = settings.getString("Status", "null");
		if (!Status.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.equationcalc);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		Sign1 = (TextView) findViewById(R.id.Sign4);
		Sign2 = (TextView) findViewById(R.id.Sign5);
		// Clicking a sign flips "+" to "-" and back. Any other text is left unchanged.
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
		TextView X = (TextView) findViewById(R.id.X);
		A = (EditText) findViewById(R.id.D);
		A.setHint("A");
		B = (EditText) findViewById(R.id.E);
		B.setHint("B");
		// Rebuilds the shared equationcalc row to show only sign, A, X, sign and B, in that order.
		// Any views that were already children of LL have to be detached first, because addView
		// takes a view only once it has no parent.
		LinearLayout LL = (LinearLayout) findViewById(R.id.linearLayout);
		LL.removeAllViews();
		LL.addView(Sign1);
		LL.addView(A);
		LL.addView(X);
		LL.addView(Sign2);
		LL.addView(B);
		A.requestFocus();
		// TYPE_NULL keeps the soft keyboard from opening, so digits come from the keypad
		// buttons.
		A.setInputType(InputType.TYPE_NULL);
		B.setInputType(InputType.TYPE_NULL);
		A.setOnTouchListener(this);
		B.setOnTouchListener(this);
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
		// The layout's Solve button is relabelled here, since on this screen it opens the table.
		Solve.setText("Draw Table");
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

	/**
	 * Touches that no view consumed land here and go to the gesture detector, which is how the
	 * fling reset is triggered.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Inserts the keypad character at the cursor of the field InputBox picks, so a digit can go
	 * into the middle of a number, not only at its end.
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
		}
	}

	/**
	 * Packs the signed coefficients into Value, with A in slot 0, B in slot 1 and zeros after.
	 * Power gets 1 in slot 0 and zeros after. TableView is then started for a result. An empty
	 * field, a lone "." or "1.2.3" makes parseFloat throw NumberFormatException, so the toast
	 * shows and nothing is started.
	 */
	private void Solve() {
		float[] Value = new float[5];
		try {
			Value[0] = checkSign(Sign1, A);
			Value[1] = checkSign(Sign2, B);
			Value[2] = 0;
			Value[3] = 0;
			Value[4] = 0;
			Intent I = new Intent(LinearEquationTable.this, TableView.class);
			I.putExtra("Value", Value);
			float[] Power = { 1, 0, 0, 0, 0 };
			I.putExtra("Power", Power);
			startActivityForResult(I, 0);
		} catch (NumberFormatException e) {
			Toast toast = Toast.makeText(LinearEquationTable.this,
					"Please enter all values", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

	}

	/**
	 * Parses the field and negates it when the sign reads "-"; any other sign text leaves it
	 * positive. For example, "-" with "2.5" gives -2.5f.
	 */
	private float checkSign(TextView Sign, EditText Text) {
		float Value;
		if (Sign.getText().toString().equals("-")) {
			Value = -Float.parseFloat(Text.getText().toString());
		} else {
			Value = Float.parseFloat(Text.getText().toString());
		}
		return Value;

	}

	/**
	 * Empties only the field InputBox points at, unlike the fling, which clears both.
	 */
	private void Clear() {
		switch (InputBox) {
		case 1:
			A.setText("");
			break;
		case 2:
			B.setText("");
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
	 * InputBox is updated first. Returning false then lets the EditText handle the touch itself,
	 * moving focus and the cursor.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.D:
			InputBox = 1;
			break;
		case R.id.E:
			InputBox = 2;
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 123 from TableView is passed up, and this screen closes as well.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finish runs first, and overridePendingTransition then applies the reverse slide to this
		// screen's exit.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,
				R.anim.reverse_slide_right);
	}
}
