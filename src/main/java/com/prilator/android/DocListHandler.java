/*
 * Runs on the document list's thread after each page reply. It always clears isLoading, ends the
 * pull refresh and closes the progress dialog, then redraws the rows or shows the error. The
 * footer text becomes the only way to ask for the next page.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The document list's answers: AppUtils.SUCCESS shows the rows and, in the footer, either a tap
 * to load the next page (obj true) or that there are no more; AppUtils.FAIL says why (obj the
 * server's message) and asks for the failed later page again on the next tap.
 */
class DocListHandler extends Handler {

	private final DocListActivity activity;

	DocListHandler(DocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared first on every reply, so a failed request does not leave the footer tap blocked.
		activity.isLoading = false;
		activity.finishRefresh();
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == AppUtils.SUCCESS) {
			activity.adapter.notifyDataSetChanged();
			showMore(Boolean.TRUE.equals(msg.obj));
		} else if (msg.what == AppUtils.FAIL) {
			// Stepping page back means the next tap asks for the same page again: if page 3 fails,
			// page falls to 2 and the next load asks for 3 once more. Page 1 is never lowered.
			if (activity.page > 1) {
				activity.page--;
			}
			UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}

	private void showMore(boolean hasNext) {
		if (hasNext) {
			activity.footerTipText.setText("点击加载更多");
			activity.footerTipText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isLoading stops a double tap from sending two requests for the same page.
					if (!activity.isLoading) {
						activity.isLoading = true;
						activity.onLoadMore();
					}
				}
			});
		} else {
			// An empty list at the end reads as no documents rather than no more.
			activity.footerTipText.setText(activity.docs.isEmpty() ? "暂无文档" : "没有更多了");
			activity.footerTipText.setOnClickListener(null);
		}
	}
}
