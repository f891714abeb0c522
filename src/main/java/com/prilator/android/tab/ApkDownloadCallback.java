/*
 * Keeps the shell's progress dialog in step with the download's byte counts, then closes the
 * dialog and either starts the installer for filePath or shows a failure toast.
 */
package com.prilator.android.tab;

import android.widget.Toast;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.FileUtil;

import java.io.File;

/**
 * The update package's download: moves the shell's progress dialog along, then closes it and
 * hands the package at filePath to the installer; a failed download says so.
 */
class ApkDownloadCallback extends AjaxCallBack<File> {

	private final TabActivityGroup activity;
	private final String filePath;

	ApkDownloadCallback(TabActivityGroup activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onLoading(long count, long current) {
		// A count of zero or less means the total size is unknown, and skipping it avoids a
		// division by zero below.
		if (count > 0) {
			activity.max = (int) count;
			activity.progress = (int) current;
			if (activity.pd != null) {
				// Percent done: 512 of 2048 bytes gives 512*100/2048 = 25, and the long arithmetic
				// keeps current*100 from overflowing before the division.
				activity.pd.setProgress((int) (current * 100 / count));
			}
		}
	}

	@Override
	public void onSuccess(File t) {
		dismiss();
		try {
			// If no activity can take the install intent, the toast tells the user where the
			// package was saved so it can be installed by hand.
			activity.startActivity(FileUtil.getInstallIntent(filePath));
		} catch (Exception e) {
			Toast.makeText(activity, "安装失败，您可至" + filePath + "进行手动安装", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		dismiss();
		Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	private void dismiss() {
		if (activity.pd != null && activity.pd.isShowing()) {
			activity.pd.dismiss();
		}
	}
}
