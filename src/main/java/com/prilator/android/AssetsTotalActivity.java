/*
 * Shows one of three asset lists in a pull-to-refresh list, and a popup under the title switches
 * between them. The starting list comes from the "type" intent extra. selectType stores the type,
 * resets page to 1 and calls loadData, which picks the endpoint and query parameters for that
 * type, signs the request with the stored token and sends a GET. A successful response goes
 * through the Handler to headerAdapter.reloadResult together with the current type. Both success
 * and failure end in finishRefresh, which stops the list's indicators. The type and page fields
 * are shared by every load.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilator.adapter.AssetsTotalAdapter;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.config.PopupSize;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class AssetsTotalActivity extends BaseActivity implements XListViewListener2{

	PopupWindow popupWindow;
	EarningsAdapter headerAdapter;
	AssetsTotalAdapter typeAdapter;
	TextView headerTv,priceTv;
	XListView listView;
	private View headerView,popupView;
	Activity activity=this;
	ArrayList<YuecunDateMoneyModel> items=new ArrayList<YuecunDateMoneyModel>();
	LinearLayout titleLayout=null;
	TextView titleTv=null;
	ProgressDialog loadingDialog=null;
	/**
	 * Indexed by type, so type must be 0, 1 or 2; any other value from the intent makes
	 * titles[type] throw in onCreate.
	 */
	final String[] titles={"持有资产",
			"购买记录","每日收益"};
	int type=0;
	String title,placeholder="";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuecun_detail_list_layout);
		titleLayout=(LinearLayout) this.findViewById(R.id.title_ll);
		titleTv=(TextView) this.findViewById(R.id.title_tv);
		// getIntExtra falls back to 0 when the extra is absent, so the first list is the default.
		try{
			type=getIntent().getIntExtra("type", 0);
		}catch(Exception ex){
			
		}
		title=titles[type];
		titleTv.setText(title);
		this.findViewById(R.id.back_btn).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				AssetsTotalActivity.this.finish();
			}
		});
		headerView=LayoutInflater.from(this).inflate(R.layout.yuecun_detail_list_header_layout, null);
		headerTv=(TextView) headerView.findViewById(R.id.header_tv);
		priceTv=(TextView) headerView.findViewById(R.id.price_tv);
		listView=(XListView) this.findViewById(R.id.total_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// The header is added before setAdapter, which ListView required on older platform
		// versions.
		listView.addHeaderView(headerView);
		typeAdapter=new AssetsTotalAdapter(activity, items);
		headerAdapter=new EarningsAdapter(activity);
		listView.setAdapter(headerAdapter);
		loadingDialog=new ProgressDialog(activity);
		loadingDialog.setMessage("加载中，请稍候...");
		titleLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				showPopup(v);
			}
		});
		// Runs the first load; without this call the list stays empty until the user pulls.
		selectType(type);
	}
	
	private void selectType(int newType){
		type=newType;
		titleTv.setText(titles[type]);
		resetPage();
		loadData();
	}
	
	/**
	 * These stay null until showPopup first builds the popup, and updateTabs dereferences them, so
	 * updateTabs may only run after that.
	 */
	private ImageView pop1Img=null;
	private ImageView pop2Img=null;
	private ImageView pop3Img=null;
	private void showPopup(View parent){
		// The popup is built once and reused. Tapping its background dismisses it and nulls the
		// field, so the next showPopup rebuilds it with the current type ticked.
		if(popupWindow==null){
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.pup_assets_total_layout, null);
			popupWindow=new PopupWindow(popupView, PopupSize.width, PopupSize.height);

			pop1Img=(ImageView) popupView.findViewById(R.id.pop1_img);
			pop2Img=(ImageView) popupView.findViewById(R.id.pop2_img);
			pop3Img=(ImageView) popupView.findViewById(R.id.pop3_img);
			updateTabs(type);
			popupView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;
						return;
					}
				}
			});
			
			popupView.findViewById(R.id.pop1_ll).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Dismissing here keeps the popupWindow reference, so the same popup and its
					// tick state are reused next time.
					popupWindow.dismiss();
					selectType(0);
					updateTabs(0);
				}
			});
			popupView.findViewById(R.id.pop2_ll).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					selectType(1);
					updateTabs(1);
				}
			});
	
			popupView.findViewById(R.id.pop3_ll).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					selectType(2);
					updateTabs(2);
				}
			});
		}
		// Focusable and outside-touchable with a background drawable means a touch outside the
		// popup dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE) ;
		// Centres the popup on a point 100 px right of the anchor's left edge: for a width of 400,
		// xPos = -200 + 100 = -100.
		int xPos = (-popupWindow.getWidth() / 2)+100;
		popupWindow.showAsDropDown(parent, xPos, 4);
	}
	/**
	 * Makes only the selected type's indicator visible; a value outside 0..2 leaves all three
	 * unchanged.
	 */
	final void updateTabs(int type){
		switch(type){
		case 0:
			pop1Img.setVisibility(View.VISIBLE);
			pop2Img.setVisibility(View.INVISIBLE);
			pop3Img.setVisibility(View.INVISIBLE);
			break;
		case 1:
			pop1Img.setVisibility(View.INVISIBLE);
			pop2Img.setVisibility(View.VISIBLE);
			pop3Img.setVisibility(View.INVISIBLE);
			break;
		case 2:
			pop1Img.setVisibility(View.INVISIBLE);
			pop2Img.setVisibility(View.INVISIBLE);
			pop3Img.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	
	/**
	 * One-based page number, sent as pn for types 0 and 1 only.
	 */
	int page=1;
	private void loadData() {
		loadingDialog.show();
		final FinalHttp fh = new FinalHttp();
		String loadUrl="";
		AjaxParams aParams = new AjaxParams();
		// Types 0 and 1 request one page of 20 rows. Type 2 sends only dayType=0 and no paging.
		// Any other type leaves loadUrl empty.
		switch(type){
		case 0:
			aParams.put("pn", page + "");
			aParams.put("pz", "20");
			loadUrl=ApiUrls.assetsListUrl();
			break;
		case 1:
			aParams.put("pn", page + "");
			aParams.put("pz", "20");
			loadUrl=ApiUrls.assetsRecordUrl();
			break;
		case 2:
			aParams.put("dayType","0");
			loadUrl=ApiUrls.assetsDailyUrl();
			break;
		}
		
		// The signature covers the URL and every parameter, so all parameters must be added before
		// this call.
		Token vt=AppUtils.getToken(activity);
		AppUtils.addAuthHeader(fh, RequestSigner.sign(loadUrl, aParams, vt.getAccessToken(), vt.getTokenSecret()));
		fh.get(loadUrl, aParams,
			new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					loadingDialog.dismiss();
					finishRefresh();
				}
				@Override
				public void onSuccess(Object result) {
					loadingDialog.dismiss();
					// The response text is posted to the Handler so the adapter and list are
					// updated on the thread that created the activity.
					Message message = new Message();
		            Bundle bundle = new Bundle();
		            bundle.putString("result", result.toString());
		            message.setData(bundle);
		            handler.sendMessage(message);
				}
	
			});
	}


	Handler handler=new Handler(){ 
		@Override 
		public void handleMessage(Message msg) { 
			 Bundle bundle = msg.getData();
            String result = bundle.getString("result");
            // The type is passed so the adapter can read the response in the format of the list
            // that was requested.
            headerAdapter.reloadResult(result,type);
            finishRefresh();
		} 
	};
	
	
	
	
	/**
	 * Stops both the refresh and the load-more indicators and stamps the current time; formatTime
	 * is given seconds, hence the millisecond value divided by 1000.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
	}

	private void resetPage(){
		page=1;
	}
	
	@Override
	public void onRefresh() {
		resetPage();
		loadData();
	}

	/**
	 * For type 2, loadData is called again with unchanged parameters, so load-more repeats the
	 * same request; for the other types the page advances first.
	 */
	@Override
	public void onLoadMore() {
		//type为2时不分页
		if(type==2)
			;
		else
			page++;
		loadData();
	}

}
