/*
 * Shows a paged, pull-to-refresh list of account records, fetched from one of three endpoints
 * chosen by the integer type extra of the launching Intent. onCreate sets up the filter titles and
 * icons, the title bar and the list, then calls loadData. Refresh, load-more and popup selections
 * each change page or tabIndex and then call loadData. Only type 0 enables the title popup and
 * sends tabIndex to the server as a filter. Each reply is parsed into the shared details list,
 * which is cleared when page is 1 and appended to otherwise.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.config.PopupSize;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.FundDetail;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class AssetsDetailActivity extends BaseActivity implements XListViewListener2 {
	Activity activity = this;
	XListView listView;
	com.prilator.adapter.FundDetailAdapter detailAdapter;
	ArrayList<FundDetail> details = new ArrayList<FundDetail>();
	com.prilator.adapter.EarningsAdapter  totalAdapter;
	LinearLayout titleLayout = null;
	private ImageView tempDownImg = null;
	private TextView titleView = null;
	PopupWindow popupWindow;
	private View popupView;
	private String[] titles;
	private int[] icons;
	ProgressDialog progressDialog = null;
	int page = 1;
	
	int type = 0; // 0: 资金明细, 1: 累计已获收益, 2: 多盈币明细
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_total_list_layout);	
		
		// Screens at 320 dpi or above get ten filter entries and lower densities the first eight;
		// titles and icons must stay the same length because showPopup indexes both with one
		// counter.
		if(ApiUrls.densityDpi >= 320){
			this.titles = new String[] { "全部", "充值", "提现", "定期理财购买", "定期理财收益", "定期理财本金", "余额存转入", "余额存转出", "月盈宝转入", "月盈宝转出" };

			this.icons = new int[] { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.pop_icon9, R.drawable.pop_icon10 };

		} else {
			this.titles = new String[] { "全部", "充值", "提现", "定期理财购买", "定期理财收益", "定期理财本金", "余额存转入", "余额存转出"};

			this.icons = new int[] { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8 };

		}
		tempDownImg = (ImageView)findViewById(R.id.temp_down_img);
		titleLayout = (LinearLayout)findViewById(R.id.title_ll);
		titleLayout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				showPopup(tempDownImg);
				
			}
		});
		
		// A missing extra yields 0, so the activity defaults to the filterable list.
		type = getIntent().getIntExtra("type", 0);
		titleView = (TextView)findViewById(R.id.title_tv);
		if(type == 0){
			tabIndex  = 0;
			titleView.setText("资金明细");
			setTitleEnabled(true);
		} else if(type == 1){
			titleView.setText("累计已获收益");
			setTitleEnabled(false);
		} else if(type == 2){
			titleView.setText("多盈币明细");
			setTitleEnabled(false);
			findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
			// Only type 2 shows the right button, which opens AboutWebActivity.
			findViewById(R.id.right_btn).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, AboutWebActivity.class);
					startActivity(intent);
				}
			});
		}
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (XListView) findViewById(R.id.total_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// detailAdapter is built here, but the list starts on totalAdapter; for type 0 the first
		// non-empty page swaps a new detailAdapter in inside onSuccess.
		detailAdapter = new com.prilator.adapter.FundDetailAdapter(activity, details, type, tabIndex);
		
		totalAdapter = new EarningsAdapter(activity);
		listView.setAdapter(totalAdapter);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中，请稍候...");
		loadData();
	}
	
	/**
	 * The selected popup entry; it is sent as the type parameter only when type is 0, and its
	 * title replaces the header text.
	 */
	int tabIndex = 0;
	/**
	 * Relies on itemViews having been filled by showPopup, which holds because only popup item
	 * listeners call it. It marks the chosen entry, resets to page 1 so the next reply replaces
	 * details instead of extending it, and reloads.
	 */
	private void selectTab(int pos) {
		if (tabIndex != pos) {
			tabIndex = pos;
			
		}
		for (int i = 0; i < itemViews.size(); i++) {
			View arrView = itemViews.get(i);
			if (tabIndex == i) {
				arrView.setVisibility(View.VISIBLE);
			} else {
				arrView.setVisibility(View.GONE);
			}
		}
		String title = titles[tabIndex];
		// The first entry maps back to the default header instead of its own label.
		if(title.equals("全部")) title = "资金明细";
		titleView.setText(title);
		resetPage();
		loadData();
	}
	
	
	/**
	 * Selection markers (pop_img views), one per popup entry in title order, so index i here
	 * matches titles[i] and tabIndex.
	 */
	private ArrayList<View> itemViews;
	private void showPopup(View view) {
		// The popup and its items are inflated once and reused; later calls only show it again,
		// and selectTab keeps the marker visibility current.
		if (popupWindow == null) {
			LayoutInflater layoutInflater  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = layoutInflater.inflate(R.layout.pup_detail_layout, null);
			popupWindow = new PopupWindow(popupView, PopupSize.width, PopupSize.height);
			// Consumes clicks on the popup background
			popupView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
				}
			});

			
			itemViews = new ArrayList<View>();
			LinearLayout ll = (LinearLayout) popupView.findViewById(R.id.main_layout);
			for (int i = 0; i < titles.length; ++i) {
				LinearLayout item = (LinearLayout) layoutInflater.inflate(R.layout.pup_detail_item_layout, null);
				ImageView showImg = (ImageView)item.findViewById(R.id.show_img);
				ImageView popImg = (ImageView)item.findViewById(R.id.pop_img);
				
				TextView tv = (TextView)item.findViewById(R.id.des_tv);
				tv.setText(titles[i]);
				showImg.setImageResource(icons[i]);
				item.setOnClickListener(new SelectTabOnClickListener(i));
				itemViews.add(popImg);
				if(tabIndex == i) popImg.setVisibility(View.VISIBLE); else popImg.setVisibility(View.GONE);
				ll.addView(item);
			}

		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Focusable, outside-touchable and a background drawable together let a touch outside the
		// popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Shifts the popup left by half its width and then right by 100 px; a popup 400 px wide
		// gives x = -100.
		int x = -popupWindow.getWidth() / 2 + 100;
		popupWindow.showAsDropDown(view, x, 4);
	}
	
	private void setTitleEnabled(Boolean enabled) {
		if(enabled) {
			titleLayout.setEnabled(true);
			tempDownImg.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setEnabled(false);
			tempDownImg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Requests the current page with 20 rows. The url depends on type, and the url, params and
	 * stored token are signed into an auth header before the GET is sent.
	 */
	private void loadData() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("pn", "" + page);
		params.put("pz", "20");
		
		
		Token token = AppUtils.getToken(activity);
		String url = "";
		
		
		if(type == 0){
			params.put("type", "" + tabIndex);
			url = ApiUrls.fundDetailUrl();
		} else if(type == 1){
			url = ApiUrls.earningsUrl();
		} else if(type == 2){
			url = ApiUrls.coinDetailUrl();
		}
		
		AppUtils.addAuthHeader(fh, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));
		fh.get(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				try {
					// The reply text is parsed as a FundDetail array; any parse or adapter
					// exception is swallowed, and finally still stops the list's refresh
					// indicators.
					ArrayList<FundDetail> list = JSON.parseObject(t + "", new TypeReference<ArrayList<FundDetail>>(){});
					// An empty reply on page 1 clears the list, so a filter with no records shows
					// nothing; on later pages the loaded rows stay.
					if (list == null || list.size() == 0) {
						if (page == 1) {
							details.clear();
							if (type == 0) {
								detailAdapter.notifyDataSetChanged();
							} else {
								totalAdapter.setDatas(details);
								totalAdapter.notifyDataSetChanged();
							}
						}
					} else {
						if (page == 1) {
							details.clear();
						}			
						
						details.addAll(list);
						if(type == 0){
							if (page != 1) {
								detailAdapter.notifyDataSetChanged();
							} else {
								// On page 1 of type 0 a new FundDetailAdapter is built with the
								// current tabIndex and set on the list, so a changed filter shows
								// up; later pages only notify.
								detailAdapter = new com.prilator.adapter.FundDetailAdapter(activity, details, type, tabIndex);
								listView.setAdapter( detailAdapter);
							}
						} else {
							totalAdapter.setDatas(details);
							totalAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {

				} finally {
					finishRefresh();
				}
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				finishRefresh();
			}
			@Override
			public void onFinish() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				finishRefresh();
			}
		});
	}
	
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// formatTime is given seconds, hence the millisecond clock divided by 1000.
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", new Date().getTime() / 1000));
	}
	
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			}
		};
	};
	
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
		// Moves to the next page before loading, so onSuccess appends instead of replacing.
		page++;
		loadData();
	}
	
	 
	/**
	 * Binds one popup entry's index; a click selects that filter and then closes the popup.
	 */
	private class SelectTabOnClickListener implements View.OnClickListener {
		private int index = 0;

		public SelectTabOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			selectTab(index);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	}
	
}
