/*
 * Gives screens the signed-in user's access token by handing on to AppUtils.getAccessToken2.
 */
package com.prilator.util;

import android.content.Context;

/**
 * 登录会话
 */
public class SessionUtil {

    /**
     * The logged-in user's access token, "" when nobody is logged in.
     */
    public static String getAccessToken(Context context) {
        return AppUtils.getAccessToken2(context);
    }
}
