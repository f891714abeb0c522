/*
 * Runs on the thread that made it, after PayTypeCallback has already refilled activity.coupons.
 * Every message first closes a showing progress dialog and ends the load state, so a failure also
 * stops the loading.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.adapter.PayTypeCouponAdapter;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The payment's coupon choice answers: AppUtils.SUCCESS shows the coupons; AppUtils.FAIL says why
 * (obj the server's message).
 */
class PayTypeHandler extends Handler {

	private final CouponListPayTypeActivity activity;

	PayTypeHandler(CouponListPayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.onLoadComplete();
		if (msg.what == AppUtils.SUCCESS) {
			// Made once and kept on the activity, bound to the same coupons list that the callback
			// refills, so a later answer only needs a redraw.
			if (activity.payTypeAdapter == null) {
				activity.payTypeAdapter = new PayTypeCouponAdapter(activity, activity.coupons);
			}
			// The adapter is set again on every success, which also covers a list view that had
			// none yet.
			activity.listView.setAdapter(activity.payTypeAdapter);
			activity.payTypeAdapter.notifyDataSetChanged();
		} else if (msg.what == AppUtils.FAIL) {
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
