/*
 * Holds the account tab so a tap on the bills row can start MyAccountActivity, named by a
 * class-name string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's bills row (我的账单): opens MyAccountActivity.
 */
class MyAccount implements View.OnClickListener {

	private final Tab3Activity activity;

	MyAccount(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.MyAccountActivity"));
	}
}
