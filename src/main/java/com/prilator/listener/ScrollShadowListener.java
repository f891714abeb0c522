/*
 * RecyclerView scroll listener that ties a shadow view's visibility and alpha to the list's
 * vertical scroll offset; the shadow starts hidden and is updated on every onScrolled call.
 */
package com.prilator.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows a shadow under a fixed header once the list has scrolled: the shadow fades in over the
 * first fadeDistance pixels and is gone while the list is at its top.
 */
public class ScrollShadowListener extends RecyclerView.OnScrollListener {

    private final View shadowView;
    private final int fadeDistance;

    public ScrollShadowListener(View shadowView, int fadeDistance) {
        this.shadowView = shadowView;
        // Clamped to at least 1 so the alpha division never divides by zero or a negative, e.g. 0
        // becomes 1 and the shadow is fully opaque after one pixel.
        this.fadeDistance = Math.max(fadeDistance, 1);
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A null shadow view makes the listener do nothing.
        if (shadowView == null) {
            return;
        }
        // The offset is measured from the top of the list rather than from dy, so scrolling back
        // up lowers the alpha again.
        int offset = recyclerView.computeVerticalScrollOffset();
        if (offset <= 0) {
            shadowView.setVisibility(View.GONE);
        } else {
            // Example: fadeDistance 100 and offset 30 give alpha 0.3; an offset of 150 is capped
            // at 1.
            shadowView.setAlpha(Math.min(1f, offset / (float) fadeDistance));
            shadowView.setVisibility(View.VISIBLE);
        }
    }
}
