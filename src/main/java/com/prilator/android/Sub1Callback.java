/*
 * Parses the usable coupons answer into the screen's coupons list in place, then messages the
 * screen's handler, which redraws. The page number is read from the activity when the answer
 * arrives, so it must still be the page that was asked for. hasNext is not read.
 */
package com.prilator.android;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Coupon;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * The usable coupons' answer ({"result": {"items": [coupon], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the coupons, a later one is added below them. The
 * page is then updated through its handler (AppUtils.SUCCESS; AppUtils.FAIL, obj the message).
 */
class Sub1Callback extends AjaxCallBack<String> {

	private final CouponListSub1Activity activity;

	Sub1Callback(CouponListSub1Activity activity) {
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
		// A non-JSON body, or one without result, sends FAIL with the note (null when the body did
		// not parse) and leaves the coupons untouched.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		List<Coupon> items = JSON.parseArray(String.valueOf(answer.getJSONObject("result").getJSONArray("items")), Coupon.class);
		// Page 1 clears first; on page 2 the coupons are appended, e.g. 10 shown plus 10 received
		// makes 20.
		if (activity.page == 1) {
			activity.coupons.clear();
		}
		if (items != null) {
			activity.coupons.addAll(items);
		}
		activity.handler.sendEmptyMessage(AppUtils.SUCCESS);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure sends FAIL with no text, so the handler shows its default network
		// message.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
