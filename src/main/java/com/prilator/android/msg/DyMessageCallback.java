package com.prilator.android.msg;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.MessageModel;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of the platform's news (多盈动态) ({"result": {"items": [...], "hasNext": bool}}, an error {"note": message}):
 * the first page replaces the rows, a later one is added below them. The list is then updated
 * through the screen's handler (AppUtils.SUCCESS, obj whether a next page is there;
 * AppUtils.FAIL, obj the message).
 */
class DyMessageCallback extends AjaxCallBack<String> {

	private final MessageDyActivity activity;

	DyMessageCallback(MessageDyActivity activity) {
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
		List<MessageModel> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), MessageModel.class);
		if (activity.pageNo == 1) {
			activity.messages.clear();
		}
		if (items != null) {
			activity.messages.addAll(items);
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
				result.getBooleanValue("hasNext")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
