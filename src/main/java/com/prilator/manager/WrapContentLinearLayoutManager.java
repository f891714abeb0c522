/*
 * LinearLayoutManager subclass that turns auto-measure on and wraps each layout pass in a catch
 * for IndexOutOfBoundsException, logging the message under TAG instead of rethrowing it.
 */
package com.prilator.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists that wrap their content (often inside a scroll view). The list
 * is measured to its items; a layout pass that finds the adapter's data changed without a
 * matching notify (RecyclerView's "Inconsistency detected") is skipped instead of crashing, and
 * the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "WrapContentLLM";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning true makes RecyclerView measure by laying out its children, so a wrap_content
        // list takes the height of its items.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "layout skipped: " + e.getMessage());
        }
    }
}
