/*
 * Shows a paged earnings-record list, 20 rows per request, with pull-up load-more. onCreate runs
 * the first load. Each signed GET carries type=1, dayType=0 and the page fields, and its response
 * text goes through the Handler to headerAdapter.reloadResult with type 1. onRefresh resets page
 * to 1, onLoadMore increments it, and finishRefresh closes the loading dialog and stops the list's
 * indicators after success or failure.
 */
package com.prilator.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prilator.adapter.EarningsAdapter;
import com.prilator.adapter.YuecunRecordAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.model_new.YuecunmaEarningsModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class AssetsTotalItem2Activity extends BaseActivity implements XListViewListener2{

	EarningsAdapter headerAdapter;
	YuecunRecordAdapter typeAdapter;
	XListView listView;
	Context context=this;
	ArrayList<YuecunDateMoneyModel> items=new ArrayList<YuecunDateMoneyModel>();
	LoadingDialog loadingDialog=null;
	YuecunmaEarningsModel earnings;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list_layout);
		listView=(XListView) this.findViewById(R.id.product_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		typeAdapter=new YuecunRecordAdapter(context, items);
		headerAdapter=new EarningsAdapter(context);
		listView.setAdapter(headerAdapter);
		loadData();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	int page=1;
	private void loadData() {
		// The dialog is created from getParent() with no null check and is shown only on the first
		// load, since the field stays non-null afterwards.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this.getParent());
			loadingDialog.showLoading(null, "加载中，请稍候...");
		}
		
		final FinalHttp fh = new FinalHttp();
		AjaxParams aParams = new AjaxParams();
		
			// All four values go into both the query and the signature, so they must be set before
			// signing.
			aParams.put("type", "1");
			aParams.put("dayType", "0");
			aParams.put("pn", page + "");
			aParams.put("pz", "20");
		
		Token vt=AppUtils.getToken(context);
		String loadUrl=ApiUrls.earningsRecordUrl();
		AppUtils.addAuthHeader(fh, RequestSigner.sign(loadUrl, aParams, vt.getAccessToken(), vt.getTokenSecret()));
		fh.get(loadUrl, aParams,
			new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					finishRefresh();
				}
	
				@Override
				public void onSuccess(Object result) {
					Message message = new Message();
		            Bundle bundle = new Bundle();
		            bundle.putString("result", result.toString());
		            message.setData(bundle);
		            handler.sendMessage(message);
				}
	
			});
	}
	/**
	 * Runs on the thread that created the activity and passes the raw response to the adapter with
	 * type 1.
	 */
	Handler handler=new Handler(){ 
		@Override 
		public void handleMessage(Message msg) { 
			 Bundle bundle = msg.getData();
             String result = bundle.getString("result");
             headerAdapter.reloadResult(result,1);
             finishRefresh();
		} 
	};
	final void finishRefresh() {
		// Closes the first-load dialog; on later loads dismissLoading is called on a dialog that
		// was never shown again.
		if (loadingDialog != null) loadingDialog.dismissLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
	}

	private void resetPage(){
		page=1;
	}
	
	@Override
	public void onRefresh() {
		resetPage();
		loadData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and stays advanced even if the request fails.
		page++;
		loadData();
	}

}
