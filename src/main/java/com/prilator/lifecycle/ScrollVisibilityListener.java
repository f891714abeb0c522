/*
 * Shows targetView while the first item of a linear RecyclerView list is scrolled off, or has
 * scrolled up by at least topOffset pixels, and hides it otherwise. Only VISIBLE and INVISIBLE are
 * toggled, so a view set to GONE is left as is.
 */
package com.prilator.lifecycle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description: List scroll effects.
 * 
 */
public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    private View targetView;
    private int topOffset;

    public ScrollVisibilityListener(View targetView, int topOffset) {
        this.targetView = targetView;
        // Stored negated so it can be compared directly with the first child's Y, e.g. topOffset
        // 200 shows the view once that child is at y = -200 or above.
        this.topOffset = -topOffset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean show = false;
        // Other layout managers leave the view unchanged.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            // getChildAt(0) is the first attached child, which can be null for an empty list.
            View firstVisibleItem = manager.getChildAt(0);
            show = manager.findFirstVisibleItemPosition()  > 0
                    || (firstVisibleItem != null && firstVisibleItem.getY() <=  topOffset);
            if (show && targetView.getVisibility() == View.INVISIBLE) {
                targetView
                        .setVisibility(View.VISIBLE);
            } else if (!show && targetView.getVisibility() == View.VISIBLE) {
                targetView
                       .setVisibility(View.INVISIBLE);
            }
        }
    }
}
