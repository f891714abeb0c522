/*
 * Parses the user answer and, depending on the paid flag fixed at construction, either starts the
 * top-up or reports its outcome. One class serves both passes: the one-argument constructor gives
 * the before-paying pass, and the two-argument constructor with true gives the after-paying pass.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.config.AppConfig;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

import java.math.BigDecimal;

/**
 * The user of the top-up confirmation ({..., "avaBalance", "status": 200}, an error
 * {"status": n, "message": msg}). Before paying, a signed-in user's top-up is started
 * (startTopUp); after a paid one (paid), the amount and the new balance go to the result handler.
 */
class ConfirmUserInfoCallback extends AjaxCallBack<String> {

	private final TopUpConfirmActivity activity;
	private final boolean paid;

	ConfirmUserInfoCallback(TopUpConfirmActivity activity) {
		this(activity, false);
	}

	ConfirmUserInfoCallback(TopUpConfirmActivity activity, boolean paid) {
		this.activity = activity;
		this.paid = paid;
	}

	@Override
	public void onSuccess(String t) {
		// The dialog is closed before parsing so that every exit below, errors included, leaves it
		// shut.
		activity.progressDialog.dismiss();
		JSONObject user;
		try {
			user = JSON.parseObject(t);
		} catch (RuntimeException e) {
			user = null;
		}
		// Malformed text becomes null through the catch, and a missing status reads as 0, so both
		// count as errors.
		if (user == null || user.getIntValue("status") != 200) {
			UiUtils.showToast(activity, user == null ? AppConfig.netErrorTip : user.getString("message"));
			return;
		}
		if (paid) {
			YuecunIntoResult result = new YuecunIntoResult();
			// The amount comes from the activity's own priceValue and not from the answer; only
			// the balance is read from the server.
			result.setInMoney(new BigDecimal(activity.priceValue));
			result.setAvaBalance(user.getBigDecimal("avaBalance"));
			activity.resultHandler.obtainMessage(AppUtils.SUCCESS, result).sendToTarget();
		} else {
			activity.startTopUp();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		UiUtils.showToast(activity, AppConfig.netErrorTip);
	}
}
