/*
 * A LinearLayout that, on KitKat and later, records the left, top and right system-window insets
 * and zeroes them before the standard window fitting runs, so only the bottom inset still reaches
 * LinearLayout's own handling; below KitKat the insets pass through unchanged.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FitLinearLayoutForLowerApi extends LinearLayout {

    /**
     * Index 0 holds left, 1 top and 2 right; the fourth slot is not written here.
     */
    private int[] mInsets = new int[4];

    public FitLinearLayoutForLowerApi(Context context) {
        super(context);
    }

    public FitLinearLayoutForLowerApi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLinearLayoutForLowerApi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // On KitKat and later, keep the left, top and right insets and let the layout ignore them
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;

            // The Rect is changed in place before super runs, so super sees zero on these three
            // sides.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
