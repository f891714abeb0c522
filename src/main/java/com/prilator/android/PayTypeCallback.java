/*
 * Parses the payment's coupon answer and refills the screen's coupons list in place, then messages
 * the screen's handler, which redraws. Unlike the paged lists, it keeps no page number: every
 * answer replaces all the coupons, and hasNext is not read.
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
 * The usable coupons' answer for the payment's coupon choice ({"result": {"items": [coupon]}}, an
 * error {"note": message}): the coupons replace the list, each usable for this payment. The list
 * is then updated through the screen's handler (AppUtils.SUCCESS; AppUtils.FAIL, obj the message).
 */
class PayTypeCallback extends AjaxCallBack<String> {

	private final CouponListPayTypeActivity activity;

	PayTypeCallback(CouponListPayTypeActivity activity) {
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
		// A body that is not JSON, or that has no result, sends FAIL with the note (null if
		// parsing failed), and the current coupons stay.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		// A missing items array becomes the text "null" here; the null check below covers
		// parseArray giving no list.
		List<Coupon> items = JSON.parseArray(String.valueOf(answer.getJSONObject("result").getJSONArray("items")), Coupon.class);
		// Cleared even when no items came, so an empty answer leaves an empty list.
		activity.coupons.clear();
		if (items != null) {
			for (Coupon coupon : items) {
				// Each coupon is flagged as usable for the payment type as it is added, so every
				// listed coupon carries the flag.
				coupon.setIsUsableForPayType(true);
				activity.coupons.add(coupon);
			}
		}
		activity.handler.sendEmptyMessage(AppUtils.SUCCESS);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// No text is sent, so the handler shows its default network message.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
