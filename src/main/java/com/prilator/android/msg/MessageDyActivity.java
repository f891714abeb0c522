/*
 * Shows a pull-to-refresh list of messages fetched a page at a time from the signed URL from
 * ApiUrls.getDyMessageUrl. XListView calls onRefresh and onLoadMore through XListViewListener2.
 * Both adjust pageNo and call loadData, which hands the response to a DyMessageCallback built with
 * this activity. The messages list object is the one given to MessageAdapter, so the adapter shows
 * whatever is put into it.
 */
package com.prilator.android.msg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.prilator.adapter.MessageAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.MessageModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class MessageDyActivity extends BaseActivity implements XListViewListener2 {

	XListView listView;

	MessageAdapter adapter;
	LoadingDialog loadingDialog;
	Activity activity = this;
	ArrayList<MessageModel> messages = new ArrayList<MessageModel>();
	/**
	 * One-based page index sent as pn. A refresh sets it back to 1, and each load-more adds 1
	 * before the request, so the second load-more after a refresh asks for page 3.
	 */
	int pageNo = 1;
	Handler handler = new DyMessageHandler(this);

	private void loadData() {
		if (loadingDialog == null) {
			// This activity runs inside MessageFrameActivity through a LocalActivityManager, so
			// getParent is the hosting frame. The dialog is built on the first load only and
			// reused after that.
			loadingDialog = new LoadingDialog(getParent());
			loadingDialog.setTitleAndMessage(null,"加载中，请稍候...");
		}
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("pn", "" + pageNo);
		params.put("pz", "12");
		Token token = AppUtils.getToken(activity);
		String url = ApiUrls.getDyMessageUrl();
		// The signer gets the same url and params object that get then sends, so every parameter
		// must be put before this call.
		AppUtils.setAuthHeader(http, RequestSigner.sign(url, params,
				token.getAccessToken(), token.getTokenSecret()));
		http.get(url, params, new DyMessageCallback(this));

	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatTime(
				"yyyy-MM-dd HH:mm:ss", new Date().getTime() / 1000));
	}

	private void resetPage() {
		this.pageNo = 1;
	}

	@Override
	public void onRefresh() {
		resetPage();
		loadData();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_list_layout);
		listView = (XListView) findViewById(R.id.product_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new MessageAdapter(activity, messages);
		listView.setAdapter(adapter);
		
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
