/*
 * Lists the coupons carried in a PayTypeModel passed as the "data" extra, marking each as usable
 * or not for that pay type, and falls back to an empty EarningsAdapter when no model arrives.
 * onCreate builds the list from the extra without sending any request. loadData is reached through
 * onRefresh and onLoadMore; it sends a signed GET for status "1" coupons and passes the response
 * to PayTypeCallback with this activity.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.prilator.adapter.EarningsAdapter;
import com.prilator.adapter.PayTypeCouponAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.PayTypeModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class CouponListPayTypeActivity extends com.prilator.android.BaseActivity implements XListViewListener2 {

	XListView listView;
	PayTypeCouponAdapter payTypeAdapter;
	EarningsAdapter emptyAdapter;
	
	Activity activity = this;
	ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * Stays null when the extra is missing or is not a PayTypeModel, since onCreate catches the
	 * failed cast.
	 */
	private PayTypeModel payType = null;
    ProgressDialog progressDialog = null;
    
	int page = 1;
	
	private Boolean loggedIn = true;
	
	//handler
	Handler handler = new PayTypeHandler(this);
	
	/**
	 * load data of Coupon List
	 */
	private void loadData() {
		

       // Relies on onCreate having created the dialog before any refresh can call this.
       progressDialog.show();
        
        FinalHttp fh = new FinalHttp();
       
		Token token = AppUtils.getToken((Context)activity);
       String uri = ApiUrls.getCouponListUrl();
       
       AjaxParams params = new AjaxParams();  
       params.put("status", "1");
       
       // The status parameter is part of the signed data, so params must be filled before signing,
       // and the same params are sent.
       AppUtils.setHeaders(fh, RequestSigner.sign(
				uri, params, token.getAccessToken(), token.getTokenSecret()));
        
        fh.get(uri, params, new PayTypeCallback(this));
        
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
		setContentView(R.layout.coupon_list_paytype_layout);
		
		findViewById(R.id.back_btn).setOnClickListener(new PayTypeBackListener(this));
		 
		findViewById(R.id.right_btn).setOnClickListener(new PayTypeRightListener(this));
		
	    progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");
        
        try
        {
        payType = (PayTypeModel)getIntent().getSerializableExtra("data");
        }
        catch(Exception e){}
        
		listView = (XListView) findViewById(R.id.coupon_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		
		// Available coupons are appended before unavailable ones: with 2 available and 3
		// unavailable, positions 0 and 1 are flagged usable and 2 to 4 are not. Either list may be
		// null and is then skipped.
		if(payType!=null)
		{
    		if(payType.getAvailableMoneyCouponList()!=null)
    		{
    			for (int i = 0; i < payType.getAvailableMoneyCouponList().size(); i++) {
    				Coupon e = (Coupon)payType.getAvailableMoneyCouponList().get(i);
    				e.setIsUsableForPayType(true);
    				coupons.add(e);
    			}
    		}
    		if(payType.getUnavailableMoneyCouponList()!=null)
    		{
    			for (int i = 0; i < payType.getUnavailableMoneyCouponList().size(); i++) {
    				Coupon e = (Coupon)payType.getUnavailableMoneyCouponList().get(i);
    				e.setIsUsableForPayType(false);
    				coupons.add(e);
    			}
    		}
    		
			payTypeAdapter = new PayTypeCouponAdapter(activity, coupons);
			listView.setAdapter(payTypeAdapter);
		}
		else
		{
			emptyAdapter = new EarningsAdapter(activity);
			listView.setAdapter(emptyAdapter);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
