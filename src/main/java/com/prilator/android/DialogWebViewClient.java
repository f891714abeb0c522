/*
 * Intercepts every link the popup's WebView is asked to load and hands it to WebLauncher with the
 * popup's title, then closes the popup.
 */
package com.prilator.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilator.util.WebLauncher;

/**
 * The popup page's links: a tapped link opens in the app's web page (or the screen an app link
 * names) and the popup closes.
 */
class DialogWebViewClient extends WebViewClient {

	private final MainDialogActivity activity;

	DialogWebViewClient(MainDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// When the popup has no dialog, null is passed as the title.
		WebLauncher.open(activity, url, activity.dialog == null ? null : activity.dialog.getTitle());
		activity.finish();
		// Returning true stops the WebView from loading the link inside the popup.
		return true;
	}
}
