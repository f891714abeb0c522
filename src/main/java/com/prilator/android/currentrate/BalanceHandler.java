/*
 * Merges each page of money changes into the rows list kept here and gives that list to the
 * adapter, so this handler, not the activity, owns the accumulated rows. Every message first ends
 * the loading state, so both the dialog and the pull-to-load always stop.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.FundDetail;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The 月盈宝 money changes' answers: AppUtils.SUCCESS shows the page's rows (obj), the first page
 * in place of the rows so far and a later one below them, and lets the list load more while a next
 * page is there (arg1 1); AppUtils.FAIL says why (obj the server's message) and asks for the
 * failed later page again on the next load.
 */
class BalanceHandler extends Handler {

    private final CurrentRateBalanceActivity activity;
    /** The rows shown, over the pages loaded. */
    private final List<FundDetail> rows = new ArrayList<FundDetail>();

    BalanceHandler(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.onLoadComplete();
        if (msg.what == AppUtils.SUCCESS) {
            // Page is read when the answer arrives, so it must still be 1 for a refresh. Page 2
            // arriving after page 1's 20 rows makes 40 rows.
            if (activity.page == 1) {
                rows.clear();
            }
            if (msg.obj != null) {
                rows.addAll((List<FundDetail>) msg.obj);
            }
            activity.detailAdapter.setDatas(rows);
            activity.detailAdapter.notifyDataSetChanged();
            // arg1 is 1 only when the server reported a next page; 0 hides load-more.
            activity.listView.setPullLoadEnable(msg.arg1 == 1);
        } else if (msg.what == AppUtils.FAIL) {
            // Lowering page means the next load asks again for the page that failed. Page 1 is
            // never lowered.
            if (activity.page > 1) {
                activity.page--;
            }
            UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
