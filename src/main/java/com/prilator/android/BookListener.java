/*
 * Decides the product detail's buy button by sign-in state: AppUtils.isLoggedIn chooses between
 * the login screen and the amount-entry screen. The product, plus any coupon the DetailActivity
 * holds, travels as extras.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

import com.prilator.util.AppUtils;

/**
 * The product detail's buy button: a signed-in user goes on to enter the amount
 * (pay.BuyInfoConfirmActivity, with the product and the coupon it was opened with); anyone else
 * signs in first (the earlier LoginActivity).
 */
class BookListener implements View.OnClickListener {

    static final String LOGIN = "com.prilator.android.LoginActivity";
    static final String BUY_INFO_CONFIRM = "com.prilator.android.pay.BuyInfoConfirmActivity";

    private final DetailActivity activity;

    BookListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early, so a signed-out tap opens only the login screen and never starts the
        // purchase screen.
        if (!AppUtils.isLoggedIn(activity)) {
            activity.startActivity(new Intent().setClassName(activity, LOGIN));
            return;
        }
        Intent intent = new Intent().setClassName(activity, BUY_INFO_CONFIRM).putExtra("product", activity.product);
        // The coupon extra is added only when one is present, so the next screen finds no "coupon"
        // extra at all rather than a null one.
        if (activity.coupon != null) {
            intent.putExtra("coupon", activity.coupon);
        }
        activity.startActivity(intent);
    }
}
