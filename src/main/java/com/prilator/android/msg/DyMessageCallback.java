/*
 * Loads one page of news messages into the activity's shared message list and reports to its
 * handler, all through PageCallBack.
 */
package com.prilator.android.msg;

import com.prilator.android.PageCallBack;
import com.prilator.model_new.MessageModel;

/** A page of the platform's news (多盈动态). */
class DyMessageCallback extends PageCallBack<MessageModel> {

	private final MessageDyActivity activity;

	DyMessageCallback(MessageDyActivity activity) {
		super(activity.handler, activity.messages, MessageModel.class);
		this.activity = activity;
	}

	@Override
	protected boolean isFirstPage() {
		// Reads the activity's current pageNo when asked, which DyMessageHandler lowers after a
		// failed later page.
		return activity.pageNo == 1;
	}
}
