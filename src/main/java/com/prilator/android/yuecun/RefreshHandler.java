/*
 * Builds YuecunDetailListActivity's header, figure and rows from a parsed YuecunmaEarningsModel,
 * choosing the list and the figure by activity.type. It also stores the model on the activity.
 * Every message first closes the loading dialog and calls onLoadFinished, so the screen leaves its
 * loading state even on failure.
 */
package com.prilator.android.yuecun;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.model_new.YuecunmaEarningsModel;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * The 余额存 lists' answers: AppUtils.SUCCESS (obj the lists) shows the rows of the chosen list
 * (万份收益: mydmList, 七日年化收益率: myyList, the earnings: items) numbered from 1, and above them
 * the list's figure (the mean 万份收益 or 七日年化, else the account's earnings over that time);
 * AppUtils.FAIL says why (obj the server's message).
 */
class RefreshHandler extends Handler {

	private final YuecunDetailListActivity activity;

	RefreshHandler(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.onLoadFinished();
		if (msg.what == AppUtils.FAIL) {
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
			return;
		}
		YuecunmaEarningsModel model = (YuecunmaEarningsModel) msg.obj;
		activity.earningsModel = model;
		List<YuecunDateMoneyModel> rows;
		BigDecimal figure;
		String unit = "元";
		// Types 0 and 4 use the model's own lists and means. Types 1, 2 and any other value show
		// the items list, with a figure taken from activity.yuecun (cumulative, seven-day or
		// thirty-day earnings).
		switch (activity.type) {
			case 0:
				rows = model.getMydmList();
				figure = model.getAvgMillionIncome();
				break;
			case 4:
				rows = model.getMyyList();
				// The yield arrives as a fraction, so 0.0325 becomes 3.25 before formatAmount and
				// the % unit are applied. A null mean stays null.
				figure = model.getAvgAnnualYield() == null ? null : model.getAvgAnnualYield().multiply(new BigDecimal(100));
				unit = "%";
				break;
			case 1:
				rows = model.getItems();
				figure = activity.yuecun.getCumTotalEarnings();
				break;
			case 2:
				rows = model.getItems();
				figure = activity.yuecun.getSevenDayEarnings();
				break;
			default:
				rows = model.getItems();
				figure = activity.yuecun.getThirtyDayEarnings();
				break;
		}
		activity.headerText.setText(activity.title);
		// A null figure shows -- with no unit.
		activity.priceText.setText(figure == null ? "--" : AppUtils.formatAmount(figure) + unit);
		// The adapter is cleared first so that rows from an earlier type or load don't stay on
		// screen.
		activity.earningsAdapter.clear();
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				// Numbering starts at 1, so the third row gets 3. setIndex changes the row objects
				// held in the model itself.
				rows.get(i).setIndex(i + 1);
				activity.earningsAdapter.addItem(rows.get(i));
			}
		}
	}
}
