/*
 * Closes the login screen it was registered for whenever the broadcast arrives, whatever the
 * intent carries.
 */
package com.prilator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.RECEIVER_LOGIN_CLOSE_ACTION": a step of the login signed the user in (BroadCastUtil), or
 * the login screen found a session on its return, so the login screen closes.
 */
class LoginCloseReceiver extends BroadcastReceiver {

	private final LoginActivity activity;

	LoginCloseReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
