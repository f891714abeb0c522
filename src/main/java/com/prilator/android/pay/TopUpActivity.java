/*
 * Lets the user enter a top-up amount and starts the top-up once a started activity returns
 * RESULT_OK. updateSubmitState keeps the next button in step with the input and the agreement box,
 * and the agreement listener calls it on every change. startTopUp passes the price string to a
 * PayTask, and a user with no saved session is sent to LoginActivity.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.prilator.afinal.FinalHttp;
import com.prilator.android.BaseActivity;
import com.prilator.android.LoginActivity;
import com.prilator.android.R;
import com.prilator.api.AppConfig;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

public class TopUpActivity extends BaseActivity {
    CommonDecimalEditText priceInput;
    private TextView idText;
    private TextView priceText;
    private Button nextButton;
    private CheckBox agreeCheck;

    Activity self = this;
    ProgressDialog progressDialog = null;
    String price = "0";

    Handler resultHandler = new TopUpResultHandler(this);
    Handler errorHandler = new TopUpErrorHandler(this);

    /**
     * Enables next only when the input is non-empty, parses to a nonzero number and the agreement
     * is checked; "0.00" parses to 0 and "." fails to parse, so both leave d at 0 and keep the
     * button disabled.
     */
    final void updateSubmitState() {
        double d = 0;
        try {
            d = Double.parseDouble(priceInput.getText().toString());
        } catch (Exception ign) {
        }
        if (priceInput.getText().toString().length() > 0
                && agreeCheck.isChecked() && d != 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    final void loadUserInfo() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        FinalHttp requestClient = new FinalHttp();
        Token token = AppUtils.getToken(self);
        AppUtils.attachSignature(requestClient,
                RequestSigner.sign(ApiUrls.userInfoUrl(), null, token.getAccessToken(),
                        token.getTokenSecret()));

        requestClient.get(ApiUrls.userInfoUrl(),
                new TopUpUserInfoCallback(this));
    }

    /**
     * Passes the current price string to PayTask with a top-up success message, and errorHandler
     * receives the outcome.
     */
    final void startTopUp() {
        new PayTask(self, errorHandler, "充值成功").execute(price);
    }

    /**
     * Any RESULT_OK return starts the top-up, whatever the request code; an exception from it is
     * dropped, so nothing is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                try {
                    startTopUp();
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_layout);
        // Joins PayTypeActivity's shared stack so that finishAll closes this screen too.
        PayTypeActivity.activityStack.add(this);

        progressDialog = new ProgressDialog(self);
        progressDialog.setMessage("加载中，请稍候...");

        idText = (TextView) findViewById(R.id.id_tv_bao);
        idText.setText(AppConfig.appName);
        priceText = (TextView) findViewById(R.id.price_tv);
        priceInput = (CommonDecimalEditText) findViewById(R.id.price_et);
        nextButton = (Button) findViewById(R.id.next_btn);
        agreeCheck = (CheckBox) findViewById(R.id.cb);

        // The box is hidden, but its checked state still gates updateSubmitState.
        agreeCheck.setVisibility(View.GONE);
        agreeCheck.setEnabled(true);

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));

        String label = "最小递增金额：";
        String em = "1元";
        label = AppUtils.formatLabel(label);
        em = AppUtils.formatEmphasis(em);
        priceText.setText(Html.fromHtml(label + em));

        priceInput.addTextChangedListener(new PriceTextWatcher(this));

        agreeCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });

        nextButton.setOnClickListener(new NextClickListener(this));
        // Sets the button's starting state before any input arrives.
        updateSubmitState();

        // Without a saved user, the login screen opens on top and this screen stays underneath.
        if (AppUtils.getUser(self) == null) {
            self.startActivity(new Intent(self, LoginActivity.class));
        }
    }
}
