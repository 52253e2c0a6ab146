package com.dalvezo.calcwear;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.Shadows;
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

    /** The first view under root, itself included, whose text is the given one; null if none. */
    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The intent the screen started last, checked to open the expected one. */
    public static Intent started(Activity a, Class<?> expected) {
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
