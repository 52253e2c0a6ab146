/*
 * Runs a calculator screen with two swipeable keypad pages, a basic one and an advanced one,
 * inside a horizontal pager; every key uses one shared click listener. A key press sets
 * VisibleChoice, and updateMethodView then splices it into a non-editable expression field at the
 * cursor. When equals is pressed, Input rewrites the shown expression into JEval Evaluator syntax:
 * symbols, bracket powers and roots, angle-unit scaling, implicit multiplication, the stored X/Y/Z
 * and Ans values, nCr and factorials. Equals then formats the result, and the click handler
 * prepends the expression and its answer to a history file. The fields Shift, STO and DRG change
 * what keys insert and how trig is rewritten, and X, Y and Z persist in preferences.
 */
package com.dalvezo.calcwear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.sourceforge.jeval.Evaluator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

public class AdvancedCalc extends Activity {
	private Button Equals;
	private TextView Answer;
	/**
	 * Last valid result, wrapped in parentheses; Input substitutes it for every "Ans" token, and
	 * it stays empty until a result or a launching extra sets it.
	 */
	private String Ans = "";
	private EditText Working;
	/**
	 * Angle mode "D", "R" or "G"; Input scales trig functions only for "D" and "G", so radians
	 * pass through unchanged.
	 */
	private String DRG = "";
	private ButtonClickListener ButtonClickListener;
	View BasicView, AdvancedView;
	ScrollViewHorizontal horizontalScrollView;
	/**
	 * VisibleChoice is what the last key chose to insert; MathString is what updateMethodView
	 * actually splices in, and the listener copies one into the other before calling it.
	 */
	private String MathString = "", VisibleChoice = "";
	/**
	 * Shift selects second functions on the advanced keys, STO arms the next X/Y/Z key to store
	 * the answer, and Debug shows the rewritten input instead of "Calculation Error" and skips
	 * history and Ans updates.
	 */
	private Boolean Shift = false, STO = false, Debug = false;
	/**
	 * Original text colour of the Left key, captured before any recolouring so Shift() can restore
	 * unshifted keys to it.
	 */
	private int ShiftColour;
	/**
	 * Stored variables, kept as text because Input substitutes them textually; the defaults only
	 * apply until onCreate reads preferences.
	 */
	private String X = "1", Y = "2", Z = "3", selected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// Each variable lives in its own preferences file under a key of the same name, the same
		// files UserConstants writes.
		SharedPreferences SPA = getSharedPreferences("X", MODE_PRIVATE);
		SharedPreferences SPB = getSharedPreferences("Y", MODE_PRIVATE);
		SharedPreferences SPC = getSharedPreferences("Z", MODE_PRIVATE);
		
		X = SPA.getString("X", "1");
		Y = SPB.getString("Y", "2");
		Z = SPC.getString("Z", "3");
		
		final String AdvTheme = "AdvTheme";
		SharedPreferences advTheme = getSharedPreferences(AdvTheme, MODE_PRIVATE);
		String dataAdv = advTheme.getString("advtheme", "null");

		final SharedPreferences SPStatus = getSharedPreferences("Status", MODE_PRIVATE);
		final String dataStatus = SPStatus.getString("Status", "null");
			
