/*
 * Runs a screen that moves money out: it loads YecOut data, takes an amount and a password, and
 * posts a signed transfer-out request with a destination type. onCreate binds the layout, runs
 * onPrepare (defaults and text watchers) and initKeyboard, then onReload requests the data. A
 * YecOut event stores the data and calls onAfterLoad, which fills expectDate, bankDesc and the
 * amount hint. Those fields are then read by the click handlers and watchers. clickOk, or a
 * matching onActivityResult, calls submitTransferOut, and a DyResult event either opens the common
 * result screen and closes this one or only hides the loading view.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.YecOutBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.format.PayResultBuilder;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.YecOut;
import com.prilator.model.YecOutResult;
import com.prilator.network.DyResultCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.YecOutCallback;
import com.prilator.util.ClickUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecOutActivity extends BaseAuthActivity {

    public YecOutBinding binding;
    private KeyboardUtil keyboard;

    /**
     * Stays null until handleYecOut runs, so every reader (clickAll, clickFind, procFeeWatcher,
     * onAfterLoad) checks it first.
     */
    private YecOut yecOut;
    /**
     * Stays null unless the loaded data has both a bank name and a card tail.
     */
    private String bankDesc;
    /**
     * Shown in tvExpect whenever ivYe is the selected destination.
     */
    private String arriveNowLabel = "立即到账";
    /**
     * Shown in tvExpect when ivBank is selected; it stays "" until onAfterLoad finds an expected
     * date.
     */
    private String expectDate = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYecOut(YecOut yecOut) {
        // Stored before onAfterLoad, because onAfterLoad reads this field rather than the
        // argument.
        this.yecOut = yecOut;
        onAfterLoad();
        hideLoading();
    }

    /**
     * 处理转出结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        hideLoading();
        
        // A code other than 1 with redir other than 1 only hides loading, so the form stays open
        // for another try.
        if (dyResult.getCode() == 1) {
            // The success payload arrives as JSON text inside the DyResult and is parsed here into
            // the result items.
            YecOutResult yecOutResult = new Gson().fromJson(dyResult.getJsonData(), YecOutResult.class);

            DyResultFinal drf = new DyResultFinal();
            drf.setCode(1);
            // Both branches send type 5 to the shared result screen; only the success branch adds
            // built items.
            drf.setType(5);
            drf.setInfo("恭喜您，您的转出申请已成功提交！");
            // bankDesc is the second form built in onAfterLoad, "name(尾号tail)". It stays null if
            // the bank name or tail was missing.
            drf.setItems(PayResultBuilder.getInstance().buildYecOutItems(yecOutResult, bankDesc));
            UrlRouter.openCommonResult(this, drf);
            // The form is closed once the result screen has been opened, in both branches.
            finishActivity();
        } else if (dyResult.getRedir() == 1) {
            DyResultFinal drf = new DyResultFinal();
            drf.setType(5);
            drf.setCode(dyResult.getCode());
            drf.setInfo(dyResult.getMsg());
            UrlRouter.openCommonResult(this, drf);
            finishActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 2 resends the transfer; every other result is
        // ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            submitTransferOut();
        }
    }

    /**
     * Can run twice for one input, because clickOk has already compared the amount with zero and
     * this method normalizes it again.
     */
    private void submitTransferOut() {
        String amount = StringUtils.normalizeAmount(binding.etAmount.getText().toString());
        // If normalizeAmount gives back AppConstants.dashPlaceholder, the amount is rejected here
        // and no request or loading view starts.
        if (amount.equals(AppConstants.dashPlaceholder)) {
            UiUtils.showToast(this, "请输入正确的金额");
        } else {
            showLoading();
            // Timestamp in whole seconds, with the milliseconds dropped, e.g. 12345678 ms becomes
            // "12345".
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // The password is only passed into RequestSignUtil.xorEncode together with ts; the
            // params carry the resulting sign, not a password field.
            String sign = RequestSignUtil.xorEncode(ts, binding.etPassword.getText()
                    .toString());
            // TreeMap keeps the keys sorted, so they always go out as outAmount, outType, sign,
            // ts.
            Map<String, String> param = new TreeMap<>();
            param.put("ts", ts);
            param.put("sign", sign);
            param.put("outAmount", amount);
            // 1 余额 2 银行卡
            if (binding.ivYe.isSelected()) {
                param.put("outType", "1");
            } else {
                param.put("outType", "2");
            }
            HttpRequests.postRequest(this, ApiUrls.getYuecunOutSureUrl(), param, true, new DyResultCallback());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before onPrepare, initKeyboard and onReload, because each of them
        // reads it.
        binding = (YecOutBinding) DataBindingUtil.setContentView(this, R.layout.activity_yec_out);
        applyStatusBarColor();
        // Watchers are attached before initKeyboard, which gives etAmount focus.
        onPrepare();
        initKeyboard();
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onReload() {
        HttpRequests.post2(this, ApiUrls.getYuecunOutUrl(), new YecOutCallback());
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.includeTopBar.titleText.setText(getString(R.string.title_yec_out));
        binding.includeTopBar.rightText.setText(getString(R.string.right_yec_out));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.routeUrlWithTitle(YecOutActivity.this, ApiUrls.getYuecunRuleOutUrl(), getString(R.string.right_yec_out));
            }
        });
        // At this point both fields are empty, so canSubmit is false and submit starts disabled;
        // amountWatcher re-enables it later.
        binding.rlOk.setEnabled(canSubmit());
        // 默认转出余额
        binding.ivYe.setSelected(true);
        binding.ivBank.setSelected(false);
        // 立即到账
        binding.tvExpect.setText(arriveNowLabel);

        // 手续费
        binding.llFee.setVisibility(View.GONE);

        InputLimitWatcher etAmountWatcher = new InputLimitWatcher(binding.etAmount, 2);
        etAmountWatcher.setHintView(binding.tvMoneyChange);
        etAmountWatcher.setVisibilityView(binding.rlClearAmount);
        binding.etAmount.addTextChangedListener(etAmountWatcher);
        // amountWatcher is attached to both fields so the submit state follows both;
        // procFeeWatcher watches only the amount.
        binding.etAmount.addTextChangedListener(amountWatcher);
        binding.etAmount.addTextChangedListener(procFeeWatcher);

        InputLimitWatcher etPasswordWatcher = new InputLimitWatcher(binding.etPassword, 1);
        etPasswordWatcher.setVisibilityView(binding.rlClear);
        binding.etPassword.addTextChangedListener(etPasswordWatcher);
        binding.etPassword.addTextChangedListener(amountWatcher);
    }

    @Override
    protected void onAfterLoad() {
        // Without withdraw data nothing changes: expectDate stays "", bankDesc stays null and the
        // hint keeps its layout text.
        if (yecOut != null && yecOut.getWithdraw() != null) {
            expectDate = yecOut.getWithdraw().getExpectDateStr() == null ? "" : yecOut.getWithdraw().getExpectDateStr();
            binding.setWithdraw(yecOut.getWithdraw());
            if (!StringUtils.isEmpty(yecOut.getWithdraw().getBankName()) && !StringUtils.isEmpty(yecOut.getWithdraw().getBankCodeTail())) {
                // Two forms are built from the same parts. With bank name X and tail 1234, tvBank
                // shows "(X：尾号1234)", and bankDesc is then overwritten with "X(尾号1234)" for the
                // result items.
                bankDesc = new StringBuffer().append("(").append(yecOut.getWithdraw().getBankName())
                        .append("：尾号").append(yecOut.getWithdraw().getBankCodeTail())
                        .append(")").toString();

                binding.tvBank.setText(bankDesc);

                bankDesc = new StringBuffer().append(yecOut.getWithdraw().getBankName())
                        .append("(尾号").append(yecOut.getWithdraw().getBankCodeTail())
                        .append(")").toString();
            }

            if (yecOut.getYecCanUseAvaBalance() != null) {
                // The hint shows the available balance after StringUtils.formatMoney, wrapped in
                // fixed text.
                binding.etAmount.setHint(new StringBuffer().append("今日还可转出").append(StringUtils.formatMoney(yecOut.getYecCanUseAvaBalance())).append("元").toString());
            }
        }
    }

    private void initKeyboard() {
        // A custom keyboard is used for the password field; the amount field keeps the system
        // keyboard, and this focus listener stops the two from showing together.
        keyboard = new KeyboardUtil(this, binding.llContent, binding.svContent);
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboard, 6, -1));

        binding.etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && keyboard.isShow) {
                    // 获取焦点有键盘，隐藏键盘
                    keyboard.hideKeyboardLayoutWithoutAnim();
                } else if (!hasFocus) {
                    keyboard.hideSystemKeyBoard();
                }
            }
        });
        binding.etAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the amount field opens the custom keyboard on the password field after
                // 100 ms, but only if it is not already showing.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboard.isShow) {
                    binding.etPassword.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboard.setKeyboardInputType(6);
                            keyboard.show(binding.etPassword, true);
                        }
                    }, 100);
                }
                // Returning false lets the key event also reach the default EditText handling.
                return false;
            }
        });
        binding.etAmount.requestFocus();
    }

    /**
     * Only checks that both fields are non-empty; whether the amount is valid is checked in
     * clickOk and submitTransferOut.
     */
    private boolean canSubmit() {
        return !StringUtils.isEmpty(binding.etAmount.getText().toString()) && !StringUtils.isEmpty(binding.etPassword.getText().toString());
    }

    public void clickEye(View view) {
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor back to the end after the transformation method changes.
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    public void clickClearPassword(View view) {
        binding.etPassword.setText("");
    }

    public void clickClearAmount(View view) {
        binding.etAmount.setText("");
    }

    public void clickAll(View view) {
        if (yecOut != null && yecOut.getYecCanUseAvaBalance() != null) {
            // Setting the text fires all three amount watchers, so the submit state and fee hint
            // update. Before the data loads, the tap does nothing.
            binding.etAmount.setText(StringUtils.formatMoney(yecOut.getYecCanUseAvaBalance()));
            binding.etAmount.setSelection(binding.etAmount.getText().toString().length());
        }
    }

    public void clickFind(View view) {
        // Does nothing unless the loaded data includes a non-empty mobile number.
        if (yecOut!= null && yecOut.getWithdraw() != null && !StringUtils.isEmpty(yecOut.getWithdraw().getMobile())) {
            UrlRouter.openFind(this, yecOut.getWithdraw().getMobile(), 6);
        }
    }

    public void clickOk(View view) {
        // A quick second tap is dropped so that one press cannot send two requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // 校验输入金额
        if (StringUtils.toBigDecimal(binding.etAmount.getText().toString()).compareTo(AppConstants.zeroAmount) > 0) {
            submitTransferOut();
        } else {
            UiUtils.showToast(this, "请输入正确的金额");
        }
    }

    /**
     * Works as a toggle: tapping the icon that is already selected moves the selection to the
     * bank, so each tap flips the destination.
     */
    public void clickTypeYe(View view) {
        if (binding.ivYe.isSelected()) {
            // 余额选中  切换到银行
            binding.ivYe.setSelected(false);
            binding.ivBank.setSelected(true);

            // 预计时间
            binding.tvExpect.setText(expectDate);
            // 显示消费手续明细
            binding.llFee.setVisibility(View.VISIBLE);
        } else {
            // 银行选中
            binding.ivYe.setSelected(true);
            binding.ivBank.setSelected(false);

            // 预计时间
            binding.tvExpect.setText(arriveNowLabel);
            // 隐藏消费手续明细
            binding.llFee.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors clickTypeYe: each tap flips the destination, and the bank choice shows expectDate
     * and the fee row.
     */
    public void clickTypeBank(View view) {
        if (binding.ivBank.isSelected()) {
            // 银行选中  切换到余额
            binding.ivBank.setSelected(false);
            binding.ivYe.setSelected(true);

            // 预计时间
            binding.tvExpect.setText(arriveNowLabel);
            // 隐藏消费手续明细
            binding.llFee.setVisibility(View.GONE);
        } else {
            // 余额选中
            binding.ivBank.setSelected(true);
            binding.ivYe.setSelected(false);

            // 预计时间
            binding.tvExpect.setText(expectDate);
            // 显示消费手续明细
            binding.llFee.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of either field.
            binding.rlOk.setEnabled(canSubmit());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher procFeeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // isNumeric is checked first, so BigDecimal is only built from text that passed it.
            // Amounts at or above AppConstants.thousandDivisor show a zero fee; smaller ones fall
            // back to the loaded fee text, or to "" when there is none.
            if (StringUtils.isNumeric(s.toString()) && new BigDecimal(s.toString()).compareTo(AppConstants.thousandDivisor) >= 0) {
                binding.tvFeeHint.setText("0元");
            } else if (yecOut != null && yecOut.getWithdraw() != null && !StringUtils.isEmpty(yecOut.getWithdraw().getProcFeeDec())) {
                binding.tvFeeHint.setText(yecOut.getWithdraw().getProcFeeDec());
            } else {
                binding.tvFeeHint.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
