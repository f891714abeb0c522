/*
 * One handler serves two roles. Message 99 redraws the pay screen from the fields PayInfoCallback
 * filled, and every other code ends the loading with a toast.
 */
package com.prilator.android.pay;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The pay screen's updates: 99, the pay page (or the coupon chosen) has come, so the coins and
 * balance on offer are shown and the split is worked out again; anything else is a failure, shown
 * with its message (obj) or as a failed load.
 */
class ErrorHandler extends Handler {

	private final PayTypeActivity activity;

	ErrorHandler(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 99) {
			// Coins are shown with their money value at 100 coins to the unit, so 250 coins read
			// as 250 and 250 / 100.0 = 2.5.
			activity.coinCheck.setText("  可用多盈币" + AppUtils.formatMoney(activity.coinAmount) + "个("
					+ AppUtils.formatMoney(activity.coinAmount / 100.0) + "元)");
			activity.balanceCheck.setText("  可用余额" + AppUtils.formatMoney(activity.balanceAmount) + "元");
			activity.refreshPayState(-1);
			return;
		}
		// The 99 path returns before reaching this line, because PayInfoCallback has already
		// closed the dialog.
		activity.progressDialog.dismiss();
		UiUtils.showToast(activity, msg.obj == null ? "加载失败" : msg.obj.toString());
	}
}
