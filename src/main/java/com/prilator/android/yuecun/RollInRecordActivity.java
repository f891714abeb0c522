/*
 * Shows a pull-to-refresh list of balance-deposit records for one of three types: transfer in,
 * transfer out or earnings. The type comes from the "type" extra, default 2. A drop-down popup
 * from the title bar switches between the types. Each switch goes through setRecordType, which
 * sets requestUrl and calls loadRecords. loadRecords sends a signed GET; the reply goes to
 * RecordListCallback, and refreshList resets the list indicators. A guide overlay with index 3
 * covers the screen until the guide state marks it dismissed.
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

import com.prilator.adapter.EarningsAdapter;
import com.prilator.adapter.RecordAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.api.PopupSize;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.model_new.YuecunmaEarningsModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class RollInRecordActivity extends BaseActivity implements XListViewListener2 {
	private String requestUrl;
	private View popupView;
	private ImageView typeIcon1 = null, typeIcon2 = null, typeIcon3 = null;
	Activity activity = this;
	/**
	 * Backs recordAdapter; the list view itself is given earningsAdapter in onCreate.
	 */
	ArrayList<YuecunDateMoneyModel> records = new ArrayList<YuecunDateMoneyModel>();
	LinearLayout titleLayout = null;
	XListView listView;
	RecordAdapter recordAdapter;
	EarningsAdapter earningsAdapter;
	TextView titleTv = null;
	ProgressDialog progressDialog = null;
	YuecunmaEarningsModel earningsModel;
	int page = 1;
	PopupWindow popupWindow;
	/**
	 * Index into titles and the type switch: 0, 1 and 2, default 2.
	 */
	int recordType = 2;
	String title;
	final String[] titles = {"转入", "转出", "收益"};
	ImageView mbImg = null;
	Handler handler = new RecordHandler(this);
	
	/**
	 * All three types use the same URL; an index outside 0 to 2 leaves requestUrl unchanged, which
	 * is null on the first call. It always reloads, even when the type is unchanged.
	 */
	void setRecordType(int type) {
		if(recordType != type) {
			recordType = type;
		}
		switch (type) {
			case 0:
				requestUrl = ApiUrls.yuecunRecordsUrl();
				break;
			case 1:
				requestUrl = ApiUrls.yuecunRecordsUrl();
				break;
			case 2:
				requestUrl = ApiUrls.yuecunRecordsUrl();
				break;
		}
		loadRecords();
	}
	
	/**
	 * The popup and its listeners are built only on the first call and reused afterwards.
	 * updateTypeIcons runs only at creation.
	 */
	void showPopup(View view) {
		if(popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = layoutInflater.inflate(R.layout.pup_roll_in_layout, null);
			popupWindow = new PopupWindow(popupView, PopupSize.width, PopupSize.height);
			typeIcon1 = (ImageView)popupView.findViewById(R.id.pop1_img);
			typeIcon2 = (ImageView)popupView.findViewById(R.id.pop2_img);
			typeIcon3 = (ImageView)popupView.findViewById(R.id.pop3_img);
			updateTypeIcons(recordType);
			popupView.setOnClickListener(new PopupBackgroundListener(this));
			popupView.findViewById(R.id.pop1_ll).setOnClickListener(new PopupType1Listener(this));
			popupView.findViewById(R.id.pop2_ll).setOnClickListener(new PopupType2Listener(this));
			popupView.findViewById(R.id.pop3_ll).setOnClickListener(new PopupType3Listener(this));
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
    	WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	// Centres the popup under the anchor and then shifts it right by 100 px. For example, a
    	// width of 400 gives -200 + 100 = -100. The 4 px vertical offset drops it just below the
    	// anchor.
    	int xOffset = -popupWindow.getWidth() / 2 + 100;
    	popupWindow.showAsDropDown(view, xOffset, 4);
	}
	
	/**
	 * Shows only the check icon for the given index and leaves all three unchanged for any other
	 * value. It needs the popup to exist, since the icons are null before showPopup.
	 */
	final void updateTypeIcons(int index) {
		switch(index) {
			case 0:
				typeIcon1.setVisibility(View.VISIBLE);
				typeIcon2.setVisibility(View.GONE);
				typeIcon3.setVisibility(View.GONE);
				break;
			case 1:
				typeIcon1.setVisibility(View.GONE);
				typeIcon2.setVisibility(View.VISIBLE);
				typeIcon3.setVisibility(View.GONE);
				break;
			case 2:
				typeIcon1.setVisibility(View.GONE);
				typeIcon2.setVisibility(View.GONE);
				typeIcon3.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	private void loadRecords() {
		// Shown without a null check, so progressDialog must be created before the first load.
		progressDialog.show();
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Maps the screen index to the server type: 0 sends "2", 1 sends "3" and 2 sends "1". pn
		// is fixed at 1 and pz at 100. An index outside 0 to 2 sends no params at all.
		switch (recordType) {
			case 0:
				params.put("type", "2");
				params.put("dayType", "0");
				params.put("pn", "1");
				params.put("pz", "100");
				break;
			case 1:
				params.put("type", "3");
				params.put("dayType", "0");
				params.put("pn", "1");
				params.put("pz", "100");
				break;
			case 2:
				params.put("type", "1");
				params.put("dayType", "0");
				params.put("pn", "1");
				params.put("pz", "100");
				break;
		}
		Token token = AppUtils.getToken(activity);
		String url = requestUrl;
		AppUtils.addAuthHeader(http, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));
		http.get(url, params, new RecordListCallback(this));
	}
	
	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Divides by 1000 because formatTime is given epoch seconds here.
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", (new Date()).getTime() / 1000));
	}
	
	private void resetPage() {
		page = 1;
	}
	
	@Override
	public void onRefresh() {
		resetPage();
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadRecords();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuecun_detail_list_layout);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		titleTv = (TextView)findViewById(R.id.title_tv);
		try {
			// titles[recordType] below throws ArrayIndexOutOfBoundsException for a type outside 0
			// to 2.
			recordType = getIntent().getIntExtra("type", 2);
		} catch(Exception e) {
		}
		title = titles[recordType];
		titleTv.setText(title);
		findViewById(R.id.back_btn).setOnClickListener(new RecordBackListener(this));
		listView = (XListView) findViewById(R.id.total_list);
		// Only pull-to-refresh is enabled; onLoadMore fires only when pull-to-load is turned on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		recordAdapter = new RecordAdapter(activity, records);
		earningsAdapter = new EarningsAdapter(activity);
		listView.setAdapter(earningsAdapter);
		// Created before setRecordType, whose loadRecords shows the dialog unguarded.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中，请稍候...");
		titleLayout.setOnClickListener(new RecordTitleListener(this));
		setRecordType(recordType);
		// Guide overlay image, hidden once the guide state says so
		mbImg = (ImageView)findViewById(R.id.mb_3_img);
		AppUtils.initGuide(activity, 3);
		mbImg.setOnClickListener(new GuideClickListener(this));
		AppUtils.initGuide(activity, 3);
		// Once dismissed, the overlay is hidden and its drawable released; otherwise it stays
		// visible over the list.
		if(AppUtils.isGuideDismissed(activity, 3)) {
			mbImg.setVisibility(View.GONE);
			mbImg.setImageDrawable(null);
		} else {
			mbImg.setVisibility(View.VISIBLE);
		}
	}
}
