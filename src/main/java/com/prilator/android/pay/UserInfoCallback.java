/*
 * Checks the answer's status and calls PayTypeActivity.submitPayment on 200; every other outcome
 * closes the dialog and shows a toast.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.config.AppConfig;
import com.prilator.util.UiUtils;

/**
 * The user paying ({..., "status": 200}, an error {"status": n, "message": msg}): a signed-in
 * user's payment is sent (submitPayment); otherwise the message is shown.
 */
class UserInfoCallback extends AjaxCallBack<String> {

	private final PayTypeActivity activity;

	UserInfoCallback(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// The dialog is dismissed before parsing so that each return path leaves it closed.
		activity.progressDialog.dismiss();
		JSONObject user;
		try {
			user = JSON.parseObject(t);
		} catch (RuntimeException e) {
			user = null;
		}
		// A malformed answer becomes null and a missing status reads as 0, so both show a message.
		if (user == null || user.getIntValue("status") != 200) {
			UiUtils.showToast(activity, user == null ? AppConfig.netErrorTip : user.getString("message"));
			return;
		}
		activity.submitPayment();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		UiUtils.showToast(activity, AppConfig.netErrorTip);
	}
}
