/*
 * Switches the detail list to type index 4, the last row. The icon mark, the title text and the
 * loaded list all use that same index, so titles must hold at least five entries.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The lists popup's "七日年化收益率" row: marks it, shows its title and loads that list.
 */
class TypeFiveClickListener implements View.OnClickListener {

	private final YuecunDetailListActivity activity;

	TypeFiveClickListener(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypeIcon(4);
		activity.title = activity.titles[4];
		activity.titleText.setText(activity.title);
		activity.popupWindow.dismiss();
		activity.switchType(4);
	}
}
