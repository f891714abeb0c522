/*
 * Shows the WeChat follow dialog from UrlRouter over the more tab when its follow-us row is
 * tapped.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.UrlRouter;

/**
 * The more tab's follow-us row: the dialog that copies the WeChat account and opens WeChat.
 */
class FollowUsClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	FollowUsClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UrlRouter.showWeChatFollowDialog(activity);
	}
}
