/*
 * Runs on the more tab's thread and turns the download's step messages into progress-dialog
 * changes, the installer or a toast. Progress reads downloadProgress and downloadMax straight from
 * the tab, so those fields must be set before a message with what 0 is sent.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.FileUtil;
import com.prilator.util.UiUtils;

/**
 * The more tab's download steps: 0 moves the progress dialog to downloadProgress of
 * downloadMax; 1 closes it and hands the package (obj, its path) to the installer; -1 closes it
 * and says the download failed.
 */
class DownloadProgressHandler extends Handler {

	private final Tab4Activity activity;

	DownloadProgressHandler(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// While downloadMax is 0 the percent would divide by zero, so the bar stays as it is
			// until the size is known.
			if (activity.progressDialog != null && activity.downloadMax > 0) {
				// Multiplying by 100L before dividing gives a whole percent: 3000000 of 12000000
				// gives 25.
				activity.progressDialog.setProgress((int) (activity.downloadProgress * 100L / activity.downloadMax));
			}
			break;
		case 1:
			dismiss();
			try {
				activity.startActivity(FileUtil.getInstallIntent((String) msg.obj));
			} catch (Exception e) {
				UiUtils.showToast(activity, "安装失败，您可至" + msg.obj + "进行手动安装");
			}
			break;
		case -1:
			dismiss();
			UiUtils.showToast(activity, "下载失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	private void dismiss() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
