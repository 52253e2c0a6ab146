/*
 * Stand-in for the wearable support library's WatchViewStub, which no registry here serves.
 * Written from MyActivity's calls only: it inflates the layout named by app:rectLayout or
 * app:roundLayout, chosen by the screen's shape, into itself once it is attached to its window,
 * then calls the OnLayoutInflatedListener.
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private final int rectLayout, roundLayout;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        String app = context.getPackageName();
        int[] layouts = {getResources().getIdentifier("rectLayout", "attr", app),
                getResources().getIdentifier("roundLayout", "attr", app)};
        TypedArray a = context.obtainStyledAttributes(attrs, layouts);
        rectLayout = a.getResourceId(0, 0);
        roundLayout = a.getResourceId(1, 0);
        a.recycle();
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0) {
            boolean round = getResources().getConfiguration().isScreenRound();
            LayoutInflater.from(getContext()).inflate(round ? roundLayout : rectLayout, this);
            if (listener != null) listener.onLayoutInflated(this);
        }
    }
}
