/*
 * Sets how the status bar looks, by API level. Lollipop and later use the window's own bar colour
 * and system UI flags. KitKat has only the translucent flag, so a coloured view tagged
 * fake_status_bar is added to the decor view, and the content's root is made to fit below the bar.
 * On M and later, setStatusBarColor also picks dark or light icons from the colour's luminance.
 */
package com.prilator.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 *
 * setStatusBar and setTranslucent let the screen draw under the status bar, and the screen keeps
 * a place holder of getStatusBarHeight at its top. setStatusBarColor keeps the layout below the
 * bar and only colours it. Nothing changes below KitKat.
 */
public class StatusBarUtil {

    /**
     * Lets repeated calls on KitKat find and recolour the same view instead of stacking new ones.
     */
    private static final String FAKE_STATUS_BAR_TAG = "fake_status_bar";

    /**
     * The status bar height in pixels, 0 when the platform does not tell it.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is unknown, hence the fallback.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * A fully transparent status bar over the screen's content.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would lay the system scrim over the colour, so it is cleared
            // before the window draws the bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content extend under the bar; LAYOUT_STABLE keeps the insets
            // the same when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A translucent status bar (the system's dim scrim) over the screen's content.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A status bar of the given colour above the content; on a light colour the icons turn dark
     * (API 23+). On KitKat a coloured view is laid under the translucent bar.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                // Starts from the current flags so other system UI settings survive; only the
                // light-bar bit changes.
                int flags = decor.getSystemUiVisibility();
                if (isLight(color)) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // Clearing it matters when a dark colour follows a light one, or the icons
                    // would stay dark.
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View fakeBar = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
            if (fakeBar == null) {
                fakeBar = new View(activity);
                fakeBar.setTag(FAKE_STATUS_BAR_TAG);
                decor.addView(fakeBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity)));
            }
            fakeBar.setBackgroundColor(color);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Only the first child of the content frame is adjusted. Fitting system windows pads
            // it below the translucent bar, so the coloured view stays visible.
            if (content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                if (root instanceof ViewGroup) {
                    ((ViewGroup) root).setClipToPadding(true);
                }
            }
        }
    }

    private static boolean isLight(int color) {
        // Weighted RGB luminance from 0 to 1: white gives 1.0 and counts as light, pure red gives
        // 0.299 and does not. A fully transparent colour never counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return Color.alpha(color) > 0 && luminance > 0.7;
    }
}
