/*
 * Builds the old endpoint addresses by putting "/old" after the shared base address. The update
 * address is fixed once, when the class loads, while the product list addresses are built on each
 * call.
 */
package com.prilator.a;

/**
 * The oldest screens' addresses (the tab shell's update check and the three search lists), built
 * from the current app's base address (common.ApiUrls.baseUrl) under "/old".
 */
public class ApiUrls {

    /**
     * Read from common.ApiUrls.baseUrl during class initialisation, so a later change to that base
     * leaves this address as it was.
     */
    public static String apkUpdateUrl = old("/config/version/apk");

    private static String old(String path) {
        return com.prilator.common.ApiUrls.baseUrl + "/old" + path;
    }

    /** Products of catalog 1 (regular), a page of pageSize; a non-null sort goes along as sort. */
    public static String productUrl1(int page, int pageSize, String sort) {
        return productUrl(1, page, pageSize, sort);
    }

    /** Products of catalog 2 (balance account and smart). */
    public static String productUrl2(int page, int pageSize, String sort) {
        return productUrl(2, page, pageSize, sort);
    }

    /** Products of catalog 3 (high-end). */
    public static String productUrl3(int page, int pageSize, String sort) {
        return productUrl(3, page, pageSize, sort);
    }

    private static String productUrl(int catalog, int page, int pageSize, String sort) {
        // Example: catalog 2, page 1, size 20 and a null sort give base +
        // "/old/goods/list?catalog=2&pn=1&ps=20". The sort text is URI-encoded so that spaces or
        // ampersands in it cannot break the query.
        return old("/goods/list?catalog=" + catalog + "&pn=" + page + "&ps=" + pageSize
                + (sort == null ? "" : "&sort=" + android.net.Uri.encode(sort)));
    }
}
