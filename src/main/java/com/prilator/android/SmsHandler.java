/*
 * Every message is ignored, so one sent here has no effect and nothing on the login screen
 * changes.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

/**
 * The login screen's SMS handler. This login asks for no code (the password and sign-up steps
 * have their own), so nothing is sent to it.
 */
class SmsHandler extends Handler {

	private final LoginActivity activity;

	SmsHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
