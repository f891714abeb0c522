/*
 * Switches RollInRecordActivity to record kind 1. It marks the row, stores and shows titles[1] and
 * closes the popup, all before setRecordType(1) starts the load.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The kinds popup's "转出" row: marks it, shows its title and loads its records.
 */
class PopupType2Listener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	PopupType2Listener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateTypeIcons(1);
		activity.title = activity.titles[1];
		activity.titleTv.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.setRecordType(1);
	}
}
