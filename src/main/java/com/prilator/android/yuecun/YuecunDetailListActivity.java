/*
 * Shows one of five earnings or yield lists for a Yuecun item, picked by an int type from 0 to 4
 * that also indexes titles. onCreate reads type and the serialized Yuecun from the intent, builds
 * the list with its header, creates the progress dialog and then calls switchType. switchType
 * picks the endpoint, and loadData signs and sends a GET whose response goes to
 * DataResponseCallback. Tapping the title opens a popup whose five rows carry listeners for the
 * five types. Pull-to-refresh reloads the current type, and onLoadFinished closes the list's
 * refresh indicators.
 */
package com.prilator.android.yuecun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilator.config.ApiUrls;
import com.prilator.config.PopupSize;
import com.prilator.adapter.DateMoneyAdapter;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.Yuecun;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.model_new.YuecunmaEarningsModel;

import java.util.ArrayList;
import java.util.Date;

public class YuecunDetailListActivity extends BaseActivity implements
		XListViewListener2 {

	EarningsAdapter earningsAdapter;
	DateMoneyAdapter dateMoneyAdapter;
	YuecunmaEarningsModel earningsModel;
	/**
	 * Indexed by type, so the type extra must be 0 to 4, or titles[type] in onCreate throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final String[] titles = { "万份收益", "累计收益", "近一周收益", "近一月收益", "七日年化收益率" };

	Activity activity = this;
	XListView listView;
	ArrayList<YuecunDateMoneyModel> dateMoneyList = new ArrayList<YuecunDateMoneyModel>();
	LinearLayout titleLayout = null;
	String title;
	TextView titleText = null;
	ProgressDialog progressDialog = null;
	/**
	 * Reset to 1 by onRefresh and incremented by onLoadMore.
	 */
	int pageNumber = 1;
	/**
	 * Current category, 0 to 4; it selects url in switchType, the query params in loadData and the
	 * checked row in showTypeIcon.
	 */
	int type = 0;
	private String url;
	TextView headerText;
	TextView priceText;
	Yuecun yuecun;

	/**
	 * Types 1 to 3 share the earnings-list URL and differ only in dayType, which loadData adds; an
	 * unknown type keeps the previous url but still reloads.
	 */
	void switchType(int type) {
		if (this.type != type) {
			this.type = type;
		}
		switch (type) {
		case 0:
			url = ApiUrls.getTenThousandEarningsUrl();
			break;
		case 1:
			url = ApiUrls.getEarningsListUrl();
			break;
		case 2:
			url = ApiUrls.getEarningsListUrl();
			break;
		case 3:
			url = ApiUrls.getEarningsListUrl();
			break;
		case 4:
			url = ApiUrls.getAnnualizedYieldUrl();
			break;
		default:
			break;
		}
		loadData();
	}

	private View popupView;
	PopupWindow popupWindow;

	/**
	 * The popup and its five row listeners are built on the first call only, so showTypeIcon runs
	 * here just once; later calls reuse the same window.
	 */
	void showPopup(View layout) {
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.pup_shouyi_layout, null,
					false);
			popupWindow = new PopupWindow(popupView, PopupSize.width,
					PopupSize.height);
			popImg1 = (ImageView) popupView.findViewById(R.id.pop1_img);
			popImg2 = (ImageView) popupView.findViewById(R.id.pop2_img);
			popImg3 = (ImageView) popupView.findViewById(R.id.pop3_img);
			popImg4 = (ImageView) popupView.findViewById(R.id.pop4_img);
			popImg5 = (ImageView) popupView.findViewById(R.id.pop5_img);
			showTypeIcon(type);
			popupView.setOnClickListener(new PopupDismissListener(this));
			popupView.findViewById(R.id.pop1_ll).setOnClickListener(
					new TypeOneClickListener(this));
			popupView.findViewById(R.id.pop2_ll).setOnClickListener(
					new TypeTwoClickListener(this));
			popupView.findViewById(R.id.pop3_ll).setOnClickListener(
					new TypeThreeClickListener(this));
			popupView.findViewById(R.id.pop4_ll).setOnClickListener(
					new TypeFourClickListener(this));
			popupView.findViewById(R.id.pop5_ll).setOnClickListener(
					new TypeFiveClickListener(this));
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Shifts the popup left by half its width, then 100 px right: a width of 400 gives xPos
		// -100.
		int xPos = -popupWindow.getWidth() / 2 + 100;
		popupWindow.showAsDropDown(layout, xPos, 4);
	}

	private ImageView popImg1 = null;
	private ImageView popImg2 = null;
	private ImageView popImg3 = null;
	private ImageView popImg4 = null;
	private ImageView popImg5 = null;

	/**
	 * Shows exactly one check image for types 0 to 4; the popImg fields are set only in showPopup,
	 * so calling this before the popup exists throws NullPointerException.
	 */
	final void showTypeIcon(int type) {
		switch (type) {
		case 0:
			popImg1.setVisibility(View.VISIBLE);
			popImg2.setVisibility(View.GONE);
			popImg3.setVisibility(View.GONE);
			popImg4.setVisibility(View.GONE);
			popImg5.setVisibility(View.GONE);
			break;
		case 1:
			popImg1.setVisibility(View.GONE);
			popImg2.setVisibility(View.VISIBLE);
			popImg3.setVisibility(View.GONE);
			popImg4.setVisibility(View.GONE);
			popImg5.setVisibility(View.GONE);
			break;
		case 2:
			popImg1.setVisibility(View.GONE);
			popImg2.setVisibility(View.GONE);
			popImg3.setVisibility(View.VISIBLE);
			popImg4.setVisibility(View.GONE);
			popImg5.setVisibility(View.GONE);
			break;
		case 3:
			popImg1.setVisibility(View.GONE);
			popImg2.setVisibility(View.GONE);
			popImg3.setVisibility(View.GONE);
			popImg4.setVisibility(View.VISIBLE);
			popImg5.setVisibility(View.GONE);
			break;
		case 4:
			popImg1.setVisibility(View.GONE);
			popImg2.setVisibility(View.GONE);
			popImg3.setVisibility(View.GONE);
			popImg4.setVisibility(View.GONE);
			popImg5.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	private void loadData() {
		// progressDialog must already exist, which is why onCreate creates it before calling
		// switchType.
		progressDialog.show();
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Types 1 to 3 request page 1 with size 100 and dayType 0, 1 or 2; types 0 and 4 send no
		// params.
		switch (type) {
		case 1:
			params.put("type", "1");
			params.put("dayType", "0");
			params.put("pn", "1");
			params.put("pz", "100");
			break;
		case 2:
			params.put("type", "1");
			params.put("dayType", "1");
			params.put("pn", "1");
			params.put("pz", "100");
			break;
		case 3:
			params.put("type", "1");
			params.put("dayType", "2");
			params.put("pn", "1");
			params.put("pz", "100");
			break;
		default:
			break;
		}
		Token token = AppUtils.getToken(this);
		String reqUrl = url;
		// The signature covers the url and params, so every put must happen before this call.
		AppUtils.applySignature(finalHttp, RequestSigner.sign(reqUrl, params,
				token.getAccessToken(), token.getTokenSecret()));

		finalHttp.get(reqUrl, params, new DataResponseCallback(this));

	}

	/**
	 * Ends both the refresh and load-more states and stamps the time, passing epoch seconds
	 * (milliseconds / 1000) to formatTime.
	 */
	final void onLoadFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss",
				new Date().getTime() / 1000));
	}

	Handler handler = new RefreshHandler(this);
	private View headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuecun_detail_list_layout);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		titleText = (TextView) findViewById(R.id.title_tv);
		// If reading the extras throws, type keeps whatever was read so far (0 by default) and
		// yuecun stays null, which is replaced just below.
		try {
			type = getIntent().getIntExtra("type", 0);
			yuecun = (Yuecun) getIntent().getSerializableExtra("data");
		} catch (Exception e) {
		}

		if (yuecun == null) {
			yuecun = new Yuecun();
		}

		title = titles[type];
		titleText.setText(title);
		findViewById(R.id.back_btn).setOnClickListener(
				new BackClickListener(this));

		headerView = LayoutInflater.from(this).inflate(
				R.layout.yuecun_detail_list_header_layout, null);
		headerText = (TextView) headerView.findViewById(R.id.header_tv);
		priceText = (TextView) headerView.findViewById(R.id.price_tv);

		listView = (XListView) findViewById(R.id.total_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(headerView);
		// Both adapters are built, but only earningsAdapter is attached here.
		dateMoneyAdapter = new DateMoneyAdapter(activity, dateMoneyList);
		earningsAdapter = new EarningsAdapter(activity);
		listView.setAdapter(earningsAdapter);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中，请稍候...");
		titleLayout.setOnClickListener(new TitleClickListener(this));
		// Initial load; the progress dialog and list must already be set up.
		switchType(type);
	}

	@Override
	public void onRefresh() {
		resetPage();
		loadData();
	}

	private void resetPage() {
		pageNumber = 1;
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		loadData();
	}
}
