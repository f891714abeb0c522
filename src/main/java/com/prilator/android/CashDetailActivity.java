/*
 * Shows the details of one order's cash payout as rows in a list. onCreate reads the order id from
 * the "data" intent extra, sets up the list and the progress dialog, then calls loadData. loadData
 * sends a signed GET for that order and hands the response to CashDetailCallback together with
 * this activity. buildDetailList turns a BuyInfo into label/value rows for BuyDetailAdapter, and
 * onLoadComplete stops the list's refresh indicators and stamps the refresh time. The progress
 * dialog must exist before loadData runs, because loadData only shows a non-null dialog.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.prilator.adapter.BuyDetailAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.BuyInfo;
import com.prilator.model_new.BuyInfoCModel;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("HandlerLeak")
public class CashDetailActivity extends BaseActivity implements XListViewListener2{
	
	private XListView listView;
	BuyDetailAdapter adapter;
	Activity activity = this;
	/**
	 * The same list object is passed to BuyDetailAdapter in onCreate.
	 */
	ArrayList<BuyInfoCModel>buyInfoList = new ArrayList<BuyInfoCModel>();
	BuyInfo buyInfo;
	private String orderId = "0";
	
    ProgressDialog progressDialog = null;
	
	//handler
	Handler handler = new CashDetailHandler(this);
	
	/**
	 * Builds rows in a fixed order: product name (carrying a Product with only its id set), payout
	 * type, then principal, earnings and payout date, each of the last three only when non-null. A
	 * type outside 1 to 4 still adds the type row, with no description set.
	 */
	ArrayList<BuyInfoCModel> buildDetailList(BuyInfo info) {
		
		ArrayList<BuyInfoCModel> result = new ArrayList<BuyInfoCModel>();
		
		BuyInfoCModel blank = null;
		
		BuyInfoCModel product = new BuyInfoCModel();
		product.setName("产品名称");
		product.setDes(info.getProductName());
		Product p = new Product();
		p.setId(info.getProductId());
		product.setProduct(p);
		result.add(product);
		
		blank = new BuyInfoCModel();
		blank.setName("兑付类型");
		switch (info.getType()) {
		case 1:
			blank.setDes("分红");
			break;
		case 2:
			blank.setDes("还本付息");
			break;
		case 3:
			blank.setDes("收益券");
			break;
		case 4:
			blank.setDes("退款补贴");
			break;
		default:
			break;
		}
		result.add(blank);
		
		
		//兑付本金
		if(info.getCashPrincipal()!=null){
			product = new BuyInfoCModel();
			product.setName("兑付本金");
			// Amounts are rounded half-up to two decimal places and suffixed with the yuan sign,
			// so 12.345 becomes "12.35元".
			product.setDes(info.getCashPrincipal().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
			result.add(product);
		}
		
		//兑付收益
		if(info.getCashEarnings()!=null){
			product = new BuyInfoCModel();
			product.setName("兑付收益");
			product.setDes(info.getCashEarnings().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
			result.add(product);
		}
		
		//兑付日期
		if(info.getCashTime()!=null){
			product = new BuyInfoCModel();
			product.setName("兑付日期");
			product.setDes(""+info.getCashTime());
			// The full string is set first so that it survives when the time is shorter than ten
			// characters: substring then throws and the catch keeps the first value. Otherwise
			// only the first ten characters are shown, which is the date part of a yyyy-MM-dd
			// HH:mm:ss value.
			try
			{
				product.setDes(""+info.getCashTime().substring(0, 10));
			}
			catch(Exception e){}
			result.add(product);
		}
		
		return result;
	}
	

	/**
	 * load cash detail of the order
	 */
	private void loadData(){
		
       if(progressDialog!=null){if(!progressDialog.isShowing()) progressDialog.show();}  
       
                FinalHttp fh = new FinalHttp();
               
               AjaxParams params = new AjaxParams();  
               params.put("orderId", orderId );
               
       		   Token token = AppUtils.getToken((Context)activity);
               String uri = ApiUrls.getCashDetailUrl();
               AppUtils.setHeaders(fh, RequestSigner.sign(
       				uri, params, token.getAccessToken(), token.getTokenSecret()));
                
                fh.get(uri, params, new CashDetailCallback(this));
        
	}
	    
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
	}
	
	private void resetPage() {
	}

	@Override
	public void onRefresh() {
		resetPage();
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_detail_layout);
		orderId = getIntent().getStringExtra("data");
		
        findViewById(R.id.back_btn).setOnClickListener(new CashDetailBackListener(this));
        
        ((TextView)findViewById(R.id.title_tv)).setText("收益明细");
		
		listView = (XListView) findViewById(R.id.buy_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		adapter = new BuyDetailAdapter(activity, buyInfoList);
		listView.setAdapter(adapter);
		
		progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");
		
		loadData();
		
	}

}
