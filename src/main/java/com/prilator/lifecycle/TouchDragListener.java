/*
 * Lets the user drag a view vertically by changing its RelativeLayout top margin, and reports a
 * tap through ClickCallback. The constructor fixes the drag range from screen height minus view
 * height, status bar and top bar. ACTION_DOWN records the finger-to-top distance, ACTION_MOVE
 * applies it clamped to that range, and ACTION_UP reports a click when the finger moved 10 px or
 * less.
 */
package com.prilator.lifecycle;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilator.android.R;
import com.prilator.util.StatusBarUtil;

/**
 * Description:  Touch drag listener.
 * 
 */
public class TouchDragListener implements View.OnTouchListener {
    /**
     * Raw Y at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private int downY;
    /**
     * 触摸事件距离顶部
     */
    private int touchOffset;

    /**
     * 滚动最小边距
     */
    private int minMargin;

    /**
     * 滚动最大边距
     */
    private int maxMargin;

    private View view;

    private ClickCallback clickListener;

    public TouchDragListener(Context context, View view) {
        this.view = view;

        this.view = view;
        // Falls back to the dp100 dimension when the view has not been measured yet.
        int height = (int) context.getResources().getDimension(R.dimen.dp100);
        if(view.getMeasuredHeight()>0){
            height = view.getMeasuredHeight();
        }
        DisplayMetrics dm =  context.getResources().getDisplayMetrics();
        minMargin = 0;
        // E.g. a 1920 px screen, 300 px view, 60 px status bar and 120 px top bar give 1920 - 300
        // - 60 - 120 = 1440.
        maxMargin = (int) (dm.heightPixels  - height - StatusBarUtil.getStatusBarHeight(context)
                - context.getResources().getDimension(R.dimen.height_top_bar));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Raw screen coordinates, so moving the view does not shift the values being read.
        int curY = (int) event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downY = curY;
                // The view's layout params must be RelativeLayout.LayoutParams, or this cast
                // throws.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                // Keeps the finger's distance from the view top, so the view does not jump under
                // the finger.
                touchOffset = curY - params.topMargin;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
                //控制滚动边界
                int top = curY - touchOffset;
                // Keeps the top margin within [minMargin, maxMargin].
                if (top < minMargin) {
                    top = minMargin;
                } else if (top > maxMargin) {
                    top = maxMargin;
                }
                params.topMargin = top;
                this.view.setLayoutParams(params);
                break;
            }
            case MotionEvent.ACTION_UP: {
                //判断是否为点击
                if (Math.abs(curY - downY) <= 10) {
                    // Only the start and end positions are compared, so a drag that returns within
                    // 10 px also counts as a click.
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                break;
            }
        }
        this.view.invalidate();
        // Returning true consumes every event, so the view's own click handling never sees them.
        return true;
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickCallback {
        void onClick();
    }

}
