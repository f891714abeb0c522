/*
 * Switches the detail list to type index 3. showTypeIcon, titles and switchType share that index,
 * so moving a row means changing all three numbers together.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The lists popup's "近一月收益" row: marks it, shows its title and loads that list.
 */
class TypeFourClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TypeFourClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypeIcon(3);
		activity.title = activity.titles[3];
		activity.titleText.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.switchType(3);
	}
}
