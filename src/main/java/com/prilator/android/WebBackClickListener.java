/*
 * Delegates to the static WebBrowser.goBackFrom with this browser and true, so the back logic
 * stays in one place.
 */
package com.prilator.android;

import android.view.View;

/**
 * The earlier web page's back button: steps back in the page's history, else leaves the page the
 * way its backPage says.
 */
class WebBackClickListener implements View.OnClickListener {

	private final WebBrowser browser;

	WebBackClickListener(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		WebBrowser.goBackFrom(browser, true);
	}
}
