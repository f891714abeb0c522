/*
 * Applies AccountCallback's messages on the main thread. Success stores the account on the
 * activity, then redraws its views and the holdings adapter, whose rows the callback has already
 * replaced.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.CurrentRateAccount;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 account's answers: AppUtils.SUCCESS shows the account (obj) and its holdings;
 * AppUtils.FAIL says why (obj the server's message). Both end the pull to refresh.
 */
class CurrentRateHandler extends Handler {

    private final CurrentRateActivity activity;

    CurrentRateHandler(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onRefreshComplete();
        if (msg.what == AppUtils.SUCCESS) {
            activity.account = (CurrentRateAccount) msg.obj;
            activity.updateAccountViews();
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == AppUtils.FAIL) {
            // A failure keeps the account and rows shown before and only adds the toast.
            UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
