/*
 * Handles RollInActivity's two answers on the handler's thread: the balances (INFO) and the
 * created transfer-in (ORDER). Every message first closes the progress dialog. The other callbacks
 * in this package also use note to pull the error message out of an answer.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 余额存 transfer-in's answers: INFO (obj the balances) shows them; ORDER (obj the waiting
 * transfer-in) goes on to its confirmation (RollInPreActivity with it as "data"); AppUtils.FAIL
 * says why (obj the server's message).
 */
class RollInActivityHandler extends Handler {

	/**
	 * INFO and ORDER share the what space with AppUtils.FAIL, so their values must differ from it.
	 */
	static final int INFO = 1;
	static final int ORDER = 2;

	private final RollInActivity activity;

	RollInActivityHandler(RollInActivity activity) {
		this.activity = activity;
	}

	/** The "note" of an error answer, or null. */
	static String note(String answer) {
		// fastjson throws on text that isn't JSON. Both that case and a null parse return null
		// here, so callers fall back to their generic text.
		try {
			JSONObject object = JSON.parseObject(answer);
			return object == null ? null : object.getString("note");
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == INFO) {
			// Stored on the activity so that 全额转入 can later copy the available balance from it.
			activity.yuecunInto = (YuecunInto) msg.obj;
			activity.yuecunPriceTv.setText("余额存金额：" + AppUtils.formatAmount(activity.yuecunInto.getYuecunAvaBalance()) + "元");
			activity.priceTv.setText("可用余额：" + AppUtils.formatAmount(activity.yuecunInto.getAvaBalance()) + "元");
		} else if (msg.what == ORDER) {
			Intent intent = new Intent(activity, RollInPreActivity.class);
			// The key "data" must match the key RollInPreActivity reads the transfer-in under.
			intent.putExtra("data", (YuecunInto) msg.obj);
			activity.startActivity(intent);
		} else if (msg.what == AppUtils.FAIL) {
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
