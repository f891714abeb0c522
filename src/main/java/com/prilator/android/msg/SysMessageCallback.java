/*
 * Loads one page of the user's system messages into the activity's shared list and reports to its
 * handler, all through PageCallBack.
 */
package com.prilator.android.msg;

import com.prilator.android.PageCallBack;
import com.prilator.model_new.MessageModel;

/** A page of my messages (系统消息). */
class SysMessageCallback extends PageCallBack<MessageModel> {

	private final MessageSysActivity activity;

	SysMessageCallback(MessageSysActivity activity) {
		super(activity.handler, activity.messages, MessageModel.class);
		this.activity = activity;
	}

	@Override
	protected boolean isFirstPage() {
		// Reads the activity's current pageNo when asked, which SysMessageHandler lowers after a
		// failed later page.
		return activity.pageNo == 1;
	}
}
