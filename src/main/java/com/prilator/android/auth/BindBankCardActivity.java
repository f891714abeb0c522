/*
 * Collects the user's real name, ID number, issuing bank and card number, saves them as a bank
 * card and, once saving succeeds, starts a recharge. onCreate reads the amount, freeze-order id
 * and an optional BankCard from the intent. With no amount it switches to bind-only mode and
 * charges 1.00; with no card it queries the server, whose reply arrives later as a BankCardEvent.
 * Server replies come through EventBus handlers that act only while the resumed flag is set. The
 * recharge outcome arrives as a DyResult event or activity result and ends in onDyResult, which
 * opens a result page or hands the result back to the caller.
 */
package com.prilator.android.auth;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.qq.gdt.action.GDTAction;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityBindBankcardBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.lifecycle.CardNumberWatcher;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.Bank;
import com.prilator.model.BankCard;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.service.RechargeBuyService;
import com.prilator.network.BankCardCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.ClickUtils;
import com.prilator.util.PayUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends BaseAuthActivity {

    private ActivityBindBankcardBinding binding;

    /**
     * Card details from the intent or from a show-only BankCardEvent. While this is null,
     * initInputs and fillBankCardFields do nothing, and clickOk can only use a picked bank's
     * quota.
     */
    private BankCard bankCard;
    // 充值金额 和 冻结单 ID
    private String rechargeAmount;
    /**
     * Null when the intent carries no freezeOrderId; it is passed unchanged to the recharge call.
     */
    private String freezeOrderId;
    // 绑卡方式，true - 未传入充值金额，按 1 元充值 false - 按传入的金额充值
    private boolean bindOnlyMode = false;
    // 自定义的键盘工具
    private KeyboardUtil keyboardUtil;
    // 用户最终选的银行 和 id 的临时存储
    private Bank bank;
    /**
     * Taken from the card in initInputs and replaced when a bank comes back from request 3;
     * clickOk refuses to submit while it is zero or negative. The bank field above stays null
     * unless that result supplies one, and clickOk uses it to prefer the picked bank's quota over
     * the card's.
     */
    private int bankId;

    /**
     * Shared by the name, ID number and card number fields, so every edit re-runs the OK button
     * check. The bank name field is not watched, so the bank result calls updateSubmitButton
     * itself.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 收到支付 event，隐藏 loading 并交给支付工具处理
     *
     * @param event 支付 event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent event) {
        // An event that arrives while resumed is false is ignored here, not kept for later; the
        // other two handlers follow the same rule.
        if (resumed) {
            hideLoading();
            PayUtils.pay(this, event);
        }
    }

    /**
     * 处理 DyResult 结果
     *
     * @param dyResult DyResult 结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        if (resumed) {
            onDyResult(dyResult);
        }
    }

    /**
     * 处理银行卡信息
     *
     * @param event 银行卡 event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCard(BankCardEvent event) {
        if (resumed) {
            // A show-only event with code 1 closes the screen with RESULT_OK. Any other show-only
            // event supplies card data, which is then wired up and shown.
            if (event.isShowOnly()) {
                hideLoading();
                if (event.getCode() == 1) {
                    hideLoading();
                    setResult(RESULT_OK);
                    finishActivity();
                } else {
                    // onCreate fetches only when bankCard is null, and then its own initInputs
                    // call did nothing, so the watchers and keyboard are set up here; initInputs
                    // must run before fillBankCardFields so that filling the fields fires the
                    // watchers.
                    bankCard = event.getBankCard();
                    initInputs();
                    fillBankCardFields();
                }
            } else if (event.getCode() == 1) {
                // For a non-show-only event, only code 1 starts the recharge; any other code
                // leaves the screen as it is.
                submitRecharge();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled request leaves bank, bankId and the fields
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3:
                        bank = (Bank) data.getSerializableExtra("bank");
                        // A returned bank with an empty name is ignored, and bankId keeps its
                        // earlier value.
                        if (bank != null && StringUtils.isNotEmpty(bank.getBankName())) {
                            bankId = bank.getId();
                            binding.bankNameInput.setText(bank.getBankName());
                            updateSubmitButton();
                        }
                        break;
                    case 4:
                        if (data != null && data.hasExtra("dyResult")) {
                            onDyResult((DyResult) data.getSerializableExtra("dyResult"));
                        }
                        break;
                }
        }
    }

    @Override
    public void onDyResult(DyResult dyResult) {
        // Bind-only mode reports the outcome itself on a result page. Otherwise the DyResult is
        // passed back to the activity that supplied the amount.
        if (bindOnlyMode) {
            // On success the APPLY action is logged, and the common result page opens with type 6
            // and fixed texts about binding and the 1-yuan top-up.
            if (dyResult.getCode() == 1) {
                GDTAction.logAction("APPLY");
                DyResultFinal dyResultFinal = new DyResultFinal();
                dyResultFinal.setCode(1);
                dyResultFinal.setType(6);
                dyResultFinal.setInfo("恭喜您已完成银行卡绑定和实名认证！");
                dyResultFinal.setInfoSub("您已充值1元到多盈账户，现在就开始赚钱吧。");
                UrlRouter.openCommonResult(this, dyResultFinal);
                finishActivity();
            } else if (dyResult.getRedir() == 1) {
                DyResultFinal dyResultFinal = new DyResultFinal();
                dyResultFinal.setType(6);
                dyResultFinal.setCode(dyResult.getCode());
                dyResultFinal.setInfo(dyResult.getMsg());
                UrlRouter.openCommonResult(this, dyResultFinal);
                finishActivity();
            }
        } else {
            // Success returns the DyResult under the extra "dyResult" with RESULT_OK. A failed
            // result is not handled here, and the screen stays open.
            if (dyResult.getCode() == 1) {
                GDTAction.logAction("APPLY");
                Intent intent = new Intent();
                intent.putExtra("dyResult", dyResult);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.animateFinish = true;
        // 充值金额
        this.rechargeAmount = getIntent().getStringExtra("rechargeAmount");
        // A null or empty amount selects bind-only mode. The 1.00 fallback is the value clickOk
        // compares with bank quotas and the value submitRecharge charges.
        if (StringUtils.isEmpty(rechargeAmount)) {
            bindOnlyMode = true;
            rechargeAmount = "1.00";
        }
        // 冻结单 ID
        this.freezeOrderId = getIntent().getStringExtra("freezeOrderId");
        this.bankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        // 绑定布局
        this.binding = (ActivityBindBankcardBinding) DataBindingUtil.setContentView(this, R.layout.activity_bind_bankcard);
        applyStatusBarColor();
        this.onPrepare();
        this.initInputs();
        this.fillBankCardFields();
        // 未传入银行卡信息时，从后台获取数据进行显示
        if (bankCard == null) {
            fetchInitialData();
        }

    }

    // 请求服务器，显示设置数据
    @Override
    protected void fetchInitialData() {
        this.showLoading();
        HttpRequests.post2(this, ApiUrls.getQueryBankCardUrl(), new BankCardCallback(true));
    }

    @Override
    protected void onPrepare() {
        this.binding.topBar.titleText.setText(getString(R.string.title_bind));
        this.binding.topBar.rightText.setText(getString(R.string.right_bind_bank));
        this.binding.topBar.rightText.setVisibility(View.VISIBLE);
        this.binding.topBar.rightLayout.setOnClickListener(
                view -> UrlRouter.routeUrlWithTitle(BindBankCardActivity.this, ApiUrls.getTiedCardExplainUrl(),
                        getString(R.string.right_bind_bank))
        );
        // The OK button starts disabled; updateSubmitButton enables it once every field is filled.
        this.binding.okLayout.setEnabled(false);
        // 显示充值标语
        if (bindOnlyMode) {
            this.binding.tipText.setVisibility(View.VISIBLE);
        } else {
            this.binding.tipText.setVisibility(View.INVISIBLE);
        }
    }

    protected void initInputs() {
        if (this.bankCard != null) {
            this.bankId = this.bankCard.getBankId();
            // When getIsIdEdit is 0, the name and ID number fields stay enabled and get their
            // InputLimitWatcher plus the shared watcher. Any other value disables both, so only
            // the bank and card number can change.
            if (this.bankCard.getIsIdEdit() == 0) {
                InputLimitWatcher nameLimitWatcher = new InputLimitWatcher(this.binding.idCardNameInput, 99);
                nameLimitWatcher.setVisibilityView(this.binding.clearIdCardNameLayout);
                this.binding.idCardNameInput.addTextChangedListener(nameLimitWatcher);
                this.binding.idCardNameInput.addTextChangedListener(this.textWatcher);
                this.binding.idCardNameInput.setEnabled(true);

                InputLimitWatcher idCardLimitWatcher = new InputLimitWatcher(this.binding.idCardNumberInput, 5);
                idCardLimitWatcher.setVisibilityView(this.binding.clearIdCardNumberLayout);
                this.binding.idCardNumberInput.addTextChangedListener(idCardLimitWatcher);
                this.binding.idCardNumberInput.addTextChangedListener(this.textWatcher);
                this.binding.idCardNumberInput.setEnabled(true);
            } else {
                this.binding.idCardNameInput.setEnabled(false);
                this.binding.idCardNumberInput.setEnabled(false);
            }
            InputLimitWatcher bankLimitWatcher = new InputLimitWatcher(this.binding.bankNumberInput, 6);
            bankLimitWatcher.setVisibilityView(this.binding.clearBankNumberLayout);
            this.binding.bankNumberInput.addTextChangedListener(bankLimitWatcher);
            // TextView calls text listeners in the order they were added, so on each edit the
            // InputLimitWatcher runs first, then CardNumberWatcher, then the shared watcher.
            CardNumberWatcher watcher = new CardNumberWatcher(this.binding.bankNumberInput);
            this.binding.bankNumberInput.addTextChangedListener(watcher);
            this.binding.bankNumberInput.addTextChangedListener(this.textWatcher);
            // The instruction block is shown, with AppConstants.emptyString as its text, only when
            // that constant is not empty.
            if (StringUtils.isEmpty(AppConstants.emptyString)) {
                this.binding.insLayout.setVisibility(View.GONE);
            } else {
                this.binding.insText.setText(AppConstants.emptyString);
                this.binding.insLayout.setVisibility(View.VISIBLE);
            }
            // Reached only with a card present, so keyboardUtil stays null until then; clickOk and
            // clickChooseBank check for that.
            setupCustomKeyboard();
        }
    }

    private void setupCustomKeyboard() {
        // The ID number and card number fields open the custom keyboard through touch listeners,
        // while the name field keeps the system keyboard. The two listeners below keep the two
        // keyboards from being shown together.
        this.keyboardUtil = new KeyboardUtil(this, binding.rootLayout, binding.contentScroll);
        this.binding.idCardNumberInput.setOnTouchListener(new KeyboardTouchListener(this.keyboardUtil, 1, -1));
        this.binding.bankNumberInput.setOnTouchListener(new KeyboardTouchListener(this.keyboardUtil, 10, -1));
        // When the name field gains focus, an open custom keyboard is closed at once; when it
        // loses focus, the system keyboard is hidden.
        this.binding.idCardNameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && keyboardUtil.isShow)
                keyboardUtil.hideKeyboardLayoutWithoutAnim();
            else if (!hasFocus)
                keyboardUtil.hideSystemKeyBoard();
        });
        this.binding.idCardNameInput.setOnKeyListener((v, keyCode, event) -> {
            // Enter in the name field, while the custom keyboard is closed, opens it for the ID
            // number field after 100 ms. Returning false lets the key event continue its normal
            // handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboardUtil.isShow) {
                binding.idCardNumberInput.postDelayed((Runnable)(() -> {
                    keyboardUtil.setKeyboardInputType(1);
                    keyboardUtil.show(binding.idCardNumberInput, true);
                }), 100L);
            }
            return false;
        });
        this.binding.idCardNameInput.requestFocus();
    }

    // 填充银行卡相关数据
    private void fillBankCardFields() {
        if (this.bankCard != null) {
            // Null values become empty strings. A blank bank name leaves the field's current text
            // alone, so updateSubmitButton still treats the bank as missing while that text is the
            // hint.
            this.binding.idCardNameInput.setText(bankCard.getUserRealName() == null ? "" : bankCard.getUserRealName());
            this.binding.idCardNumberInput.setText(bankCard.getUserIdNo() == null ? "" : bankCard.getUserIdNo());
            if (!StringUtils.isEmpty(this.bankCard.getBankName())) {
                this.binding.bankNameInput.setText(this.bankCard.getBankName());
            }
            // Because initInputs has already attached the watchers, these setText calls also
            // refresh the OK button.
            this.binding.bankNumberInput.setText(this.bankCard.getBankCardNumber() == null ? "" : bankCard.getBankCardNumber());
        }
    }

    private void updateSubmitButton() {
        // The bank counts as missing while its field still shows the bind_bank_name_hint string,
        // not when the field is empty.
        if (StringUtils.isEmpty(this.binding.idCardNameInput.getText().toString())
                || StringUtils.isEmpty(this.binding.idCardNumberInput.getText().toString())
                || this.binding.bankNameInput.getText().toString().equals(getString(R.string.bind_bank_name_hint))
                || StringUtils.isEmpty(this.binding.bankNumberInput.getText().toString()))
            this.binding.okLayout.setEnabled(false);
        else this.binding.okLayout.setEnabled(true);
    }

    // 绑卡成功后发起充值
    private void submitRecharge() {
        // Charges the amount fixed in onCreate, which is 1.00 in bind-only mode, together with a
        // freezeOrderId that may be null.
        RechargeBuyService.getInstance().recharge(rechargeAmount, freezeOrderId, 13);
    }

    @Override
    protected void onExtraAction() {
        this.showLoading();
        // The TreeMap keeps parameters in key order: bankCard, bankId, userIdNo, userRealName.
        Map<String, String> params = new TreeMap<>();
        params.put("userRealName", this.binding.idCardNameInput.getText().toString());
        params.put("userIdNo", this.binding.idCardNumberInput.getText().toString());
        params.put("bankId", String.valueOf(this.bankId));
        // Spaces are stripped from the card number, so "6222 0000 1111" is sent as "622200001111".
        params.put("bankCard", this.binding.bankNumberInput.getText().toString().replaceAll(" ", ""));
        HttpRequests.postWithParams(this, ApiUrls.getSaveBankCardUrl(), params, new BankCardCallback());
    }

    //OnClick 响应方法
    public void clickClearIdCardName(View view) {
        this.binding.idCardNameInput.setText("");
    }

    public void clickClearIdCardNumber(View view) {
        this.binding.idCardNumberInput.setText("");
    }

    public void clickClearBankNumber(View view) {
        this.binding.bankNumberInput.setText("");
    }

    public void clickOk(View view) {
        // An open custom keyboard is closed first, even when the click is then ignored as too
        // fast.
        if (this.keyboardUtil != null && this.keyboardUtil.isShow) {
            this.keyboardUtil.hideKeyboardLayoutWithoutAnim();
        }
        // Checks run in this order: the ID number must pass isValidIdCard, then bankId must be
        // positive. A failure shows only a toast, and the quota check is never reached.
        if (!ClickUtils.isFastClick()) {
            if (!StringUtils.isValidIdCard(this.binding.idCardNumberInput.getText().toString())) {
                UiUtils.showToast(this, "身份证输入有误，请更正后重试");
            } else if (this.bankId <= 0) {
                UiUtils.showToast(this, "所属银行异常，请重新选择");
            } else {
                // With rechargeAmount 1.00 and a picked bank whose single-payment quota is 0.50,
                // compareTo returns 1, so the limit dialog shows instead of saving. With a quota
                // of 1.00, compareTo returns 0 and the save goes ahead.
                BigDecimal amount = StringUtils.toBigDecimal(this.rechargeAmount);
                if (this.bank != null && this.bank.getOnceQuotaDecimal() != null
                        && amount.compareTo(this.bank.getOnceQuotaDecimal()) > 0) {
                    showQuotaExceededDialog(bank.getOnceQuota(), bank.getDayQuota());
                } else if (bank == null && bankCard != null && bankCard.getOnceQuotaDecimal() != null
                        && amount.compareTo(bankCard.getOnceQuotaDecimal()) > 0) {
                    // Without a picked bank, the stored card's quotas apply and are formatted with
                    // 元 appended, while a picked bank's quota strings are shown as they come. A
                    // null daily quota stays null, so the dialog reports no daily limit.
                    showQuotaExceededDialog(StringUtils.formatDecimal(bankCard.getOnceQuotaDecimal()) + "元",
                            bankCard.getDayQuotaDecimal() == null ? null : StringUtils.formatDecimal(bankCard.getDayQuotaDecimal()) + "元");
                } else {
                    this.onExtraAction();
                }
            }
        }
    }

    /**
     * 点击选择所属银行
     *
     * @param view - 控件
     */
    public void clickChooseBank(View view) {
        // An open custom keyboard is closed before the bank list opens.
        if (keyboardUtil != null && keyboardUtil.isShow) {
            keyboardUtil.hideKeyboardLayoutWithoutAnim();
        }
        UrlRouter.openBankListToChoose(BindBankCardActivity.this);
    }

    /**
     * 弹框提示超过银行额度
     *
     * @param onceQuota - 单笔限额
     * @param dayQuota - 日累计限额，为空时不限额
     */
    private void showQuotaExceededDialog(String onceQuota, String dayQuota) {
        // 拼接消息文字
        StringBuffer msgBuff = new StringBuffer();
        msgBuff.append("该卡支付限额单笔最高").append(onceQuota).append("，");
        // A null or empty dayQuota produces the text for no daily limit; otherwise the daily
        // amount follows the single-payment limit.
        if (!StringUtils.isNotEmpty(dayQuota)) {
            msgBuff.append("日累计不限额");
        } else {
            msgBuff.append("日累计").append(dayQuota);
        }
        msgBuff.append("，请修改金额或绑定其他银行卡。")
                .append("您也可登录官网（e.hbbtbank.com）使用网银支付。");
        // Shown with a single acknowledge button and a null listener, so closing it changes no
        // state.
        new DialogPopupWindow(this, msgBuff.toString(), false, false, null, "我知道了").showPopupWindow();
    }

}
