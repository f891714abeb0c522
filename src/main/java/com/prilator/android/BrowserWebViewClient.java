/*
 * Intercepts every link the page tries to load and sorts it by prefix or marker, handing each kind
 * to the WebView itself, UrlRouter, or WebBrowser.goBackFrom.
 */
package com.prilator.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilator.util.UrlRouter;

/**
 * The earlier web page's links: web addresses open in the page itself, a phone link dials, the
 * app's "go back" and "close" links (duoying://jp/goback, jp/close) leave the page the way its
 * backPage says, and the app's other links open their screens.
 */
class BrowserWebViewClient extends WebViewClient {

	private final WebBrowser browser;

	BrowserWebViewClient(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		} else if (url.startsWith("tel:")) {
			// Drops the four-character "tel:" prefix and any spaces, so "tel:400 123" dials
			// "400123".
			UrlRouter.dialPhone(browser, url.substring(4).replace(" ", ""));
		} else if (url.contains("jp/goback") || url.contains("jp/close")) {
			WebBrowser.goBackFrom(browser, false);
		} else {
			UrlRouter.routeUrl(browser, url);
		}
		// Always returns true, so the WebView never follows a link on its own; even web addresses
		// go through the loadUrl call above.
		return true;
	}
}
