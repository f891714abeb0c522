/*
 * Shows the agreement in a plain AlertDialog on RollInPreActivity, or a toast on failure. Unlike
 * the other handlers here, it doesn't close any progress dialog.
 */
package com.prilator.android.yuecun;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 余额存 service agreement: AppUtils.SUCCESS (obj {title, content}) shows it in a dialog;
 * AppUtils.FAIL says why (obj the server's message).
 */
class RollInPreAgreeHandler extends Handler {

	private final RollInPreActivity activity;

	RollInPreAgreeHandler(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppUtils.SUCCESS) {
			// obj must be a fastjson JSONObject. A missing title or content comes back as null,
			// and the dialog then shows without that part.
			JSONObject agreement = (JSONObject) msg.obj;
			new AlertDialog.Builder(activity)
					.setTitle(agreement.getString("title"))
					.setMessage(agreement.getString("content"))
					.setPositiveButton("确定", null)
					.show();
		} else if (msg.what == AppUtils.FAIL) {
			// With no server note, the generic load-failed text is shown.
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
