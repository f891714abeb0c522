/*
 * Finishes RollInActivity on click, which takes the user back to the screen below it.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 transfer-in's back button.
 */
class BackClickListener2 implements View.OnClickListener {

	private final RollInActivity activity;

	BackClickListener2(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
