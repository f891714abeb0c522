/*
 * Toast helpers for list screens that turn string resource ids, or raw error codes, into messages
 * through UiUtils.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 列表页面的错误与提示
 */
public class ViewUtil {

    /**
     * Shows the tip whose string resource is tipRes.
     */
    public static void showTip(Activity activity, int tipRes) {
        try {
            UiUtils.showToast(activity, activity.getString(tipRes));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text of errorCode when it is a string resource, else a failure message with the
     * code, e.g. "加载失败，请稍后重试（错误码：3）".
     */
    public static void showErrorCode(Activity activity, int errorCode) {
        String text;
        try {
            // errorCode is first tried as a string resource id. Any int that names no string
            // resource throws NotFoundException, and the generic text with the code is used
            // instead.
            text = activity.getString(errorCode);
        } catch (Resources.NotFoundException e) {
            text = "加载失败，请稍后重试（错误码：" + errorCode + "）";
        }
        UiUtils.showToast(activity, text);
    }
}
