/*
 * Parses the list answer into a YuecunmaEarningsModel and posts either the model or an error to
 * YuecunDetailListActivity's handler. The views are therefore only touched inside that handler's
 * handleMessage.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.YuecunmaEarningsModel;
import com.prilator.util.AppUtils;
import com.prilator.util.JSONUtils;

/**
 * One of the 余额存 lists ({"result": {"items" | "mydmList" | "myyList": [{dtDate, todayEarnings}],
 * avgMillionIncome, avgAnnualYield}}, an error {"note": message}), handed to the screen's handler
 * (AppUtils.SUCCESS, obj the lists; AppUtils.FAIL, obj the message).
 */
class DataResponseCallback extends AjaxCallBack<String> {

	private final YuecunDetailListActivity activity;

	DataResponseCallback(YuecunDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		YuecunmaEarningsModel model = JSONUtils.parseObject(t, YuecunmaEarningsModel.class);
		if (model == null) {
			// An answer that doesn't parse to a model is treated as an error. Its note becomes the
			// message, or null when there is none, and RefreshHandler treats a null as "no server
			// message".
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, RollInActivityHandler.note(t)));
			return;
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS, model));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure carries no obj, so the screen shows its own generic failure text and
		// not strMsg.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
