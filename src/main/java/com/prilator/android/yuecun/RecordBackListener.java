/*
 * Finishes RollInRecordActivity on click, which takes the user back to the screen below it.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 records' back button.
 */
class RecordBackListener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	RecordBackListener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
