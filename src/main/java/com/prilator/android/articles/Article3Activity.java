/*
 * Shows a paged list of Strategy items for category 3, fetched 20 items at a time and shown
 * through a StrategyAdapter over the strategies list. Refresh and load-more first adjust the page
 * number and then call loadData. loadData shows the progress dialog and passes the HTTP response
 * to Article3Callback, which is built with this activity. onLoadComplete closes both list
 * indicators and updates the shown refresh time.
 */
package com.prilator.android.articles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.prilator.adapter.StrategyAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.android.R;
import com.prilator.api.StrategyUrls;
import com.prilator.util.AppUtils;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Strategy;

import java.util.ArrayList;

public class Article3Activity extends Activity implements XListViewListener2 {
    XListView listView;
    StrategyAdapter adapter;
    Context context = this;
	ArrayList<Strategy> strategies = new ArrayList<Strategy>();

	int page = 1;

	ProgressDialog progressDialog= null;
	
	Handler handler = new Article3Handler(this);
	
	/**
	 * Depends on the dialog that onCreate creates. The fixed first argument 3 selects this
	 * screen's category in the URL.
	 */
	private void loadData() {
		progressDialog.show();
		FinalHttp httpHelper = new FinalHttp();
		String apiUrl = StrategyUrls.listUrl(3, page, 20);
		httpHelper.get(apiUrl, new Article3Callback(this));
	}

	
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The time is handed over in seconds, because currentTimeMillis is divided by 1000.
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis() / 1000));
	}
	
	private void resetPage() {
		page = 1;
	}
	
	@Override
	public void onRefresh() {
		resetPage();
		loadData(); 
	}
	
	@Override
	public void onLoadMore() { 
		// The page number rises before the request is sent, so it names the page being fetched: 2
		// on the first load-more.
		page++;
		loadData();
	} 

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.article1_list_layout);   
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");
		listView = (XListView)findViewById(R.id.strategy_list);
		listView.setPullLoadEnable(true);  
		listView.setXListViewListener(this);
		// 创建Adapter
		adapter = new StrategyAdapter(context, strategies);
		listView.setAdapter(adapter); 
		loadData();
	}
}
