/*
 * Builds one flat menu button with the given label, id and click listener, for a caller to add to
 * a LinearLayout. The button fills the parent's width, wraps its height, takes weight 10 and has
 * no padding or margins, so several such buttons split spare space in the parent equally.
 */
package com.dalvezo.calcwear;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class CreateMiniMenu {
    /**
     * The returned button is not yet attached to any parent.
     */
    public Button createMenuOption(Context context, View.OnClickListener OnClickListener, String Text, int ID)
    {
        Button Answer =  new Button(context);
        Answer.setText(Text);
        Answer.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        Answer.setTextColor(Color.parseColor("#CC000000"));
        Answer.setBackgroundResource(R.drawable.flatbuttonnormal);
        Answer.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Params.weight = 10;
        Params.setMargins(0,0,0,0);
        Answer.setLayoutParams(Params);
        Answer.setId(ID);
        Answer.setOnClickListener(OnClickListener);
        return Answer;
    }
}
