/*
 * Lists documents for the Product passed in the intent, fetching them page by page from the doc
 * list endpoint. loadDocs signs the request with the current token and hands the response to
 * DocListCallback. Pull-to-refresh resets to page 1 and load-more advances the page before calling
 * it. finishRefresh stops both list indicators and stamps the refresh time.
 */
package com.prilator.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prilator.adapter.DocListAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.config.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.DYFile;
import com.prilator.model.Token;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class DocListActivity extends BaseActivity implements XListViewListener2{
	private XListView listView;
	ArrayList<DYFile> docs = new ArrayList<DYFile>();
	DocListAdapter adapter;
	Context context = this;
	ProgressDialog progressDialog = null;
	Product product;
	String source;
	/**
	 * Pages are 1-based, and each request asks for 20 items.
	 */
	int page = 1;
	TextView footerTipText;
	boolean isLoading = false;

	Handler handler = new DocListHandler(this);

	// 获取列表
	private void loadDocs() {
		// The dialog is created in onCreate before the first load, and a dialog already on screen
		// is not shown again.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		FinalHttp http = new FinalHttp();
		Token token = com.prilator.util.AppUtils.currentToken(context);
		// The signature covers the same URL that is fetched below, built from the product id, page
		// and page size; a null product or token throws here.
		com.prilator.util.AppUtils.addAuthHeader(http, RequestSigner.sign(ApiUrls.getDocListUrl(
				product.getId(), page, 20), null, token.getAccessToken(), token
				.getTokenSecret()));
		http.get(ApiUrls.getDocListUrl(product.getId(), page, 20),
				new DocListCallback(this));
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The current time is converted from milliseconds to seconds before formatting.
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss",
				(new Date().getTime()) / 1000));
	}

	private void resetPage() {
		page = 1;
	}

	@Override
	public void onRefresh() {
		resetPage();
		loadDocs();
	}

	@Override
	public void onLoadMore() {
		// The page advances first so that loadDocs requests the next page.
		page++;
		loadDocs();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doc_list_layout);

		try {
			product = (Product) getIntent().getSerializableExtra("product");
		} catch (Exception ex) {
		}

		findViewById(R.id.back_btn).setOnClickListener(
				new DocListBackClickListener(this));

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");

		listView = (XListView) this.findViewById(R.id.doc_list);
		listView.setPullLoadEnable(false);//覆盖上拉加载，自定义footerview
		listView.setXListViewListener(this);
		adapter = new DocListAdapter(this, docs);
		listView.setAdapter(adapter);

		View footer = LayoutInflater.from(context).inflate(
				R.layout.doc_footer, null);
		footerTipText = (TextView) footer.findViewById(R.id.id_tv_tip);
		listView.addFooterView(footer);

		loadDocs();
	}
}
