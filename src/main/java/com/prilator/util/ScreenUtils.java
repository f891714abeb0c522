/*
 * Reads display sizes and shows a small floating screenshot panel over an Activity. The size
 * helpers query the WindowManager or resources on every call and keep no state. The panel is added
 * directly to the Activity's window manager. Its two buttons either open the online service route
 * or post a share event carrying the screenshot path, and each removes the panel afterwards.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.prilator.android.R;
import com.prilator.eventbus.ShareScreenshotEvent;
import com.prilator.view.TopCropImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：屏幕工具类
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // Width of the area available to the app, which may exclude system bars on some devices.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenHeightMetrics(context, false);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeightMetrics(Context context, boolean readReal) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics exists only from API 17. It includes system decorations such as the
        // navigation bar, so readReal on older devices falls back to the app-area height.
        if (readReal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            manager.getDefaultDisplay().getRealMetrics(dm);
        } else {
            manager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimension resource by name. If the lookup finds nothing, the
        // id is 0 and the height stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * 获取topbar高度
     */
    public static int getTopBarHeight(Context context) {
        // Status bar height plus the app's top bar dimension, with the dimension truncated to
        // whole pixels.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.height_top_bar) :
                getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.height_top_bar);
    }

    /**
     * 截屏弹窗
     */
    public static View showScreenshotPopup(final Activity activity, final String path) {
        // Returns null without showing anything if the Activity is gone or finishing, because
        // adding a window to a finishing Activity would fail.
        if (activity != null && !activity.isFinishing()) {
            final View popupView = activity.getLayoutInflater().inflate(R.layout.pop_screenshot, null);
            // The panel is 85dp wide and as tall as its content. FLAG_NOT_FOCUSABLE lets touches
            // and keys outside it still reach the Activity.
            final WindowManager.LayoutParams pm = new WindowManager.LayoutParams(DensityUtils.dpToPx(activity, 85.0f), WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            pm.gravity = Gravity.RIGHT;
            pm.alpha = 0.7f;
            // With right gravity, x is the inset from the right edge, so the panel sits 16dp in
            // from the screen's right side.
            pm.x = DensityUtils.dpToPx(activity, 16.0f);
            // A missing or unreadable screenshot file only leaves the preview blank. The buttons
            // are still wired and the panel is still shown.
            try {
                TopCropImageView image = (TopCropImageView) popupView.findViewById(R.id.id_iv_screenshot);
                image.setImageURI(Uri.fromFile(new File(path)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            popupView.findViewById(R.id.id_ll_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter.openQqService(activity);
                    // Removes the panel only while it is visible. The returned view lets the
                    // caller remove it too, for example on a timer or when the Activity closes.
                    if (popupView.getVisibility() == View.VISIBLE) {
                        activity.getWindowManager().removeView(popupView);
                    }
                }
            });
            popupView.findViewById(R.id.id_ll_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only posts the path. Whatever subscribes to ShareScreenshotEvent performs
                    // the actual share.
                    EventBus.getDefault().post(new ShareScreenshotEvent(path));
                    if (popupView.getVisibility() == View.VISIBLE) {
                        activity.getWindowManager().removeView(popupView);
                    }
                }
            });
            // Added after both listeners are set, so the panel is fully wired when it appears.
            activity.getWindowManager().addView(popupView, pm);
            return popupView;
        }
        return null;
    }
}
