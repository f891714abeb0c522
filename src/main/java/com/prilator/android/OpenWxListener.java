/*
 * Starts WeChat's launcher screen by naming its component outright and shows a toast when that
 * fails.
 */
package com.prilator.android;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.prilator.util.UiUtils;

/**
 * The WeChat service page's "open WeChat" (打开微信): starts WeChat, where the copied account is
 * followed; without WeChat it says so.
 */
class OpenWxListener implements View.OnClickListener {

	private final CustomerKfActivity activity;

	OpenWxListener(CustomerKfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK makes WeChat open in its own task rather than on top of this
			// app's screens.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
			activity.startActivity(intent);
		} catch (Exception e) {
			UiUtils.showToast(activity, "您的手机暂未安装微信客户端");
		}
	}
}
