/*
 * Lists the products usable with a coupon passed as the "coupon" extra, twelve per request,
 * through CouponProductAdapter with a footer view below the list. loadData builds the URL from
 * page, page size and coupon, sets headers without a signature, and passes the response to
 * ProductCallback with this activity. onRefresh resets page to 1 and onLoadMore advances it first,
 * so the second load requests page 2.
 */
package com.prilator.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.prilator.adapter.CouponProductAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.api.ApiUrls;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class CouponProductActivity extends com.prilator.android.BaseActivity implements XListViewListener2 {

	private XListView listView;
	CouponProductAdapter productAdapter;
    LoadingDialog loadingDialog;
    
    Coupon coupon;
	
	Context context = this;
	ArrayList<Product> products = new ArrayList<Product>();
    
	int page = 1;
	
	//handler
	Handler handler = new ProductHandler(this);
	
	/**
	 * load data of Products List usable with the coupon
	 */
	private void loadData() {
		

       // The loading dialog is created and shown only on the first call; once the field is
       // non-null, later loads show nothing new.
       if(loadingDialog==null){loadingDialog = new LoadingDialog(this);loadingDialog.show(null, "加载中，请稍候...");}
        
                FinalHttp fh = new FinalHttp();
               
               AppUtils.setHeaders(fh, null);
                
                fh.get(ApiUrls.getCouponProductsUrl(page, 12, coupon), new ProductCallback(this));
        
	}
	    
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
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
		++page;
		loadData();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_product_list_layout);
		
  		Tab3Activity.activityStack.add(this);
		
		findViewById(R.id.back_btn).setOnClickListener(new ProductBackListener(this));
        
        // coupon stays null when the extra is missing or is not a Coupon; it is still passed to
        // the adapter and into the URL.
        try{coupon = (Coupon)getIntent().getSerializableExtra("coupon");}catch(Exception e){}
        
		listView = (XListView) findViewById(R.id.product_list);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		productAdapter = new CouponProductAdapter(context, products, coupon);
		
		listView.setAdapter(productAdapter);
		
		View footer = LayoutInflater.from(context).inflate(R.layout.coupon_footer, null);
		// The coupon_footer view is added after the adapter has been set.
		listView.addFooterView(footer);
		
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
