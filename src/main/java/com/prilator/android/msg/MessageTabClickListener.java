/*
 * Switches the messages pager to the page index fixed when the listener was made, one listener per
 * tab label.
 */
package com.prilator.android.msg;

import android.view.View;

/**
 * A tab label of the messages page (系统消息, 多盈动态): shows its page.
 */
class MessageTabClickListener implements View.OnClickListener {

	private final MessageFrameActivity activity;
	private final int index;

	MessageTabClickListener(MessageFrameActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
