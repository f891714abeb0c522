/*
 * Writes the page address and title into its own launch intent before WebBrowser.onCreate runs,
 * replacing any values the caller sent.
 */
package com.prilator.android;

import android.os.Bundle;

import com.prilator.common.ApiUrls;

/**
 * The earlier about page (关于我们): the app's about page (ApiUrls.aboutUrl) in the earlier web page.
 */
public class AboutWebActivity extends WebBrowser {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", ApiUrls.aboutUrl).putExtra("title", "关于我们");
		super.onCreate(savedInstanceState);
	}
}
