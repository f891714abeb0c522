/*
 * Checks the shell's radio_button1 when the broadcast arrives, so the button's checked-change
 * listener runs just as it does on a tap.
 */
package com.prilator.android.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.prilator.android.R;

/**
 * The "DUOYING.PRODUCTLIST" broadcast: another screen asks the shell to show the products tab (理财), which
 * checks that tab's button as a tap on it does.
 */
class ProductListReceiver extends BroadcastReceiver {

	private final TabActivityGroup activity;

	ProductListReceiver(TabActivityGroup activity) {
		this.activity = activity;
	}

	/**
	 * If radio_button1 is already checked, setChecked changes nothing and no listener runs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		((RadioButton) activity.findViewById(R.id.radio_button1)).setChecked(true);
	}
}
