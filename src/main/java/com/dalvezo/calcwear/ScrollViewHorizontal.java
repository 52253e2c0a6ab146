package com.dalvezo.calcwear;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * A horizontal scroll view of equal pages, each pageWidth wide. A swipe ends snapped on the
 * nearest page, and that page becomes the active number. The two TextViews are taken as the
 * callers pass them; none of them puts these on screen.
 */
public class ScrollViewHorizontal extends HorizontalScrollView {
    private final int pages, pageWidth;
    private int activeNumber = 0;

    public ScrollViewHorizontal(Context context, int pages, int pageWidth, TextView left, TextView right) {
        super(context);
        this.pages = pages;
        this.pageWidth = pageWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int page = Math.min(pages - 1, Math.max(0, (getScrollX() + pageWidth / 2) / pageWidth));
            SetActiveNumber(page);
            Scroll(page);
            return true;
        }
        return handled;
    }

    public void Scroll(int page) {
        smoothScrollTo(page * pageWidth, 0);
    }

    public void SetActiveNumber(int page) {
        activeNumber = page;
    }

    public int GetActiveNumber() {
        return activeNumber;
    }
}
