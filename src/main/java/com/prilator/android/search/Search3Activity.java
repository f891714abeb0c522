/*
 * Shows a pull-to-refresh, load-more product list filled from ApiUrls.productUrl3, twelve items
 * per page. onCreate connects the list view to a CouponProductAdapter over the shared products
 * list, attaches Search3 layout and touch listeners, requests the first page and registers a
 * receiver for the tab-change broadcast, which onDestroy unregisters. page drives every request:
 * onRefresh resets it to 1 and onLoadMore adds one before loadProducts sends the GET.
 * Search3ProductListCallback handles the response with this activity, and the exposure tracker is
 * started once on the first scroll end.
 */
package com.prilator.android.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.prilator.a.ApiUrls;
import com.prilator.adapter.CouponProductAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.b.AppUtils;
import com.prilator.b.ExposureTracker;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XListViewListener;
import com.prilator.custom.XListViewWithTag;
import com.prilator.model_new.Product;

import java.util.ArrayList;
import java.util.Date;

public class Search3Activity extends BaseActivity implements XListViewListener {
    Context context = this;
	XListViewWithTag listView;
	CouponProductAdapter adapter;
	LoadingDialog loadingDialog;
	ArrayList<Product> products = new ArrayList<Product>();
	LinearLayout container;
	float scale;
	int offset;
	com.c.a.d tracker;
	/**
	 * Page numbers start at 1. A refresh goes back to 1 and each load-more adds one first, so the
	 * first load-more asks for page 2.
	 */
	int page = 1;
	/**
	 * Guards initTracker so the tracker starts once even though onScrollEnd fires on every scroll
	 * end.
	 */
	boolean initialized = false;

	BroadcastReceiver tabChangeReceiver = new Search3TabChangeReceiver(this);
	Handler handler = new Search3RefreshHandler(this);
	
	private void loadProducts() {
		// The loading dialog is created once, on the first load made while a parent activity hosts
		// this one, and uses the parent's context.
		if (loadingDialog == null&&getParent()!=null) {
			loadingDialog = new LoadingDialog(getParent());
			loadingDialog.show(null, "加载中，请稍候...");
		}
		FinalHttp fh = new FinalHttp();
		AppUtils.addCommonParams(fh, null);
		// The page size is fixed at 12 for every request.
		String url = ApiUrls.productUrl3(page, 12, null);
		fh.get(url, new Search3ProductListCallback(this));
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Date().getTime() is in milliseconds and is divided by 1000 to give the seconds passed to
		// formatDate.
		listView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date().getTime() / 1000));
	}

	final void initTracker() {
		if (!initialized) {
			initialized = true;
			// Uses the container, scale and offset values current at the first scroll end.
			tracker = ExposureTracker.start(container, listView, scale, offset);
		}
	}
	
	private void resetPage() {
		page = 1;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		resetPage();
		loadProducts();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		page++;
		loadProducts();
	}

	@Override
	public void onScrollEnd() {
		initTracker();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list_xtag_layout);
		listView = (XListViewWithTag) findViewById(R.id.product_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new CouponProductAdapter(context, products, null);
		listView.setAdapter(adapter);
		container = (LinearLayout) findViewById(R.id.product_ll);
		container.getViewTreeObserver().addOnGlobalLayoutListener(
				new Search3LayoutListener(this));// 监听布局
		listView.setOnTouchListener(new Search3TouchListener(this));// 监听touch事件
		loadProducts();// 加载产品列表信息
		IntentFilter localIntentFilter = new IntentFilter(
				"DUOYING.TAB2_TAB_CHANGE_ACTION");
		// Matched by unregisterReceiver in onDestroy.
		registerReceiver(this.tabChangeReceiver, localIntentFilter);// 注册广播接收者
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(this.tabChangeReceiver);
    }
    
    @Override protected void onResume() {
		super.onResume();
	}
}
