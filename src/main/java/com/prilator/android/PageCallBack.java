/*
 * Turns a paged JSON answer into rows of one element type and tells the screen's handler how it
 * went. Subclasses supply only isFirstPage, which is read when the answer arrives, not when the
 * request left, so the screen's page number must still be the one that was asked for. The rows
 * list belongs to the screen and is filled in place. The handler's message is what makes the
 * screen redraw.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of an earlier screen's list ({"result": {"items": [...], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the rows, a later one is added below them. The list
 * is then updated through the screen's handler (AppUtils.SUCCESS, obj whether a next page is
 * there; AppUtils.FAIL, obj the message).
 */
public abstract class PageCallBack<T> extends AjaxCallBack<String> {

	private final Handler handler;
	/**
	 * The screen's own list, changed in place, so an adapter bound to it sees the new rows once it
	 * is told to redraw.
	 */
	private final List<T> rows;
	/**
	 * The class that fastjson builds each item as.
	 */
	private final Class<T> type;

	protected PageCallBack(Handler handler, List<T> rows, Class<T> type) {
		this.handler = handler;
		this.rows = rows;
		this.type = type;
	}

	/** Whether the answer is for the first page, as the screen's page number stands when it comes. */
	protected abstract boolean isFirstPage();

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// A body that is not JSON, or that has no result object, goes out as FAIL with the note
		// (null when the body did not parse), and the rows are left untouched.
		if (answer == null || answer.getJSONObject("result") == null) {
			handler.sendMessage(Message.obtain(handler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		List<T> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), type);
		// Page 1 clears first; a later page is appended, e.g. 10 rows shown plus 10 received makes
		// 20.
		if (isFirstPage()) {
			rows.clear();
		}
		if (items != null) {
			rows.addAll(items);
		}
		handler.sendMessage(Message.obtain(handler, AppUtils.SUCCESS,
				result.getBooleanValue("hasNext")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure carries no text, so the screen falls back to its own message.
		handler.sendMessage(Message.obtain(handler, AppUtils.FAIL, null));
	}
}
