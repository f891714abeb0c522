/*
 * Builds passport, account, assets and current-rate addresses as static helpers around old(),
 * which puts a path under /old on the base address. Mobile numbers, order numbers and tokens
 * placed in a query are escaped with Uri.encode; ids and page numbers go in as plain numbers.
 * webUrl and densityDpi are fixed once, when the class loads.
 */
package com.prilator.config;

import android.content.res.Resources;
import android.net.Uri;

/**
 * The earlier version's addresses of its passport, account, assets and current-rate screens.
 * Every address is built from the current app's base address (common.ApiUrls.baseUrl, set from
 * the saved "debug_env" setting) when it is asked for. Where a current address does the same job,
 * the earlier one is that path under "/old" (the earlier answers have their own shape, see the
 * stand-in server's OldApi); the page links are the server's pages.
 */
public class ApiUrls {

    /** Where the earlier version's static pictures and pages live: the server itself. */
    public static String webUrl = base();
    /** The screen's density (dpi); the assets screen lists more categories from 320 on. */
    public static int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    /**
     * This is the single read point for the base address. webUrl uses it once at load time, and
     * every method below uses it on each call.
     */
    private static String base() {
        return com.prilator.common.ApiUrls.baseUrl;
    }

    /**
     * No separator is added, so paths start with a slash; for example, old("/userlogin") gives
     * baseUrl + "/old/userlogin".
     */
    private static String old(String path) {
        return base() + "/old" + path;
    }

    public static String loginUrl() {
        return old("/userlogin");
    }

    public static String registerUrl() {
        return old("/reg/usermobile");
    }

    /** The mobile goes in the query. */
    public static String sendCodeUrl(String mobile) {
        // Escaping keeps a space, + or & in the typed number from breaking the query; for example,
        // "12 34" becomes "12%2034".
        return old("/getcode?mobile=" + Uri.encode(mobile));
    }

    public static String resetPwdUrl() {
        return old("/basic/passport/updatepwd");
    }

    public static String getLoginCheckUrl(String account) {
        // The typed account is escaped the same way and sent as the mobile parameter.
        return old("/reg/checkmobile?mobile=" + Uri.encode(account));
    }

    public static String getSettingsUrl() {
        return old("/basic/init");
    }

    /** The SMS code that resets a forgotten gesture password. */
    public static String getResetCodeUrl() {
        return old("/lock/resetcode");
    }

    public static String getMainUrl() {
        return old("/recomd/home");
    }

    public static String accountBalanceUrl() {
        return old("/fortune/center/amount");
    }

    public static String bankCardUrl() {
        return old("/my/querybankcard");
    }

    /** The registration agreement's text. */
    public static String agreementUrl() {
        return old("/agreement/register");
    }

    public static String assetsListUrl() {
        return old("/assets/list");
    }

    public static String assetsRecordUrl() {
        return old("/assets/record");
    }

    public static String assetsDailyUrl() {
        return old("/assets/daily");
    }

    public static String fundDetailUrl() {
        return old("/fortune/center/moneychange");
    }

    public static String earningsUrl() {
        return old("/fortune/center/cumtotalincome");
    }

    public static String coinDetailUrl() {
        return old("/coin/detail");
    }

    public static String regularFinanceUrl() {
        return old("/fortune/regularmoney/list");
    }

    public static String fundDetailListUrl() {
        return old("/fund/detail/list");
    }

    public static String earningsRecordUrl() {
        return old("/earnings/record");
    }

    public static String buyInfoUrl() {
        return old("/fortune/regularmoney/detail");
    }

    /** The page of an order's documents (a link the screen shows). */
    public static String orderDocUrl(String orderNumber, String accessToken) {
        // Both values are escaped, so an & or = inside an order number stays part of its value.
        return base() + "/page/agreement/orderdoc?orderNumber=" + Uri.encode(orderNumber)
                + "&accessToken=" + Uri.encode(accessToken);
    }

    /** The page of a type 3 order's documents. */
    public static String typeThreeDocUrl(String orderNumber, String accessToken) {
        // This has the same query shape as orderDocUrl and differs only in the page path, so
        // change both together if the query changes.
        return base() + "/page/agreement/typethreedoc?orderNumber=" + Uri.encode(orderNumber)
                + "&accessToken=" + Uri.encode(accessToken);
    }

    public static String getDocListUrl(int productId, int page, int pageSize) {
        // productId sits in the path and pn and ps in the query; for example, (7, 1, 10) gives
        // "/old/product/detail/7/doc?pn=1&ps=10" under the base address.
        return old("/product/detail/" + productId + "/doc?pn=" + page + "&ps=" + pageSize);
    }

    public static String getCurrentRateDetailUrl() {
        return old("/currentrate/detail");
    }

    public static String getCurrentRateEarningsUrl() {
        return old("/currentrate/earnings");
    }

    public static String getCurrentRateIntoUrl() {
        return old("/currentrate/into");
    }

    public static String getCurrentRateBuyUrl() {
        return old("/currentrate/buy");
    }

    public static String getAnnualizedYieldUrl() {
        return old("/my/yuecun/yield/list");
    }

    public static String getEarningsListUrl() {
        return old("/my/yuecun/detail/list");
    }

    public static String getTenThousandEarningsUrl() {
        return old("/my/yuecun/lmavg/list");
    }
}
