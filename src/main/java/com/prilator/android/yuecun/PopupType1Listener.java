/*
 * Switches RollInRecordActivity to record kind 0. It marks the row, stores and shows titles[0] and
 * closes the popup, all before setRecordType(0) starts the load.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The kinds popup's "转入" row: marks it, shows its title and loads its records.
 */
class PopupType1Listener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	PopupType1Listener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateTypeIcons(0);
		activity.title = activity.titles[0];
		activity.titleTv.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.setRecordType(0);
	}
}
