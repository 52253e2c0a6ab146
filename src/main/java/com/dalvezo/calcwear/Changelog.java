/*
 * Shows a changelog screen whose rows are built in code. onCreate applies the same purchase-status
 * fullscreen rule as the calculator, then replaces whatever the layout's container holds with the
 * list from createChangelog. That list stacks title rows from createTitle, with the version on the
 * left and the date pushed right, and entry rows from createLayout, each a prefix column and a
 * text column. An entry row with two empty strings serves as a blank spacer between releases. Back
 * fades the screen out.
 */
package com.dalvezo.calcwear;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Changelog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String Status = "Status";
        SharedPreferences PurchaseStatus = getSharedPreferences(Status, MODE_PRIVATE);
        String Purchase = PurchaseStatus.getString("Status", "null");
        if(!Purchase.equals("Yes"))
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.changelog);
        overridePendingTransition(R.anim.fade_in, R.anim.none);
        // Stretches the window to fill the screen in both directions.
        Changelog.this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout LL = (LinearLayout)findViewById(R.id.linearLayout);
        // Removes the layout's own children first, so only the generated list is shown.
        LL.removeAllViews();
        LL.addView(createChangelog(this));
    }

    /**
     * Returns a new vertical layout with releases added newest first; each release block except
     * the last ends with an empty spacer row.
     */
    public LinearLayout createChangelog(Context context)
    {
        LinearLayout LL = new LinearLayout(context);
        LL.setOrientation(LinearLayout.VERTICAL);
        LL.addView(createTitle(context, "v1.0.2", "21/09/2014"));
        LL.addView(createLayout(context, " - ", "Fixed crash in round displays"));
        LL.addView(createLayout(context, "", ""));
        LL.addView(createTitle(context, "v1.0.1", "13/08/2014"));
        LL.addView(createLayout(context, " - ", "Implemented memory functionality in Basic Calc"));
        LL.addView(createLayout(context, " - ", "Changed positioning and colour of X, Y and Z user constants in Advanced Calc"));
        LL.addView(createLayout(context, "", ""));
        LL.addView(createTitle(context, "v1.0.0", "05/08/2014"));
        LL.addView(createLayout(context, " - ", "Initial release"));
        return LL;
    }

    /**
     * Start is the bullet column, " - " for entries or empty for spacers; both texts are 12 dip in
     * the same grey.
     */
    private LinearLayout createLayout(Context context, String Start, String Text)
    {
        LinearLayout LL = new LinearLayout(context);
        TextView Dash = new TextView(context);
        TextView Change = new TextView(context);
        LL.setOrientation(LinearLayout.HORIZONTAL);

        Dash.setText(Start);
        Dash.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        Dash.setTextColor(Color.parseColor("#4D4D4D"));

        Change.setText(Text);
        Change.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        Change.setTextColor(Color.parseColor("#4D4D4D"));

        LL.addView(Dash);
        LL.addView(Change);
        return LL;
    }

    private LinearLayout createTitle(Context context, String Version, String Date)
    {
        LinearLayout LL = new LinearLayout(context);
        TextView VersionTV = new TextView(context);
        TextView DateTV = new TextView(context);
        LL.setOrientation(LinearLayout.HORIZONTAL);

        VersionTV.setText(Version);
        VersionTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        VersionTV.setTextColor(Color.parseColor("#3D3D3D"));

        DateTV.setText(Date);
        DateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        DateTV.setTextColor(Color.parseColor("#3D3D3D"));
        // Match-parent width with right gravity makes the date fill the rest of the row and sit at
        // its right edge. Version and date use 13 dip, a step larger than entries.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DateTV.setLayoutParams(Params);
        DateTV.setGravity(Gravity.RIGHT);

        LL.addView(VersionTV);
        LL.addView(DateTV);

        return LL;
    }

    @Override
    public void onBackPressed() {
        finish();
        // The fade-out is set after finish to replace the default exit animation.
        overridePendingTransition(R.anim.none, R.anim.fade_out);
    }
}
