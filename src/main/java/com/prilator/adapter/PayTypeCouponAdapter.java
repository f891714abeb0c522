/*
 * Overrides three hooks of CouponAdapter. A coupon is judged by isUsableForPayType, and a tapped
 * coupon becomes the hosting activity's result.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prilator.model_new.Coupon;

import java.util.ArrayList;

/**
 * Coupon rows of the earlier payment's coupon choice: the coupons usable for this payment
 * ({@link Coupon#isUsableForPayType()}) are in colour and, tapped, are handed back to the payment
 * screen (result OK with the coupon as "coupon") and close the list; the others are grey.
 */
public class PayTypeCouponAdapter extends CouponAdapter {

    public PayTypeCouponAdapter(Context context, ArrayList<Coupon> items) {
        super(context, items);
    }

    @Override
    protected boolean isUsable(Coupon coupon) {
        return coupon.isUsableForPayType();
    }

    @Override
    protected String statusText(Coupon coupon) {
        // The label uses the same test as isUsable, so the row's colour and its text always agree.
        return coupon.isUsableForPayType() ? "可用" : "不可用";
    }

    @Override
    protected void onCouponClick(Coupon coupon) {
        // When the context is not an Activity, the tap does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
            activity.finish();
        }
    }
}
