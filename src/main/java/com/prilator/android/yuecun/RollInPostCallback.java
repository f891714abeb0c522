/*
 * Parses the answer to the submitted amount into a YuecunInto and posts it to RollInActivity's
 * handler as ORDER, which opens the confirmation screen; errors are posted as FAIL.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.JSONUtils;

/**
 * The waiting transfer-in made of the amount ({"result": {orderId, buyMoney, avaBalance, yueFinalBd,
 * bankFinalBd ...}}, an error {"note": message}), handed to the screen's handler
 * (RollInActivityHandler.ORDER, obj the transfer-in; AppUtils.FAIL, obj the message).
 */
class RollInPostCallback extends AjaxCallBack<String> {

	private final RollInActivity activity;

	RollInPostCallback(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		YuecunInto order = JSONUtils.parseObject(t, YuecunInto.class);
		if (order == null) {
			// A null parse counts as a server error. The answer's note, or null, becomes the toast
			// text.
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, RollInActivityHandler.note(t)));
			return;
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, RollInActivityHandler.ORDER, order));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure sends a null obj, so the handler shows its generic load-failed text.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
