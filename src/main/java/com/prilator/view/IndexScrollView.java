/*
 * A ScrollView that hands its current vertical scroll offset to one registered listener each time
 * it receives a touch event; scrolling that happens with no touch event, such as a fling after the
 * finger lifts, produces no report.
 */
package com.prilator.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class IndexScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public IndexScrollView(Context context) {
        super(context);
    }

    public IndexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public IndexScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Read before super.onTouchEvent handles the event, so the value is the offset prior
            // to any scroll this event causes.
            int scrollY = getScrollY();
            onScrollListener.onScroll(scrollY);
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Receives getScrollY, the vertical offset in pixels, 0 at the top.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
