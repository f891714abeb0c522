/*
 * Screen for withdrawing a balance: it loads withdrawal info when opened, takes an amount and a
 * password, and posts a withdraw request. onCreate binds the layout, attaches the input watchers
 * and the custom keyboard, then onReload starts the fetch whose data reaches handleWithdraw as a
 * Withdraw event. The stored withdraw is shared state read by the fee line, the fill-all button
 * and the find link, so those do nothing or fall back until it arrives. Submitting runs through
 * clickOk to applyWithdraw, and the server's answer comes back as a DyResult in handleDyResult,
 * which either opens a result screen and finishes or leaves the user here.
 */
package com.prilator.android.pay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.PayResultBuilder;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityWithdrawBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.DyResultCallback;
import com.prilator.network.WithdrawCallback;
import com.prilator.network.HttpRequests;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.Withdraw;
import com.prilator.model.WithdrawResult;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseAuthActivity {

    /**
     * Set in onCreate; every handler below reads views through it, so none of them may run before
     * setContentView.
     */
    public ActivityWithdrawBinding binding;

    /**
     * Last withdrawal info from the server; it stays null until handleWithdraw runs, which is why
     * the fee watcher, clickAll and clickFind check it first.
     */
    private Withdraw withdraw;

    /**
     * Custom keyboard for the password field, created in initKeyboard; the amount field's focus
     * and key listeners also check whether it is showing.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Attached to both the amount and password fields, so every edit to either one re-evaluates
     * whether the confirm button is enabled.
     */
    private TextWatcher buttonStateWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Intentionally blank.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.rlOk.setEnabled(isInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Intentionally blank.
        }
    };

    /**
     * Recomputes the fee line on each change to the amount field.
     */
    private TextWatcher feeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // intentionally blank
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A numeric amount at or above AppConstants.thousandDivisor shows a zero fee;
            // otherwise the server's fee description is shown if one has arrived, and if not the
            // line is cleared. Because of the short-circuit, the BigDecimal is only built from
            // text that StringUtils.isNumeric accepts.
            if (StringUtils.isNumeric(s.toString())
                    && (new BigDecimal(s.toString()).compareTo(AppConstants.thousandDivisor) >= 0)) {
                binding.tvProcFee.setText("0元");
            } else if (null != withdraw
                    && !StringUtils.isEmpty(withdraw.getProcFeeDec())) {
                binding.tvProcFee.setText(withdraw.getProcFeeDec());
            } else {
                binding.tvProcFee.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // intentionally blank
        }
    };

    /**
     * Stores the info before binding, so later clicks and fee updates can see it. It then loads
     * the bank icon with Glide and passes the notice model to AppPromptHelper with the notice
     * views and the key notice_closed_withdraw_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWithdraw(Withdraw withdraw) {
        hideLoading();
        this.withdraw = withdraw;
        binding.setWithdraw(withdraw);

        Glide.with(this).load(withdraw.getBankIcon()).into(binding.ivBank);

        AppPromptHelper.getInstance().bindNotice(this, this.withdraw.getNoticeModel(), "notice_closed_withdraw_id", binding.layoutNotice, binding.tvNotice, binding.layoutClose);
    }

    /**
     * Handles the answer to applyWithdraw, first dismissing the spinner that applyWithdraw
     * started. Code 1 is success: the JSON payload is parsed into a WithdrawResult, turned into
     * result items, and shown as type 3 with a success message on the common result screen, and
     * then this screen finishes. For any other code the user stays here unless redir is 1; in that
     * case the server's code and message are shown on the same result screen instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        hideLoading();
        if (dyResult.getCode() == 1) {
            final WithdrawResult result = new Gson().fromJson(dyResult.getJsonData(), WithdrawResult.class);
            DyResultFinal resultFinal = new DyResultFinal();
            resultFinal.setCode(1);
            resultFinal.setType(3);
            resultFinal.setInfo("恭喜您，您的提现申请已成功提交！");
            resultFinal.setItems(PayResultBuilder.getInstance().buildWithdrawItems(result));
            UrlRouter.openCommonResult(this, resultFinal);
            finishActivity();
        } else {
            if (dyResult.getRedir() == 1) {
                final DyResultFinal resultFinal = new DyResultFinal();
                resultFinal.setType(3);
                resultFinal.setCode(dyResult.getCode());
                resultFinal.setInfo(dyResult.getMsg());
                UrlRouter.openCommonResult(this, resultFinal);
                finishActivity();
            }
        }
    }

    /**
     * If normalizing the amount yields AppConstants.dashPlaceholder, a toast is shown and neither
     * the spinner nor the request is started.
     */
    private void applyWithdraw() {
        String amount = StringUtils.normalizeAmount(binding.etAmount.getText().toString());
        if (amount.equals(AppConstants.dashPlaceholder)) {
            UiUtils.showToast(this, "请输入正确的金额");
            return;
        }
        showLoading();
        // Timestamp in whole seconds. The same value is sent as ts and combined with the password
        // by RequestSignUtil.xorEncode to form sign, so both must come from this one reading.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String password = binding.etPassword.getText().toString();
        String sign = RequestSignUtil.xorEncode(ts, password);
        // TreeMap keeps the parameters sorted by key, giving amount, sign, ts.
        Map<String, String> params = new TreeMap<>();
        params.put("ts", ts);
        params.put("amount", amount);
        params.put("sign", sign);
        HttpRequests.postRequest(this, ApiUrls.getApplyWithdrawUrl(), params, true, new DyResultCallback());
    }

    /**
     * Order matters: the binding must exist before onPrepare and initKeyboard touch its views, and
     * the status view goes into loading before onReload starts the fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        applyStatusBarColor();
        onPrepare();
        initKeyboard();
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onReload() {
        // Fetches the withdrawal info that handleWithdraw consumes.
        HttpRequests.post2(this, ApiUrls.getWithdrawUrl(), new WithdrawCallback());
    }

    /**
     * Wires the title bar, whose right link opens the withdrawal explanation page with the same
     * label as its title, and sets the button state once, since no text has changed yet. The
     * amount field gets an InputLimitWatcher with 2, which also drives the amount hint and the
     * clear-button visibility. The password field gets one with 1, which drives its own clear
     * button.
     */
    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.topBar.titleText.setText(getString(R.string.title_withdraw));
        binding.topBar.rightText.setText(getString(R.string.right_withdraw));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.routeUrlWithTitle(WithdrawActivity.this, ApiUrls.getTakeMoneyExplainUrl(), getString(R.string.right_withdraw));
            }
        });
        binding.rlOk.setEnabled(isInputValid());
        InputLimitWatcher watcher = new InputLimitWatcher(binding.etAmount, 2);
        watcher.setHintView(binding.tvMoneyChinese);
        watcher.setVisibilityView(binding.rlClearAmount);
        binding.etAmount.addTextChangedListener(watcher);
        binding.etAmount.addTextChangedListener(buttonStateWatcher);
        binding.etAmount.addTextChangedListener(feeWatcher);

        InputLimitWatcher watcher2 = new InputLimitWatcher(binding.etPassword, 1);
        watcher2.setVisibilityView(binding.rlClear);
        binding.etPassword.addTextChangedListener(watcher2);
        binding.etPassword.addTextChangedListener(buttonStateWatcher);
    }

    /**
     * Password input goes through the custom keyboard with input type 6, while the amount field
     * keeps the system keyboard.
     */
    private void initKeyboard() {
        keyboardUtil = new KeyboardUtil(this, binding.rlContent, binding.svContent);
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        binding.etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the amount field gains focus, a visible custom keyboard is hidden without
                // animation; when it loses focus, the system keyboard is hidden.
                if (hasFocus && keyboardUtil.isShow) {
                    keyboardUtil.hideKeyboardLayoutWithoutAnim();
                } else if (!hasFocus) {
                    keyboardUtil.hideSystemKeyBoard();
                }
            }
        });
        binding.etAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the amount field moves to the custom keyboard on the password field
                // after a 100 ms delay, but only if that keyboard is not already showing. Both
                // branches return false, so the key event still reaches normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboardUtil.isShow) {
                    binding.etPassword.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardUtil.setKeyboardInputType(6);
                            keyboardUtil.show(binding.etPassword, true);
                        }
                    }, 100);
                    return false;
                }
                return false;
            }
        });
        // The amount field is focused after its focus listener is attached, so that listener
        // applies from the start.
        binding.etAmount.requestFocus();
    }

    /**
     * Checks only that both fields have text according to StringUtils.isEmpty; the amount's value
     * and format are checked later by clickOk and applyWithdraw.
     */
    private boolean isInputValid() {
        return !(StringUtils.isEmpty(binding.etAmount.getText().toString())
                || StringUtils.isEmpty(binding.etPassword.getText().toString()));
    }

    /**
     * When selected, the eye shows the password as plain text. The cursor is then put back at the
     * end of the text.
     */
    public void clickEye(View view) {
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    /**
     * Clearing fires the text watchers, so the confirm button is disabled again.
     */
    public void clickClearPassword(View view) {
        binding.etPassword.setText("");
    }

    /**
     * Clearing also fires the fee watcher, which falls back to the server's fee description or to
     * an empty line.
     */
    public void clickClearAmount(View view) {
        binding.etAmount.setText("");
    }

    /**
     * Fills in the whole available balance, formatted by StringUtils.formatAmount, and moves the
     * cursor to the end; it does nothing until a balance has arrived.
     */
    public void clickAll(View view) {
        if (null != withdraw && null != withdraw.getAvaBalance()) {
            binding.etAmount.setText(StringUtils.formatAmount(withdraw.getAvaBalance()));
            binding.etAmount.setSelection(binding.etAmount.getText().toString().length());
        }
    }

    /**
     * Opens the find flow for the account mobile with 6 as its last argument; it is ignored before
     * the withdrawal info arrives.
     */
    public void clickFind(View view) {
        if (null != withdraw) {
            UrlRouter.openFind(this, withdraw.getMobile(), 6);
        }
    }

    public void clickOk(View view) {
        // Taps that ClickUtils.isFastClick flags as repeats are dropped. An amount that does not
        // compare greater than AppConstants.zeroAmount gets a toast instead of a request.
        if (!ClickUtils.isFastClick()) {
            BigDecimal amount = StringUtils.toBigDecimal(binding.etAmount.getText().toString());
            if (amount.compareTo(AppConstants.zeroAmount) > 0) {
                applyWithdraw();
            } else {
                UiUtils.showToast(this, "请输入正确的金额");
            }
        }
    }
}
