/*
 * Shows how a purchase amount is split between the account balance and an external payment, and
 * sends that split as a signed roll-in request. onCreate reads the order from the intent extra
 * "data" into currentRate, then bindViews sets the starting split in balanceTransfers and
 * payTransfers. The checkbox listeners registered in bindListeners recompute the split through
 * updateAmounts, and submitRollIn posts whatever those two fields hold. The agreement checkbox
 * controls whether the roll-in button is enabled, through updateButtonState.
 */
package com.prilator.android.currentrate;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.CurrentRateInto;
import com.prilator.model_new.LLPayOrder;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;

/**
 * The split fields are shared by bindViews, updateAmounts and submitRollIn, so the amount shown
 * and the amount posted come from the same values.
 */
public class CurrentRateInNextActivity extends BaseActivity {
    private int grayColor;                          // 字体灰色
    private TextView priceView;                     // 金额输入框
    private TextView couponAmountView;              // 本金券金额
    private TextView balanceAmountView;             // 余额支付金额
    private TextView payAmountView;                 // 支付金额
    CheckBox balanceCheck;                          // 使用账户余额
    CheckBox couponCheck;
    private Button rollInButton;                    // 立即转入
    private CheckBox agreementCheck;                // 协议复选框

    ProgressDialog progressDialog = null;

    Context context = CurrentRateInNextActivity.this;

    CurrentRateInto currentRate;

    LLPayOrder llOrder = null;
    ChinaPayOrder cOrder = null;
    /**
     * In every branch that assigns them, balanceTransfers plus payTransfers equals the buy amount.
     * Both start at zero, and they stay at zero when a coupon is already applied.
     */
    BigDecimal balanceTransfers = new BigDecimal(0);
    BigDecimal payTransfers = new BigDecimal(0);

    Handler mainHandler = new RollInHandler(this);
    Handler paymentHandler = new PaymentHandler(this);
    Handler orderHandler = new OrderHandler(this);


