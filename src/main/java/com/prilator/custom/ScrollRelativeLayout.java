/*
 * Detects horizontal swipes in two stages. onInterceptTouchEvent watches moves that pass over the
 * children and takes the gesture once it turns mostly horizontal past the touch slop. onTouchEvent
 * then judges the lift against the swipe distance and calls the listener. Both methods share the
 * down position, and swiping stays set until the lift.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports horizontal swipes across it (the home screen's product card: a
 * swipe shows the next or the previous product). A swipe is a mostly horizontal move of at least
 * {@link #SWIPE_DP}; taps and vertical drags still reach the children and the scrolling parent.
 */
public class ScrollRelativeLayout extends RelativeLayout {

    /**
     * Minimum horizontal travel in dp; at density 3.0 that is 150 px.
     */
    static final int SWIPE_DP = 50;

    public interface ScrollListener {
        /** The finger moved from right to left. */
        void onScrollLeft();

        /** The finger moved from left to right. */
        void onScrollRight();
    }

    private final int touchSlop;
    private ScrollListener scrollListener;
    private float downX;
    private float downY;
    /**
     * Set once a move crosses the slop horizontally; while it is true, interception keeps
     * returning true.
     */
    private boolean swiping;

    public ScrollRelativeLayout(Context context) {
        this(context, null);
    }

    public ScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down, so both methods measure from the same point.
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Horizontal travel must exceed both the slop and the vertical travel. With a slop
                // of 8, dx 20 and dy 5 takes the gesture, while dx 20 and dy 30 leaves it to the
                // children and the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (getParent() != null) {
                        // Keeps the scrolling parent from claiming the rest of the gesture as a
                        // vertical scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps the following events coming here when no child took
                // the touch.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                swiping = false;
                // A swipe needs the distance in px and more horizontal than vertical travel. At
                // density 2.0, dx −120 px with dy 10 is a left swipe, while dx 80 px is too short.
                if (Math.abs(dx) >= SWIPE_DP * getResources().getDisplayMetrics().density
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    if (scrollListener != null) {
                        if (dx < 0) {
                            scrollListener.onScrollLeft();
                        } else {
                            scrollListener.onScrollRight();
                        }
                    }
                    // Consumes the lift without calling super, so no click is performed on this
                    // layout.
                    return true;
                }
                // Anything short of a swipe gets the normal handling, which may perform a click.
                return super.onTouchEvent(ev);
            default:
                // Moves and other actions are consumed so the gesture stays with this layout.
                return true;
        }
    }
}
