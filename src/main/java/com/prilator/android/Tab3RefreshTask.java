/*
 * Calls loadAccountInfo when run; any delay comes from whoever posts it.
 */
package com.prilator.android;

/**
 * A delayed reload of the account tab's figures (posted on its handler).
 */
class Tab3RefreshTask implements Runnable {

	private final Tab3Activity activity;

	Tab3RefreshTask(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadAccountInfo();
	}
}
