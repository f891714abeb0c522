/*
 * Hides the tip first, then sends a broadcast with the products-list action. The tip is gone
 * whether or not anything receives the broadcast.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The tip's button (e.g. "去使用"): puts the tip away and asks the shell to show the products tab
 * ("DUOYING.PRODUCTLIST"), where the offer is used.
 */
class TipUseClickListener implements View.OnClickListener {

	private final MainActivity activity;

	TipUseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissTip();
		activity.sendBroadcast(new Intent("DUOYING.PRODUCTLIST"));
	}
}
