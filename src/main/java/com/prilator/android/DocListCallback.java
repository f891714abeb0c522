package com.prilator.android;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model.DYFile;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of a product's documents ({"result": {"items": [{name, url}], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the rows, a later one is added below them. The list
 * is then updated through the screen's handler (AppUtils.SUCCESS, obj whether a next page is
 * there; AppUtils.FAIL, obj the message).
 */
class DocListCallback extends AjaxCallBack<String> {

	private final DocListActivity activity;

	DocListCallback(DocListActivity activity) {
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
		List<DYFile> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), DYFile.class);
		if (activity.page == 1) {
			activity.docs.clear();
		}
		if (items != null) {
			activity.docs.addAll(items);
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
				result.getBooleanValue("hasNext")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
