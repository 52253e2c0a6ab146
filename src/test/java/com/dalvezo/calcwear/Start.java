package com.dalvezo.calcwear;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B -q test -Dtest=Start): launches MyActivity under Robolectric,
 * as Android starts the launcher activity, and prints what the main menu shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void mainMenu() {
        MyActivity menu = Robolectric.buildActivity(MyActivity.class).setup().get();
        ViewGroup container = menu.findViewById(R.id.Container);
        StringBuilder shown = new StringBuilder("Main menu:");
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof Button && v.getVisibility() == View.VISIBLE) {
                shown.append("\n  [").append(((Button) v).getText()).append("]");
            }
        }
        System.out.println(shown);
    }
}
