/*
 * Hands the next-button tap to the login screen's attemptLogin, which does the checking and the
 * request.
 */
package com.prilator.android;

import android.view.View;

/**
 * The login screen's next button (下一步): checks the mobile entered and asks the server whether it
 * has an account.
 */
class LoginClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
