/*
 * Closes the login screen it was built for when its back button is tapped.
 */
package com.prilator.android;

import android.view.View;

/**
 * The login screen's back button: leaves the login.
 */
class LoginBackClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
