/*
 * Builds the screen where the user picks a matrix size and then an operation, and hands off to the
 * activity for that size and operation. A 4x4 grid of tiles is built in createMatrixSelection.
 * Each touch highlights the rectangle from the top-left tile to the touched tile and records its
 * size in Choice. The Continue button then swaps in an operation list: square sizes get a longer
 * list. A tap on an operation starts the matching activity and finishes this one. Second records
 * which of the two pages is shown, so that back presses and state restore can rebuild the right
 * one.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvezo.calcwear.CreateMiniMenu;
import com.dalvezo.calcwear.R;

import java.util.Arrays;

public class MatrixChoice extends Activity implements OnClickListener, OnTouchListener { 
	CreateMiniMenu MiniMenu;
	/**
	 * False while the size grid is shown, true while an operation list is shown.
	 */
	boolean Second = false;
	ScrollView SV;
	LinearLayout Text;
	/**
	 * Selected size as {columns, rows}, taken from the touched tile's column and row plus one; {0,
	 * 0} means nothing is selected.
	 */
	int[] Choice = new int[2];
	/**
	 * Filled in onCreate; createMatrixSelection and createMatrixImage use it to convert sp sizes
	 * to pixels, so it must be set before either is called.
	 */
	DisplayMetrics Metrics;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		// The window goes title-less and fullscreen unless the stored "Status" value is exactly
		// "Yes"; a missing value reads as "null" and so also gives fullscreen.
		SharedPreferences settings = getSharedPreferences("Status", MODE_PRIVATE);
		String status = settings.getString("Status", "null");
		if(!status.equals("Yes")){
			// requestWindowFeature must run before setContentView, which is why this check comes
			// first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.minimenu);
		// Stretches the window to fill the screen on both axes.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.Background);

		Metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Metrics);
		
		SV = (ScrollView) findViewById(R.id.ScrollView);
		Text = (LinearLayout) findViewById(R.id.TextContainer);	
		
		MiniMenu = new CreateMiniMenu();
		// Needs SV, Text and Metrics, so it must come after they are assigned.
		createMatrixSelection();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {		
		// Runs after onCreate has already built the size grid. It rebuilds the page that was on
		// screen when the state was saved.
		Second = savedInstanceState.getBoolean("Second");
		if(Second == false){
			createMatrixSelection();
		} else {
			// An equal column and row count means the square list (determinant, inverse and the
			// rest) is shown; any other size gets the three-item list.
			Choice = savedInstanceState.getIntArray("Choice");
			if(Choice[0] == Choice[1])
				createSquareFunctionList();
			else
				createFunctionList();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the page flag and the chosen size so onRestoreInstanceState can rebuild the
		// operation list for the same size.
		outState.putBoolean("Second", Second);
		outState.putIntArray("Choice", Choice);
		super.onSaveInstanceState(outState);
	}
	
	private void createMatrixSelection() {	
		// Going back to this page resets the flag, so the next back press finishes the activity
		// instead of rebuilding.
		Second = false;
		
		SV.setBackgroundColor(Color.argb(0, 255, 255, 255));
		// Clears whatever page was shown before, so repeated calls do not stack views.
		Text.removeAllViews();
		
		TextView Matrix = new TextView(this);
		
		LayoutParams Params;
		
		// Label width of 178 sp, converted to pixels with the screen metrics.
		int Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 178, Metrics);
		Params = new LayoutParams(Width, LayoutParams.WRAP_CONTENT);
		Params.gravity = Gravity.CENTER_HORIZONTAL;
		Params.setMargins(0, 0, 0, 0);
		Matrix.setLayoutParams(Params);
		Matrix.setGravity(Gravity.CENTER_HORIZONTAL);
		Matrix.setBackgroundColor(Color.parseColor("#00000000"));
		Matrix.setTextColor(Color.parseColor("#CCFFFFFF"));
		Matrix.setText("Chosen matrix: ");
		Matrix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		Matrix.setPadding(0, 7, 0, 8);
		// Fixed id so onTouch can find this label with findViewById(1) and rewrite its text.
		Matrix.setId(1);
		Text.addView(Matrix);
		
		
		// Tile ids run from 100 to 115 in row order, so id = 100 + row*4 + column; onTouch and
		// setIncluded rely on this numbering.
		int Max = 4;
		int id = 100;
		for(int i = 0; i < Max; i++) {
			LinearLayout Row = createMatrixRow();
			for(int n = 0; n < Max; n++) {
				ImageView IV = createMatrixImage(id);				
				Row.addView(IV);
				id++;
			}			
			Text.addView(Row);
		}
		
		Button Continue = new Button(this);
		
		LayoutParams Params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, 50);
		Params2.gravity = Gravity.CENTER;
		Continue.setLayoutParams(Params2);
		Continue.setGravity(Gravity.CENTER);
		Continue.setBackgroundColor(Color.parseColor("#00000000"));
		// Transparent text keeps the button invisible until a size is picked; onTouch makes the
		// text visible and turns clicking on.
		Continue.setTextColor(Color.parseColor("#00000000"));
		Continue.setText("Continue");
		Continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		Continue.setPadding(0, 0, 0, 0);
		// Id 0 routes clicks to setMenuSelection in onClick and lets onTouch look the button up.
		Continue.setId(0);
		
		Continue.setOnClickListener(this);
		Continue.setClickable(false);
		Text.addView(Continue);
	}
	
	/**
	 * Returns an empty horizontal row, centred, that holds one line of tiles.
	 */
	public LinearLayout createMatrixRow() {
		LinearLayout Row = new LinearLayout(this);
		LayoutParams Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Params.gravity = Gravity.CENTER_HORIZONTAL;
		Row.setGravity(Gravity.CENTER_HORIZONTAL);
		Row.setLayoutParams(Params);
		return Row;
	}
	
	/**
	 * Builds one 26 sp square tile with a 2 sp margin on each side; this activity receives its
	 * touches through onTouch.
	 */
	public ImageView createMatrixImage(int ID) {
		int Dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, Metrics);
		int Margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, Metrics);
		
		ImageView IV = new ImageView(this);
		IV.setBackgroundColor(Color.parseColor("#66FFFFFF"));
		LayoutParams Params = new LayoutParams(Dimension, Dimension);
		Params.setMargins(Margin, Margin, Margin, Margin);
		IV.setLayoutParams(Params);
		IV.setId(ID);
		IV.setOnTouchListener(this);
		return IV;
	}
	
	private void createFunctionList() {
		// Marks the operation page as shown, so a back press returns to the size grid.
		Second = true;
		
		SV.setBackgroundColor(Color.argb(0, 255, 255, 255));
		Text.removeAllViews();
		// Option ids 10 to 12 are dispatched in onClick to Add, Sub and Mul.
		Text.addView(MiniMenu.createMenuOption(this, this, "Addition", 10));
		Text.addView(MiniMenu.createMenuOption(this, this, "Subtraction", 11));
		Text.addView(MiniMenu.createMenuOption(this, this, "Multiplication", 12));
	}
	
	private void createSquareFunctionList() {
		Second = true;
		
		SV.setBackgroundColor(Color.argb(0, 255, 255, 255));
		Text.removeAllViews();
		// Option ids 15 to 19 are the square-only dispatch targets in onClick.
		Text.addView(MiniMenu.createMenuOption(this, this, "Determinant", 15));
		Text.addView(MiniMenu.createMenuOption(this, this, "Inverse", 16));
		Text.addView(MiniMenu.createMenuOption(this, this, "Addition", 17));
		Text.addView(MiniMenu.createMenuOption(this, this, "Subtraction", 18));
		Text.addView(MiniMenu.createMenuOption(this, this, "Multiplication", 19));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	    
		// Children return 123 to close the whole chain: this activity passes 123 on and finishes,
		// so the screen that opened it can close too.
		if (resultCode == 123) {
			setResult(123);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// On the operation page, back returns to the size grid; on the grid, it leaves the
		// activity.
		if(Second == false) {
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else
			createMatrixSelection();
	}
	
	/**
	 * Repaints all 16 tiles: ids in the list get the brighter colour, the rest get the default
	 * dimmer one. An empty list resets the whole grid.
	 */
	private void setIncluded(Integer[] id) {
		for(int i = 0; i < 16; i++){
			int ix = 100 + i;
			ImageView IV = (ImageView) findViewById(ix);
			if(Arrays.asList(id).contains(ix))
				IV.setBackgroundColor(Color.parseColor("#C8FFFFFF"));
			else
				IV.setBackgroundColor(Color.parseColor("#66FFFFFF"));
		}		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each touch starts from an empty selection; a touched id with no case keeps it that way.
		Integer[] id = {};
		Choice[0] = 0;
		Choice[1] = 0;

		// The case for a tile lists every id in the rectangle from tile 100 to that tile. Example:
		// 106 is row 1, column 2, so ids 100 to 102 and 104 to 106 are lit and Choice becomes {3,
		// 2}, shown as "3x2".
		switch(v.getId()) {
		// The top-left tile alone leaves the size at {0, 0}, so touching it clears the selection
		// and hides Continue.
		case 100: break;
		case 101: id = new Integer[]{100, 101};
					Choice[0] = 2;Choice[1] = 1;break;
		case 102: id = new Integer[]{100, 101, 102};
					Choice[0] = 3;Choice[1] = 1;break;
		case 103: id = new Integer[]{100, 101, 102, 103};
					Choice[0] = 4;Choice[1] = 1;break;
		case 104: id = new Integer[]{100, 104};
					Choice[0] = 1;Choice[1] = 2;break;
		case 105: id = new Integer[]{100, 101, 104, 105};
					Choice[0] = 2;Choice[1] = 2;break;
		case 106: id = new Integer[]{100, 101, 102, 104, 105, 106};
					Choice[0] = 3;Choice[1] = 2;break;
		case 107: id = new Integer[]{100, 101, 102, 103, 104, 105, 106, 107};
					Choice[0] = 4;Choice[1] = 2;break;
		case 108: id = new Integer[]{100, 104, 108};
					Choice[0] = 1;Choice[1] = 3;break;
		case 109: id = new Integer[]{100, 101, 104, 105, 108, 109};
					Choice[0] = 2;Choice[1] = 3;break;
		case 110: id = new Integer[]{100, 101, 102, 104, 105, 106, 108, 109, 110};
					Choice[0] = 3;Choice[1] = 3;break;
		case 111: id = new Integer[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111};
					Choice[0] = 4;Choice[1] = 3;break;
		case 112: id = new Integer[]{100, 104, 108, 112};
					Choice[0] = 1;Choice[1] = 4;break;
		case 113: id = new Integer[]{100, 101, 104, 105, 108, 109, 112, 113};
					Choice[0] = 2;Choice[1] = 4;break;
		case 114: id = new Integer[]{100, 101, 102, 104, 105, 106, 108, 109, 110, 112, 113, 114};
					Choice[0] = 3;Choice[1] = 4;break;
		case 115: id = new Integer[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115};
					Choice[0] = 4;Choice[1] = 4;break;
		}	
		
		setIncluded(id);
		
		Button Continue = (Button) findViewById(0);
		TextView Matrix = (TextView) findViewById(1);
		
		// With no size chosen, Continue is hidden and not clickable and the label shows no size.
		if(Choice[0] == 0 && Choice[0] == 0) {
			Continue.setTextColor(Color.parseColor("#00000000"));
			Continue.setClickable(false);
			Matrix.setText("Chosen matrix: ");
		} else { 
			Continue.setTextColor(Color.parseColor("#CCFFFFFF"));
			Continue.setClickable(true);
			Matrix.setText("Chosen matrix: " + Choice[0] + "x" + Choice[1]);
		}		
		// Returning false leaves the touch event unconsumed.
		return false;
	}
	
	private void setMenuSelection() {		
		// Same square-or-not split as the restore path, using the size picked on the grid.
		if(Choice[0] == Choice[1])
			createSquareFunctionList();
		else
			createFunctionList();		
	}

	@Override
	public void onClick(View v) {
		// Ids 0, 10 to 12 and 15 to 19 match the Continue button and the menu options; any other
		// id is ignored.
		switch(v.getId()) {
		case 0: setMenuSelection();break;
		case 10: Add();break;
		case 11: Sub();break;
		case 12: Mul();break;
		case 15: SqrDet();break;
		case 16: SqrInv();break;
		case 17: SqrAdd();break;
		case 18: SqrSub();break;
		case 19: SqrMul();break;
		}
	}
	/**
	 * Picks the activity for the chosen non-square size. Square sizes never reach here, because
	 * they get the square list.
	 */
	private void Add() {
		Intent i = new Intent();
		
		// NxM
		if(Choice[0] == 1 && Choice[1] == 2)
			i = new Intent(this, Activ1x2.class);
		else if(Choice[0] == 1 && Choice[1] == 3)
			i = new Intent(this, Activ1x3.class);
		else if(Choice[0] == 1 && Choice[1] == 4)
			i = new Intent(this, Activ1x4.class);
		else if(Choice[0] == 2 && Choice[1] == 1)
			i = new Intent(this, Activ2x1.class);
		else if(Choice[0] == 2 && Choice[1] == 3)
			i = new Intent(this, Activ2x3.class);
		else if(Choice[0] == 2 && Choice[1] == 4)
			i = new Intent(this, Activ2x4.class);
		else if(Choice[0] == 3 && Choice[1] == 1)
			i = new Intent(this, Activ3x1.class);
		else if(Choice[0] == 3 && Choice[1] == 2)
			i = new Intent(this, Activ3x2.class);
		else if(Choice[0] == 3 && Choice[1] == 4)
			i = new Intent(this, Activ3x4.class);
		else if(Choice[0] == 4 && Choice[1] == 1)
			i = new Intent(this, Activ4x1.class);
		else if(Choice[0] == 4 && Choice[1] == 2)
			i = new Intent(this, Activ4x2.class);
		else if(Choice[0] == 4 && Choice[1] == 3)
			i = new Intent(this, Activ4x3.class);
		
		// Tags the intent with the operation name; the same size activities also serve Sub and the
		// square handlers with a different tag.
		i.putExtra(null, "Add");
		// Starts the chosen activity, sets result 123 and finishes at once, so the caller closes
		// this menu right after the hand-off.
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}

	private void Sub() {
		Intent i = new Intent();

		// NxM
		if(Choice[0] == 1 && Choice[1] == 2)
			i = new Intent(this, Activ1x2.class);
		else if(Choice[0] == 1 && Choice[1] == 3)
			i = new Intent(this, Activ1x3.class);
		else if(Choice[0] == 1 && Choice[1] == 4)
			i = new Intent(this, Activ1x4.class);
		else if(Choice[0] == 2 && Choice[1] == 1)
			i = new Intent(this, Activ2x1.class);
		else if(Choice[0] == 2 && Choice[1] == 3)
			i = new Intent(this, Activ2x3.class);
		else if(Choice[0] == 2 && Choice[1] == 4)
			i = new Intent(this, Activ2x4.class);
		else if(Choice[0] == 3 && Choice[1] == 1)
			i = new Intent(this, Activ3x1.class);
		else if(Choice[0] == 3 && Choice[1] == 2)
			i = new Intent(this, Activ3x2.class);
		else if(Choice[0] == 3 && Choice[1] == 4)
			i = new Intent(this, Activ3x4.class);
		else if(Choice[0] == 4 && Choice[1] == 1)
			i = new Intent(this, Activ4x1.class);
		else if(Choice[0] == 4 && Choice[1] == 2)
			i = new Intent(this, Activ4x2.class);
		else if(Choice[0] == 4 && Choice[1] == 3)
			i = new Intent(this, Activ4x3.class);

		// Same size activities as Add, with a different operation tag.
		i.putExtra(null, "Subtract");
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}

	/**
	 * Multiplication uses its own set of size activities, still tagged with the operation name.
	 */
	private void Mul() {
		Intent i = new Intent();

		// NxM
		if(Choice[0] == 1 && Choice[1] == 2)
			i = new Intent(this, Mult1x2.class);
		else if(Choice[0] == 1 && Choice[1] == 3)
			i = new Intent(this, Mult1x3.class);
		else if(Choice[0] == 1 && Choice[1] == 4)
			i = new Intent(this, Mult1x4.class);
		else if(Choice[0] == 2 && Choice[1] == 1)
			i = new Intent(this, Mult2x1.class);
		else if(Choice[0] == 2 && Choice[1] == 3)
			i = new Intent(this, Mult2x3.class);
		else if(Choice[0] == 2 && Choice[1] == 4)
			i = new Intent(this, Mult2x4.class);
		else if(Choice[0] == 3 && Choice[1] == 1)
			i = new Intent(this, Mult3x1.class);
		else if(Choice[0] == 3 && Choice[1] == 2)
			i = new Intent(this, Mult3x2.class);
		else if(Choice[0] == 3 && Choice[1] == 4)
			i = new Intent(this, Mult3x4.class);
		else if(Choice[0] == 4 && Choice[1] == 1)
			i = new Intent(this, Mult4x1.class);
		else if(Choice[0] == 4 && Choice[1] == 2)
			i = new Intent(this, Mult4x2.class);
		else if(Choice[0] == 4 && Choice[1] == 3)
			i = new Intent(this, Mult4x3.class);

		i.putExtra(null, "Multiply");
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
	
	/**
	 * Only the column count is checked, since Choice is square on this path; determinant and
	 * inverse intents carry no operation tag.
	 */
	private void SqrDet() {
		Intent i = new Intent();
		
		// NxN
		if(Choice[0] == 2)
			i = new Intent(this, Det2x2.class);
		else if(Choice[0] == 3)
			i = new Intent(this, Det3x3.class);
		else if(Choice[0] == 4)
			i = new Intent(this, Det4x4.class);
		
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
	
	private void SqrInv() {
		Intent i = new Intent();
		
		// NxN
		if(Choice[0] == 2)
			i = new Intent(this, Inv2x2.class);
		else if(Choice[0] == 3)
			i = new Intent(this, Inv3x3.class);
		else if(Choice[0] == 4)
			i = new Intent(this, Inv4x4.class);
				
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
	
	private void SqrAdd() {
		// Square add, subtract and multiply share the same size activities; only the tag in the
		// intent differs.
		Intent i = new Intent();
		
		// NxN
		if(Choice[0] == 2)
			i = new Intent(this, Activ2x2.class);
		else if(Choice[0] == 3)
			i = new Intent(this, Activ3x3.class);
		else if(Choice[0] == 4)
			i = new Intent(this, Activ4x4.class);
		
		i.putExtra(null, "Add");
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
	
	private void SqrSub() {
		Intent i = new Intent();
		
		// NxN
		if(Choice[0] == 2)
			i = new Intent(this, Activ2x2.class);
		else if(Choice[0] == 3)
			i = new Intent(this, Activ3x3.class);
		else if(Choice[0] == 4)
			i = new Intent(this, Activ4x4.class);
		
		i.putExtra(null, "Subtract");
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
	
	private void SqrMul() {
		Intent i = new Intent();
		
		// NxN
		if(Choice[0] == 2)
			i = new Intent(this, Activ2x2.class);
		else if(Choice[0] == 3)
			i = new Intent(this, Activ3x3.class);
		else if(Choice[0] == 4)
			i = new Intent(this, Activ4x4.class);
		
		i.putExtra(null, "Multiply");
		startActivityForResult(i, 0);
		setResult(123);
		finish();
	}
}
