/*
 * Applies the balance reply on the withdraw screen. Only a success goes on to request the
 * withdrawal details.
 */
package com.prilator.android.pay;

import android.os.Handler;
import android.os.Message;

import com.prilator.config.AppConfig;
import com.prilator.model_new.Balance;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The withdraw screen's balance: shows what can be taken out, then asks for the card, fee and
 * arrival rules (reloadCashInfo); a failure shows its message.
 */
class BalanceHandler extends Handler {

	private final GetCashActivity activity;

	BalanceHandler(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppUtils.SUCCESS) {
			Balance balance = (Balance) msg.obj;
			// Example: a withdrawable balance that formatAmount renders as "100.00" shows "可提现金额
			// 100.00元".
			activity.firstLabel.setText("可提现金额 " + AppUtils.formatAmount(balance.getWithBalance()) + "元");
			// Requested only after a good balance, so a failed balance never leads to the details
			// request.
			activity.reloadCashInfo();
		} else {
			// Every code other than SUCCESS lands here; a null message shows
			// AppConfig.netErrorTip.
			UiUtils.showToast(activity, msg.obj == null ? AppConfig.netErrorTip : msg.obj.toString());
		}
	}
}
