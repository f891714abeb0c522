/*
 * Handles each result posted by CashDetailCallback on the screen's thread. It first closes the
 * progress dialog and calls onLoadComplete, then either rebuilds the rows from the BuyInfo or
 * shows a toast.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.config.AppConfig;
import com.prilator.model_new.BuyInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The repayment's rows (buildDetailList) in place of the list's, or the failure's message.
 */
class CashDetailHandler extends Handler {

	private final CashDetailActivity activity;

	CashDetailHandler(CashDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.onLoadComplete();
		if (msg.what == AppUtils.SUCCESS) {
			activity.buyInfo = (BuyInfo) msg.obj;
			// Clearing before addAll replaces the rows rather than appending to them, so a reload
			// shows each entry once.
			activity.buyInfoList.clear();
			activity.buyInfoList.addAll(activity.buildDetailList(activity.buyInfo));
			activity.adapter.reload(activity.buyInfoList);
		} else {
			// A null obj means no server note came back, so AppConfig.netErrorTip is shown
			// instead.
			UiUtils.showToast(activity, msg.obj == null ? AppConfig.netErrorTip : msg.obj.toString());
		}
	}
}
