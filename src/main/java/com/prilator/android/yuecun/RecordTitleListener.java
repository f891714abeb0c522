/*
 * Passes the tapped title view itself to RollInRecordActivity.showPopup.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 records' title: the popup of the three kinds.
 */
class RecordTitleListener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	RecordTitleListener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup(v);
	}
}
