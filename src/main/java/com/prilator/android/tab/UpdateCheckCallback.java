/*
 * Compares the server's latest version code with the installed package's versionCode. If the
 * server's is newer, it stores the download url on the shell and shows a dialog whose 立即更新 button
 * calls downloadApk. Only onSuccess is overridden, so the base callback's behaviour applies to
 * failures.
 */
package com.prilator.android.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model.DyVersion;
import com.prilator.util.JSONUtils;
import com.prilator.util.StringUtils;

/**
 * The shell's update check: the latest version ({"result": {v_code, v_name, content, url,
 * isForce}}). When its v_code is above this app's version code, asks whether to update now and,
 * on yes, downloads the package from its url (downloadApk). A forced update (isForce 1) can't be
 * put off. A failed check or an answer that is not newer shows nothing.
 */
class UpdateCheckCallback extends AjaxCallBack<String> {

	private final TabActivityGroup activity;

	UpdateCheckCallback(TabActivityGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		DyVersion version = JSONUtils.parseObject(t, DyVersion.class);
		// Stops before building any dialog when there is no parsed version, no url, or the shell
		// is already finishing and has no window to show one in.
		if (version == null || StringUtils.isEmpty(version.getUrl()) || activity.isFinishing()) {
			return;
		}
		int current;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Without this app's own package info there is nothing to compare against, so no
			// prompt is shown.
			return;
		}
		// Equal codes count as up to date: server 12 against installed 12 returns here, while 13
		// against 12 goes on to prompt.
		if (version.getV_code() <= current) {
			return;
		}
		// Set before the dialog appears, so downloadApk can read it when the button is tapped.
		activity.downloadUrl = version.getUrl();
		// A null isForce counts as optional, and only the exact value 1 forces the update.
		boolean force = version.getIsForce() != null && version.getIsForce() == 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("发现新版本 v" + version.getV_name())
				.setMessage(version.getContent())
				.setCancelable(!force)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.downloadApk();
					}
				});
		// A forced update gets no 以后再说 button, which leaves 立即更新 as the only way out.
		if (!force) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}
}
