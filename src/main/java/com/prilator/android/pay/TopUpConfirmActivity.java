/*
 * Shows a top-up amount passed in as a BigDecimal, and once the service agreement is ticked the
 * user can go on to the top-up. updateSubmitState enables the next button only while the box is
 * checked. onActivityResult calls startTopUp, which shows the progress dialog and runs a PayTask
 * on the rounded amount.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilator.afinal.FinalHttp;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.AppConfig;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;

public class TopUpConfirmActivity extends BaseActivity {
    private TextView idText;
    private TextView priceText;
    private Button nextButton;
    private CheckBox agreeCheck;
    Activity self = this;
    String priceValue = "0";
    ProgressDialog progressDialog = null;

    Handler resultHandler = new ConfirmResultHandler(this);
    Handler errorHandler = new ConfirmErrorHandler(this);

    final void updateSubmitState() {
        if (agreeCheck.isChecked()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Shows the dialog without checking whether it is already up, and it must run after onCreate
     * has created progressDialog.
     */
    final void loadUserInfo() {
        progressDialog.show();
        FinalHttp requestClient = new FinalHttp();
        Token token = AppUtils.getToken(self);
        AppUtils.attachSignature(requestClient,
                RequestSigner.sign(ApiUrls.userInfoUrl(), null, token.getAccessToken(),
                        token.getTokenSecret()));

        requestClient.get(ApiUrls.userInfoUrl(),
                new ConfirmUserInfoCallback(this));
    }

    /**
     * Runs PayTask on priceValue, which stays "0" if the intent amount could not be read.
     */
    final void startTopUp() {
        progressDialog.show();
        new PayTask(self, errorHandler, "充值成功").execute(priceValue);
    }

    /**
     * Any RESULT_OK return starts the top-up, whatever the request code; exceptions are swallowed.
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
        setContentView(R.layout.topup_corfirm_layout);
        // Added to the shared stack so that finishAll closes it with the rest of the flow.
        PayTypeActivity.activityStack.add(this);

        progressDialog = new ProgressDialog(self);
        progressDialog.setMessage("加载中，请稍候...");

        priceText = (TextView) findViewById(R.id.price_tv);
        idText = (TextView) findViewById(R.id.id_tv_bao);
        idText.setText(AppConfig.appName);
        nextButton = (Button) findViewById(R.id.next_btn);
        agreeCheck = (CheckBox) findViewById(R.id.cb);

        String href = AppUtils.formatHtml("&emsp;我已同意&ensp;") + "<a href='"
                + ApiUrls.serviceAgreementUrl + "'>"
                + "《服务协议》" + "</a>";
        agreeCheck.setText(Html.fromHtml(href));
        AppUtils.bindAgreementLink(agreeCheck, self);

        findViewById(R.id.back_btn).setOnClickListener(new ConfirmBackListener(this));

        // The price extra must be a BigDecimal and is rounded half up to two places, so 12.345
        // becomes "12.35". A missing or differently typed extra throws, which leaves priceValue at
        // "0" and the price label unchanged.
        try {
            priceValue = ((BigDecimal) getIntent()
                    .getSerializableExtra("price")).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toString();
            priceText.setText(priceValue + "元");
        } catch (Exception ign) {
        }

        agreeCheck.setOnCheckedChangeListener(new ConfirmAgreeListener(this));

        nextButton.setOnClickListener(new ConfirmNextListener(this));
        // Next starts disabled unless the box begins checked.
        updateSubmitState();
    }
}
