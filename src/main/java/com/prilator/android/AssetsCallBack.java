/*
 * Parses the user request's answer and acts only on its status; nothing here shows the error view.
 */
package com.prilator.android;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * The user's details on the account tab (the object itself with "status" 200; status 400 when
 * the sign-in is no longer valid, which signs the user out and opens the login): the bind-card
 * row shows only while no card is bound.
 */
class AssetsCallBack extends AjaxCallBack<String> {

	private final Tab3Activity activity;

	AssetsCallBack(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject user;
		try {
			user = JSON.parseObject(t);
		} catch (RuntimeException e) {
			// Text that cannot be parsed is dropped quietly, and so are statuses other than 400
			// and 200.
			return;
		}
		if (user == null) {
			return;
		}
		if (user.getIntValue("status") == 400) {
			AppUtils.handleErrorStatus(activity, activity.uiHandler);
			return;
		}
		if (user.getIntValue("status") == 200) {
			// A missing isBindCard reads as 0 through getIntValue, so the row shows.
			activity.contentView.findViewById(R.id.bindcard_rl)
					.setVisibility(user.getIntValue("isBindCard") == 1 ? View.GONE : View.VISIBLE);
		}
	}
}
