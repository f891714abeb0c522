/*
 * Takes the account summary answer, writes it into Tab3Activity's fields and text views, then
 * signals the activity through uiHandler with AppUtils.SUCCESS or AppUtils.FAIL. onRefreshDone
 * runs first on every path, so the pull header ends whether or not the answer is usable.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.AccountInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

import java.math.BigDecimal;

/**
 * The account tab's figures ({"result": AccountInfo}, an error {"note": message}): yesterday's
 * and cumulative earnings, total assets, the balance and what of it can be taken out, the
 * regular, balance-account and current-rate holdings, coins and coupons. Then the user's own
 * details are asked for (loadAssets). A failed request shows the error view, which retries on a
 * tap.
 */
class AccountInfoCallBack extends AjaxCallBack<String> {

	private final Tab3Activity activity;

	AccountInfoCallBack(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.onRefreshDone();
		AccountInfo info;
		try {
			JSONObject answer = JSON.parseObject(t);
			// An answer containing note is treated as an error even when it also holds a result.
			if (answer.containsKey("note")) {
				UiUtils.showToast(activity, answer.getString("note"));
				activity.uiHandler.sendEmptyMessage(AppUtils.FAIL);
				return;
			}
			info = answer.getObject("result", AccountInfo.class);
		} catch (RuntimeException e) {
			info = null;
		}
		if (info == null) {
			activity.uiHandler.sendEmptyMessage(AppUtils.FAIL);
			return;
		}
		// Stored before the views change, so the activity holds the figures the screen shows.
		activity.accountInfo = info;
		// Without a date, the whole label is blank, not just the suffix.
		activity.dateText.setText(info.getCurrDate() == null ? "" : info.getCurrDate() + " 昨日收益(元)");
		activity.dayPriceText.setText(Tab3Activity.formatAmountOf(activity, info.getTodayProfit()));
		activity.nonePriceText.setText("可提现 " + Tab3Activity.formatAmountOf(activity, info.getAvaBalance()));
		activity.allPriceText.setText(Tab3Activity.formatAmountOf(activity, info.getTotalAssets()));
		activity.cumulativePriceText.setText(Tab3Activity.formatAmountOf(activity, info.getCumProfit()));
		activity.balanceText.setText("可用余额 " + Tab3Activity.formatAmountOf(activity, info.getBalance()));
		activity.fixedDepositText.setText(Tab3Activity.formatAmountOf(activity, info.getTotRegFinance()));
		// The current holdings are the balance account's and 月盈宝's together.
		BigDecimal currentRate = info.getCurrentRateAvaBalance() == null ? BigDecimal.ZERO : info.getCurrentRateAvaBalance();
		// Shows total current holdings minus the current-rate balance, with a null rate counting
		// as zero: 1500 and 500 show 1000. A null total passes null on to formatAmountOf.
		activity.currentDepositText.setText(Tab3Activity.formatAmountOf(activity,
				info.getTotCurFinance() == null ? null : info.getTotCurFinance().subtract(currentRate)));
		activity.currentRateText.setText(Tab3Activity.formatAmountOf(activity, info.getCurrentRateAvaBalance()));
		// Coins are shown unformatted, and null shows 0.
		activity.duoyingbiText.setText(info.getDyCoinBalance() == null ? "0" : info.getDyCoinBalance().toPlainString());
		activity.principalText.setText(String.valueOf(info.getCouponCount()));
		// Sent only after every field has been set.
		activity.uiHandler.sendEmptyMessage(AppUtils.SUCCESS);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.onRefreshDone();
		activity.uiHandler.sendEmptyMessage(AppUtils.FAIL);
	}
}
