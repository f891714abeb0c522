/*
 * Clears through CacheUtils first and then has the tab recompute its size label, in that order so
 * the size is measured after clearing; a toast confirms at the end.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.CacheUtils;
import com.prilator.util.UiUtils;

/**
 * The more tab's clear-cache row: empties the app's caches and shows the size that is left.
 */
class ClearCacheClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	ClearCacheClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CacheUtils.clearAllCache(activity);
		activity.refreshCacheSize();
		UiUtils.showToast(activity, "清理完成");
	}
}
