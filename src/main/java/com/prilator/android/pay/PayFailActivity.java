/*
 * Payment-failure screen: shows the message passed as the "data" string extra, and wires the back
 * button, two OK buttons and a help line whose HTML link is passed to
 * AppUtils.setLinkClickHandler.
 */
package com.prilator.android.pay;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.util.AppUtils;

public class PayFailActivity extends BaseActivity {

	private TextView webTextView;
	private TextView contentTextView;

	private void setupLinks() {
		findViewById(R.id.back_btn).setOnClickListener(
				new PayFailBackListener(this));
		findViewById(R.id.ok_btn1).setOnClickListener(
				new PayFailOkListener1(this));
		findViewById(R.id.ok_btn2).setOnClickListener(
				new PayFailOkListener2(this));
		String str = AppUtils.formatText("如需帮助请&ensp;")
				+ "<u><a href='duoying://lianxikefu'>联系客服</a></u>";
		webTextView.setText(Html.fromHtml(str));
		AppUtils.setLinkClickHandler(webTextView, this);
	}
	
	private void initViews(){
		webTextView = (TextView) findViewById(R.id.webTv);
		contentTextView = (TextView) findViewById(R.id.content_tv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_fail_layout);
		// initViews must run first because setupLinks writes to webTextView.
		initViews();
		setupLinks();
		String errorContent = (String) getIntent().getStringExtra("data");
		try{
			// A missing extra yields null, which TextView shows as empty text.
			contentTextView.setText(errorContent);
		}catch(Exception e){}
	}

}
