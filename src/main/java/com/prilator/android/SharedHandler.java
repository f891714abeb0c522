/*
 * Any message, whatever its what or obj, runs the same finish; the handler keeps no state of its
 * own.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

/**
 * The account tab's static handler, which the screens of a flow started from it message when
 * the flow is over: it finishes the screens kept on Tab3Activity.activityStack.
 */
class SharedHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		Tab3Activity.finishAllActivities();
	}
}
