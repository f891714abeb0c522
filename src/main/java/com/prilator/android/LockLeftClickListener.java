package com.prilator.android;

import android.view.View;

/**
 * The lock's "forgot the gesture password" (忘记手势密码): asks the server for the reset code.
 */
class LockLeftClickListener implements View.OnClickListener {

	private final LockActivity activity;

	LockLeftClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestResetCode();
	}
}
