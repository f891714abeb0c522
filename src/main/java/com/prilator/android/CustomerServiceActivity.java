/*
 * Sets up a customer service menu screen: after loading the layout, it hands the back button, the
 * phone row, the rl2 row and the QQ row each to a listener class that receives this activity.
 */
package com.prilator.android;

import android.os.Bundle;
import android.os.Handler;

public class CustomerServiceActivity extends BaseActivity{
	/**
	 * Created with this activity when the screen is built; no line shown here sends it anything.
	 */
	Handler handler=new ServiceHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.customer_service_layout);
		findViewById(R.id.back_btn).setOnClickListener(new ServiceBackListener(this));
		findViewById(R.id.phone_400).setOnClickListener(new CallPhoneListener(this));
		findViewById(R.id.rl2).setOnClickListener(new ServiceRowListener(this));
		findViewById(R.id.to_qq).setOnClickListener(new ToQqListener(this));
	 }
}
