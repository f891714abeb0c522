/*
 * Shows messages in a pull-to-refresh list, loaded a page at a time from the signed URL from
 * ApiUrls.getSysMessageUrl, with each response handed to a SysMessageCallback. Besides the list's
 * onRefresh and onLoadMore, it reacts to four broadcast actions through receivers built with this
 * activity. These are registered in onCreate and unregistered in onDestroy. It runs as the first
 * page of MessageFrameActivity, which also listens for the out-edit action.
 */
package com.prilator.android.msg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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

public class MessageSysActivity extends BaseActivity implements XListViewListener2 {

	XListView listView;
	MessageAdapter adapter;
	LoadingDialog loadingDialog;
	Activity activity = this;
	ArrayList<MessageModel> messages = new ArrayList<MessageModel>();
	/**
	 * One-based page index sent as pn. onRefresh resets it to 1, and onLoadMore adds 1 before
	 * requesting, so loads go 1, 2, 3 until the next refresh.
	 */
	int pageNo = 1;
	boolean registered = false;

	BroadcastReceiver resumeReceiver = new SysResumeReceiver(this);

	BroadcastReceiver inEditReceiver = new SysInEditReceiver(this);

	BroadcastReceiver outEditReceiver = new SysOutEditReceiver(this);

	BroadcastReceiver deleteReceiver = new SysDeleteReceiver(this);

	Handler handler = new SysMessageHandler(this);

	final void loadData() {
		if (loadingDialog == null) {
			// activity.getParent is the hosting MessageFrameActivity, so the dialog attaches to
			// the frame's window. It is built on the first load only.
			loadingDialog = new LoadingDialog(activity.getParent());
			loadingDialog.setTitleAndMessage(null,"加载中，请稍候...");
		}
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("pn", "" + pageNo);
		params.put("pz", "12");
		Token token = AppUtils.getToken(activity);
		String url = ApiUrls.getSysMessageUrl();
		// The signer gets the same url and params object that get sends, so every parameter is put
		// before this call.
		AppUtils.setAuthHeader(http, RequestSigner.sign(url, params,
				token.getAccessToken(), token.getTokenSecret()));

		http.get(url, params, new SysMessageCallback(this));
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

		// All four receivers use the activity's context and stay registered until onDestroy, so
		// broadcasts reach this page even while the other pager page is shown.
		IntentFilter resumeFilter = new IntentFilter("DUOYING.MSG_SYS_ONRESUME_ACTION");
		registerReceiver(resumeReceiver, resumeFilter);

		IntentFilter inEditFilter = new IntentFilter("DUOYING.MSG_SYS_IN_EDIT");
		registerReceiver(inEditReceiver, inEditFilter);

		IntentFilter outEditFilter = new IntentFilter("DUOYING.MSG_SYS_OUT_EDIT");
		registerReceiver(outEditReceiver, outEditFilter);

		IntentFilter deleteFilter = new IntentFilter("DUOYING.MSG_SYS_DELETE");
		registerReceiver(deleteReceiver, deleteFilter);
		
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed before super.onDestroy. The four receivers are removed
		// inside one try whose exceptions are ignored.
		loadingDialog.dismiss();
		try {
			super.onDestroy();
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(resumeReceiver);
			unregisterReceiver(inEditReceiver);
			unregisterReceiver(outEditReceiver);
			unregisterReceiver(deleteReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
