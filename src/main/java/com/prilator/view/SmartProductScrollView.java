/*
 * A ScrollView that lets a parent handle downward drags once the content is at the top, and that
 * can be stopped from handling its own touches. It can also keep a view in a RelativeLayout in
 * step with scrolling. After setKeepView and setNeedMove(true), each scroll change sets that
 * view's top margin to tipHeight minus the scroll offset. The view therefore rises with the
 * content and stops at a margin of 0.
 */
package com.prilator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 智能标详情ScrollView
 */

public class SmartProductScrollView extends ScrollView {
    private boolean scrollEnable = true;
    /**
     * Raw Y of the last event seen by onInterceptTouchEvent. It is updated on every path, so each
     * comparison is against the previous event.
     */
    private float oldY;
    private boolean needMove = false;
    private View moveView;
    private int tipHeight;
    private RelativeLayout.LayoutParams layoutParams;

    public SmartProductScrollView(Context context) {
        super(context);
    }

    public SmartProductScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartProductScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //已滚动到顶部时继续向下拖动，不拦截，将touch事件交给上层控件
        if (getScrollY() <= 0 && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getRawY() > oldY) {
            oldY = ev.getRawY();
            return false;
        }
        oldY = ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the view does not consume touches, so it does not scroll by drag.
        return scrollEnable ? super.onTouchEvent(ev) : false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!needMove || moveView == null) {
            return;
        }
        // The offset is clamped to tipHeight. With a tipHeight of 120, a scroll of 50 gives a
        // margin of 70, and any scroll of 120 or more gives 0.
        t = t > tipHeight ? tipHeight : t;
        layoutParams.topMargin = tipHeight - t;
        moveView.setLayoutParams(layoutParams);
        moveView.invalidate();
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setKeepView(View moveView, int tipHeight) {
        // The view is kept only if its params are RelativeLayout.LayoutParams. That same params
        // object is then changed and reapplied in onScrollChanged.
        if (moveView != null && moveView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            this.moveView = moveView;
            layoutParams = (RelativeLayout.LayoutParams) this.moveView.getLayoutParams();
            this.tipHeight = tipHeight;
        }
    }

    public void setNeedMove(boolean needMove) {
        this.needMove = needMove;
    }
}
