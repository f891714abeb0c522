/*
 * Lists regular-finance holdings 20 rows per page, with pull-to-refresh, load-more and a title
 * popup that filters by one of five status entries. Each of these paths ends in loadData, which
 * sends page and the selected tabIndex as the type filter and parses the reply into models as
 * RegFinanceModel entries. The list keeps one RegFinanceAdapter over models, so new results appear
 * by clearing or appending models and notifying it: page 1 replaces, later pages append.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prilator.model_new.RegFinanceModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("HandlerLeak") public class AssetsDingqiActivity extends BaseActivity implements XListViewListener2 {
	Activity activity = this;
	XListView listView;
	com.prilator.adapter.RegFinanceAdapter adapter;
	ArrayList<RegFinanceModel> models = new ArrayList<RegFinanceModel>();
	com.prilator.adapter.EarningsAdapter  totalAdapter;
	LinearLayout titleLayout = null;
	private ImageView tempDownImg = null;
	private TextView titleView = null;
	PopupWindow popupWindow;
	private View popupView;
	ProgressDialog progressDialog = null;
	int page = 1;	
	/**
	 * titles and icons are paired by index and must have equal length, since tabIndex and the
	 * popup items index both.
	 */
	private final String[] titles = { "全部", "收益中", "已兑付", "付款成功", "已退款" };
	private final int[] icons = { R.drawable.tt1, R.drawable.tt2, R.drawable.tt3, R.drawable.tt4, R.drawable.tt5 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_total_list_layout);
		
		tempDownImg = (ImageView)findViewById(R.id.temp_down_img);
		titleLayout = (LinearLayout)findViewById(R.id.title_ll);
		titleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(tempDownImg);				
			}
		});
		titleView = (TextView)findViewById(R.id.title_tv);
		titleView.setText("定期理财");
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (XListView) findViewById(R.id.total_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// The adapter wraps the models list itself, so the clear and addAll calls on models are
		// what the list shows after notifyDataSetChanged.
		adapter = new com.prilator.adapter.RegFinanceAdapter(activity, models);		
		totalAdapter = new EarningsAdapter(activity);
		listView.setAdapter(adapter);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中，请稍候...");
		loadData();
	}
	
	/**
	 * The selected popup entry, 0 at start, sent unchanged as the type request parameter.
	 */
	private int tabIndex = 0;
	/**
	 * Only popup item clicks call this, so itemViews already exists. It updates the markers and
	 * header, resets to page 1 and reloads, so the new filter's results replace the old ones.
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
		// The first entry restores the screen's default header.
		if(title.equals("全部")) title = "定期理财";
		titleView.setText(title);
		resetPage();
		loadData();
	}
	
	
	/**
	 * One pop_img marker per popup entry, in title order.
	 */
	private ArrayList<View> itemViews;
	private void showPopup(View view) {
		// Inflated and filled once; later calls reuse the same window and items.
		if (popupWindow == null) {
			LayoutInflater layoutInflater  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = layoutInflater.inflate(R.layout.pup_detail_layout, null);
			popupWindow = new PopupWindow(popupView, PopupSize.width, PopupSize.height);

			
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
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// With a popup 400 px wide, x = -200 + 100 = -100, so it drops 100 px to the left of the
		// anchor view.
		int x = -popupWindow.getWidth() / 2 + 100;
		popupWindow.showAsDropDown(view, x, 4);
	}
	
	
	private void loadData() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("pn", "" + page);
		params.put("pz", "20");
		params.put("type", "" + tabIndex);
		
		Token token = AppUtils.getToken(activity);
		String url = ApiUrls.regularFinanceUrl();
		
		// The auth header is built from the url, the params and the token's access token and
		// secret before the request is sent.
		AppUtils.addAuthHeader(fh, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));
		fh.get(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Parse failures are ignored; finally still stops the refresh and load-more
				// indicators.
				try {
					ArrayList<RegFinanceModel> list = JSON.parseObject(t + "", new TypeReference<ArrayList<RegFinanceModel>>(){});
					// An empty or null reply on page 1 empties the list; on a later page the rows
					// already loaded stay.
					if (list == null || list.size() == 0) {
						if (page == 1) {
							models.clear();
							adapter.notifyDataSetChanged();
						}
						
					} else {
						if (page == 1) {
							models.clear();
						}							
						models.addAll(list);
						adapter.notifyDataSetChanged();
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
				// onFinish also runs after the other callbacks; the isShowing check stops a second
				// dismiss from doing anything.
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
		// The timestamp is passed in seconds.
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
		// Requests the incremented page number; on success its rows are appended.
		page++;
		loadData();
	}
	/**
	 * Keeps its item's index so a click selects that filter and then closes the popup.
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
