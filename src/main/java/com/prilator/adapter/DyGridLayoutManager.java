/*
 * Subclass of GridLayoutManager that keeps every parent constructor and only reports that
 * predictive item animations are not supported.
 */
package com.prilator.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class DyGridLayoutManager extends GridLayoutManager {
    public DyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes run
     * only simple animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
