/*
 * Holds a single static helper that announces a completed sign-in as a global broadcast; receivers
 * decide from its extras whether to close their login steps.
 */
package com.prilator.android;

import android.content.Context;
import android.content.Intent;

/**
 * The broadcasts of the earlier login.
 */
class BroadCastUtil {

	/**
	 * Tells that the user signed in: "DUOYING.RECEIVER_LOGIN_CLOSE_ACTION" with "userId" and, when
	 * closeLogin, "finish" 0, on which every open step of the login (LoginActivity, PwdActivity,
	 * PwdSetActivity, RegisterActivity, ResetPwdActivity) closes.
	 */
	static void sendLogin(Context context, String userId, boolean closeLogin) {
		Intent intent = new Intent("DUOYING.RECEIVER_LOGIN_CLOSE_ACTION");
		intent.putExtra("userId", userId);
		// Without closeLogin the "finish" extra is absent, so the broadcast carries only the user
		// id.
		if (closeLogin) {
			intent.putExtra("finish", 0);
		}
		context.sendBroadcast(intent);
	}
}
