/*
 * Shows the activity_about layout and gives its back button a PayConfirmBackListener; it holds no
 * state and makes no requests.
 */
package com.prilator.android.pay;

import android.os.Bundle;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;

public class PayConfirmActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.back_btn).setOnClickListener(
				new PayConfirmBackListener(this));
		
	}
	
}
