/*
 * Passes the clicked title view itself to the activity's showPopup; this listener keeps no state,
 * and all popup state lives in YuecunDetailListActivity.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 lists' title: the popup of the five lists.
 */
class TitleClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TitleClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v);
	}
}
