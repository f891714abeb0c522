/*
 * Shows the outcome of a completed roll-in from the YuecunIntoResult passed as "data": the amount
 * moved and two earnings dates. The "source" extra picks the heading, with 2 choosing the
 * alternate title text. The screen joins the shared activity stack in PayTypeActivity like the
 * other roll-in screens.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.model_new.YuecunIntoResult;

public class RollInSuccessActivity extends BaseActivity {
	int source;
	private TextView inMoneyTv, calEarningsTv, getEarningsTv,webTv;
	
	/**
	 * Must run after initViews, because webTv is assigned there.
	 */
	private void initListeners() {
		findViewById(R.id.back_btn).setOnClickListener(new SuccessBackListener(this));
		findViewById(R.id.ok_btn).setOnClickListener(new SuccessOkListener(this));
		webTv.setOnClickListener(new SuccessWebListener(this));
	}
	
	void openWebPage(String title, String url) {
		Intent intent = new Intent(this, WebBrowser.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	private void initViews() {
		inMoneyTv = (TextView)findViewById(R.id.tv1);
		calEarningsTv = (TextView)findViewById(R.id.tv2);
		getEarningsTv = (TextView)findViewById(R.id.tv3);
		webTv = (TextView)findViewById(R.id.webTv);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.roll_in_success_layout);
		super.onCreate(savedInstanceState);
		PayTypeActivity.activityStack.add(this);
		setTitle("余额存转入成功");
		initViews();
		initListeners();
		// result is dereferenced below without a check, so the "data" extra is required.
		YuecunIntoResult result = (YuecunIntoResult)getIntent().getSerializableExtra("data");
		// Defaults to 0 when absent; only the value 2 changes the heading.
		source = getIntent().getIntExtra("source", 0);
		if(source==2) {
			TextView textView = (TextView)findViewById(R.id.title_tv);
			textView.setText("月盈宝转入成功");
		} else {
			TextView textView = (TextView)findViewById(R.id.title_tv);
			textView.setText("余额存转入成功");
		}
		inMoneyTv.setText("恭喜您成功转入" + result.getInMoney().toString() + "元");
		calEarningsTv.setText(result.getCalEarningsDate());
		getEarningsTv.setText(result.getGetEarningsDate());
	}
}
