/*
 * Dismisses RollInRecordActivity's popupWindow when the view this listener is set on is tapped;
 * popupWindow must already exist by the time a tap arrives.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * A tap on the kinds popup outside its rows closes it.
 */
class PopupBackgroundListener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	PopupBackgroundListener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
