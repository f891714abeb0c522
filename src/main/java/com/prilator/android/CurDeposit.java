/*
 * Click handler of the account tab's 余额存 row; it starts yuecun.YuECunActivity by class name,
 * passing no extras and keeping only its Tab3Activity.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's balance account row (余额存): opens yuecun.YuECunActivity.
 */
class CurDeposit implements View.OnClickListener {

	private final Tab3Activity activity;

	CurDeposit(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.yuecun.YuECunActivity"));
	}
}
