/*
 * Shows the details of one purchase as a list of label/value rows. The Product passed as the
 * "product" intent extra supplies the order number for a signed GET. The Handler unwraps the
 * response as a ReturnModel, parses its value as a BuyInfo, and buildItems turns that into rows,
 * which replace the adapter's contents. Pull-to-refresh and load-more are switched off, and both
 * listener methods would fetch the same single record again.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.prilator.adapter.BuyDetailAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.ReturnModel;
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
public class BuyDetailActivity extends BaseActivity implements XListViewListener2{

	BuyDetailAdapter adapter;
	private XListView listView;
	Activity activity=this;
	ArrayList<BuyInfoCModel> items=new ArrayList<BuyInfoCModel>();
	ProgressDialog loadingDialog=null;
	private Product product;
	boolean hideAmount=false;
	BuyInfo buyInfo;
	String title,subtitle,fallbackDesc;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_detail_layout);
		
		
		// If the extra is missing or of another type, product stays null, and loadDetail fails
		// when it reads the order number.
		try{
			product=(Product) getIntent().getSerializableExtra("product");
		}catch(Exception ex){
			
		}
		
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView=(XListView) this.findViewById(R.id.buy_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		adapter=new BuyDetailAdapter(activity, items);
		listView.setAdapter(adapter);
		loadingDialog=new ProgressDialog(activity);
		loadingDialog.setMessage("加载中，请稍候...");
		View view=LayoutInflater.from(activity).inflate(R.layout.doc_footer, null);
		listView.addFooterView(view);
		loadDetail();
	}
	private void loadDetail(){
		// show() is called only if the dialog is not already visible, so overlapping loads do not
		// show it twice.
		if(loadingDialog!=null&&!loadingDialog.isShowing())
			loadingDialog.show();
		FinalHttp fh=new FinalHttp();
		AjaxParams ps=new AjaxParams();
		ps.put("orderNumber", product.getOrderNumber());
		Token vt=AppUtils.getToken(activity);
		String loadUrl=ApiUrls.buyInfoUrl();
		AppUtils.addAuthHeader(fh, RequestSigner.sign(loadUrl, ps, vt.getAccessToken(), vt.getTokenSecret()));
		fh.get(loadUrl, ps, new AjaxCallBack<Object>() {
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				loadingDialog.dismiss();
				
				Message msg=new Message();
				Bundle b=new Bundle();
				b.putString("result", t.toString());
				msg.setData(b);
				handler.sendMessage(msg);
				
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				loadingDialog.dismiss();
				finishRefresh();
			}
		});
	}
	/**
	 * Any step that fails (no model, false status, no value, parse error) stops the list
	 * indicators and returns, leaving the current rows unchanged.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			Bundle b=msg.getData();
			String result=b.getString("result");
			ReturnModel rm=new ReturnModel().parseToModel(result);
			if(null==rm){
				finishRefresh();
				return;
			}
			if(!rm.isStatus()){
				finishRefresh();
				return;
			}
			if(null==rm.getValue()){
				finishRefresh();
				return;
			}
			try{
				buyInfo=new BuyInfo().parseToModel(rm.getValue().toString());
			}catch(Exception ex){
				ex.printStackTrace();
				finishRefresh();
				return;
			}
			// The rows are replaced rather than appended, so a repeated load does not duplicate
			// them.
			items.clear();
			items.addAll(buildItems(buyInfo));
			adapter.reload(items);
		};
	};
	
	
	/**
	 * Builds the rows in a fixed order. Coupon, score, time and earnings rows appear only when
	 * their values are present, and an order-number row and a document-link row always follow.
	 * expAnnualYield, buyMoney and realBuyMoney are dereferenced without null checks.
	 */
	private ArrayList<BuyInfoCModel> buildItems(BuyInfo info){
		ArrayList<BuyInfoCModel> ret=new ArrayList<BuyInfoCModel>();
		
		BuyInfoCModel model=new BuyInfoCModel();
		model.setName("产品名称");
		model.setDes(info.getName());
		// The first row also carries the product and two flags: one when isCoinBuy is 0 and one
		// when couponType is non-zero.
		if(info.getIsCoinBuy()==0)
			model.setIsDuoyingBi(true);
		if(info.getCouponType()!=0)
			model.setIsCoupon(true);
		model.setProduct(product);
		
		
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("投资期限");
		model.setDes(info.getTerm()+"");
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("预期年化收益率(%)");
		// The fraction is turned into a percentage with two decimals, rounding half up: 0.08125 ×
		// 100 = 8.125, shown as "8.13".
		model.setDes(info.getExpAnnualYield().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("购买金额");
		model.setDes(info.getBuyMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"");
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("实付金额");
		model.setDes(info.getRealBuyMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"");
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("支付方式");
		// A payType other than 1, 2 or 3 gives an empty value.
		String type="";
		switch(info.getPayType()){
			case 1:type="余额支付";break;
			case 2:type="银行卡支付";break;
			case 3:type="组合支付";break;
		}
		model.setDes(type);
		ret.add(model);
		
		
		if(info.getNominalValue()!=null){
			model=new BuyInfoCModel();
			model.setName("优惠券");
			// type still holds the payment-method text; couponType 1 to 3 replaces it with the
			// coupon kind, and the nominal value is appended, e.g. 加息券 followed by 0.5 gives
			// "加息券0.5".
			switch(info.getCouponType()){
				case 1:type="本金券";
					break;
				case 2:type="抵用券";
					break;
				case 3:type="加息券";
					break;
			}
			model.setDes(type+info.getNominalValue()+"");
			ret.add(model);
		
		}
		
		// The score row is added only for a positive score; null and 0 are both skipped.
		if(info.getUseScore()!=null&&info.getUseScore().intValue()>0){
			model=new BuyInfoCModel();
			model.setName("使用多盈币");
			model.setDes(info.getUseScore()+"");
			ret.add(model);

		}
		if(info.getBuyCompTime()!=null){
			model=new BuyInfoCModel();
			model.setName("购买时间");
			model.setDes(info.getBuyCompTime()+"");
			ret.add(model);
		}
		if(info.getEarnOriginTime()!=null){
			model=new BuyInfoCModel();
			model.setName("起息日期");
			model.setDes(info.getEarnOriginTime()+"");
			// The full string is set first, and then only its first 10 characters; if the string
			// is shorter than 10, substring throws and the full string is kept.
			try{
				model.setDes(info.getEarnOriginTime().substring(0, 10)+"");
			}catch(Exception ex){}
			ret.add(model);
		}
		if(info.getCashTime()!=null){
			model=new BuyInfoCModel();
			model.setName("兑付日期");
			model.setDes(info.getCashTime()+"");
			try{
				model.setDes(info.getCashTime().substring(0, 10)+"");
			}catch(Exception ex){}
			ret.add(model);
		}
		
		if(info.getExpEarningsMoney()!=null){
			model=new BuyInfoCModel();
			model.setName("预期收益");
			model.setDes(info.getExpEarningsMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"");
			ret.add(model);
		}
		
		if(info.getCashEarnings()!=null){
			model=new BuyInfoCModel();
			model.setName("兑付收益");
			model.setDes(info.getCashEarnings().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"");
			ret.add(model);
		}
		if(info.getCashPrincipal()!=null){
			model=new BuyInfoCModel();
			model.setName("兑付本金");
			model.setDes(info.getCashPrincipal().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"");
			ret.add(model);
		}
		
		model=new BuyInfoCModel();
		model.setName("订单编号");
		model.setDes(info.getOrderNumber()+"");
		ret.add(model);
		
		model=new BuyInfoCModel();
		model.setName("");
		String link="";
		// type 3 links to a different document URL. Both URLs embed the order number and the
		// current access token in the row's sp field.
		if(info.getType()==3){
			link="<a href='"+ApiUrls.typeThreeDocUrl(info.getOrderNumber(),AppUtils.getToken(activity).getAccessToken())+"";
		}else{
			link="<a href='"+ApiUrls.orderDocUrl(info.getOrderNumber(),AppUtils.getToken(activity).getAccessToken())+"";
		}
		model.setSp(link);
		ret.add(model);
		
		// The extra row appears only when title is non-empty; hideAmount blanks its value,
		// otherwise fallbackDesc is shown.
		if(!AppUtils.isEmpty(title)){
			model=new BuyInfoCModel();
			model.setName(title);
			if(hideAmount)
				model.setDes("");
			else
			model.setDes(fallbackDesc);
			ret.add(model);
		}
		
		return ret;
	}
	
	/**
	 * Stops both list indicators and stamps the current time in seconds.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", new Date().getTime()/1000));
	}

	private void init(){
		
	}
	
	/**
	 * init does nothing, so a refresh only fetches the record again; it runs only if
	 * pull-to-refresh is switched back on.
	 */
	@Override
	public void onRefresh() {
		init();
		loadDetail();
	}

	@Override
	public void onLoadMore() {
		loadDetail();
	}

}
