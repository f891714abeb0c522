/*
 * Alternative-payment and result screen shown after a recharge or purchase payment. From here the
 * user can pay through a mobile bank, a web payment link, an operator link or customer service.
 * Extras are loaded in onCreate and again in onNewIntent; if type, payment or amount is missing,
 * the screen finishes and onPrepare does nothing. Picking a bank calls queryMobilePay with source
 * page 14. A returned PayEvent carrying an LLPay order is handed to PayUtils.pay and sets
 * needRefresh, so onResume queries the order once on return. Other PayEvents either show the
 * payment dialog (status 0 or 5) or return their DyResult with RESULT_OK.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.android.DYApplication;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityMorePaymentBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.LLPayFailEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.model.DyPayResult;
import com.prilator.model.MobileBank;
import com.prilator.model.PaymentModel;
import com.prilator.model.ProductsInit;
import com.prilator.model.service.RechargeBuyService;
import com.prilator.util.UrlRouter;
import com.prilator.util.PayUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.BankListPopupWindow;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.DyPopup.PaymentDialogPopupWindow;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePaymentActivity extends BaseAuthActivity {
    public ActivityMorePaymentBinding binding;

    /**
     * Taken from the "type" extra, where 0 means the extra is missing. 2 uses recharge wording and
     * status; other values use purchase wording and buyStatus.
     */
    private int payType;
    /**
     * From the "isFail" extra; selects the result icon, the top-bar mode and the action button.
     */
    private boolean failed;
    /**
     * Message from the latest LLPayFailEvent. It is used as the result message when the pay result
     * has no recharge failure reason.
     */
    private String failMessage;
    private PaymentModel payment;
    private String amountText;
    /**
     * Parsed from amountText only when the extras are valid. It is passed to the bank list, while
     * queryMobilePay receives the raw text.
     */
    private BigDecimal amount;
    private MobileBank selectedBank;

    /**
     * Null until the first PayEvent carrying an LLPay order. Each such event moves the old value
     * into previousOrderId before replacing it.
     */
    private String rechargeOrderId;
    private String freezeOrderId;
    private String previousOrderId;

    private ProductsInit products;
    /**
     * Set when handing off to LLPay and cleared by onResume after one forced order query.
     */
    private boolean needRefresh = false;

    /**
     * Rebuilt on every onPrepare, so after onNewIntent its callbacks run against the newly loaded
     * extras.
     */
    private PaymentDialogPopupWindow paymentDialog;
    /**
     * Built once, on the first clickMobile where products is present, then reused. It keeps the
     * channel list and amount from that moment.
     */
    private BankListPopupWindow bankListPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent payEvent) {
        if (payEvent.getDyResult().getSourcePage() == 14) {
            hideLoading();

            if (payEvent.getLlpayMbOrder() != null) {
                // 需要调用连连支付
                needRefresh = true;
                // Saved before overwriting because purchase-type mobile-pay requests send
                // previousOrderId.
                previousOrderId = rechargeOrderId;
                rechargeOrderId = payEvent.getRechargeOrderId();
                PayUtils.pay(MorePaymentActivity.this, payEvent);
            } else if (payEvent.getDyResult() != null) {
                // 显示结果
                DyPayResult payResult = new Gson().fromJson(payEvent.getDyResult().getJsonData(),
                        DyPayResult.class);
                if (payResult != null) {
                    if (payType == 2 &&
                            payResult.getRechargeStatus() != null &&
                            (payResult.getRechargeStatus().byteValue() == 0 ||
                                payResult.getRechargeStatus().byteValue() == 5)) {
                        if (payEvent.isShowDialog()) {
                            showPopup(paymentDialog);
                        }
                    } else if (payType == 1 &&
                            payResult.getBuyStatus() != null &&
                            (payResult.getBuyStatus().byteValue() == 0 ||
                                payResult.getBuyStatus().byteValue() == 5)) {
                        if (payEvent.isShowDialog()) {
                            showPopup(paymentDialog);
                        }
                    } else {
                        // Prefers the server's recharge failure reason, else the stored
                        // failMessage, which stays null if no LLPayFailEvent arrived.
                        payEvent.getDyResult().setMsg(StringUtils.isNotEmpty(payResult.getRechargeFailReason())?
                                payResult.getRechargeFailReason() : failMessage);
                        Intent intent = new Intent();
                        intent.putExtra("dyResult", payEvent.getDyResult());
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                } else if (payEvent.isShowDialog()) {
                    showPopup(paymentDialog);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLLPayFailEvent(LLPayFailEvent payEvent) {
        // Only stored here; handlePayEvent reads it when it builds the returned result.
        this.failMessage = payEvent.getMsg();
    }

    /*
     **********************************************************************
     * start of override methods
     **********************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set. If they are invalid, finishActivity is already
        // called, and onPrepare then returns early.
        loadIntentExtras(getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_payment);
        binding.setPaymentModel(payment);
        applyStatusBarColor();
        // Read once from preferences. When it is null, the bank list, web, operator and limit
        // links all do nothing, and the two message texts stay unset.
        products = PrefsUtils.getCondition(DYApplication.getAppContext());
        onPrepare();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentExtras(intent);
        onPrepare();
    }

    @Override
    protected void onResume() {
        // On return from the LLPay flow, queries the order once with force set, which shows the
        // loading text.
        super.onResume();
        if (needRefresh) {
            queryOrder(true);
            needRefresh = false;
        }
    }

    /**
     * Invalid extras finish the screen and leave amount unchanged; amount is parsed only on the
     * valid path.
     */
    private void loadIntentExtras(Intent intent) {
        this.failed = intent.getBooleanExtra("isFail", false);
        this.payType = intent.getIntExtra("type", 0);
        this.payment = (PaymentModel)intent.getSerializableExtra("payment");
        this.amountText = intent.getStringExtra("rechargeAmount");
        this.freezeOrderId = intent.getStringExtra("freezeOrderId");

        if (payType == 0 || payment == null || amountText == null) {
            finishActivity();
        } else {
            amount = StringUtils.toBigDecimal(amountText);
        }
    }

    @Override
    protected void onPrepare() {
        // Without the required extras the screen is already finishing, so nothing is prepared.
        if (payType == 0 || payment == null || amountText == null) {
            return;
        }
        // All three dialog choices dismiss it. close and otherPayment query silently with force
        // false, while refreshStatus forces a query that shows loading.
        this.paymentDialog = new PaymentDialogPopupWindow(this, new PaymentDialogPopupWindow.OnPaymentChoiceSelected() {
            @Override
            public void close() {
                dismissPopup(paymentDialog);
                queryOrder(false);
            }

            @Override
            public void otherPayment() {
                dismissPopup(paymentDialog);
                queryOrder(false);
            }

            @Override
            public void refreshStatus() {
                dismissPopup(paymentDialog);
                queryOrder(true);
            }
        });

        updateTopBar();
        updateResultIcon();
        if (StringUtils.isNotEmpty(payment.getBody())) {
            binding.tvInfo.setText(payment.getBody());
            binding.tvInfo.setVisibility(View.VISIBLE);
        } else {
            binding.tvInfo.setVisibility(View.GONE);
        }
        updateActionButton();
        if (products != null) {
            binding.tvWebMsg.setText(products.getWebPayMsg());
            binding.tvMobileMsg.setText(products.getPhonePayMsg());
        }
    }

    /**
     * Does nothing until a bank is chosen. Type 2 sends rechargeOrderId with no freeze id; other
     * types send previousOrderId together with freezeOrderId. The 14 tags the reply for
     * handlePayEvent.
     */
    private void requestMobilePay() {
        if (selectedBank != null) {
            showLoading("努力加载中...");

            if (payType == 2) {
                RechargeBuyService.getInstance().queryMobilePay(selectedBank.getBankId(), rechargeOrderId,
                        null, amountText, 14);
            } else {
                RechargeBuyService.getInstance().queryMobilePay(selectedBank.getBankId(), previousOrderId,
                        freezeOrderId, amountText, 14);
            }
        }
    }

    /**
     * force controls both the loading text and the flag passed to the service; source page 14
     * routes the reply back to this screen.
     */
    private void queryOrder(boolean force) {
        if (force) {
            showLoading("获取结果中...");
        }
        RechargeBuyService.getInstance().queryOrderInfo(rechargeOrderId, freezeOrderId, force, 14);
    }

    /*
     **********************************************************************
     * start of click event methods
     **********************************************************************
     */

    public void clickMobile(View v) {
        if (bankListPopup == null && products != null) {
            bankListPopup = new BankListPopupWindow(this, payment.getPayChannelList(), amount,
                    new BankListPopupWindow.OnBankListPopupWindowClickListener() {
                        @Override
                        public void onClickOperator() {
                            UrlRouter.routeUrl(MorePaymentActivity.this, products.getOperatorUrl());
                        }

                        @Override
                        public void onClickBank(MobileBank bank) {
                            dismissPopup(bankListPopup);
                            selectedBank = bank;
                            requestMobilePay();
                        }
                    });
        }

        if (bankListPopup != null) {
            bankListPopup.showPopupWindow();
        }
    }

    /**
     * Does nothing without products.
     */
    public void clickPc(View v) {
        if (products != null) {
            UrlRouter.routeUrl(MorePaymentActivity.this, products.getWebPayUrl());
        }
    }

    public void clickOp(View v) {
        if (products != null) {
            UrlRouter.routeUrl(MorePaymentActivity.this, products.getOperatorUrl());
        }
    }

    public void clickKf(View v) {
        new CustomerServicePopupWindow(this).showPopupWindow();
    }

    /*
     **********************************************************************
     * start of ui methods
     **********************************************************************
     */

    private void updateResultIcon() {
        if (failed) {
            binding.ivResult.setImageResource(R.drawable.result_fail_common);
        } else {
            binding.ivResult.setImageResource(R.drawable.result_success_recharge);
        }
    }

    /**
     * Three cases. Failed: the label depends on payType, and tapping cancels back to the caller.
     * Not failed with failReason 0: opens the change-bank-card explanation page. Any other
     * failReason: "change amount", which also cancels back.
     */
    private void updateActionButton() {
        if (failed) {
            if (payType == 2) {
                binding.tvOpt.setText("重新充值");
                binding.layoutOpt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finishActivity();
                    }
                });
            } else {
                binding.tvOpt.setText("重新购买");
                binding.layoutOpt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finishActivity();
                    }
                });
            }
        } else if (payment.getFailReason() == 0) {
            binding.tvOpt.setText("更换银行卡");
            binding.layoutOpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(MorePaymentActivity.this, ApiUrls.getUntiedCardExplainUrl());
                }
            });
        } else {
            binding.tvOpt.setText("修改支付金额");
            binding.layoutOpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finishActivity();
                }
            });
        }
    }

    /**
     * In the failed state there is no back button, and the right-hand close returns
     * RESULT_CANCELED. Otherwise back is shown and the right-hand text opens the limit page when
     * products exists.
     */
    private void updateTopBar() {
        if (failed) {
            binding.topBar.titleText.setText("结果详情");
            binding.topBar.backLayout.setVisibility(View.GONE);
            binding.topBar.rightText.setText(getString(R.string.right_close));
            binding.topBar.rightText.setVisibility(View.VISIBLE);
            binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_CANCELED);
                    finishActivity();
                }
            });
        } else {
            binding.topBar.titleText.setText("选择支付方式");
            binding.topBar.backLayout.setVisibility(View.VISIBLE);
            binding.topBar.rightText.setText("限额说明");
            binding.topBar.rightText.setVisibility(View.VISIBLE);
            binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (products != null) {
                        UrlRouter.routeUrl(MorePaymentActivity.this, products.getLimitUrl());
                    }
                }
            });
        }
    }
}
