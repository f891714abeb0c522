/*
 * Reads through NotificationManagerCompat whether notifications are allowed, and opens the
 * settings screen that fits the running Android version. openNotificationSettings tries the
 * notification screen first. When no activity handles it, it falls back to the app details page
 * built by getDetailsIntent, and a second failure is dropped without notice.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限工具类
 */
public class NotificationUtil {

    /**
     * Whether the user lets the app post notifications (always true below API 19).
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * Opens the app's notification settings, or its details page where there is no such screen.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From API 26 the public action takes the package in EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 to 25 the action is given as a string, with the package and uid in extras
            // named "app_package" and "app_uid".
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent = getDetailsIntent(context);
        }
        // A context that is not an Activity has no task to start into, so without NEW_TASK
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = getDetailsIntent(context);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private static Intent getDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: Uri naming this app tells ACTION_APPLICATION_DETAILS_SETTINGS which app's
        // page to open.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
