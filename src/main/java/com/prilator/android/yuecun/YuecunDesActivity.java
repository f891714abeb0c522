/*
 * Lists help topics. Each of the five rows opens WebBrowser on its own help URL through
 * openWebPage. The title shows one of two texts, chosen by whether the source extra is 2.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.api.ApiUrls;

public class YuecunDesActivity extends BaseActivity {

	int source;

	/**
	 * Every row opens its page here, passing title and url extras under the same keys
	 * YuECunActivity uses for WebBrowser.
	 */
	private void openWebPage(String titleString, String urlString) {
		Intent intent = new Intent(this, WebBrowser.class);
		intent.putExtra("title", titleString);
		intent.putExtra("url", urlString);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.yuecun_des_layout);
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is absent, which gets the same title as the 1 sent by
		// YuECunActivity.
		source = getIntent().getIntExtra("source", 0);
		if(source == 2){
			((TextView) findViewById(R.id.id_tv_title)).setText("月盈宝详情");
		}else{
			((TextView) findViewById(R.id.id_tv_title)).setText("余额存详情");
		}
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.rl1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebPage("怎样到账", ApiUrls.getArrivalHelpUrl());
			}
		});
		findViewById(R.id.rl2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebPage("赢盖宝转出", ApiUrls.getWinGainRollOutHelpUrl());
			}
		});

		findViewById(R.id.rl3).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebPage("怎样计息", ApiUrls.getInterestHelpUrl());
			}
		});

		findViewById(R.id.rl4).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebPage("怎样零散资金转出", ApiUrls.getSmallAmountRollOutHelpUrl());
			}
		});

		findViewById(R.id.rl5).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebPage("服务流程", ApiUrls.getServiceFlowHelpUrl());
			}
		});
	}
}
