/*
 * Shows the user's bound bank card: bank name, card number and a bank logo image. loadBankCard
 * signs a GET to the bank card URL with the stored token. It hands the JSON "result" object to
 * handler as a string with what 0. The handler maps that string to a BankCard with fastjson and
 * fills the views. The logo URL is derived from the bank name, and a tap on the modify row opens
 * BindBankAccountActivity.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.android.pay.BindBankAccountActivity;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.model.Token;
import com.prilator.model_new.BankCard;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONObject;

/**
 * Shows the bound bank card. The card loads only once, in onCreate, so a change made in
 * BindBankAccountActivity appears only after this screen is created again.
 */
public class MyBankSettingActivity extends BaseActivity {
    Activity activity = this;

    BankCard bankCard;
    FinalBitmap bitmapLoader;

    /**
     * Uses a fresh FinalHttp per call. The auth header is signed for the exact URL requested, from
     * the stored access token and token secret.
     */
    private void loadBankCard() {
        FinalHttp fh = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        AppUtils.initHttp(fh, RequestSigner.buildAuthHeader(ApiUrls.bankCardUrl(), null, token.getAccessToken(), token.getTokenSecret()));
        fh.get(ApiUrls.bankCardUrl(), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                JSONObject jsStr = null;
                try {
                    jsStr = new JSONObject((String) o);
                    // A "note" reply leaves the views empty. A reply without a "result" object
                    // lands in the catch and shows the network-error toast.
                    if (jsStr.has("note")) {

                    } else {
                        JSONObject data = jsStr.getJSONObject("result");

                        Message m = new Message();
                        m.obj = data.toString();
                        m.what = 0;
                        handler.sendMessage(m);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                Toast.makeText(activity, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });


    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so messages
     * run on that thread's looper and the view updates happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String bankCardUrl;

                    bankCard = JSON.parseObject(msg.obj.toString(), BankCard.class);
                    bankNameTv.setText(bankCard.getBankName());
                    // The card number is shown as received inside parentheses; a value of 1234
                    // appears as "(1234)".
                    bankCardTv.setText("(" + bankCard.getBankCardNumber() + ")");
                    // The logo path is derived from the bank name. A name of ABC gives webUrl +
                    // "/static/img/bank_card/ABC_card.png", so each bank name maps to exactly one
                    // image file of that form.
                    bankCardUrl = ApiUrls.webUrl + "/static/img/bank_card/" + bankCard.getBankName() + "_card.png";
                    bitmapLoader.display(logoImg, bankCardUrl);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank_setting_layout);
        bitmapLoader = FinalBitmap.create(activity);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.modify_bank_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, BindBankAccountActivity.class));
            }
        });

        logoImg = (ImageView) findViewById(R.id.logo_img);
        bankNameTv = (TextView) findViewById(R.id.bank_name_tv);
        bankCardTv = (TextView) findViewById(R.id.bank_card_tv);

        // Called last in onCreate, after bitmapLoader and all three views are set, because the
        // handler uses them as soon as the reply arrives.
        loadBankCard();

    }

    ImageView logoImg;
    TextView bankNameTv, bankCardTv;
}
