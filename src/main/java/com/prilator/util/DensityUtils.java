/*
 * Converts dp and sp to pixels through TypedValue.applyDimension with the context's display
 * metrics, and pixels back to dp by dividing by density; every other method name is an alias of
 * one of these three.
 */
package com.prilator.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算工具类
 *
 * Conversions use the context's display metrics and round to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Math.round gives the nearest pixel: 10 dp at density 2.75 is 27.5 and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // The sp conversion also applies the user's font scale held in the metrics, so it differs
        // from dp2px when that scale is not 1.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int px2dip(Context context, float px) {
        // Only density is used here, so this is the inverse of dp2px, not of sp2px.
        return Math.round(px / metrics(context).density);
    }

    public static int px2dp(Context context, float px) {
        return px2dip(context, px);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
