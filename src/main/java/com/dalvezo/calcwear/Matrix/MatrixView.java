/*
 * Helper methods that build the styled text cells, labels, tables and rows used to lay out
 * matrices. Callers pass their own Context and, for cells, the screen metrics and the matrix size.
 * The cell size shrinks as the matrix grows, so larger matrices still fit.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalvezo.calcwear.R;

public class MatrixView extends Activity {
    /**
     * width is the column count and height the row count. Cell height is 24 sp by default, 22 sp
     * for 3 rows and 19 sp for 4 rows. Minimum width is 55 sp, or 45 sp for 3 columns and 35 sp
     * for 4. Any other count keeps the defaults.
     */
    public TextView SetTextViewMatrix(int id, Context c, DisplayMetrics Metrics, int width, int height) {
    	int TVHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, Metrics);
    	TextView TV = new TextView(c);
    	
    	// Sets the height for the matrix text values depending on the amount of elements in the matrix
    	if(height == 3)
    		TVHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, Metrics);
    	else if(height == 4)
    		TVHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, Metrics);    	
    	
    	// Layout params come from TableRow, so the cell is meant to be added to a TableRow.
    	TableRow.LayoutParams Params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, TVHeight);
    	Params.setMargins(2, 2, 2, 2);
    	TV.setLayoutParams(Params);
    
    	// Sets the width for the matrix text views depending on the amount of elements in the matrix
    	TV.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55, Metrics));
    	if(width == 3)
    		TV.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, Metrics));
    	else if(width == 4)
    		TV.setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, Metrics));
    	
    	TV.setPadding(2, 0, 2, 2);
    	// TYPE_NULL stops a soft keyboard from opening, while the clickable and focusable settings
    	// below still let the cell be tapped and focused.
    	TV.setInputType(InputType.TYPE_NULL);
    	TV.setTextColor(Color.parseColor("#FFFFFF"));
    	TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    	TV.setGravity(Gravity.CENTER);
    	TV.setClickable(true);
    	TV.setFocusable(true);
    	TV.setFocusableInTouchMode(true);
    	TV.setBackgroundResource(R.drawable.matrixbutton);
    	// The caller's id is how the cell is found again later, so ids must be unique within a
    	// matrix.
    	TV.setId(id);
    	return TV;
    }
	
    /**
     * Plain centred label with 12 sp text, used for captions around a matrix.
     */
    public TextView SetTextView(String text, Context c) {
    	TextView TV = new TextView(c);
    	TV.setGravity(Gravity.CENTER);
    	TV.setTextColor(Color.parseColor("#CCFFFFFF"));
    	TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    	TV.setText(text);
    	TV.setPadding(0, 0, 0, 4);
    	return TV;
    }
	
    /**
     * Both the table and the row builders centre their contents, so cells stay in the middle of
     * the screen.
     */
    public TableLayout SetTableLayout(Context c) {
    	TableLayout TL = new TableLayout(c);
    	TL.setGravity(Gravity.CENTER);
    	return TL;
    }
    
    public TableRow SetTableRow(Context c) {
    	TableRow TR = new TableRow(c);
    	TR.setGravity(Gravity.CENTER);
    	return TR;
    }
}
