/*
 * Reads the encryption flag from the settings answer and hands it to AppUtils. Nothing on the
 * login screen changes either way.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * The app's settings the login screen asks for ({"result": the current /basic/init data}, an
 * error {"note": message}): whether request bodies are encrypted is recorded, as the current
 * app's start does. Without an answer the login goes on as it is.
 */
class SettingsCallback extends AjaxCallBack<String> {

	private final LoginActivity activity;

	SettingsCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject result;
		try {
			// A body that is empty, not JSON or without a result ends as null through the catch,
			// since a null parse makes getJSONObject throw.
			result = JSON.parseObject(t).getJSONObject("result");
		} catch (RuntimeException e) {
			result = null;
		}
		if (result != null && result.containsKey("isEncrypt")) {
			// Passed on only when the key is present, so an answer without it leaves the setting
			// as it was.
			AppUtils.isSupportedType(result.getByte("isEncrypt"));
		}
	}
}
