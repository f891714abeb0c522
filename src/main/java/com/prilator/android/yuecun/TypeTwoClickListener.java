/*
 * Switches to type index 1. Like the other four row listeners, it writes the activity's title and
 * titleText directly, so those fields are state shared between these classes.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The lists popup's "累计收益" row: marks it, shows its title and loads that list.
 */
class TypeTwoClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TypeTwoClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypeIcon(1);
		activity.title = activity.titles[1];
		activity.titleText.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.switchType(1);
	}
}
