/*
 * Lets the user pick one unit to convert from and one to convert to, for the category named in the
 * incoming extra. It then opens ConversionActive with the category number and both unit positions.
 * The category string picks the string array of unit names that fills the two button columns. From
 * buttons get view IDs starting at 10 and To buttons starting at 100, so an ID marks its column
 * and, minus its offset, gives its position in the array. SelectedID and SelectedBool hold the
 * current choice for each column: index 0 for From, 1 for To.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvezo.calcwear.R;

public class ConvertCalcUnit extends Activity implements View.OnClickListener {
	private String Type;
	private String[] FromValues,ToValues;
	/**
	 * An ID of 0 means nothing is chosen in that column. SelectedBool carries the same fact as a
	 * flag, and it is the flag that LaunchActivity checks.
	 */
	private int[] SelectedID = new int[2];
	private boolean[] SelectedBool = new boolean[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	overridePendingTransition(R.anim.fade_in,R.anim.none);

		if(!this.getSharedPreferences("Status", MODE_PRIVATE).getString("Status", "null").equals("Yes")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

        setContentView(R.layout.convertcalcunits);
        overridePendingTransition(R.anim.slide_right,R.anim.slide_out_right);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	Type = extras.getString(null);
        }
        
        String[] Values = GetValues(Type);
        // Both columns share one array, so From and To offer the same units in the same order.
        FromValues = Values;
        ToValues = Values;
        
		LinearLayout FromContainer = (LinearLayout) findViewById(R.id.FromContainer);
		FromContainer.removeAllViews();
		// The offset of 10 keeps these IDs below the To range, which holds while a list has at
		// most 90 units. For example, the third unit gets ID 12 and is sent on as position 2.
		for(int i = 10; i < (FromValues.length + 10); i ++){
			FromContainer.addView(AddButton(i, FromValues[i - 10]));
		}
		
		
		LinearLayout ToContainer = (LinearLayout) findViewById(R.id.ToContainer);
		ToContainer.removeAllViews();
		for(int i = 100; i < (ToValues.length + 100); i ++){
			ToContainer.addView(AddButton(i, ToValues[i - 100]));
		}
		

		Button Next = (Button) findViewById(R.id.Next);
		Next.setOnClickListener(this);
    }

    /**
     * Maps a category label to its unit names from the string resources. An unknown label gives an
     * empty array, which leaves both columns without buttons.
     */
    private String[] GetValues(String s){
    	if(s.equals("Linear")){
			return getResources().getStringArray(R.array.convert_length);
    	}
    	if(s.equals("Weight")){
			return getResources().getStringArray(R.array.convert_weight);
    	}
    	if(s.equals("Currency")){
			return getResources().getStringArray(R.array.convert_currency);
    	}
    	if(s.equals("Speed")){
			return getResources().getStringArray(R.array.convert_speed);
    	}
    	if(s.equals("Area")){
			return getResources().getStringArray(R.array.convert_area);
    	}
    	if(s.equals("Volume")){
			return getResources().getStringArray(R.array.convert_volume);
    	}
    	if(s.equals("Pressure")){
			return getResources().getStringArray(R.array.convert_pressure);
    	}
    	if(s.equals("Angle")){
			return getResources().getStringArray(R.array.convert_angle);
    	}
    	if(s.equals("Temperature")){
			return getResources().getStringArray(R.array.convert_temperature);
    	}
    	else
    	return new String[0];
    	
    }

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

	/**
	 * Clears the "S" mark and resets the background of the button with the given ID. It is used
	 * when another button in the same column is chosen.
	 */
	private void Deselect(int ID){
		View v = findViewById(ID);
		v.setContentDescription("");
		v.setBackgroundResource(R.drawable.flatbuttonnormal);
	}

	private void ButtonClick(View v) {
		// "To" buttons use IDs from 100, "From" buttons from 10
		int Index = 2;
		if(v.getId() > 99){
			Index = 1;
		}else{
			Index = 0;
		}
		
		    // "S" in the content description marks a chosen button. Tapping a chosen button
		    // unselects it; tapping any other button makes it the column's choice and clears the
		    // earlier one, so each column has at most one choice.
		    if( v.getContentDescription() == "S" ){
		    	v.setContentDescription("");
		    	SelectedID[Index] = 0;
		    	v.setBackgroundResource(R.drawable.flatbuttonnormal);
				SelectedBool[Index] = false;
		    }else{
		    	if(SelectedBool[Index]){
		    		Deselect(SelectedID[Index]);
		    	}

		    	v.setContentDescription("S");
		    	SelectedID[Index] = v.getId();
		    	v.setBackgroundResource(R.drawable.flatbuttongreenpressed);
		    	SelectedBool[Index] = true;
		    }	

			System.out.println(SelectedID[0] + "  " + SelectedID[1]);
		
	}

	private void LaunchActivity(){				
		// Without a From and a To unit there are no positions to pass on, so the choice stays open.
		if(!SelectedBool[0] || !SelectedBool[1]){
			Toast.makeText(this, "Please choose a unit to convert from and to", Toast.LENGTH_SHORT).show();
			return;
		}
		final Intent Active = new Intent(ConvertCalcUnit.this, ConversionActive.class);
		// GetType turns the label into a number; for example, "Speed" gives 3.
		Active.putExtra("Type", GetType(Type));
		// Subtracting the column offsets gives array positions: From ID 12 and To ID 105 are sent
		// as From 2 and To 5.
		Active.putExtra("From", (SelectedID[0] - 10));
		Active.putExtra("To", (SelectedID[1] - 100));
		startActivityForResult(Active, 0);
		finish();
	}

    public void onNothingSelected(AdapterView<?> arg0) {}    

    /**
     * Gives the category's index in the same order as the ConvertCalcType buttons. An unknown
     * label falls back to 0, the same as "Linear".
     */
    private int GetType(String s){
    	if(s.equals("Linear")){
    		return 0;
    	}
    	if(s.equals("Weight")){
    		return 1;
    	}
    	if(s.equals("Currency")){
    		return 2;
    	}
    	if(s.equals("Speed")){
    		return 3;
    	}
    	if(s.equals("Area")){
    		return 4;
    	}
    	if(s.equals("Volume")){
    		return 5;
    	}
    	if(s.equals("Pressure")){
    		return 6;
    	}
    	if(s.equals("Angle")){
    		return 7;
    	}
    	if(s.equals("Temperature")){
    		return 8;
    	}
    	else
    	return 0;
    	
    }

	public void onClick(View v) {
		// Only the Next button has a layout resource ID here; any other click comes from a unit
		// button.
		switch(v.getId()){
		case R.id.Next:
			LaunchActivity();
			break;
		default:
			ButtonClick(v);
		}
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
		finish();
		overridePendingTransition(R.anim.reverse_slide_out_right,R.anim.reverse_slide_right);
	}
}
