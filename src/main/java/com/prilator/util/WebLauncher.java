/*
 * A single pass-through that hands a url and a page title to UrlRouter.routeUrlWithTitle for the
 * given activity.
 */
package com.prilator.util;

import android.app.Activity;

/**
 * Opens a page for the earlier version's screens, through the app's router (its web page screen
 * for a web address, the screen an app url names otherwise).
 */
public class WebLauncher {

    public static void open(Activity activity, String url, String title) {
        UrlRouter.routeUrlWithTitle(activity, url, title);
    }
}
