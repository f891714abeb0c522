/*
 * Account screen that shows balances and asset figures in a pull-to-refresh scroll view and
 * connects its rows to click listeners. onCreate inflates the content and error views, binds
 * fields and listeners, registers a broadcast receiver and then requests account info. Each
 * pull-to-refresh sends that request again. Requests are signed with the stored token's access
 * token and secret and answered by callback objects built with this activity. Package-private
 * onRefreshDone and the static formatAmountOf can be reached from same-package classes. A static
 * activity list can be finished all at once with finishAllActivities.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.afinal.FinalHttp;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.model.Token;
import com.prilator.model_new.AccountInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Tab3Activity extends BaseActivity implements XScrollViewListener {
	
	/**
	 * Static, so one list is shared by every instance in the process until finishAllActivities
	 * empties it.
	 */
	public static ArrayList<Activity> activityStack=new ArrayList<Activity>();
	
	/**
	 * 这里用静态Handler
	 */
	public static Handler sharedHandler=new SharedHandler();
	
	private RelativeLayout topUpLayout, getCashLayout, bindCardLayout;
	ImageView redPoint, redPoint2;
	/**
	 * errorView is inflated next to contentView, but only contentView is placed in the scroll
	 * view, and currentView starts as contentView.
	 */
	View contentView, errorView;
	View currentView;
	TextView dateText;
	TextView dayPriceText;
	TextView nonePriceText;
	TextView allPriceText;
	TextView cumulativePriceText;
	TextView balanceText;
	TextView currentDepositText;
	TextView fixedDepositText;
	TextView duoyingbiText;
	TextView principalText;
	TextView currentRateText;
	XScrollView scrollView;
	Activity activity = this;
	AccountInfo accountInfo;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver refreshReceiver = new Tab3RefreshReceiver(this);

	Handler uiHandler = new Tab3UiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		initViews();
		bindViews();
		bindErrorView();

		IntentFilter filter = new IntentFilter("DUOYING.TAB3_ONRESUME_ACTION");
		// A receiver registered on the context stays active until onDestroy, so it also gets
		// broadcasts while this screen is paused.
		this.registerReceiver(refreshReceiver, filter);

		// The first load runs after the views are bound, so the text fields exist when results
		// arrive.
		loadAccountInfo();
	}

	private void initViews() {

		redPoint = (ImageView) findViewById(R.id.red_point);
		redPoint2 = (ImageView) findViewById(R.id.red_point2);

		scrollView = (XScrollView) findViewById(R.id.xscrollview);
		// Only pull-to-refresh is on; load-more and auto-load are off, which is why onLoadMore is
		// empty.
		scrollView.setPullRefreshEnable(true);
		scrollView.setPullLoadEnable(false);
		scrollView.setAutoLoadEnable(false);
		scrollView.setIXScrollViewListener(this);
		// The creation time shows as the last refresh time until onRefreshDone sets a new one.
		scrollView.setRefreshTime(currentTimeString());
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_more_content_layout, null);
		errorView = LayoutInflater.from(this).inflate(R.layout.net_error_layout, null);
		currentView = contentView;
		scrollView.setView(contentView);
	}

	// 绑定事件
	final void bindViews() {

		dateText = (TextView) contentView.findViewById(R.id.date_tv);
		dayPriceText = (TextView) contentView.findViewById(R.id.day_price_tv);
		nonePriceText = (TextView) contentView.findViewById(R.id.none_price_tv);
		allPriceText = (TextView) contentView.findViewById(R.id.all_price_tv);
		cumulativePriceText = (TextView) contentView
				.findViewById(R.id.leiji_price_tv);
		balanceText = (TextView) contentView.findViewById(R.id.yue_price_tv);
		currentDepositText = (TextView) contentView
				.findViewById(R.id.yuecun_tv);
		fixedDepositText = (TextView) contentView
				.findViewById(R.id.dingqi_price_tv);
		duoyingbiText = (TextView) contentView.findViewById(R.id.duoyingbi_tv);
		principalText = (TextView) contentView
				.findViewById(R.id.benjinquan_tv);
		currentRateText = (TextView) contentView
				.findViewById(R.id.tv_currentrate);

		topUpLayout = (RelativeLayout) contentView.findViewById(R.id.topup_rl);
		getCashLayout = (RelativeLayout) contentView
				.findViewById(R.id.getcash_rl);
		bindCardLayout = (RelativeLayout) contentView
				.findViewById(R.id.bindcard_rl);

		// Screens narrower than 320 by ApiUrls.screenWidth hide the current-rate row and the
		// id_tv_lineg view, though that row still gets a click listener below.
		if (ApiUrls.screenWidth >= 320) {
			contentView.findViewById(R.id.id_tv_lineg).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.currentrate_rl).setVisibility(View.VISIBLE);
		} else {
			contentView.findViewById(R.id.id_tv_lineg).setVisibility(View.GONE);
			contentView.findViewById(R.id.currentrate_rl).setVisibility(View.GONE);
		}
		// 资产总额
		contentView.findViewById(R.id.assets_detail_ll).setOnClickListener(new AssetsListener(this));
		contentView.findViewById(R.id.assets_cumulative_rl).setOnClickListener(new CumulativeClickListener(this));
		// 定期
		contentView.findViewById(R.id.dingqi_rl).setOnClickListener(new FixedDeposit(this));
		// 多盈币
		contentView.findViewById(R.id.dyb_rl).setOnClickListener(new DYBListener(this));
		contentView.findViewById(R.id.yuecun_rl).setOnClickListener(new CurDeposit(this));
		// 活期
		contentView.findViewById(R.id.currentrate_rl).setOnClickListener(new CurrentDeposit(this));
		// 顶部消息
		findViewById(R.id.msg_btn).setOnClickListener(new MsgButtonListener(this));
		// 顶部，人形状
		findViewById(R.id.people_btn).setOnClickListener(new PeopleButtonListener(this));
		// 我的账单
		contentView.findViewById(R.id.my_account_rl).setOnClickListener(new MyAccount(this));
		// 优惠券
		contentView.findViewById(R.id.coupon_rl).setOnClickListener(new Coupon(this));

		topUpLayout.setOnClickListener(new TopUpListener(this));
		getCashLayout.setOnClickListener(new GetCashListener(this));
		bindCardLayout.setOnClickListener(new BindCardListener(this));
	}

	final void bindErrorView() {
		errorView.setOnClickListener(new Tab3ErrorViewListener(this));
	}

	// 加载账户信息
	final void loadAccountInfo() {
		// A fresh FinalHttp per request, so each request gets its own signed headers.
		FinalHttp http = new FinalHttp();
		Token token = AppUtils.getToken((Context) activity);
		// Signs the URL with null parameters using the token's access token and secret.
		// AppUtils.getToken must return a token, or getAccessToken fails.
		AppUtils.addHeaders(http, RequestSigner.sign(ApiUrls.accountInfoUrl(), null,
				token.getAccessToken(), token.getTokenSecret()));
		http.get(ApiUrls.accountInfoUrl(), new AccountInfoCallBack(this));
	}

	// lets the request callbacks format amounts
	static String formatAmountOf(Tab3Activity activity, BigDecimal amount) {
		return activity.formatAmount(amount);
	}
	
	/**
	 * Null counts as zero and rounding is half-up to two places: null gives "0.00", 12.345 gives
	 * "12.35" and 7 gives "7.00".
	 */
	private String formatAmount(BigDecimal amount){
		if(amount==null){
			amount=new BigDecimal(0);
		}
		return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	@Override
	public void onRefresh() {
		loadAccountInfo();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Stops both the refresh and load-more indicators and stamps the new refresh time. It is
	 * package-private so same-package classes can call it.
	 */
	final void onRefreshDone() {
		scrollView.stopRefresh();
		scrollView.stopLoadMore();
		scrollView.setRefreshTime(currentTimeString());
	}

	/**
	 * Month-day hour:minute from the device clock, formatted with the China locale.
	 */
	private String currentTimeString() {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);

		return formatter.format(new Date());
	}

	/**
	 * Signed the same way as loadAccountInfo, but against the user info URL and with a null
	 * parameter map.
	 */
	final void loadAssets() {
		FinalHttp http = new FinalHttp();
		Token token = AppUtils.getToken((Context) activity);
		String url = ApiUrls.userInfoUrl();
		AppUtils.addHeaders(http, RequestSigner.sign(url, null,
				token.getAccessToken(), token.getTokenSecret()));
		http.get(url, null, new AssetsCallBack(this));
	}
	Runnable refreshTask = new Tab3RefreshTask(this);
	float scrollY = 0;
	Handler handler = new Handler();

	/**
	 * Each step has its own try, so a failure in super.onDestroy does not skip unregistering, and
	 * the error for an unregistered receiver is ignored.
	 */
	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();

		} catch (Exception e) {
		}
		try {
			unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Finishes every non-null activity in the list and ignores any exception, then empties the
	 * list, so a second call does nothing.
	 */
	public static void finishAllActivities(){
		for(Activity activity:activityStack){
			if(activity!=null){
				try{
				activity.finish();
				}catch(Exception e2){
				}
			}
		}
		
		activityStack.clear();
	}
}
