/*
 * Shows a list of nine conversion categories as buttons. A tap opens ConvertCalcUnit with the
 * tapped button's label as the chosen category, and this screen then closes. Unless the "Status"
 * preference reads "Yes", the window is shown fullscreen without a title bar. A result code of 123
 * from the next screen is passed back up and closes this screen too.
 */
package com.dalvezo.calcwear.Conversion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvezo.calcwear.R;

public class ConvertCalcType extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView below, or the platform throws. A
		// missing preference reads as "null", which counts as not "Yes".
		if(!this.getSharedPreferences("Status", MODE_PRIVATE).getString("Status", "null").equals("Yes")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

        setContentView(R.layout.convertcalcconversion);
        overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);
		
		LinearLayout Container = (LinearLayout) findViewById(R.id.TypeContainer);
		// Clears the layout so only the buttons built here appear; their IDs 0 to 8 follow list
		// order.
		Container.removeAllViews();
		Container.addView(AddButton(0, "Linear"));
		Container.addView(AddButton(1, "Weight"));
		Container.addView(AddButton(2, "Currency"));
		Container.addView(AddButton(3, "Speed"));
		Container.addView(AddButton(4, "Area"));
		Container.addView(AddButton(5, "Volume"));
		Container.addView(AddButton(6, "Pressure"));
		Container.addView(AddButton(7, "Angle"));
		Container.addView(AddButton(8, "Temperature"));
	}

	/**
	 * Builds one category button with black 14sp text, the given view ID and label, and wires it
	 * to this activity's onClick.
	 */
	private Button AddButton(int ID, String Label) {    		
  		Button b = new Button(this);						// New Button
   	 		b.setId(ID);									// Give the Button the given ID
			b.setBackgroundResource(R.drawable.flatnormalbutton);
			b.setText(Label);
			b.setTextColor(Color.parseColor("#000000"));
			b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			b.setAllCaps(false);
   	 		b.setOnClickListener(this);
   	 		return b;
     }

	private void LaunchActivity(View v){				
		// The label text is what gets passed on, so it must match the names that ConvertCalcUnit
		// compares against, such as "Temperature".
		Button b = (Button) v;
		final Intent Active = new Intent(ConvertCalcType.this, ConvertCalcUnit.class);
		// ConvertCalcUnit reads the type back under the null key
		Active.putExtra(null, b.getText().toString());
		startActivityForResult(Active, 0);
		finish();
	}

	public void onClick(View v) {
		switch(v.getId()){
		// Every category button is handled the same way, so only the default branch is needed.
		default:
			LaunchActivity(v);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 123 is the code the screens here use to ask their callers to close as well; this screen
		// forwards it.
		if(resultCode == 123){
			setResult(123);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
