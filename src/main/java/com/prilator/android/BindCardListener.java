/*
 * Click handler of the account tab's bind-card row; it starts the bank-account binding screen by
 * class name with no extras, keeping only its Tab3Activity.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's bind-card row: opens pay.BindBankAccountActivity.
 */
class BindCardListener implements View.OnClickListener {

	private final Tab3Activity activity;

	BindCardListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.pay.BindBankAccountActivity"));
	}
}
