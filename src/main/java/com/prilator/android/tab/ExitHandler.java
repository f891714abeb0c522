/*
 * Clears TabActivityGroup's static exitPressed flag on any message. Because the flag is static,
 * every instance sees the change.
 */
package com.prilator.android.tab;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the shell's "press back again to leave" window: the message sent two seconds after the
 * first back press clears exitPressed, so a later press asks again.
 */
class ExitHandler extends Handler {

	ExitHandler(TabActivityGroup activity) {
	}

	@Override
	public void handleMessage(Message msg) {
		TabActivityGroup.exitPressed = false;
	}
}
