/*
 * Runs twice in one top-up: NextClickListener's request uses the before-paying pass and
 * TopUpErrorHandler's request uses the paid pass. The answer's status gates both passes, and then
 * the paid flag and isBindCard pick one of three outcomes.
 */
package com.prilator.android.pay;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.config.AppConfig;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

import java.math.BigDecimal;

/**
 * The user of the top-up screen ({..., "isBindCard", "avaBalance", "status": 200}, an error
 * {"status": n, "message": msg}). Before paying: with a bound card the amount goes on to be
 * confirmed (TopUpConfirmActivity, "price"), without one the card is bound first
 * (BindBankAccountActivity). After a paid top-up (paid): the amount and the new balance go to the
 * result handler.
 */
class TopUpUserInfoCallback extends AjaxCallBack<String> {

	private final TopUpActivity activity;
	private final boolean paid;

	TopUpUserInfoCallback(TopUpActivity activity) {
		this(activity, false);
	}

	TopUpUserInfoCallback(TopUpActivity activity, boolean paid) {
		this.activity = activity;
		this.paid = paid;
	}

	@Override
	public void onSuccess(String t) {
		// The dialog is closed first so every exit leaves it shut, including the paid pass, where
		// TopUpErrorHandler left it showing.
		activity.progressDialog.dismiss();
		JSONObject user;
		try {
			user = JSON.parseObject(t);
		} catch (RuntimeException e) {
			user = null;
		}
		// Malformed text becomes null and a missing status reads as 0; both end with a toast.
		if (user == null || user.getIntValue("status") != 200) {
			UiUtils.showToast(activity, user == null ? AppConfig.netErrorTip : user.getString("message"));
			return;
		}
		if (paid) {
			YuecunIntoResult result = new YuecunIntoResult();
			// The amount is the text NextClickListener captured, so "100" becomes 100, while the
			// balance comes from the answer.
			result.setInMoney(new BigDecimal(activity.price));
			result.setAvaBalance(user.getBigDecimal("avaBalance"));
			activity.resultHandler.obtainMessage(AppUtils.SUCCESS, result).sendToTarget();
		} else if (user.getIntValue("isBindCard") == 1) {
			activity.startActivity(new Intent(activity, TopUpConfirmActivity.class)
					.putExtra("price", new BigDecimal(activity.price)));
		} else {
			activity.startActivity(new Intent(activity, BindBankAccountActivity.class));
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		UiUtils.showToast(activity, AppConfig.netErrorTip);
	}
}
