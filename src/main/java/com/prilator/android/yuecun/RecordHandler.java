/*
 * Handles RollInRecordActivity's answers on the handler's thread. Every message closes the loading
 * dialog and calls refreshList. Then it either fills the adapter or shows a toast.
 */
package com.prilator.android.yuecun;

import android.os.Handler;
import android.os.Message;

import com.prilator.adapter.EarningsAdapter;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 余额存 records' answers: AppUtils.SUCCESS (obj the answer) shows its records in place of the
 * rows so far; AppUtils.FAIL says why (obj the server's message).
 */
class RecordHandler extends Handler {

	private final RollInRecordActivity activity;

	RecordHandler(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// refreshList runs before either branch, so it runs on success and on failure alike.
		activity.refreshList();
		if (msg.what == AppUtils.SUCCESS) {
			// The adapter is given the raw answer string, not a parsed model, together with the
			// TYPE_DAILY row layout.
			activity.earningsAdapter.reloadResult((String) msg.obj, EarningsAdapter.TYPE_DAILY);
		} else if (msg.what == AppUtils.FAIL) {
			// A null obj means the server sent no message, so the generic network text is shown
			// instead.
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
