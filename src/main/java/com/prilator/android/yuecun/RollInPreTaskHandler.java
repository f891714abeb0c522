/*
 * Reacts to the card payment's outcome message. It first closes the activity's progress dialog if
 * one is up. On PAID it builds a transfer-in result from the activity's yuecunInto amount and
 * shows it through RollInPreHandler.showResult; on any other what it toasts the reason.
 */
package com.prilator.android.yuecun;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.PayTask;
import com.prilator.util.UiUtils;

/**
 * The card part's payment (PayTask): PayTask.PAID opens the result of the whole transfer-in;
 * PayTask.NOT_PAID says why (obj the reason).
 */
class RollInPreTaskHandler extends Handler {

	private final RollInPreActivity activity;

	RollInPreTaskHandler(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The null check covers a dialog that was never created, and isShowing skips one that is
		// already closed.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == PayTask.PAID) {
			YuecunIntoResult result = new YuecunIntoResult();
			result.setInMoney(activity.yuecunInto.getBuyMoney());
			result.setBuyMoney(activity.yuecunInto.getBuyMoney());
			RollInPreHandler.showResult(activity, result);
		} else {
			// A message with no obj still gets a fixed text, so the user always sees a toast.
			UiUtils.showToast(activity, msg.obj == null ? "支付未完成" : String.valueOf(msg.obj));
		}
	}
}
