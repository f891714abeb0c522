/*
 * Hosts two coupon list sub-activities as ViewPager pages under two tab labels. A
 * LocalActivityManager starts each sub-activity, and its window's decor view becomes a page. A
 * cursor image slides under the tabs through CouponListActivity$MyOnPageChangeListener, and tab
 * clicks go to CouponTabClickListener. onCreate must run initCursor, initTabs and initViewPager in
 * that order: the page-change listener reads the cursor fields when built, and updateTabColors
 * needs t1 and t2. loadData sends a signed GET for the coupon list and passes the response to
 * CouponListCallback with this activity.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.adapter.CouponAdapter;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.Coupon;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponListActivity extends BaseActivity implements XListViewListener2 {

	XListView listView;
	CouponAdapter couponAdapter;
	EarningsAdapter emptyAdapter;
	
	ViewPager viewPager;
	private List<View> pages ;
	ImageView cursor;
	private TextView t1, t2;
	
	Activity activity = this;
	ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    
    ProgressDialog progressDialog = null;
    
	int page = 1;
	
	private Boolean loggedIn = true;
	
	/**
	 * Both are set by initCursor and read by the page-change listener. currentTab is the page the
	 * cursor sits at and is written by that listener.
	 */
	int cursorOffset = 0, cursorWidth;
	public int currentTab = 0;
	/**
	 * Created in onCreate before initViewPager needs it, and destroyed in onDestroy.
	 */
	LocalActivityManager mlm = null;
	
	//handler
	Handler handler = new CouponListHandler(this);
	
	/**
	 * Starts the activity under the given id in mlm and returns its window's decor view for use as
	 * a page.
	 */
	private View startSubActivity(String id,Intent act){
		Window window = mlm.startActivity(id, act);
		return window.getDecorView();
	}
	
	/**
	 * Index 0 or 1 marks that tab red and the other gray; 2 grays both; any other value leaves the
	 * colors unchanged.
	 */
	void updateTabColors(int page){
		switch(page){
		case 0:
			t1.setTextColor(this.getResources().getColor(R.color.duoying_red));
			t2.setTextColor(this.getResources().getColor(R.color.duoying_gray));
			break;
		case 1:
			t1.setTextColor(this.getResources().getColor(R.color.duoying_gray));
			t2.setTextColor(this.getResources().getColor(R.color.duoying_red));
			break;
		case 2:
			t1.setTextColor(this.getResources().getColor(R.color.duoying_gray));
			t2.setTextColor(this.getResources().getColor(R.color.duoying_gray));
			break;
		}
	}
	
	/**
	 * load data of Coupon List
	 */
	private void loadData() {
		

       progressDialog.show();
        
        FinalHttp fh = new FinalHttp();
        Token token = AppUtils.getToken((Context)activity);
        // No parameters are sent, so the signature is computed over the URL with null params.
        AppUtils.setHeaders(fh, RequestSigner.sign(
				ApiUrls.getCouponListUrl(), null, token.getAccessToken(), token.getTokenSecret()));
        
        fh.get(ApiUrls.getCouponListUrl(),new CouponListCallback(this));
        
	}
	
	
	
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
	}
	
	private void resetPage() {
		page = 1;
	}
	
	private void initTabs(){
		t1 = (TextView)findViewById(R.id.text1);
		t2 = (TextView)findViewById(R.id.text2);
		
		t1.setOnClickListener(new CouponTabClickListener(this, 0));
		t2.setOnClickListener(new CouponTabClickListener(this, 1));
		
		
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager(){
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList<View>();
		Intent intent = null;
		
		intent = new Intent(activity, CouponListSub1Activity.class);
		pages.add(startSubActivity("CouponListSub1Activity", intent));
		intent = new Intent(activity, CouponListSub2Activity.class);
		pages.add(startSubActivity("CouponListSub2Activity", intent));
		CouponListActivity$MyPagerAdapter adapter = new CouponListActivity$MyPagerAdapter(this, pages);
		viewPager.setAdapter(adapter);
		
		viewPager.setCurrentItem(0);
		updateTabColors(0);
		viewPager.setOnPageChangeListener(new CouponListActivity$MyOnPageChangeListener(this));

	}
	
	/**
	 * 初始化动画
	 */
	private void initCursor(){
		
		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.gray_triangle).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centers the cursor in the left half of the screen: with 1080 pixels and a 40-pixel
		// cursor, (540-40)/2 = 250.
		cursorOffset = (dm.widthPixels / 2 - cursorWidth) / 2;
			
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset , 0);
		cursor.setImageMatrix(matrix);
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
		setContentView(R.layout.coupon_group_layout);
		
  		Tab3Activity.activityStack.add(this);
		
		findViewById(R.id.back_btn).setOnClickListener(new CouponListBackListener(this));
		 
		findViewById(R.id.right_btn).setOnClickListener(new CouponListRightListener(this));
        
        // Single mode is on, so the manager keeps only one hosted activity running at a time.
        // dispatchCreate passes the saved state on before any sub-activity is started.
        mlm = new LocalActivityManager(this, true);
		mlm.dispatchCreate(savedInstanceState);
        
		// The cursor must be set up first because the page-change listener built in initViewPager
		// reads cursorOffset and cursorWidth in its constructor.
		initCursor();
		initTabs();
		initViewPager();
	}
	
	@Override
	protected void onDestroy()
	{
		try
		{
			// The try ensures that an exception from super.onDestroy cannot stop
			// dispatchDestroy(true), which finishes the hosted sub-activities.
			super.onDestroy();
		}
		catch(Exception jj){}
		mlm.dispatchDestroy(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// loggedIn only moves from true to false here, once the login info is gone.
		if(AppUtils.getLoginInfo(activity)==null && loggedIn){loggedIn=false;}
		
	}

}