    /**
     * Must run after bindViews, because it uses balanceCheck and couponCheck, which bindViews
     * looks up.
     */
    private void bindListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(CurrentRateInNextActivity.this));
        rollInButton = (Button) findViewById(R.id.rollInBtn);
        rollInButton.setOnClickListener(new RollInClickListener(this));
        balanceCheck.setOnCheckedChangeListener(new BalanceCheckListener(this));
        couponCheck.setOnCheckedChangeListener(new CouponCheckListener(this));
    }


    /**
     * Reads grayColor and currentRate, so onCreate has to set both first. When currentRate is
     * null, only the views are looked up and no amounts are shown.
     */
    private void bindViews() {
        balanceCheck = (CheckBox) findViewById(R.id.id_cb_b);
        couponCheck = (CheckBox) findViewById(R.id.id_cb_c);
        priceView = (TextView) findViewById(R.id.price_et);
        couponAmountView = (TextView) findViewById(R.id.id_tv_a);
        balanceAmountView = (TextView) findViewById(R.id.id_tv_b);
        payAmountView = (TextView) findViewById(R.id.id_tv_c);

        if (currentRate == null) {
            return;
        }
        if (currentRate.getAvaBalance() != null) {
            balanceCheck.setText("可用余额" + AppUtils.formatAmount(currentRate.getAvaBalance()) + "元");
        }

        // A positive couponId means a coupon is already applied. Both checkboxes are locked and
        // grayed, and the split stays at zero.
        if (currentRate.getCouponId() > 0) { // 已使用本金券
            TextView tv = (TextView) findViewById(R.id.bj_quan_tv);
            tv.setText("使用本金券" + AppUtils.formatAmount(currentRate.getCouponBalance()) + "元");
            couponAmountView.setText(AppUtils.formatAmount(currentRate.getCouponBalance()) + "元");
            balanceCheck.setEnabled(false);
            couponCheck.setEnabled(false);
            balanceCheck.setTextColor(grayColor);
            couponCheck.setTextColor(grayColor);
        } else {
            findViewById(R.id.id_relayout_a).setVisibility(View.GONE);
            balanceCheck.setChecked(true);
            priceView.setText(AppUtils.formatAmount(currentRate.getBuyMoney()) + "元");

            try {
                // A null balance is handled the same way as a zero balance.
                if (currentRate.getAvaBalance() == null || currentRate.getAvaBalance().doubleValue() == 0) {// 余额为0
                    balanceCheck.setChecked(false);
                    balanceCheck.setEnabled(false);
                    couponCheck.setChecked(true);
                    couponCheck.setEnabled(false);
                    balanceTransfers = new BigDecimal(0);
                    payTransfers = currentRate.getBuyMoney();
                } else if (currentRate.getBuyMoney().compareTo(currentRate.getAvaBalance()) > 0) {//余额不足
                    balanceCheck.setChecked(true);
                    couponCheck.setChecked(true);
                    couponCheck.setEnabled(false);
                    balanceTransfers = currentRate.getAvaBalance();
                    payTransfers = currentRate.getBuyMoney().subtract(currentRate.getAvaBalance());
                } else {// 余额充足
                    balanceCheck.setChecked(true);
                    couponCheck.setChecked(false);
                    balanceTransfers = currentRate.getBuyMoney();
                    payTransfers = new BigDecimal(0);
                }
                balanceAmountView.setText(AppUtils.formatAmount(balanceTransfers) + "元");
                payAmountView.setText(AppUtils.formatAmount(payTransfers) + "元");
            }
            catch(Exception e){

            }
        }
    }


    /**
     * Sends the order id, buy amount, current split and couponId, each formatted with
     * AppUtils.formatAmount. The progress dialog is shown before the request goes out.
     */
    final void submitRollIn() {
        if(priceView.getText().toString() == null || priceView.getText().toString().equals("")){
            Toast.makeText(context, "请输入转入金额", 1000).show();
            return;
        }

        progressDialog.show();

        AjaxParams params = new AjaxParams();
        params.put("buyOrderId", "" + currentRate.getOrderId());
        params.put("buyAmount", AppUtils.formatAmount(currentRate.getBuyMoney()));
        params.put("balancePayAmount", AppUtils.formatAmount(balanceTransfers));
        params.put("payAmount", AppUtils.formatAmount(payTransfers));
        params.put("couponId", "" + currentRate.getCouponId());
        System.out.println(params);

        FinalHttp signedHttpForSignatureTemp = new FinalHttp();
        Token token = AppUtils.getToken(context);
        // The params are filled in before signing because RequestSigner.sign receives them
        // together with the same URL that is then posted.
        AppUtils.applySignature(signedHttpForSignatureTemp,
                RequestSigner.sign(ApiUrls.rollInUrl(), params, token.getAccessToken(), token.getTokenSecret()));
        signedHttpForSignatureTemp.post(ApiUrls.rollInUrl(), params, new RollInResponseHandler(this));

    }

    /**
     * Recomputes the split after a checkbox change. Nothing changes when the available balance is
     * zero, so the split from bindViews stays.
     */
    final void updateAmounts() {
        try {
            if (currentRate.getAvaBalance().doubleValue() != 0) {// 余额不为0
                if (currentRate.getBuyMoney().compareTo(currentRate.getAvaBalance()) > 0) {

                    // If the balance is short and both boxes are unchecked, neither branch runs
                    // and the previous split is kept.
                    if (balanceCheck.isChecked() && couponCheck.isChecked()) {
                        balanceTransfers = currentRate.getAvaBalance();
                        payTransfers = currentRate.getBuyMoney().subtract(currentRate.getAvaBalance());
                    } else if (!balanceCheck.isChecked() && couponCheck.isChecked()) {
                        balanceTransfers = new BigDecimal(0);
                        payTransfers = currentRate.getBuyMoney();
                    }
                    balanceAmountView.setText(AppUtils.formatAmount(balanceTransfers) + "元");
                    payAmountView.setText(AppUtils.formatAmount(payTransfers) + "元");
                } else {
                    // If the balance covers the purchase, couponCheck is forced to the opposite of
                    // balanceCheck, so exactly one source pays the whole amount.
                    if (balanceCheck.isChecked()) {
                        couponCheck.setChecked(false);
                    } else {
                        couponCheck.setChecked(true);
                    }

                    if (balanceCheck.isChecked()) {
                        balanceTransfers = currentRate.getBuyMoney();
                        payTransfers = new BigDecimal("0");
                    } else {
                        balanceTransfers = new BigDecimal("0");
                        payTransfers = currentRate.getBuyMoney();
                    }
                    balanceAmountView.setText(AppUtils.formatAmount(balanceTransfers) + "元");
                    payAmountView.setText(AppUtils.formatAmount(payTransfers) + "元");
                }
            }
        }
        catch(Exception e){

        }
    }

    /**
     * Hands the current order objects and paymentHandler to PayTask. Both order fields start as
     * null.
     */
    final void payRollIn() {
        new PayTask(this, paymentHandler, llOrder, cOrder, "转入成功", null).execute();
    }

    /**
     * A signed GET with no params. The response goes to AgreementResponseHandler.
     */
    final void fetchAgreement() {
        FinalHttp signedHttpForSignatureTemp = new FinalHttp();
        Token token = AppUtils.getToken(context);
        AppUtils.applySignature(signedHttpForSignatureTemp,
                RequestSigner.sign(ApiUrls.agreementUrl(), null, token.getAccessToken(), token.getTokenSecret()));
        signedHttpForSignatureTemp.get(ApiUrls.agreementUrl(), new AgreementResponseHandler(this));
    }

    /**
     * The roll-in button is enabled only while the agreement box is checked.
     */
    final void updateButtonState() {
        if(agreementCheck.isChecked()){
            rollInButton.setEnabled(true);
        }
        else{
            rollInButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currentrate_in_next);
        super.onCreate(savedInstanceState);

        // Adds this screen to the static activity stack shared through PayTypeActivity.
        PayTypeActivity.activityStack.add(CurrentRateInNextActivity.this);

        grayColor = getResources().getColor(R.color.text_gray);

        // 获取转入数据
        try {
            currentRate = (CurrentRateInto) getIntent().getSerializableExtra("data");
        }
        catch(Exception e){

        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("处理中，请稍候...");
        setTitle("月盈宝转入");
        bindViews();
        bindListeners();

        agreementCheck  = (CheckBox) findViewById(R.id.cb);
        String str = AppUtils.formatHtmlText("&emsp;我已同意&ensp;");
        // The agreement label is HTML: an underlined link built from the order id and the current
        // access token, rendered with Html.fromHtml.
        str += "<u><a href='" +
                ApiUrls.agreementLink(currentRate.getOrderId(),
                        AppUtils.getToken(context).getAccessToken()) + "'>" +
                "《月盈宝服务协议》" +
                "</a></u>";
        this.agreementCheck.setText(Html.fromHtml(str));
        AppUtils.bindCheckBox(this.agreementCheck, CurrentRateInNextActivity.this);
        agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }
}
