/*
 * Switches to type index 0, the first row. The title field is written before the popup closes, so
 * activity.title already holds the new title when switchType runs.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The lists popup's "万份收益" row: marks it, shows its title and loads that list.
 */
class TypeOneClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TypeOneClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypeIcon(0);
		activity.title = activity.titles[0];
		activity.titleText.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.switchType(0);
	}
}
