/*
 * Only the intercept decision is overridden. Each gesture is classified from its moves, and once
 * it is classed as horizontal the scroll view stops intercepting for the rest of that gesture.
 */
package com.prilator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Vertical scroll view that leaves mostly horizontal drags to its children, so pagers and
 * banners inside it can be swiped. A drag counts as horizontal when, past the touch slop, it
 * has moved further sideways than up or down.
 */
public class DyScrollView extends ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public DyScrollView(Context context) {
        this(context, null);
    }

    public DyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop scaled for the display density; smaller moves are not classified.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture starts unclassified.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    // Once a gesture is horizontal, the child keeps it even if the drag later
                    // turns vertical.
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 16, a move 30 right and 10 down goes to the child, while 30 down
                // and 10 right is left to ScrollView.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Everything else, including vertical moves past the slop, uses ScrollView's own
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
