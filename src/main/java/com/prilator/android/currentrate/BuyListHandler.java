/*
 * Ends each holdings load. The loadingDialog and the list's loading state are closed before the
 * result is examined. Success only refreshes the adapter, because BuyListCallback has already
 * changed the rows.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 holdings' answers: AppUtils.SUCCESS shows the rows; AppUtils.FAIL says why (obj the
 * server's message) and asks for the failed later page again on the next load.
 */
class BuyListHandler extends Handler {

    private final CurrentRateBuyListActivity activity;

    BuyListHandler(CurrentRateBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissLoading();
        }
        activity.onLoadComplete();
        if (msg.what == AppUtils.SUCCESS) {
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == AppUtils.FAIL) {
            // If page 3 fails, page is set back to 2, so the next load-more asks for 3 again. Page
            // 1 is never lowered.
            if (activity.page > 1) {
                activity.page--;
            }
            UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
