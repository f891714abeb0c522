/*
 * Switches to type index 2: it marks the row, stores and shows titles[2], closes the shared
 * popupWindow and then reloads through switchType(2).
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The lists popup's "近一周收益" row: marks it, shows its title and loads that list.
 */
class TypeThreeClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TypeThreeClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypeIcon(2);
		activity.title = activity.titles[2];
		activity.titleText.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.switchType(2);
	}
}
