package com.prilator.android.articles;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model.Strategy;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of Article1Activity's articles ({"result": {"items": [...], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the rows, a later one is added below them. The list
 * is then updated through the screen's handler (AppUtils.SUCCESS, obj whether a next page is
 * there; AppUtils.FAIL, obj the message).
 */
class Article1Callback extends AjaxCallBack<String> {

	private final Article1Activity activity;

	Article1Callback(Article1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		List<Strategy> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), Strategy.class);
		if (activity.page == 1) {
			activity.strategies.clear();
		}
		if (items != null) {
			activity.strategies.addAll(items);
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
				result.getBooleanValue("hasNext")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
