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

    private static final int[] DIGITS = {R.id.Zero, R.id.One, R.id.Two, R.id.Three, R.id.Four, R.id.Five,
            R.id.Six, R.id.Seven, R.id.Eight, R.id.Nine};

    /** Types a number on the keypad: digits, "." as Decimal. */
    public static void type(Activity a, String number) {
        for (char c : number.toCharArray()) {
            press(a, c == '.' ? R.id.Decimal : DIGITS[c - '0']);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
