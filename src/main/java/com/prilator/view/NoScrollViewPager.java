/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. While the flag is set,
 * touch handling and interception both return false, so drags neither turn pages nor get taken
 * from child views. Page changes made through the ViewPager API are not affected by the flag.
 */
package com.prilator.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * When true, the pager ignores all touch gestures; it starts false, so paging works as normal.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
        noScroll = false;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        noScroll = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also leaves the whole gesture with the child views, because the
        // pager never claims it.
        return noScroll ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
