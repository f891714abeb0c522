package com.prilator.android;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Coupon;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * The coupon list's answer ({"result": {"items": [coupon], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the coupons, a later one is added below them. The
 * list is then updated through the screen's handler (AppUtils.SUCCESS, obj whether a next page is
 * there; AppUtils.FAIL, obj the message).
 */
class CouponListCallback extends AjaxCallBack<String> {

	private final CouponListActivity activity;

	CouponListCallback(CouponListActivity activity) {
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
		List<Coupon> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), Coupon.class);
		if (activity.page == 1) {
			activity.coupons.clear();
		}
		if (items != null) {
			activity.coupons.addAll(items);
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
				result.getBooleanValue("hasNext")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
