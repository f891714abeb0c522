/*
 * Runs when the lock screen's delayed message arrives and clears exitPending, which closes the
 * window in which a second back press leaves.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

/**
 * Two seconds after the lock's first press of back: a further press asks again instead of leaving.
 */
class ExitResetHandler extends Handler {

	private final LockActivity activity;

	ExitResetHandler(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.exitPending = false;
	}
}
