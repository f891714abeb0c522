/*
 * Switches RollInRecordActivity to record kind 2. It marks the row, stores and shows titles[2] and
 * closes the popup, all before setRecordType(2) starts the load.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The kinds popup's "收益" row: marks it, shows its title and loads its records.
 */
class PopupType3Listener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	PopupType3Listener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateTypeIcons(2);
		activity.title = activity.titles[2];
		activity.titleTv.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.setRecordType(2);
	}
}
