/*
 * Handles transferring money into the product. onCreate loads the product's transfer info with a
 * signed GET, which includes couponId when a coupon came in the intent, and shows two description
 * texts from it. The next button checks the entered amount against the min and max from that info,
 * then POSTs buyMoney and couponId. handler opens CurrentRateInNextActivity with the parsed result
 * on code 100. Until loadInfo succeeds, rateInfo stays null, so both the submit button and the
 * agreement link do nothing.
 */
package com.prilator.android.currentrate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.CouponListActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.config.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.CurrentRateInto;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;

//月盈宝转入
public class CurrentRateInActivity extends BaseActivity{

    /**
     * Set only by a successful loadInfo. It supplies the amount limits, the couponId sent with the
     * purchase, and the agreement URL.
     */
    CurrentRateInto rateInfo;

    CommonDecimalEditText amountEdit;
    TextView crPriceText;
    TextView priceText;

    /**
     * Used only to add couponId to the info request. The purchase sends the couponId from rateInfo
     * instead.
     */
    private Coupon coupon;
    Context context = this;
    ProgressDialog progressDialog = null;
    /**
     * Handles the buy response. Code 100 opens the confirmation screen with the returned order.
     * Anything else shows a message.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // This is the dialog shown by submitInvest just before the POST.
            progressDialog.dismiss();

            if (msg.what == AppUtils.SUCCESS) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(msg.obj.toString());

                    if (jsonObject.getIntValue("code") == 100) {
                        Intent intent = new Intent(context, CurrentRateInNextActivity.class);
                        intent.putExtra("data", CurrentRateInto.parseObj(jsonObject.getJSONObject("data")));
                        startActivity(intent);
                    }
                    else {
                        AppUtils.showMessage(jsonObject.getString("message"));
                    }
                }
                catch (Exception e) {
                    AppUtils.showMessage(e.getMessage());
                }
            }
            else {
                // For a network failure, obj is the message string supplied by onFailure.
                AppUtils.showMessage(msg.obj.toString());
            }
        };
    };

    /**
     * Without a coupon, params stays null, so both the signature and the GET cover the URL alone.
     * A network failure is not reported, and rateInfo stays null.
     */
    private void loadInfo() {
        FinalHttp http = new FinalHttp();
        Token token = AppUtils.getToken(context);
        
        AjaxParams params = null;

        if (coupon != null) {
            params = new AjaxParams();
            params.put("couponId", String.valueOf(coupon.getId()));
        }
        AppUtils.setAuthHeader(http, RequestSigner.sign(ApiUrls.getCurrentRateIntoUrl(), params, token.getAccessToken(), token.getTokenSecret()));
        http.get(ApiUrls.getCurrentRateIntoUrl(), params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);

                try {
                    JSONObject jsonObject = JSONObject.parseObject(t.toString());

                    // Only code 100 stores rateInfo and fills the two description texts. Any other
                    // code shows the server's message.
                    if (jsonObject.getIntValue("code") == 100) {
                        rateInfo = CurrentRateInto.parseObj(jsonObject.getJSONObject("data"));

                        priceText.setText(rateInfo.getCrDesc());
                        crPriceText.setText(rateInfo.getTimesDesc());
                    }
                    else {
                        AppUtils.showMessage(jsonObject.getString("message"));
                    }
                }
                catch (Exception e) {
                    AppUtils.showMessage(e.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void openWebPage(String title,String url) {

        Intent it = new Intent(context, WebBrowser.class);
        it.putExtra("title", title);
        it.putExtra("url",url);
        startActivity(it);
    }
    private void bindListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        
        findViewById(R.id.next_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submitInvest();
            }
        });

        findViewById(R.id.quane_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the coupon list with type 1.
                Intent it = new Intent(CurrentRateInActivity.this, CouponListActivity.class);
                it.putExtra("type", 1);

                startActivity(it);
            }
        });

        findViewById(R.id.webTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (rateInfo != null) {
                    openWebPage("月盈宝协议", rateInfo.getRaisePageUrl());
                }
            }
        });
    }
    
    private void bindViews() {
        amountEdit = (CommonDecimalEditText) findViewById(R.id.price_et);
        crPriceText = (TextView) findViewById(R.id.cr_price_tv);
        priceText = (TextView) findViewById(R.id.price_tv);
    }

    /**
     * Does nothing at all until rateInfo has loaded. Each limit is checked only when it is
     * non-null, and compareTo ignores scale, so "100" equals a minimum of 100.00.
     */
    final void submitInvest() {
        if (rateInfo != null) {

            // Only an empty field is rejected here. The amount is then parsed as a BigDecimal.
            if (amountEdit.getText().toString() != null && !amountEdit.getText().toString().equals("")) {

                BigDecimal investAmount = new BigDecimal(amountEdit.getText().toString());

                if (rateInfo.getMinInAmount() != null && investAmount.compareTo(rateInfo.getMinInAmount()) < 0) {
                    Toast.makeText(context, "转入金额不能低于" + rateInfo.getMinInAmount() + "元" , 1000).show();
                }
                else {
                    if (rateInfo.getMaxInAmount() != null && investAmount.compareTo(rateInfo.getMaxInAmount()) > 0) {
                        Toast.makeText(context, "转入金额不能高于" + rateInfo.getMaxInAmount() + "元", 1000).show();
                    }
                    else {

                        progressDialog.show();

                        AjaxParams params = new AjaxParams();
                        // Rounding happens after the limit checks. For example, with a minimum of
                        // 100, 99.995 is rejected even though it would round to 100.00, while
                        // 100.005 passes and is sent as "100.01".
                        params.put("buyMoney",new BigDecimal(amountEdit.getText().toString()).setScale(2,BigDecimal.ROUND_HALF_UP)
                                .toString());
                        params.put("couponId", String.valueOf(rateInfo.getCouponId()));

                        FinalHttp http = new FinalHttp();
                        Token token = AppUtils.getToken(context);
                        // The signature is computed over the same params object that the POST
                        // sends.
                        AppUtils.setAuthHeader(http, RequestSigner.sign(ApiUrls.getCurrentRateBuyUrl(), params, token.getAccessToken(), token.getTokenSecret()));
                        http.post(ApiUrls.getCurrentRateBuyUrl(), params, new AjaxCallBack<Object>() {
                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                super.onFailure(t, errorNo, strMsg);

                                Message m = new Message();
                                m.obj = strMsg;
                                m.what = AppUtils.FAIL;
                                handler.sendMessage(m);
                            }

                            @Override
                            public void onSuccess(Object t) {
                                super.onSuccess(t);

                                Message m = new Message();
                                m.obj = t;
                                m.what = AppUtils.SUCCESS;
                                handler.sendMessage(m);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });

                    }
                }
            }else{
                Toast.makeText(context, "请输入转入金额" , 1000).show();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currentrate_in);
        super.onCreate(savedInstanceState);

        // Adds this screen to PayTypeActivity.activityStack.
        PayTypeActivity.activityStack.add(this);

        try {
            coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        } catch (Exception e) {
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("处理中，请稍候...");

        setTitle("月盈宝转入");

        // Views are bound before loadInfo, because its success callback writes into priceText and
        // crPriceText.
        bindViews();
        bindListeners();

        loadInfo();
    }
}
