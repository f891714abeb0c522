/*
 * Compares the server's version with this app's package version code and hands the result to
 * Tab4Activity through its fields and handler. The fields are written before the message is sent,
 * so the handler reads the new values when it prompts for an update.
 */
package com.prilator.android;

import android.content.pm.PackageManager;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model.DyVersion;
import com.prilator.util.JSONUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

/**
 * The more tab's update check ({"result": {v_code, v_name, content, url, isForce}}): a v_code above
 * this app's version code keeps the version's name, notes and package address on the tab and
 * sends its handler 1 (asks to update); otherwise 0 (already the latest). A failed check says so.
 */
class CheckUpdateCallBack extends AjaxCallBack<String> {

	private final Tab4Activity activity;

	CheckUpdateCallBack(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		DyVersion version = JSONUtils.parseObject(t, DyVersion.class);
		// A null DyVersion is handled like a failed request, with the same toast.
		if (version == null) {
			UiUtils.showToast(activity, "检查更新失败，请稍后再试");
			return;
		}
		int current;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		// A newer version with an empty package address counts as already the latest, so the
		// update prompt always has an address. For example, v_code 12 against versionCode 11 with
		// a url sends 1.
		if (version.getV_code() > current && !StringUtils.isEmpty(version.getUrl())) {
			activity.latestVersion = version.getV_name();
			activity.updateNotes = version.getContent();
			activity.apkUrl = version.getUrl();
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		UiUtils.showToast(activity, "检查更新失败，请稍后再试");
	}
}
