/*
 * Acts on the more tab's user-details answer only to catch an ended sign-in. It parses the body
 * and signs the user out when the status is 400 and the app still counts them as signed in; every
 * other answer is ignored.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * The user's details on the more tab (the object itself with "status" 200). The tab is open to
 * everyone, so status 400 (no live sign-in) only signs out a user whose sign-in ended elsewhere,
 * without opening the login.
 */
class Tab4UserInfoCallBack extends AjaxCallBack<String> {

	private final Tab4Activity activity;

	Tab4UserInfoCallBack(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject user;
		try {
			user = JSON.parseObject(t);
		} catch (RuntimeException e) {
			// A body that is not a JSON object is dropped, and the tab keeps its current state.
			return;
		}
		// The isLoggedIn check keeps a guest, who also gets 400, from being signed out again.
		if (user != null && user.getIntValue("status") == 400 && AppUtils.isLoggedIn(activity)) {
			AppUtils.logout(activity);
		}
	}
}
