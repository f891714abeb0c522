/*
 * Redraws the used coupons screen after Sub2Callback has changed activity.coupons. Every message
 * first closes a showing progress dialog and ends the load state, so a failed load also stops the
 * loading.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The used coupons' answers: AppUtils.SUCCESS shows the coupons in place of the empty list
 * (which stays while there are none); AppUtils.FAIL says why (obj the server's message).
 */
class Sub2Handler extends Handler {

	private final CouponListSub2Activity activity;

	Sub2Handler(CouponListSub2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.onLoadComplete();
		if (msg.what == AppUtils.SUCCESS) {
			// With no coupons, emptyAdapter is swapped in; a later success with coupons puts
			// couponAdapter back.
			if (activity.coupons.isEmpty()) {
				activity.listView.setAdapter(activity.emptyAdapter);
			} else {
				activity.listView.setAdapter(activity.couponAdapter);
				// couponAdapter shares the callback's list, so telling it of the change is all the
				// redraw needs.
				activity.couponAdapter.notifyDataSetChanged();
			}
		} else if (msg.what == AppUtils.FAIL) {
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
