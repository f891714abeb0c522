/*
 * Finishes YuecunDetailListActivity on click, which takes the user back to the screen below it.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 lists' back button.
 */
class BackClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	BackClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
