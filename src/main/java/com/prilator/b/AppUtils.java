/*
 * Thin static wrappers for the tab shell and the search lists. The auth, token, push and date
 * calls pass straight to util.AppUtils. The saved version code and the cache clearing work on
 * preferences obtained from PrefsUtils. getSavedVersion and saveVersion share SAVED_VERSION_KEY,
 * so a caller can compare the stored code with the running one.
 */
package com.prilator.b;

import android.app.Activity;
import android.content.Context;

import com.prilator.afinal.FinalHttp;
import com.prilator.model.Token;
import com.prilator.util.PrefsUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * The oldest screens' helpers (the tab shell and the search lists); the session and request ones
 * hand on to util.AppUtils.
 */
public class AppUtils {

    /**
     * The read goes to getDuoyingPrefs while the write goes through PrefsUtils.putInt. Both must
     * use the same store for the saved code to come back.
     */
    private static final String SAVED_VERSION_KEY = "saved_version_code";

    /** The common headers, and the Authorization value when there is one. */
    public static void addCommonParams(FinalHttp http, String authorization) {
        com.prilator.util.AppUtils.addAuthHeader(http, authorization);
    }

    /** The signed-in user's token pair, or null when nobody is signed in. */
    public static Token getToken(Context context) {
        return com.prilator.util.AppUtils.getToken(context);
    }

    /** The version code the app last ran as, -1 before the first run. */
    public static int getSavedVersion(Context context) {
        return PrefsUtils.getDuoyingPrefs(context).getInt(SAVED_VERSION_KEY, -1);
    }

    public static void saveVersion(Context context, int versionCode) {
        PrefsUtils.putInt(context, SAVED_VERSION_KEY, versionCode);
    }

    /** Drops the cached answers (after an update); the sign-in and the settings stay. */
    public static void clearSavedData(Context context) {
        // Uses apply, so the clearing is written to disk in the background and the call returns at
        // once.
        PrefsUtils.getDyCachePrefs(context).edit().clear().apply();
    }

    /** Opens the page a clicked push message points to (see util.AppUtils.handlePushMessage). */
    public static boolean handlePushMessage(Activity activity, com.xiaomi.mipush.sdk.f message) {
        // Anything that is not a MiPushMessage gives false without being looked at; the && stops
        // the cast from being reached in that case.
        return message instanceof MiPushMessage
                && com.prilator.util.AppUtils.handlePushMessage(activity, (MiPushMessage) message);
    }

    /** The Unix time in seconds in the pattern, e.g. ("yyyy-MM-dd", 0) gives "1970-01-01" (in UTC+8). */
    public static String formatDate(String pattern, long seconds) {
        return com.prilator.util.AppUtils.formatDate(pattern, seconds);
    }
}
