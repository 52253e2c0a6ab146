/*
 * Shows a small overlay menu built with CreateMiniMenu. The first list offers to solve a quadratic
 * or draw an equation table; choosing a table opens a second list of four table types. Second
 * records which list is showing: it is saved and restored with the instance state, and back
 * returns from the table list to the main list instead of closing. Picking a screen starts it,
 * sets result 123 and finishes this menu.
 */
package com.dalvezo.calcwear.Equation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalvezo.calcwear.CreateMiniMenu;
import com.dalvezo.calcwear.R;

public class EquationChoice extends Activity implements View.OnClickListener{
	 ScrollView SV;
	 LinearLayout Text;
	 CreateMiniMenu MiniMenu;
	 
	 boolean Second = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(!this.getSharedPreferences("Status", MODE_PRIVATE).getString("Status", "null").equals("Yes")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
				
		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

		setContentView(R.layout.minimenu);
		// Stretches the window over the whole screen so the background can catch taps outside the
		// options.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		
		LinearLayout Close = (LinearLayout) findViewById(R.id.Background);
		// Any touch on the background acts like back, so from the table list it returns to the
		// main list rather than closing the menu.
		Close.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
		        onBackPressed();
				return false;
			}
		});
		
		SV = (ScrollView) findViewById(R.id.ScrollView);
		Text = (LinearLayout) findViewById(R.id.TextContainer);
		MiniMenu = new CreateMiniMenu();

		createMainList();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The lists are built in code, so the saved flag is the only record of which one to
		// rebuild.
		Second = savedInstanceState.getBoolean("Second");
		if(!Second){
			createMainList();
		}else{
			createTableList();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("Second", Second);
		super.onSaveInstanceState(outState);
	}

	private void createMainList() {
		Second = false;
		// Alpha 0 makes the scroll view's background fully transparent.
		SV.setBackgroundColor(Color.argb(0, 255, 255, 255));
		Text.removeAllViews();
		// onClick's cases 0 and 1 line up with the numbers passed here; the table list uses 2 to
		// 5.
		Text.addView(MiniMenu.createMenuOption(this, this,"Solve Quadratic Equation", 0));
		Text.addView(MiniMenu.createMenuOption(this, this,"Draw Equation Table", 1));
	}

	private void createTableList() {
		Second = true;
		SV.setBackgroundColor(Color.argb(0, 255, 255, 255));
		Text.removeAllViews();
		Text.addView(MiniMenu.createMenuOption(this, this,"Linear Equation", 2));
		Text.addView(MiniMenu.createMenuOption(this, this,"Quadratic Equation", 3));
		Text.addView(MiniMenu.createMenuOption(this, this,"Cubic Equation", 4));
		Text.addView(MiniMenu.createMenuOption(this, this,"Quartic Equation", 5));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 123){
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if(!Second){
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}else{
			createMainList();
		}
	}

	public void onClick(View v) {
		switch(v.getId()){
		case 0:
			Intent I = new Intent(this, QuadEquationSolve.class);
			startActivityForResult(I, 0);
			// Result 123 tells the caller to close as well; it is the same code the other screens
			// forward.
			setResult(123);
			finish();
			break;
		case 1:
			// Swaps the list in place rather than opening a new screen, which is why back must
			// check Second.
			createTableList();
			break;
			case 2:
				I = new Intent(this, LinearEquationTable.class);
				startActivityForResult(I, 0);
				setResult(123);
				finish();
				break;
			case 3:
				I = new Intent(this, QuadEquationTable.class);
				startActivityForResult(I, 0);
				setResult(123);
				finish();
				break;
			case 4:
				I = new Intent(this, CubicEquationTable.class);
				startActivityForResult(I, 0);
				setResult(123);
				finish();
				break;
			case 5:
				I = new Intent(this, QuarticEquationTable.class);
				startActivityForResult(I, 0);
				setResult(123);
				finish();
			break;
		}
		
	}

}
