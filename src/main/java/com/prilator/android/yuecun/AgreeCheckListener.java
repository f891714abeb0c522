/*
 * Has RollInPreActivity.updateSubmitState recompute the submit button on every check or uncheck.
 * The isChecked value itself is not passed on.
 */
package com.prilator.android.yuecun;

import android.widget.CompoundButton;

/**
 * The agreement box: 确认转入 can be tapped only while it is checked.
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final RollInPreActivity activity;

	AgreeCheckListener(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateSubmitState();
	}
}
