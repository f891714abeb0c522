/*
 * Runs on the main thread and turns an update check's result code into UI. Code 1 reads
 * latestVersion and updateNotes from the activity, so both must be set before the message is sent.
 * Code 0 hides the red point and shows a toast. Any other code is ignored.
 */
package com.prilator.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilator.util.UiUtils;

/**
 * The more tab's update answer: 1 shows the new version (red point on) and asks whether to
 * download it now, which opens the download's progress dialog and starts it; 0 says the app is
 * already the latest.
 */
class UpdateInfoHandler extends Handler {

	private final Tab4Activity activity;

	UpdateInfoHandler(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.redPoint.setVisibility(View.VISIBLE);
			new AlertDialog.Builder(activity)
					.setTitle("发现新版本 v" + activity.latestVersion)
					.setMessage(activity.updateNotes)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The progress dialog is built once and kept on the activity, so
							// tapping update again reuses the same dialog. Its range is 0 to 100,
							// so progress is counted as a percentage.
							if (activity.progressDialog == null) {
								activity.progressDialog = new ProgressDialog(activity);
								activity.progressDialog.setCancelable(false);
								activity.progressDialog.setMax(100);
								activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								activity.progressDialog.setTitle("下载中，请稍候...");
							}
							activity.downloadApk();
						}
					})
					.setNegativeButton("以后再说", null)
					.show();
		} else if (msg.what == 0) {
			activity.redPoint.setVisibility(View.GONE);
			UiUtils.showToast(activity, "当前已是最新版本");
		}
	}
}
