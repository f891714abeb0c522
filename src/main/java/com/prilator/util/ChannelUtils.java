/*
 * Reads the install channel from manifest meta-data once per process, falling back to a fixed
 * default.
 */
package com.prilator.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道工具类
 */
public class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "official";
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Set only after a non-empty value is read. A default result is not stored, so later calls
     * read the manifest again.
     */
    private static String channel;

    /**
     * The application meta-data UMENG_CHANNEL from the manifest, or DEFAULT_CHANNEL when it is
     * absent, empty or cannot be read. The value read is kept for later calls.
     */
    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        String value = null;
        try {
            if (context != null) {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    Object raw = info.metaData.get(CHANNEL_KEY);
                    if (raw != null) {
                        // Non-string meta-data, such as a number, becomes its text form.
                        // Surrounding spaces are dropped, so a blank value counts as absent.
                        value = String.valueOf(raw).trim();
                    }
                }
            }
        } catch (Exception e) {
            value = null;
        }
        if (value == null || value.length() == 0) {
            return DEFAULT_CHANNEL;
        }
        channel = value;
        return channel;
    }
}
