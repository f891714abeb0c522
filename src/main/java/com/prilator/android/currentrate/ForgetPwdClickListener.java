/*
 * Opens the password reset screen from the transfer-out form without finishing it, so backing out
 * of the reset returns to the transfer-out screen.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

import com.prilator.android.ResetPwdActivity;

/**
 * The 月盈宝 transfer-out's 忘记密码: the screen that resets the login password.
 */
class ForgetPwdClickListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    ForgetPwdClickListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class));
    }
}
