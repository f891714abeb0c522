/*
 * Shows a short toast, then overwrites the clipboard with an empty string, swallowing any failure.
 * After that it hands the back button and the open button to listener classes that are given this
 * activity.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

@SuppressLint("NewApi")
public class CustomerKfActivity extends BaseActivity{

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.customer_kf_layout);
		Toast.makeText(this, "微信号已复制成功，请按步骤进行关注",Toast.LENGTH_SHORT).show();
		try{
	     // The clipboard step sits in its own try block, so a missing or failing clipboard service
	     // still lets the buttons below be wired.
	     ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
	    	 cmb.setText("");
	     }catch(Exception e){
	    	 
	     }
		findViewById(R.id.back_btn).setOnClickListener(new KfBackListener(this));
		findViewById(R.id.open_wx).setOnClickListener(new OpenWxListener(this));
		
	}

}
