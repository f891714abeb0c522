/*
 * Recharge entry screen. It loads the bound bank card, notice and agreements on create and on
 * reload, takes an amount, and starts a quick-pay recharge. clickOk rejects non-positive amounts
 * and calls the inherited fetchInitialData. The overridden onBankCardReady posts the formatted
 * amount with PayCallback(11), and showBankCardDialog opens card binding with that amount.
 * PayEvents tagged 11 go to PayUtils.pay. DyResults, from the bus while resumed or from activity
 * results with request codes 2, 4 or 101, go to PayResultBuilder along with the typed amount.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilator.format.PayResultBuilder;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityRechargeBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.format.AppPromptHelper;
import com.prilator.network.PayCallback;
import com.prilator.network.BankInfoCallback;
import com.prilator.network.HttpRequests;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.model.BankInfo;
import com.prilator.model.DyResult;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.PayUtils;
import com.prilator.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseAuthActivity {
    private ActivityRechargeBinding binding;

    /*
     **********************************************************************
     * start of event methods
     **********************************************************************
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankInfo(BankInfo bankInfo) {
        showBankInfo(bankInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent payEvent) {
        if (payEvent.getDyResult().getSourcePage() == 11) {
            hideLoading();
            PayUtils.pay(RechargeActivity.this, payEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyPayResult(DyResult dyResult) {
        if (resumed) {
            onDyResult(dyResult);
        }
    }

    /*
     **********************************************************************
     * start of override methods
     **********************************************************************
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request codes are handled identically. Only RESULT_OK with a "dyResult" extra
        // is acted on; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                if (data != null && data.hasExtra("dyResult")) {
                    DyResult dyResult = (DyResult)data.getSerializableExtra("dyResult");
                    onDyResult(dyResult);
                }
            } else if (requestCode == 2) {
                if (data != null && data.hasExtra("dyResult")) {
                    DyResult dyResult = (DyResult)data.getSerializableExtra("dyResult");
                    onDyResult(dyResult);
                }
            } else if (requestCode == 101) {
                if (data != null && data.hasExtra("dyResult")) {
                    DyResult dyResult = (DyResult)data.getSerializableExtra("dyResult");
                    onDyResult(dyResult);
                }
            }
        }
    }

    @Override
    public void onDyResult(DyResult dyResult) {
        // Passes the raw, unformatted text of the amount field along with the result.
        PayResultBuilder.getInstance().handlePayResult(this, binding.amountInput.getText().toString(),
                null, dyResult, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
        applyStatusBarColor();
        onPrepare();

        // The status view shows loading before the first bank-info request is sent.
        binding.statusView.showLoading();

        onReload();
    }

    @Override
    protected void onReload() {
        // The response is handled by BankInfoCallback; onReload also serves as the retry path.
        HttpRequests.post2(this, ApiUrls.getRechargeUrl(), new BankInfoCallback());
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_recharge));

        setupStatusView(binding.statusView);

        // amountWatcher is added second, so within each text callback it runs after the limit
        // watcher. Its enable decision also requires the agreement to be ticked.
        InputLimitWatcher amountInputWatcher = new InputLimitWatcher(binding.amountInput, 2);
        amountInputWatcher.setEnableView(binding.okLayout);
        amountInputWatcher.setVisibilityView(binding.clearAmountLayout);
        binding.amountInput.addTextChangedListener(amountInputWatcher);
        binding.amountInput.addTextChangedListener(amountWatcher);
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The hint is visible only while the field is empty.
            if (s.length() > 0) {
                binding.hintText.setVisibility(View.GONE);
            } else {
                binding.hintText.setVisibility(View.VISIBLE);
            }

            binding.okLayout.setEnabled(RechargeActivity.this.canConfirmRecharge());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Cards are shown only when the bank card id is above 0. The limit line uses the failure
     * message if there is one; otherwise it lists per-transaction and daily quotas, with an empty
     * quota read as unlimited. Example: once quota "5000" and an empty day quota give
     * "快捷支付：单笔5000，日累计不限额".
     */
    private void showBankInfo(BankInfo bankInfo) {
        hideLoading();

        AppPromptHelper.getInstance().bindNotice(this, bankInfo.getNoticeModel(),
                "notice_closed_recharge_id", binding.noticeLayout,
                binding.noticeText, binding.closeLayout);

        if (bankInfo.getBankCardId() > 0) {
            Glide.with(this).load(bankInfo.getBankIcon()).into(binding.bankIcon);
            binding.bankNameText.setText(bankInfo.getBankName() + "(尾号" + bankInfo.getBankCodeTail() + ")");

            StringBuffer limit = new StringBuffer();
            if (StringUtils.isNotEmpty(bankInfo.getFailMessage())) {
                limit.append(bankInfo.getFailMessage());
            } else {
                limit.append("快捷支付：单笔");
                if (StringUtils.isEmpty(bankInfo.getOnceQuota())) {
                    limit.append("不限额");
                } else {
                    limit.append(bankInfo.getOnceQuota());
                }

                limit.append("，日累计");
                if (StringUtils.isEmpty(bankInfo.getDayQuota())) {
                    limit.append("不限额");
                } else {
                    limit.append(bankInfo.getDayQuota());
                }
            }
            binding.bankLimitText.setText(limit.toString());
            binding.bankLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bankLayout.setVisibility(View.GONE);
        }

        AppPromptHelper.getInstance().bindAgreements(this, binding.agreementLayout, binding.agreementText,
                bankInfo.getAgreementList());

        // The agreement is ticked again each time bank info arrives, and the button is then
        // re-evaluated.
        binding.agreementIcon.setSelected(true);
        binding.okLayout.setEnabled(RechargeActivity.this.canConfirmRecharge());
    }

    @Override
    protected void onBankCardReady() {
        // The check compares the formatted text, so any input that formats to "0.00" is rejected.
        // The formatted value is what gets posted, tagged with source page 11.
        String amountText = StringUtils.formatAmount(binding.amountInput.getText().toString());
        if (amountText.equals("0.00")) {
            UiUtils.showToast(this, "请输入正确的金额");
        } else {
            showLoading();

            Map<String, String> params = new TreeMap<>();
            params.put("amount", amountText);
            HttpRequests.postWithParams(this, ApiUrls.getPayRechargeUrl(), params,
                    new PayCallback(11));
        }
    }

    @Override
    protected void showBankCardDialog(BankCardEvent bankCardEvent) {
        hideLoading();
        UrlRouter.openBindBankCardWithAmount(this, bankCardEvent.getBankCard(),
                StringUtils.formatAmount(binding.amountInput.getText().toString()));
    }

    /**
     * 判断确认按钮是否可用
     */
    private boolean canConfirmRecharge() {
        boolean enable = !StringUtils.isEmpty(binding.amountInput.getText().toString());
        enable = enable && binding.agreementIcon.isSelected();

        return enable;
    }

    /*
     **********************************************************************
     * start of click event methods
     **********************************************************************
     */

    /**
     * 用户同意授权协议用
     * @param v
     */
    public void clickAgree(View v) {
        // Toggles the agreement tick and re-evaluates the button, since canConfirmRecharge depends
        // on it.
        binding.agreementIcon.setSelected(!binding.agreementIcon.isSelected());
        binding.okLayout.setEnabled(RechargeActivity.this.canConfirmRecharge());
    }

    /**
     * 清除充值金额
     * @param view
     */
    public void clickClearAmount(View view) {
        binding.amountInput.setText("");
    }

    public void clickOk(View view) {
        // Fast repeat clicks are ignored. Any amount that parses to zero or less against
        // AppConstants.zeroAmount, for example "0.00", shows a toast; otherwise the inherited
        // fetchInitialData starts the flow.
        if (!ClickUtils.isFastClick()) {
            if (StringUtils.toBigDecimal(binding.amountInput.getText().toString())
                    .compareTo(AppConstants.zeroAmount) <= 0) {
                UiUtils.showToast(this, "充值金额不能为0元。");
            } else {
                fetchInitialData();
            }
        }
    }
}
