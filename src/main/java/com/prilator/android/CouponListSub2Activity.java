/*
 * Shows the used coupon list (status "2") as the second page hosted by CouponListActivity. The
 * list starts on an empty EarningsAdapter, with couponAdapter built over the coupons list but not
 * attached here. onCreate loads only when login info is present, and otherwise leaves the list
 * empty without opening a login screen. loadData sends a signed GET and passes the response to
 * Sub2Callback with this activity.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.prilator.adapter.CouponAdapter;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.Coupon;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class CouponListSub2Activity extends com.prilator.android.BaseActivity implements XListViewListener2 {

	XListView listView;
	CouponAdapter couponAdapter;
	EarningsAdapter emptyAdapter;
	
	Activity activity = this;
	ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    
    ProgressDialog progressDialog = null;
    
	int page = 1;
	
	private Boolean loggedIn = true;
	
	//handler
	Handler handler = new Sub2Handler(this);
	
	/**
	 * load data of used Coupon List
	 */
	private void loadData() {
		

       // The dialog is shown only when it exists and is not already showing.
       if(progressDialog!=null){if(!progressDialog.isShowing()) progressDialog.show();}  
        
                FinalHttp fh = new FinalHttp();
               
       		   Token token = AppUtils.getToken((Context)activity);
               String uri = ApiUrls.getCouponListUrl();
               
               AjaxParams params = new AjaxParams();  
               // Status "2" is signed together with the URL, so it must be in params before
               // RequestSigner.sign runs.
               params.put("status", "2");
               
               AppUtils.setHeaders(fh, RequestSigner.sign(
       				uri, params, token.getAccessToken(), token.getTokenSecret()));
                
                fh.get(uri, params, new Sub2Callback(this));
        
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
		setContentView(R.layout.coupon_list_layout);
		
  		Tab3Activity.activityStack.add(this);
		
	    progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");
        
		listView = (XListView) findViewById(R.id.coupon_list);
		listView.setPullLoadEnable(false);
		// Pull-to-refresh is enabled here; onRefresh resets page to 1 and reloads.
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		couponAdapter = new CouponAdapter(activity, coupons);
		emptyAdapter = new EarningsAdapter(activity);
		listView.setAdapter(emptyAdapter);
		
		// Without login info no request is made, and the empty adapter stays in place.
		if(AppUtils.getLoginInfo(activity)!=null)
		{
			//一上来就加载数据
			loadData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
