package com.dalvezo.calcwear;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

/** Presses keys and reads views of a screen under test. */
public final class Keys {
    private Keys() {
    }

    public static void press(Activity a, int... ids) {
        for (int id : ids) {
            View v = a.findViewById(id);
            if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
            v.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    public static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
