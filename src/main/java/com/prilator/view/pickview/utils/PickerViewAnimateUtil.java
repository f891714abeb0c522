package com.prilator.view.pickview.utils;

import android.view.Gravity;

import com.prilator.android.R;

/**
 * 显示、隐藏动画类
 */
public class PickerViewAnimateUtil {
    /**
     * Returned when no animation resource matches, so callers must test for it before use.
     */
    private static final int INVALID = -1;

    /**
     * @param gravity The gravity which controls dialog popup direction. Only
     *                {@link Gravity#BOTTOM} has an animation.
     * @param anim_in true means in animation res, otherwise the out animation res.
     * @return the animation resource, or -1 for any other gravity
     */
    public static int getAnimationResource(int gravity, boolean anim_in) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return anim_in ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            // Any gravity other than BOTTOM, including TOP and CENTER, gets INVALID.
            default:
                return INVALID;
        }
    }
}
