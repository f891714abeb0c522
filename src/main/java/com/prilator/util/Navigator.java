/*
 * Each navigation goes to UrlRouter with its arguments unchanged; only openBindCard adds a step of
 * its own.
 */
package com.prilator.util;

import android.app.Activity;

import com.prilator.model.BankCard;
import com.prilator.model.DyResultFinal;

/**
 * 页面跳转（委托 UrlRouter）
 */
public class Navigator {

    /**
     * Opens an app url or a web page.
     */
    public static void openWeb(Activity activity, String url) {
        UrlRouter.routeUrl(activity, url);
    }

    public static void openWeb(Activity activity, String url, String title) {
        UrlRouter.routeUrlWithTitle(activity, url, title);
    }

    public static void openPayResult(Activity activity, DyResultFinal result) {
        UrlRouter.openCommonResult(activity, result);
    }

    /**
     * Opens the bind-card screen for a result (request code 2); with finish true the calling
     * screen closes as well.
     */
    public static void openBindCard(Activity activity, BankCard bankCard, boolean finish) {
        UrlRouter.openBindBankCard(activity, bankCard);
        // finish comes after the start call, so it never runs when UrlRouter.openBindBankCard
        // throws.
        if (finish) {
            activity.finish();
        }
    }
}
