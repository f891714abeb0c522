/*
 * Opens the password reset screen by a class-name string instead of a class reference.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.view.View;

/**
 * The withdraw screen's forgotten password link: the earlier password reset
 * (ResetPwdActivity), as the balance account's withdraw screen opens it.
 */
class ForgetPwdClickListener implements View.OnClickListener {

	/**
	 * This must match the full class name of a declared activity, or startActivity throws
	 * ActivityNotFoundException.
	 */
	static final String RESET_PWD = "com.prilator.android.ResetPwdActivity";

	private final GetCashActivity activity;

	ForgetPwdClickListener(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, RESET_PWD));
	}
}
