/*
 * Opens the share popup in its share and share-more modes from the more tab when the invite row is
 * tapped, building a fresh popup on every tap.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.view.DyPopup.SharePopupWindow;

/**
 * The more tab's invite row: the share panel that sends the app to friends.
 */
class InviteFriendsClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	InviteFriendsClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SharePopupWindow(activity, SharePopupWindow.TYPE_SHARE, SharePopupWindow.TYPE_SHARE_MORE).showPopupWindow();
	}
}
