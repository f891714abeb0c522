/*
 * Keeps a second, typed reference to the listener given to XListView and calls onScrollEnd when
 * the forwarded scroll state becomes idle.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * {@link XListView} of the search lists: its {@link XListViewListener} is also told, through
 * {@link XListViewListener#onScrollEnd()}, each time a scroll of the list comes to rest.
 */
public class XListViewWithTag extends XListView {

    private XListViewListener tagListener;

    public XListViewWithTag(Context context) {
        super(context);
    }

    public XListViewWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides the XListViewListener2 setter, so a listener set
     * through that one is not told of scroll ends.
     */
    public void setXListViewListener(XListViewListener listener) {
        super.setXListViewListener(listener);
        tagListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The caller's own scroll listener is told first.
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE && tagListener != null) {
            tagListener.onScrollEnd();
        }
    }
}
