// Stand-in for the GrowingIO analytics SDK (not served): accepts calls, tracks and sends nothing.
package com.growingio.android.sdk.collection;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackWebView(WebView webView, WebChromeClient webChromeClient) {
    }
}
