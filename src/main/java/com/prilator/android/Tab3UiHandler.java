/*
 * Switches the account tab between its content and error views by message kind; messages of any
 * other kind are ignored.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;

/**
 * The account tab's view switch: AppUtils.SUCCESS shows the figures (again, after an error) and
 * asks for the user's details; AppUtils.FAIL shows the error view in their place.
 */
class Tab3UiHandler extends Handler {

	private final Tab3Activity activity;

	Tab3UiHandler(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppUtils.SUCCESS) {
			// currentView records which view the scroll view holds, so setView runs only on a
			// change and not on every success.
			if (activity.currentView != activity.contentView) {
				activity.currentView = activity.contentView;
				activity.scrollView.setView(activity.contentView);
			}
			// Runs on every success, even when the content view was already on show.
			activity.loadAssets();
		} else if (msg.what == AppUtils.FAIL) {
			if (activity.currentView != activity.errorView) {
				activity.currentView = activity.errorView;
				activity.scrollView.setView(activity.errorView);
			}
		}
	}
}
