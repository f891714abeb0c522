/*
 * Settles each load of the coupon list. It closes the progress dialog and ends the list's loading
 * state. It then either picks the adapter and the paging switch, or rolls back the page counter.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The coupon list's answers: AppUtils.SUCCESS shows the coupons (the empty list while there are
 * none) and lets the list load more while a next page is there (obj true); AppUtils.FAIL says why
 * (obj the server's message) and asks for the failed later page again on the next load.
 */
class CouponListHandler extends Handler {

	private final CouponListActivity activity;

	CouponListHandler(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// A null listView means the views aren't there, so the message is dropped once the dialog
		// is closed.
		if (activity.listView == null) {
			return;
		}
		activity.onLoadComplete();
		if (msg.what == AppUtils.SUCCESS) {
			// The adapter is chosen by whether coupons, the list PageCallBack fills, is empty, so
			// the empty view appears only when no coupon has arrived.
			activity.listView.setAdapter(activity.coupons.isEmpty() ? activity.emptyAdapter : activity.couponAdapter);
			activity.listView.setPullLoadEnable(Boolean.TRUE.equals(msg.obj));
		} else if (msg.what == AppUtils.FAIL) {
			// Page 1 is never decremented, so a failed first load asks for page 1 again. After a
			// failed page 3 the counter goes back to 2, and the next load asks for 3 again.
			if (activity.page > 1) {
				activity.page--;
			}
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
