/*
 * Passes the download's progress, completion and failure to the more tab through its
 * downloadHandler, leaving the sizes in the activity's fields for the handler to read.
 */
package com.prilator.android;

import android.os.Message;

import com.prilator.afinal.http.AjaxCallBack;

import java.io.File;

/**
 * The more tab's package download: reports its progress (0), the written package (1, obj its
 * path) or a failure (-1) to the tab's download handler.
 */
class ApkDownloadCallBack extends AjaxCallBack<File> {

	private final Tab4Activity activity;
	private final String filePath;

	ApkDownloadCallBack(Tab4Activity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onLoading(long count, long current) {
		// A total of zero or less means the size is unknown, and no progress is reported then.
		if (count > 0) {
			activity.downloadMax = (int) count;
			// Both fields are written before message 0 is sent, so the handler finds current
			// values.
			activity.downloadProgress = (int) current;
			activity.downloadHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onSuccess(File t) {
		// Sends the path given at construction, not the File passed in.
		activity.downloadHandler.sendMessage(Message.obtain(activity.downloadHandler, 1, filePath));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.downloadHandler.sendEmptyMessage(-1);
	}
}
