/*
 * Changes only measuring: the height spec is replaced before the normal ListView measure runs.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a scrolling parent: it measures itself as tall as all its rows, so the
 * parent scrolls them and the list itself never needs to.
 */
public class MyInsideListView extends ListView {

    public MyInsideListView(Context context) {
        super(context);
    }

    public MyInsideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold. With AT_MOST, the list measures itself as tall as all its rows need.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