		// Any value other than "Yes" hides the title and status bar; requestWindowFeature has to
		// run before setContentView, which is why this check comes first.
		if (!dataStatus.equals("Yes")) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.advcalcflat);
		
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

		// Each keypad page is given exactly the display width, and the pager is built for 2 pages
		// of that width, so one page fills the screen at a time.
		int DeviceWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Container);
		horizontalScrollView = new ScrollViewHorizontal(this, 2, DeviceWidth, new TextView(this), new TextView(this));
		horizontalScrollView.setFadingEdgeLength(30);
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setSmoothScrollingEnabled(true);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		BasicView = inflater.inflate(R.layout.advancedcalcbasic, null);
		// A new LinearLayout is horizontal by default, so the two pages sit side by side and the
		// container is twice the display width.
		container.addView(BasicView, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		AdvancedView = inflater.inflate(R.layout.advancedcalcadv, null);
		container.addView(AdvancedView, new LinearLayout.LayoutParams(DeviceWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		System.out.println(DeviceWidth+"     "+BasicView.getLayoutParams().width);
		horizontalScrollView.addView(container, new FrameLayout.LayoutParams(DeviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

		// "Normal" keeps the layout colours; only "Dark" applies the stored expression colour.
		if (dataAdv.equals("Normal")) {

		} else if (dataAdv.equals("Dark")) {
			WorkingColour();
		}
		Button Back = (Button) findViewById(R.id.Back);
		// The back key reacts to touch events, not clicks, and returns false so the event is not
		// consumed.
		Back.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				onBackPressed();
				return false;
			}  	
		});		
		GetDegRad();

		// A launching extra seeds Ans and sets MathString to "Ans", so the updateMethodView call
		// at the end of onCreate inserts "Ans" into the empty expression.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selected = extras.getString(selected);
			UseWorking(selected);
		}

		Equals = (Button) BasicView.findViewById(R.id.Equals);
		Working = (EditText) findViewById(R.id.mainWork);
		Working.setBackgroundColor(Color.parseColor("#00000000"));
		// TYPE_NULL keeps the soft keyboard away since input comes only from the keypads; on
		// Honeycomb and later the text is made selectable so a cursor position exists for
		// insertion.
		Working.setInputType(InputType.TYPE_NULL);
		if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Working.setRawInputType(InputType.TYPE_CLASS_TEXT);
			Working.setTextIsSelectable(true);
		}
		Answer = (TextView) findViewById(R.id.mainResult);

		Button Left = (Button) AdvancedView.findViewById(R.id.Left);
		Button Right = (Button) AdvancedView.findViewById(R.id.Right);
		Button Shift = (Button) AdvancedView.findViewById(R.id.Shift);
		// Read before Shift() ever recolours keys, so it is the unshifted colour.
		ShiftColour = Left.getCurrentTextColor();
		Left.setText("←");
		Right.setText("→");
		Shift.setText("⇧");
		TextView Shi = (TextView) findViewById(R.id.Shi);
		TextView STO = (TextView) findViewById(R.id.STO);
		Shi.setText("");
		STO.setText("");

		final SharedPreferences SPDebug = getSharedPreferences("Debug?", MODE_PRIVATE);
		String dataDebug = SPDebug.getString("Debug?", "null");

		// Only the exact stored value "Yes" turns debug mode on.
		if (dataDebug.equals("Yes")) {
			Debug = true;
			TextView DEBUG = (TextView) findViewById(R.id.Debug);
			DEBUG.setText("Debug Mode");
		}

		Equals.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				Equals();
				// The answer text is read back after Equals() has set it, so a failed evaluation
				// is recognised by its error text.
				String S = Answer.getText().toString();
				if (!S.equals("Calculation Error") && !Debug) {
					try {
						File History = new File("/data/data/com.subreh.calc/calchistory.txt");
						// createNewFile leaves an existing file alone, so on first use the reader
						// simply sees an empty file.
						History.createNewFile();
						FileInputStream HistoryInput = new FileInputStream(History);
						BufferedReader myReader = new BufferedReader(new InputStreamReader(HistoryInput));

						String Answer;
						// A simplified answer looks like "2π  ~  6.283185307179586"; only the
						// decimal after "~", with spaces removed, goes into the history.
						if (S.contains("~")) {
							String[] Ans = S.split("~");
							Answer = Ans[1].replaceAll(" ", "");
						} else {
							Answer = S;
						}

						// Reads up to 18 earlier lines, and readLine yields null past the end,
						// which the checks below turn into "". With the new expression and answer
						// in front, the file holds at most 20 lines, i.e. ten expression/answer
						// pairs, and the oldest pair falls off.
						String[] Num = { myReader.readLine(), myReader.readLine(), myReader.readLine(),
								myReader.readLine(), myReader.readLine(), myReader.readLine(), myReader.readLine(),
								myReader.readLine(), myReader.readLine(), myReader.readLine(), myReader.readLine(),
								myReader.readLine(), myReader.readLine(), myReader.readLine(), myReader.readLine(),
								myReader.readLine(), myReader.readLine(), myReader.readLine() };

						if (Num[0] == null) {
							Num[0] = "";
						}
						if (Num[1] == null) {
							Num[1] = "";
						}
						if (Num[2] == null) {
							Num[2] = "";
						}
						if (Num[3] == null) {
							Num[3] = "";
						}
						if (Num[4] == null) {
							Num[4] = "";
						}
						if (Num[5] == null) {
							Num[5] = "";
						}
						if (Num[6] == null) {
							Num[6] = "";
						}
						if (Num[7] == null) {
							Num[7] = "";
						}
						if (Num[8] == null) {
							Num[8] = "";
						}
						if (Num[9] == null) {
							Num[9] = "";
						}
						if (Num[10] == null) {
							Num[10] = "";
						}
						if (Num[11] == null) {
							Num[11] = "";
						}
						if (Num[12] == null) {
							Num[12] = "";
						}
						if (Num[13] == null) {
							Num[13] = "";
						}
						if (Num[14] == null) {
							Num[14] = "";
						}
						if (Num[15] == null) {
							Num[15] = "";
						}
						if (Num[16] == null) {
							Num[16] = "";
						}
						if (Num[17] == null) {
							Num[17] = "";
						}

						String Text = Working.getText().toString() + "\n" + Answer + "\n" + Num[0] + "\n" + Num[1]
								+ "\n" + Num[2] + "\n" + Num[3] + "\n" + Num[4] + "\n" + Num[5] + "\n" + Num[6] + "\n"
								+ Num[7] + "\n" + Num[8] + "\n" + Num[9] + "\n" + Num[10] + "\n" + Num[11] + "\n"
								+ Num[12] + "\n" + Num[13] + "\n" + Num[14] + "\n" + Num[15] + "\n" + Num[16] + "\n"
								+ Num[17];

						// All 18 old lines are already held in Num, so opening this stream, which
						// truncates the file, does not lose them.
						FileOutputStream HistoryOutput = new FileOutputStream(History);
						OutputStreamWriter myOutWriter = new OutputStreamWriter(HistoryOutput);
						myOutWriter.append(Text);
						myOutWriter.flush();
						myOutWriter.close();
						HistoryOutput.close();
						myReader.close();
					} catch (Exception e) {

					}
				}
				// MathString is cleared so the next key press starts from a fresh insertion
				// string.
				MathString = "";
			}
		});

		ButtonClickListener = new ButtonClickListener();

		// Every id here must exist inside BasicView; a missing one would make findViewById return
		// null and the listener assignment throw.
		int[] idListBasic = new int[18];
		idListBasic[0] = R.id.Zero;
		idListBasic[1] = R.id.One;
		idListBasic[2] = R.id.Two;
		idListBasic[3] = R.id.Three;
		idListBasic[4] = R.id.Four;
		idListBasic[5] = R.id.Five;
		idListBasic[6] = R.id.Six;
		idListBasic[7] = R.id.Seven;
		idListBasic[8] = R.id.Eight;
		idListBasic[9] = R.id.Nine;
		idListBasic[10] = R.id.Decimal;
		idListBasic[11] = R.id.Add;
		idListBasic[12] = R.id.Subtract;
		idListBasic[13] = R.id.Multiply;
		idListBasic[14] = R.id.Divide;
		idListBasic[15] = R.id.Clear;
		idListBasic[16] = R.id.Ans;
		idListBasic[17] = R.id.DRG;

		// Ids looked up in AdvancedView, including the Shift, Left and Right command keys.
		int[] idListAdv = new int[16];
		idListAdv[0] = R.id.Sqr;
		idListAdv[1] = R.id.Cube;
		idListAdv[2] = R.id.Abs;
		idListAdv[3] = R.id.Sqrt;
		idListAdv[4] = R.id.Pi;
		idListAdv[5] = R.id.Delete;
		idListAdv[6] = R.id.Cos;
		idListAdv[7] = R.id.Sin;
		idListAdv[8] = R.id.Tan;
		idListAdv[9] = R.id.Ln;
		idListAdv[10] = R.id.BracketOpen;
		idListAdv[11] = R.id.BracketClose;
		idListAdv[12] = R.id.Shift;
		idListAdv[13] = R.id.Left;
		idListAdv[14] = R.id.Right;
		idListAdv[15] = R.id.nCr;

		for (int id : idListBasic) {
			View v = BasicView.findViewById(id);
			v.setOnClickListener(ButtonClickListener);
		}
		
		for (int id : idListAdv) {
			View v = AdvancedView.findViewById(id);
			v.setOnClickListener(ButtonClickListener);
		}
		// Inserts MathString, which is either "Ans" from a launching extra or empty, and scrolls
		// the expression view.
		updateMethodView();
	}

	/**
	 * Handles every keypad key in two passes. The first switch only chooses the text to insert;
	 * the second runs command keys, and its default branch commits VisibleChoice, so any key not
	 * named there is inserted. Ln is missing from the first switch, so its second-switch branch
	 * inserts on its own.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Pi:
				if (!Shift) {
					ConstantInput("#{PI}");
				} else {
					ConstantInput("#{E}");
				}
				break;
			case R.id.Sqr:
				PowerInput("²");
				break;
			case R.id.Cube:
				if (!Shift) {
					PowerInput("³");
				} else {
					PowerInput("Custom");
				}
				break;
			case R.id.Sqrt:
				if (!Shift) {
					FunctionInput("sqrt");
				} else {
					PowerInput("CubeRoot");
				}
				break;
			case R.id.Abs:
				if (!Shift) {
					FunctionInput("abs");
				} else {
					FunctionInput("!");
				}
				break;
			case R.id.Cos:
				if (!Shift) {
					TrigonometricInput("cos");
				} else {
					TrigonometricInverseInput("acos");
				}
				break;
			case R.id.Sin:
				if (!Shift) {
					TrigonometricInput("sin");
				} else {
					TrigonometricInverseInput("asin");
				}
				break;
			case R.id.Tan:
				if (!Shift) {
					TrigonometricInput("tan");
				} else {
					TrigonometricInverseInput("atan");
				}
				break;
			case R.id.nCr:
				if (!Shift) {
					nCrnPr("C");
				} else {
					// Shifted, the nCr and bracket keys act as the variables X, Y and Z; with STO
					// armed, UserConstants stores instead and clears VisibleChoice, so the default
					// branch inserts nothing.
					UserConstants("X");
				}
				break;
			case R.id.BracketOpen:
				if (!Shift) {
					VisibleChoice = "(";
				} else {
					UserConstants("Y");
				}
				break;
			case R.id.BracketClose:
				if (!Shift) {
					VisibleChoice = ")";
				} else {
					UserConstants("Z");
				}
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
			case R.id.Add:
				ActionButton("+");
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
			case R.id.Subtract:
				ActionButton("-");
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
			case R.id.Multiply:
				ActionButton("*");
				break;
			case R.id.Zero:
				DigitChecks("0");
				break;
			case R.id.Decimal:
				DigitChecks(".");
				break;
			case R.id.Ans:
				VisibleChoice = "Ans";
				break;
			case R.id.Divide:
				ActionButton("/");
				break;
			}

			// Keys handled in the first switch fall through to default here, which copies
			// VisibleChoice into MathString and inserts it.
			switch (v.getId()) {
			case R.id.Shift:
				Shift();
				break;
			case R.id.Left:
				Left();
				break;
			case R.id.Right:
				Right();
				break;
			// Unshifted, this inserts "ln()" itself because Ln never reaches default; shifted, it
			// only arms STO and inserts nothing.
			case R.id.Ln:
				if (!Shift) {
					FunctionInput("log");
					MathString = VisibleChoice;
					updateMethodView();
				} else {
					STO();
				}
				break;
			case R.id.Delete:
				Delete();
				break;
			case R.id.DRG:
				DRG();
				break;
			case R.id.Clear:
				MathString = "";
				Answer.setText("");
				Working.setText("");
				// Setting Shift to true and then toggling always leaves the keys unshifted,
				// whatever the previous state; GetDegRad then resets the angle mode to the stored
				// preference.
				Shift = true;
				Shift();
				GetDegRad();
				break;
			default:
				MathString = VisibleChoice;
				updateMethodView();
				break;
			}
		}
	}

	/**
	 * Only the exact stored value "Degrees" selects degree mode; anything else, including a
	 * missing preference, selects radians, never grads.
	 */
	private void GetDegRad() {
		final String DegRad = "Degrees?";
		SharedPreferences SP = getSharedPreferences(DegRad, MODE_PRIVATE);
		final String degrad = SP.getString("degrad", "null");

		if (degrad.equals("Degrees")) {
			DRG = "D";
			TextView Deg = (TextView) findViewById(R.id.Deg);
			TextView Rad = (TextView) findViewById(R.id.Rad);
			TextView Grad = (TextView) findViewById(R.id.Grad);
			Deg.setText("Deg");
			Rad.setText("");
			Grad.setText("");
		} else {
			DRG = "R";
			TextView Deg = (TextView) findViewById(R.id.Deg);
			TextView Rad = (TextView) findViewById(R.id.Rad);
			TextView Grad = (TextView) findViewById(R.id.Grad);
			Deg.setText("");
			Rad.setText("Rad");
			Grad.setText("");
		}
	}

	private void UseWorking(String Previous) {
		Ans = "(" + Previous + ")";
		MathString = "Ans";
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Turns the shown expression into Evaluator syntax through ordered text replacements. For
	 * example, in degree mode "2sin(30)" becomes "2sin((#{PI}/180)*30)" and then
	 * "2*sin((#{PI}/180)*30)". The steps depend on each other's output, so moving one can leave
	 * symbols the Evaluator cannot parse.
	 */
	private String Input() {
		String Text = Working.getText().toString();

		// "x" is the displayed multiply sign, and none of the names inserted by the keys contain a
		// lowercase x.
		Text = Text.replace("x", "*");
		Text = Text.replace("÷", "/");
		Text = Text.replace("ln", "log");

		// Bracket templates become pow calls. The "]..." forms are handled first, then "³√[", then
		// any leftover "[" and "]". So "[3]²" goes "[3, 2)" then "pow(3, 2)"; "³√[8]" goes
		// "pow(8]" then "pow(8, 1/3)"; and "[2]^(5)" becomes "pow(2, 5)".
		Text = Text.replace("]^(", ", ");
		Text = Text.replace("]²", ", 2)");
		Text = Text.replace("]³", ", 3)");
		Text = Text.replace("³√[", "pow(");
		Text = Text.replace("[", "pow(");
		Text = Text.replace("]", ", 1/3)");

		Text = Text.replace("√", "sqrt");
		Text = Text.replace("π", "#{PI}");
		// No function name used here contains a lowercase "e", so this replacement only hits the
		// constant key's symbol.
		Text = Text.replace("e", "#{E}");

		// The inverse functions are rewritten first and given a space, as in "acos (". That way
		// the later "cos(" replacement cannot match inside them; the space is stripped at the end.
		// Inverse results are multiplied by 180/π, and arguments of the direct functions by π/180.
		// Grads use 200 the same way.
		if (DRG.equals("D")) {
			Text = Text.replace("acos(", "(180/#{PI})*acos (");
			Text = Text.replace("asin(", "(180/#{PI})*asin (");
			Text = Text.replace("atan(", "(180/#{PI})*atan (");
			Text = Text.replace("cos(", "cos((#{PI}/180)*");
			Text = Text.replace("sin(", "sin((#{PI}/180)*");
			Text = Text.replace("tan(", "tan((#{PI}/180)*");
		} else if (DRG.equals("G")) {
			Text = Text.replace("acos(", "(200/#{PI})*acos (");
			Text = Text.replace("asin(", "(200/#{PI})*asin (");
			Text = Text.replace("atan(", "(200/#{PI})*atan (");
			Text = Text.replace("cos(", "cos((#{PI}/200)*");
			Text = Text.replace("sin(", "sin((#{PI}/200)*");
			Text = Text.replace("tan(", "tan((#{PI}/200)*");
		}

		// Inserts "*" for implicit multiplication when a digit is directly followed by a bracket,
		// function, constant or Ans; for example "2#{PI}" becomes "2*#{PI}" and "3Ans" becomes
		// "3*Ans".
		for (int x = 0; x <= 9; x++) {
			Text = Text.replace(x + "(", x + "*(");
			Text = Text.replace(x + "pow", x + "*pow");
			Text = Text.replace(x + "abs", x + "*abs");
			Text = Text.replace(x + "sqrt", x + "*sqrt");
			Text = Text.replace(x + "#{", x + "*#{");
			Text = Text.replace(x + "cos", x + "*cos");
			Text = Text.replace(x + "sin", x + "*sin");
			Text = Text.replace(x + "tan", x + "*tan");
			Text = Text.replace(x + "acos", x + "*acos");
			Text = Text.replace(x + "asin", x + "*asin");
			Text = Text.replace(x + "atan", x + "*atan");
			Text = Text.replace(x + "Ans", x + "*Ans");
			Text = Text.replace(x + "log", x + "*log");
			
		}
		// The same implicit multiplication after a constant's closing "}" and after a closing
		// parenthesis, such as ")(" becoming ")*(".
		if (Text.contains("}")) {
			Text = Text.replace("}(", "}*(");
			Text = Text.replace("}pow", "}*pow");
			Text = Text.replace("}abs", "}*abs");
			Text = Text.replace("}sqrt", "}*sqrt");
			Text = Text.replace("}#{", "}*#{");
			Text = Text.replace("}cos", "}*cos");
			Text = Text.replace("}sin", "}*sin");
			Text = Text.replace("}tan", "}*tan");
			Text = Text.replace("}acos", "}*acos");
			Text = Text.replace("}asin", "}*asin");
			Text = Text.replace("}atan", "}*atan");
			Text = Text.replace("}Ans", "}*Ans");
			Text = Text.replace("}log", "}*log");
		}
		if (Text.contains(")")) {

			Text = Text.replace(")(", ")*(");
			Text = Text.replace(")pow", ")*pow");
			Text = Text.replace(")abs", ")*abs");
			Text = Text.replace(")sqrt", ")*sqrt");
			Text = Text.replace(")#{", ")*#{");
			Text = Text.replace(")cos", ")*cos");
			Text = Text.replace(")sin", ")*sin");
			Text = Text.replace(")tan", ")*tan");
			Text = Text.replace(")acos", ")*acos");
			Text = Text.replace(")asin", ")*asin");
			Text = Text.replace(")atan", ")*atan");
			Text = Text.replace(")Ans", ")*Ans");
			Text = Text.replace(")log", ")*log");
		}
		
		// Adjacent variables and digit-variable pairs get "*" before substitution, e.g. "2XY"
		// becomes "2*X*Y". After this step, lone letters X, Y and Z are replaced by their stored
		// text.
		for (int x = 0; x <= 9; x++) {
			Text = Text.replace(x + "X", x + "*X");
			Text = Text.replace(x + "Y", x + "*Y");
			Text = Text.replace(x + "Z", x + "*Z");
		}
		Text = Text.replace("XY", "X*Y");
		Text = Text.replace("XZ", "X*Z");
		Text = Text.replace("YX", "Y*X");
		Text = Text.replace("YZ", "Y*Z");
		Text = Text.replace("ZX", "Z*X");
		Text = Text.replace("ZY", "Z*Y");
		
		Text = Text.replace("X", X);
		Text = Text.replace("Y", Y);
		Text = Text.replace("Z", Z);
		
		// Ans is substituted after all symbol rewrites, already wrapped in parentheses, so its
		// digits join the expression as one grouped value.
		Text = Text.replace("Ans", Ans);

		// Every "C" is evaluated before factorials; for example "5C2" becomes "10.0".
		Text = nCrEval(Text);

		// Replace every "n!" with its value; a missing "!" (-1) becomes -2 after index-- and ends the loop
		for (int index = 0; index != -2; index--) {
			index = Text.indexOf("!");
			String Check = "";
			if (index != -1) {
				// The operand is the digit run directly before "!": non-digits become spaces and
				// the last run is taken. For "3+4!" that is 4, and Text becomes "3+24.0". A
				// decimal point counts as a separator, so "2.5!" takes 5.
				String[] Split = Text.split("!", 2);
				String Left = Split[0];
				String Right = Split[1];
				String Striped0;
				Double n;
				if (!Check.equals("os")) {
					Striped0 = Text.substring(0, index).replaceAll("[^0-9 ]", " ");
					if (Striped0.endsWith(" ")) {
						Striped0 = Striped0.substring(0, Striped0.length() - 1);
					}
					if (Striped0.contains(" ")) {
						String[] Strip0 = Striped0.split(" ");
						n = Double.parseDouble(Strip0[Strip0.length - 1]);
						Left = Left.substring(0, Left.length() - Strip0[Strip0.length - 1].length());
					} else {
						n = Double.parseDouble(Striped0);
						Left = Left.substring(0, Left.length() - Striped0.length());
					}
					Text = Left + Factorial(n) + Right;
				}
			}
		}
		// Strips the spaces left by the padded operators, by the "acos (" markers and by the ", "
		// inside pow.
		Text = Text.replace(" ", "");
		return Text;
	}

	private String nCrEval(String Input) {
		// Evaluate each "nCr" until no "C" is left
		for (int index = 0; index != -2; index--) {
			// Each Eval call consumes the first "C", so the next indexOf finds the following one
			// or returns -1.
			index = Input.indexOf("C");
			if (index != -1) {
				Input = Eval("C", Input);
			}
		}
		return Input;
	}

	/**
	 * Replaces the first "nCr" occurrence with its value. Characters other than digits, "." and
	 * space become spaces; the operands are the last number left of the split and the first number
	 * right of it. For "2+5C2*3" these are 5 and 2, and the result is "2+10.0*3".
	 */
	private String Eval(String CharSplit, String Input) {
		String[] InputSplit = Input.split(CharSplit, 2);
		String Left = InputSplit[0];
		String Right = InputSplit[1];
		String LeftStripped = Left.replaceAll("[^[0-9][.] ]", " ");
		String RightStripped = Right.replaceAll("[^[0-9][.] ]", " ");
		String[] LeftValue = LeftStripped.split(" ");
		String LeftDouble = LeftValue[LeftValue.length - 1];
		Double n = Double.parseDouble(LeftDouble);
		String RightDouble = RightStripped.split(" ")[0];
		Double r = Double.parseDouble(RightDouble);
		// The left part is cut by the length of n and the right part by the length of r, so both
		// operands are replaced by the computed value.
		return Left.substring(0, Left.length() - LeftDouble.length()) + nCr(n, r)
				+ Right.substring(RightDouble.length(), Right.length());
	}

	/**
	 * Uses C(n, r) = C(n, n−r) to shorten the loop; multiplying before dividing keeps each step a
	 * whole binomial value. For C(6,4), r becomes 2; step 1 gives 5 and step 2 gives 5·6/2 = 15.
	 */
	private Double nCr(Double n, Double r) {
		if (r > n / 2.0) {
			r = n - r;
		}
		Double Ans = 1.0;
		for (int i = 1; i <= r; i++) {
			Ans *= n - r + i;
			Ans /= i;
		}
		return Ans;
	}

	/**
	 * Multiplies 1 through the integer part of n; any n below 1 gives 1.0. For example 5 gives
	 * 120.0.
	 */
	private Double Factorial(Double n) {
		Double Ans = 1.0;
		for (int i = 1; i <= n; i++) {
			Ans = Ans * i;
		}
		return Ans;
	}

	/**
	 * Called only for non-integer results. It returns "kπ  ~  decimal" when the value is a whole
	 * multiple of π, or a root form when its square is whole; otherwise it returns the plain
	 * decimal. Comparisons are done in float precision so the 15-digit rounding from Equals still
	 * matches, e.g. 6.283185307179586/π gives exactly 2.
	 */
	private String SimplyfyAnswer(Double Answer) {
		String Working = Answer + "";
		Float PI = (float) (Answer / Math.PI);
		Float SQRT = (float) Math.pow(Answer, 2);

		if (PI == PI.intValue()) {
			if (PI.intValue() == 1) {
				Working = "π" + "  ~  " + Answer;
			} else {
				Working = PI.intValue() + "π" + "  ~  " + Answer;
			}
		} else if (SQRT == SQRT.intValue()) {
			// The square is an integer, so the answer is a root. The loop pulls out the largest
			// square factor because later matches overwrite earlier ones: √12 gives 12/4 = 3, so
			// the result is "2√(3)  ~  3.4641016151377544". A negative answer keeps its minus sign.
			String Sign = Answer < 0 ? "-" : "";
			Working = Sign + "√(" + SQRT.intValue() + ")" + "  ~  " + Answer;
			for (int x = 2; x < 1000; x++) {
				int Sqr = (int) Math.pow(x, 2);
				Float Value = SQRT / Sqr;
				if (Value == Value.intValue()) {
					Working = Sign + x + "√(" + Value.intValue() + ")" + "  ~  " + Answer;
				}
			}
		} else {
			// For multipliers 2 to 999 it tries, in turn, a plain fraction (answer·x whole), a
			// fraction of π (answer/π·x whole) and a root over a square denominator. Setting x to
			// 99999 ends the loop after the iteration with the first hit. In all these cases the
			// returned text stays the plain decimal.
			for (int x = 2; x < 1000; x++) {
				// The float cast absorbs formatting error: 1/3 arrives as 0.333333333333333, and
				// times 3 that rounds to exactly 1.0 in float, so numerator 1 and denominator 3
				// are found.
				Double Value = (double) (float) (Answer * x);
				if (Value == Value.intValue()) {
					FractionDisplay(Value.intValue() + "", x + "");
					x = 99999;
					Working = Answer + "";
				}
				Value = (double) (PI * x);
				if (Value < 1000) {
					if (Value == Value.intValue()) {
						if (Value.intValue() == 1) {
							FractionDisplay("π", x + "");
						} else {
							FractionDisplay(Value.intValue() + "π", x + "");
						}
						x = 99999;
						Working = Answer + "";
					}
				}

				// Example 1/√2: its square is 0.5 in float. At x=2, 0.5·2 = 1 is whole but √2 is
				// not; at x=4, 0.5·4 = 2 and √4 = 2, giving "√(2)" over "2". The inner loop then
				// pulls out square factors from the numerator as the root branch does.
				Value = (double) (SQRT * x);
				Double SQRTX = Math.sqrt(x);
				if (Value < 5000) {
					if (Value == Value.intValue()) {
						if (SQRTX == SQRTX.intValue()) {
							Double Numerator = Value;
							FractionDisplay("√(" + Numerator.intValue() + ")", SQRTX.intValue() + "");
							for (int y = 2; y < 1000; y++) {
								int Sqr = (int) Math.pow(y, 2);
								Value = Numerator / Sqr;
								if (Value == Value.intValue()) {
									FractionDisplay(y + "√(" + Value.intValue() + ")", SQRTX.intValue() + "");
								}
							}
							x = 99999;
							Working = Answer + "";
						}
					}
				}
			}
		}

		return Working;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void FractionDisplay(String Num, String Den) {

	}

	/**
	 * Rewrites the expression, evaluates it with JEval and formats the result into the answer
	 * view. If the answer is not an error and debug is off, it also updates Ans.
	 */
	private void Equals() {
		FractionView();
		Evaluator evaluator = new Evaluator();
		String Input = Working.getText().toString();
		try {
			Input = Input();
		} catch (NumberFormatException Error) {
			Answer.setText("Calculation Error");
			if (Debug) {
				Answer.setText(Input);
			}
		}
		String S = null;
		try {
			// The "#" integer part allows zero integer digits, so 0.25 formats as
			// ".250000000000000"; the check below restores the leading zero.
			DecimalFormat DF = new DecimalFormat("#.000000000000000");

			S = evaluator.evaluate(Input);
			Double Value = Double.parseDouble(S);
			// Results in scientific notation skip rounding and simplification. For others: "0.25"
			// rounds to "0.250000000000000" and, not being whole, passes through SimplyfyAnswer,
			// returning "0.25". "5.0" becomes "5.000000000000000", and the trailing-zero loop, up
			// to 16 passes, plus the dot removal leave "5".
			if (!S.contains("E")) {
				S = DF.format(Value);
				if (S.startsWith(".")) {
					S = "0" + S;
				}

				Value = Double.parseDouble(S);
				if (Value != Value.intValue()) {
					S = SimplyfyAnswer(Double.parseDouble(S));
				}
				
				if (S.endsWith("0") && S.contains(".")) {
					for (int x = 0; x <= 15; x++) {
						if (S.endsWith("0")) {
							S = S.substring(0, S.length() - 1);
						}
					}
					if (S.endsWith(".")) {
						S = S.substring(0, S.length() - 1);
					}
				}
			}
			Answer.setText(S);
			String F = S;
			if (S.contains("E")) {
				// Shows the exponent as a superscript, e.g. "1.0E20" is displayed as "1.0 x10"
				// with a superscript "20".
				F = F.replaceAll("E", " x10<sup>") + "</sup>";
				Answer.setText(Html.fromHtml(F));
			}


		} catch (Exception Error) {
			Answer.setText("Calculation Error");
			if (Debug) {
				Answer.setText(Input);
			}
		}
		// For a simplified answer such as "2π  ~  6.283185307179586", Ans becomes
		// "(6.283185307179586)", so reuse gets the decimal, not the symbolic form.
		if (!Debug) {
			if (!Answer.getText().toString().equals("Calculation Error")) {
				if (S.contains("~")) {
					String[] Working = S.split("~");
					Ans = "(" + Working[1].replaceAll(" ", "") + ")";
				} else {
					Ans = "(" + S + ")";
				}
			}
		}
	}

	private void FractionView() {
	}

	/**
	 * Replaces the current selection with MathString, then places the cursor where the next input
	 * belongs. Templates ending in "()" leave it inside the parentheses, "[]²" inside the
	 * brackets, " + " and "Ans" after the token. Single symbols move it one place right. "[]^()"
	 * is tested before "()" because it also ends that way, and its cursor goes 4 back, just after
	 * "[".
	 */
	private void updateMethodView() {
		FractionView();
		Answer.setText("");
		int Start = Working.getSelectionStart();
		int End = Working.getSelectionEnd();
		String Text = Working.getText().toString();
		String StartText = Text.substring(0, Start);
		String EndText = Text.substring(End, Text.length());
		Working.setText(StartText + MathString + EndText);
		if (MathString.equals("")) {
			Working.setSelection(Start);
		} else if (MathString.endsWith(" + ") || MathString.endsWith(" - ") || MathString.endsWith(" x ")
				|| MathString.endsWith(" ÷ ")) {
			Working.setSelection(Start + 3);
		} else if (MathString.endsWith("[]^()")) {
			Working.setSelection(Working.length() - EndText.length() - 4);
		} else if (MathString.endsWith("()")) {
			Working.setSelection(Working.length() - EndText.length() - 1);
		} else if (MathString.endsWith("Ans") || MathString.equals("³√[]")) {
			Working.setSelection(Start + 3);
		} else if (MathString.endsWith("²") || MathString.endsWith("³")) {
			Working.setSelection(Working.length() - EndText.length() - 2);
		} else {
			Working.setSelection(Start + 1);
		}
		// The scroll to the right edge is posted 100 ms later on a new Handler, so it runs after
		// this method returns.
		final HorizontalScrollView s = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				s.fullScroll(View.FOCUS_RIGHT);

			}
		}, 100L);
	}

	/**
	 * Every input helper below only sets VisibleChoice and cancels STO; the listener's default
	 * branch does the insertion.
	 */
	private void DigitChecks(String num) {
		VisibleChoice = num;
		deactivateSTO();
	}

	/**
	 * Power and root keys insert bracket templates ("[]²", "[]³", "³√[]", "[]^()"), which Input
	 * later turns into pow calls.
	 */
	private void PowerInput(String Constant) {
		String Visible = Constant;
		if (Constant.equals("²")) {
			Visible = "[]" + Constant;
		}
		if (Constant.equals("³")) {
			Visible = "[]" + Constant;
		}
		if (Constant.equals("CubeRoot")) {
			Visible = "³√[]";
		}
		if (Constant.equals("Custom")) {
			Visible = "[]^()";
		}
		VisibleChoice = Visible;
		deactivateSTO();
	}

	/**
	 * Constants are shown as "π" and "e"; Input maps them back to "#{PI}" and "#{E}".
	 */
	private void ConstantInput(String Constant) {
		String Visible = Constant;
		if (Constant.equals("#{PI}")) {
			Visible = "π";
		}
		if (Constant.equals("#{E}")) {
			Visible = "e";
		}
		VisibleChoice = Visible;
		deactivateSTO();
	}

	/**
	 * "log" is shown as "ln()" and mapped back by Input, "sqrt" appears as "√()", and "!" is
	 * inserted as is for the factorial pass.
	 */
	private void FunctionInput(String Function) {
		String Visible = Function;
		if (Function.equals("abs")) {
			Visible = "abs()";
		}
		if (Function.equals("sqrt")) {
			Visible = "√()";
		}

		if (Function.equals("log")) {
			Visible = "ln()";
		}
		if (Function.equals("!")) {
			Visible = "!";
		}
		VisibleChoice = Visible;
		deactivateSTO();
	}

	/**
	 * Trig templates are inserted in radian form; Input adds unit conversion only when the
	 * expression is evaluated.
	 */
	private void TrigonometricInput(String Input) {
		VisibleChoice = Input + "()";
		deactivateSTO();
	}

	private void TrigonometricInverseInput(String Input) {
		VisibleChoice = Input + "()";
		deactivateSTO();
	}

	/**
	 * With STO armed, stores the displayed answer, or its decimal part after "~", into X, Y or Z,
	 * both in memory and in preferences. It then disarms STO and clears VisibleChoice so nothing
	 * is inserted. An empty answer or an error is refused with a message. Without STO, the letter
	 * itself is inserted.
	 */
	private void UserConstants(String Input) {
		if (STO) {
			String Result = Answer.getText().toString();
			if (!Result.equals("") && !Result.equals("Calculation Error")) {
				if (Result.contains("~")) {
					String S[] = Result.split("~");
					Result = S[1].replaceAll(" ", "");
				}
				if (Input.equals("X")) {
					SharedPreferences SPX = getSharedPreferences("X", MODE_PRIVATE);
					SharedPreferences.Editor SPEX = SPX.edit();
					SPEX.putString("X", Result);
					SPEX.commit();
					X = Result;
				} else if (Input.equals("Y")) {
					SharedPreferences SPY = getSharedPreferences("Y", MODE_PRIVATE);
					SharedPreferences.Editor SPEY = SPY.edit();
					SPEY.putString("Y", Result);
					SPEY.commit();
					Y = Result;
				} else if (Input.equals("Z")) {
					SharedPreferences SPZ = getSharedPreferences("Z", MODE_PRIVATE);
					SharedPreferences.Editor SPEZ = SPZ.edit();
					SPEZ.putString("Z", Result);
					SPEZ.commit();
					Z = Result;
				}
				Toast.makeText(this, "Variable " + Input + " is now assigned: " + Result, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Answer is invalid", Toast.LENGTH_SHORT).show();
			}
			deactivateSTO();
			VisibleChoice = "";
		} else {
			VisibleChoice = Input;
		}
	}

	private void nCrnPr(String Input) {
		VisibleChoice = Input;
		deactivateSTO();
	}

	/**
	 * Operators are padded to three characters, and "*" and "/" are shown as "x" and "÷"; Delete,
	 * Left and Right treat these three-character tokens as single units.
	 */
	private void ActionButton(String sign) {
		if (sign.equals("*")) {
			VisibleChoice = " x ";
		} else if (sign.equals("/")) {
			VisibleChoice = " ÷ ";
		} else {
			VisibleChoice = " " + sign + " ";
		}
		deactivateSTO();
	}

	/**
	 * Deletes the whole token ending at the selection start; the selection end is ignored. For
	 * example "3 + " with the cursor at the end loses " + ". At position 0 nothing is removed.
	 */
	private void Delete() {
		if (Working.getSelectionStart() != 0) {
			int Start = Working.getSelectionStart();
			String SubString = Working.getText().toString().substring(0, Start);
			String EndString = Working.getText().toString().substring(Start, Working.length());
			// Longer names are tested first so that deleting after "acos(" does not match "cos("
			// and leave a stray "a".
			if (SubString.endsWith("acos(") || SubString.endsWith("asin(") || SubString.endsWith("atan(")) {
				SubString = Working.getText().toString().substring(0, Start - 5);
			} else if (SubString.endsWith("cos(") || SubString.endsWith("sin(") || SubString.endsWith("tan(")
					|| SubString.endsWith("abs(")) {
				SubString = Working.getText().toString().substring(0, Start - 4);
			} else if (SubString.endsWith("Ans") || SubString.endsWith("]^(") || SubString.endsWith("³√[")
					|| SubString.endsWith("ln(") || SubString.endsWith(" + ") || SubString.endsWith(" - ")
					|| SubString.endsWith(" x ") || SubString.endsWith(" ÷ ")) {
				SubString = Working.getText().toString().substring(0, Start - 3);
			} else if (SubString.endsWith("√(") || SubString.endsWith("]²") || SubString.endsWith("]³")) {
				SubString = Working.getText().toString().substring(0, Start - 2);
			} else {
				SubString = Working.getText().toString().substring(0, Start - 1);
			}
			Working.setText(SubString + EndString);
			Working.setSelection(SubString.length());
		}
		deactivateSTO();
	}

	/**
	 * Moves the cursor left over a whole token, using the same widths as Delete; at the start it
	 * wraps to the end.
	 */
	private void Left() {
		if (Working.getSelectionStart() != 0) {
			int Start = Working.getSelectionStart();
			String SubString = Working.getText().toString().substring(0, Start);
			if (SubString.endsWith("acos(") || SubString.endsWith("asin(") || SubString.endsWith("atan(")) {
				Working.setSelection(Working.getSelectionStart() - 5);
			} else if (SubString.endsWith("cos(") || SubString.endsWith("sin(") || SubString.endsWith("tan(")
					|| SubString.endsWith("abs(")) {
				Working.setSelection(Working.getSelectionStart() - 4);
			} else if (SubString.endsWith("Ans") || SubString.endsWith("]^(") || SubString.endsWith("³√[")
					|| SubString.endsWith("ln(") || SubString.endsWith(" + ") || SubString.endsWith(" - ")
					|| SubString.endsWith(" x ") || SubString.endsWith(" ÷ ")) {
				Working.setSelection(Working.getSelectionStart() - 3);
			} else if (SubString.endsWith("√(") || SubString.endsWith("]²") || SubString.endsWith("]³")) {
				Working.setSelection(Working.getSelectionStart() - 2);
			} else {
				Working.setSelection(Working.getSelectionStart() - 1);
			}
		} else {
			Working.setSelection(Working.length());
		}
		deactivateSTO();
	}

	/**
	 * Moves right over a whole token starting at the cursor, measured from the selection start; at
	 * the end it wraps to position 0.
	 */
	private void Right() {
		if (Working.getSelectionEnd() != Working.length()) {
			int Start = Working.getSelectionStart();
			String EndString = Working.getText().toString().substring(Start, Working.length());
			if (EndString.startsWith("acos(") || EndString.startsWith("asin(") || EndString.startsWith("atan(")) {
				Working.setSelection(Working.getSelectionStart() + 5);
			} else if (EndString.startsWith("cos(") || EndString.startsWith("sin(") || EndString.startsWith("tan(")
					|| EndString.startsWith("abs(")) {
				Working.setSelection(Working.getSelectionStart() + 4);
			} else if (EndString.startsWith("Ans") || EndString.startsWith("]^(") || EndString.startsWith("³√[")
					|| EndString.startsWith("ln(") || EndString.startsWith(" + ") || EndString.startsWith(" - ")
					|| EndString.startsWith(" x ") || EndString.startsWith(" ÷ ")) {
				Working.setSelection(Working.getSelectionStart() + 3);
			} else if (EndString.startsWith("√(") || EndString.startsWith("]²") || EndString.startsWith("]³")) {
				Working.setSelection(Working.getSelectionStart() + 2);
			} else {
				Working.setSelection(Working.getSelectionStart() + 1);
			}
		} else {
			Working.setSelection(0);
		}
		deactivateSTO();
	}

	/**
	 * Every input key calls this, so an armed STO only applies to the very next key. The field is
	 * assigned before the local TextView of the same name is declared; after that declaration the
	 * name refers to the view.
	 */
	private void deactivateSTO() {
		STO = false;
		TextView STO = (TextView) findViewById(R.id.STO);
		STO.setText("");
	}

	/**
	 * Arms storing; the next X, Y or Z key, reached through Shift on the nCr and bracket keys,
	 * saves the answer.
	 */
	private void STO() {
		STO = true;
		TextView STO = (TextView) findViewById(R.id.STO);
		STO.setText("STO");
		Toast.makeText(this, "Now select a variable X, Y or Z", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Toggles the Shift flag and relabels the advanced keys to match what the listener does in
	 * each state. The local buttons named X, Y, Z and STO shadow the fields, so the stored
	 * variable strings are not touched here.
	 */
	private void Shift() {
		TextView Shi = (TextView) findViewById(R.id.Shi);
		Button Second = (Button) AdvancedView.findViewById(R.id.Shift);
		Button Cos = (Button) AdvancedView.findViewById(R.id.Cos);
		Button Sin = (Button) AdvancedView.findViewById(R.id.Sin);
		Button Tan = (Button) AdvancedView.findViewById(R.id.Tan);
		Button Pi = (Button) AdvancedView.findViewById(R.id.Pi);
		Button CubeRoot = (Button) AdvancedView.findViewById(R.id.Sqrt);
		Button STO = (Button) AdvancedView.findViewById(R.id.Ln);
		Button Power = (Button) AdvancedView.findViewById(R.id.Cube);
		Button X = (Button) AdvancedView.findViewById(R.id.nCr);
		Button Y = (Button) AdvancedView.findViewById(R.id.BracketOpen);
		Button Z = (Button) AdvancedView.findViewById(R.id.BracketClose);
		Button Factorial = (Button) AdvancedView.findViewById(R.id.Abs);
		if (!Shift) {
			Cos.setText("acos");
			Sin.setText("asin");
			Tan.setText("atan");
			Pi.setText("e");
			CubeRoot.setText("³√");
			STO.setText("STO");
			Power.setText("xⁿ");
			X.setText("X");
			Y.setText("Y");
			Z.setText("Z");
			X.setTextColor(Color.parseColor("#A51CAD1C"));
			Y.setTextColor(Color.parseColor("#A51CAD1C"));
			Z.setTextColor(Color.parseColor("#A51CAD1C"));
			Factorial.setText("x!");
			Second.setTextColor(Color.parseColor("#38ADFF"));
			Shi.setText("⇧");
			Shift = true;
		} else {
			Cos.setText("cos");
			Sin.setText("sin");
			Tan.setText("tan");
			Pi.setText("π");
			CubeRoot.setText("√");
			STO.setText("ln");
			Power.setText("x³");
			X.setText("nCr");
			Y.setText("(");
			Z.setText(")");
			X.setTextColor(ShiftColour);
			Y.setTextColor(ShiftColour);
			Z.setTextColor(ShiftColour);
			Factorial.setText("| x |");
			Second.setTextColor(ShiftColour);
			Shi.setText("");
			Shift = false;
		}
	}

	/**
	 * Cycles D → R → G → D, and any other value becomes D; the change is not saved, and Clear
	 * restores the stored preference through GetDegRad.
	 */
	private void DRG() {
		TextView Deg = (TextView) findViewById(R.id.Deg);
		TextView Rad = (TextView) findViewById(R.id.Rad);
		TextView Grad = (TextView) findViewById(R.id.Grad);
		if (DRG.equals("D")) {
			DRG = "R";
			Deg.setText("");
			Rad.setText("Rad");
			Grad.setText("");
		} else if (DRG.equals("R")) {
			DRG = "G";
			Deg.setText("");
			Rad.setText("");
			Grad.setText("Grad");
		} else if (DRG.equals("G")) {
			DRG = "D";
			Deg.setText("Deg");
			Rad.setText("");
			Grad.setText("");
		} else {
			DRG = "D";
			Deg.setText("Deg");
			Rad.setText("");
			Grad.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity ending with code 123 or 1 makes this screen finish as well, reporting
		// 123 to its own caller.
		if (resultCode == 123 || resultCode == 1) {
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The reverse slide animations are set right after finish so the exit mirrors the entry
		// animation set in onCreate.
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right, R.anim.reverse_slide_right);
	}

	/**
	 * Applies the stored colour int to the expression text; 0 or 1 keeps the layout colour. It
	 * looks the view up itself because onCreate calls it before the Working field is assigned.
	 */
	private void WorkingColour() {
		String colourfile = "ColourChoice";
		SharedPreferences SP = getSharedPreferences(colourfile, MODE_PRIVATE);
		int Colour = SP.getInt("Colour", 0);

		Working = (EditText) findViewById(R.id.mainWork);

		if (Colour == 0 || Colour == 1) {

		} else {
			Working.setTextColor(Colour);	
		}		

	}

	/**
	 * Maps a stored colour name, counting its Light and Dark variants as the same colour, to a
	 * fixed text colour; any other name leaves the colour as it is.
	 */
	private void WorkingColourBAK() {

		String colourfile = "ColourChoice";
		SharedPreferences SP = getSharedPreferences(colourfile, MODE_PRIVATE);
		String dataReturned = SP.getString("string", "null");

		Working = (EditText) findViewById(R.id.mainWork);

		if (dataReturned.equals("Blue") || dataReturned.equals("BlueLight") || dataReturned.equals("BlueDark")) {
			Working.setTextColor(Color.parseColor("#0096ff"));

		} else if (dataReturned.equals("Green") || dataReturned.equals("GreenLight") || dataReturned.equals("GreenDark")) {
			Working.setTextColor(Color.parseColor("#00ff00"));

		} else if (dataReturned.equals("Red") || dataReturned.equals("RedLight") || dataReturned.equals("RedDark")) {
			Working.setTextColor(Color.parseColor("#ff6a6a"));

		} else if (dataReturned.equals("Cyan") || dataReturned.equals("CyanLight") || dataReturned.equals("CyanDark")) {
			Working.setTextColor(Color.parseColor("#3afdff"));

		} else if (dataReturned.equals("Grey") || dataReturned.equals("GreyLight") || dataReturned.equals("GreyDark")) {
			Working.setTextColor(Color.parseColor("#e7e7e7"));

		} else if (dataReturned.equals("Yellow") || dataReturned.equals("YellowLight") || dataReturned.equals("YellowDark")) {
			Working.setTextColor(Color.parseColor("#fffd49"));

		} else if (dataReturned.equals("Pink") || dataReturned.equals("PinkLight") || dataReturned.equals("PinkDark")) {
			Working.setTextColor(Color.parseColor("#ff79f4"));

		} else if (dataReturned.equals("Purple") || dataReturned.equals("PurpleLight") || dataReturned.equals("PurpleDark")) {
			Working.setTextColor(Color.parseColor("#a25fff"));

		} else if (dataReturned.equals("Orange") || dataReturned.equals("OrangeLight") || dataReturned.equals("OrangeDark")) {
			Working.setTextColor(Color.parseColor("#ff8624"));		    
			
		}

	}

}
