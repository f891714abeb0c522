/*
 * Finishes each system messages load. For every message it closes the loading dialog and the
 * pull-to-refresh state, then acts on SUCCESS or FAIL.
 */
package com.prilator.android.msg;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * MessageSysActivity's answers: AppUtils.SUCCESS shows the rows and keeps loading more possible while the
 * server has a next page (obj true); AppUtils.FAIL says why (obj the server's message) and asks
 * for the failed later page again on the next load-more.
 */
class SysMessageHandler extends Handler {

	private final MessageSysActivity activity;

	SysMessageHandler(MessageSysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismissLoading();
		}
		// Runs before the outcome is checked, so a refresh never stays spinning, whatever code
		// arrives.
		activity.finishRefresh();
		if (msg.what == AppUtils.SUCCESS) {
			activity.adapter.notifyDataSetChanged();
			// Anything other than Boolean.TRUE, null included, turns load-more off.
			activity.listView.setPullLoadEnable(Boolean.TRUE.equals(msg.obj));
		} else if (msg.what == AppUtils.FAIL) {
			// Example: page 4 fails, so pageNo returns to 3 and the next load-more requests 4
			// again. A failed first page keeps pageNo at 1.
			if (activity.pageNo > 1) {
				activity.pageNo--;
			}
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
