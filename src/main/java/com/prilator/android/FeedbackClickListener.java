/*
 * Opens the feedback screen through UrlRouter when the more tab's feedback row is tapped.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.UrlRouter;

/**
 * The more tab's feedback row: opens the feedback screen.
 */
class FeedbackClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	FeedbackClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UrlRouter.openSuggest(activity);
	}
}
