/*
 * Collects a name and a mobile number from two text fields, checks them, and posts them as form
 * parameters to the commit URL from PhonePmApi. onCreate must run first: it builds the progress
 * dialog, finds the two fields that submitPhonePm reads, and wires the commit button to
 * PhonePmCommitListener and the back button to PhonePmBackListener. The reply goes to a
 * PhonePmCallback built with this activity.
 */
package com.prilator.android.more;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.prilator.api.AppConfig;
import com.prilator.api.PhonePmApi;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.util.AppUtils;

public class PhonePmActivity extends BaseActivity {

	private EditText nameEdit;
	private EditText mobileEdit;
	Context context = this;
	ProgressDialog progressDialog = null;

	Handler handler = new PhonePmHandler(this);
	
	/**
	 * Stops at the first failed check, showing a toast and sending nothing. The progress dialog is
	 * shown only after both checks pass, just before the post.
	 */
	final void submitPhonePm() {
		String name = nameEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		
		if (name == null || name.equals("")) {
			Toast.makeText(context, ("请输入姓名"), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!AppUtils.isMobile(mobile)) {
			Toast.makeText(context, AppConfig.mobileErrorTip, Toast.LENGTH_SHORT).show();
			return;
		}
		
		AjaxParams params = new AjaxParams();
		params.put("name", name);
		params.put("mobile", mobile);
		
		progressDialog.show();
		
		FinalHttp http = new FinalHttp();
		System.out.println(params);
		System.out.println(PhonePmApi.getCommitUrl());
		AppUtils.setAuthHeader(http, null);
		http.post(PhonePmApi.getCommitUrl(), params, new PhonePmCallback(this));
	}

	protected void onCreate(Bundle b) {
		super.onCreate(b);

		setContentView(R.layout.phone_pm_layout);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");
		
		nameEdit = (EditText) findViewById(R.id.usr_name);
		mobileEdit = (EditText) findViewById(R.id.usr_mobile);

		findViewById(R.id.back_btn).setOnClickListener(new PhonePmBackListener(this));

		findViewById(R.id.commit_phone_pm).setOnClickListener(new PhonePmCommitListener(this));
	}
}
