/*
 * Signs the user out, opens the login screen and closes the lock, clearing the app-wide lock flag
 * on the way.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

import com.prilator.util.AppUtils;

/**
 * The lock's "switch account" (切换账号): signs the user out and opens the login in place of the
 * lock.
 */
class LockRightClickListener implements View.OnClickListener {

	private final LockActivity activity;

	LockRightClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.logout(activity);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		// lockShowing is cleared before finish, so the app no longer treats the lock as on screen
		// once the login is open.
		DYApplication.lockShowing = false;
		activity.finish();
	}
}
