/*
 * Shows the signed-in user's account balances, with rows that open the withdrawal and top-up
 * screens. Each time the screen resumes, loadAccount signs a GET to the balance URL with the
 * stored token, takes the "result" object from the JSON reply and passes it as a string to handler
 * with what 0. The handler parses that string into a Balance with fastjson and fills the three
 * text views bound in onCreate. A parse error or a network failure shows the shared network-error
 * toast.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.android.pay.GetCashActivity;
import com.prilator.android.pay.TopUpActivity;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.model.Token;
import com.prilator.model_new.Balance;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {
    Activity activity = this;

    com.prilator.model_new.Balance balance;

    /**
     * Builds a fresh FinalHttp on each call. The auth header is signed for the same URL that is
     * then fetched, using the access token and token secret from AppUtils.getToken.
     */
    private void loadAccount() {
        FinalHttp fh = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        AppUtils.initHttp(fh, RequestSigner.buildAuthHeader(ApiUrls.accountBalanceUrl(), null, token.getAccessToken(), token.getTokenSecret()));
        fh.get(ApiUrls.accountBalanceUrl(), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                JSONObject jsStr = null;
                try {
                    jsStr = new JSONObject((String) o);
                    // A reply carrying "note" leaves the balances as they were. Any other reply
                    // must hold a "result" object, or the catch shows the error toast.
                    if (jsStr.has("note")) {

                    } else {
                        JSONObject data = jsStr.getJSONObject("result");

                        Message m = new Message();
                        m.obj = data.toString();
                        m.what = 0;
                        handler.sendMessage(m);
                    }
                } catch (Exception e) {
                    Toast.makeText(activity,AppConfig.netErrorTip,Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                Toast.makeText(activity,AppConfig.netErrorTip,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });


    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages are handled on that thread's looper and the views are updated there, not inside the
     * HTTP callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    balance = JSON.parseObject(msg.obj.toString(), Balance.class);
                    // availableBalance and freezeBalance must be numeric strings for
                    // Double.parseDouble; they are shown through AppUtils.formatNum with the ￥
                    // prefix. totalBalance is shown exactly as received, with no prefix or
                    // formatting.
                    firstTv.setText("￥" + AppUtils.formatNum(Double.parseDouble(balance.availableBalance)));
                    secondTv.setText("￥" + AppUtils.formatNum(Double.parseDouble(balance.freezeBalance)));
                    thirdTv.setText(balance.totalBalance);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_layout);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.get_cash_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, GetCashActivity.class));
            }
        });
        findViewById(R.id.pay_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, TopUpActivity.class));

            }
        });

        firstTv = (TextView) findViewById(R.id.tv1);
        secondTv = (TextView) findViewById(R.id.tv2);
        thirdTv = (TextView) findViewById(R.id.tv3);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the figures each time the user comes
        // back, for example from the withdrawal or top-up screen.
        loadAccount();
    }

    /**
     * Bound in onCreate, which always runs before onResume starts the first load, so the handler
     * finds them set.
     */
    TextView firstTv, secondTv, thirdTv;
}
