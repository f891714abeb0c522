/*
 * Collects an SMS or voice verification code for the bank-card payment described by the
 * ChinaPayOrder in the intent, then posts the code to the confirm-pay endpoint. If the order
 * already carries a mobile number, a code is requested as soon as the screen is created. Otherwise
 * the user types a number, which is copied onto the order when a code is requested. EventBus
 * events drive the rest: a StartCountEvent starts the resend countdown, a VoiceCodeEvent with code
 * 1 opens a help dialog, and a DyResult whose code or redir is 1 is returned to the caller with
 * RESULT_OK.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.ChinaPayActivityBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.DyResultCallback;
import com.prilator.network.HttpRequests;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.StartCountEvent;
import com.prilator.eventbus.VoiceCodeEvent;
import com.prilator.model.ChinaPayOrder;
import com.prilator.model.DyResult;
import com.prilator.util.AppActionUtil;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChinaPayActivity extends BaseAuthActivity {
    public ChinaPayActivityBinding binding;
    /**
     * Read once in onCreate and changed only by setMobile in the code-request handlers;
     * onExtraAction takes the mobile number from here, not from the input field.
     */
    private ChinaPayOrder order;

    /**
     * True when the order arrived with a non-empty mobile number, and never changed afterwards. It
     * decides whether etMobile gets watchers, which number a code request uses, and whether
     * clickOk validates etMobile.
     */
    private boolean mobileFilled = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        hideLoading();

        binding.rlCodeTimer.setEnabled(false);
        binding.tvCodeTimer.setTextColor(ContextCompat.getColor(ChinaPayActivity.this, R.color.fill_btn_grey));

        new CountdownDisplayTimer(ChinaPayActivity.this, event.getSeconds(), binding.tvCodeTimer, 1) {
            @Override
            public void onFinish() {
                binding.tvCodeTimer.setText("重新发送");
                binding.tvCodeTimer.setTextColor(ContextCompat.getColor(ChinaPayActivity.this, R.color.fill_btn_red));
                binding.rlCodeTimer.setEnabled(true);
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceVode(final VoiceCodeEvent event) {
        hideLoading();

        if (event.getCode() == 1) {
            final DialogPopupWindow dialog = new DialogPopupWindow(this, event.getMsg(), "联系客服", "我知道了");

            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new CustomerServicePopupWindow(ChinaPayActivity.this).showPopupWindow();
                }
            });

            dialog.showPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        if (resumed) {
            hideLoading();

            if (dyResult.getCode() == 1 || dyResult.getRedir() == 1) {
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
        order = (ChinaPayOrder)getIntent().getSerializableExtra("chinaPayOrder");
        // Without an order the screen finishes with RESULT_CANCELED before any layout is bound, so
        // binding stays null on this path.
        if (order == null) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else {
            mobileFilled = !StringUtils.isEmpty(order.getMobile());

            binding = DataBindingUtil.setContentView(this, R.layout.activity_china_pay);
            binding.setOrder(order);
            applyStatusBarColor();
            onPrepare();

            // The mobile field gets watchers only when the user must type the number; inputWatcher
            // re-evaluates the confirm button on each change.
            if (!mobileFilled) {
                InputLimitWatcher accountWatcher = new InputLimitWatcher(binding.etMobile, 0);
                accountWatcher.setVisibilityView(binding.rlClear);
                binding.etMobile.addTextChangedListener(accountWatcher);
                binding.etMobile.addTextChangedListener(inputWatcher);
            }

            // The code field is always watched, because the confirm button needs a code in both
            // modes.
            InputLimitWatcher codeWatcher = new InputLimitWatcher(binding.etCode, 3);
            codeWatcher.setVisibilityView(binding.rlClearCode);
            binding.etCode.addTextChangedListener(codeWatcher);
            binding.etCode.addTextChangedListener(inputWatcher);

            if (mobileFilled) {
                // 自动发送验证码
                binding.rlCodeTimer.setEnabled(false);
                AppActionUtil.sendPaySmsCode(ChinaPayActivity.this, order);
            }
        }
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_china_pay));

        if(StringUtils.isNotEmpty(order.getBankIcon())) {
            Glide.with(this).load(order.getBankIcon()).into(binding.ivBank);
        }

        // Starts disabled; only updateOkButton, driven by inputWatcher, enables it.
        binding.rlOk.setEnabled(false);
    }

    @Override
    protected void onExtraAction() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", order.getMobile());
        params.put("bankCardId", order.getBankCardId());
        params.put("orderNum", order.getOrderNum());
        params.put("mobileCode", binding.etCode.getText().toString());
        params.put("money", order.getMoney());

        HttpRequests.postRequest(this, ApiUrls.getConfirmPayUrl(), params, true,
                new DyResultCallback());
    }

    /**
     * 输入变化时刷新确认按钮状态
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOkButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 判断是否可以购买
     */
    private void updateOkButton() {
        boolean valid = !StringUtils.isEmpty(binding.etCode.getText().toString());
        valid = valid && (mobileFilled || !StringUtils.isEmpty(binding.etMobile.getText().toString()));

        if (valid) {
            binding.rlOk.setEnabled(true);
        } else {
            binding.rlOk.setEnabled(false);
        }
    }

    /**
     * 显示更多信息
     * @param view
     */
    public void clickShowInfo(View view) {
        // One-button dialog explaining what the bank-reserved mobile number is; the ok listener
        // only dismisses it.
        final DialogPopupWindow dialog = new DialogPopupWindow(this,
                "银行预留手机号是您在办理该银行卡时填写的手机号。\n没有预留、手机号码已忘记、或者已停用可联系银行客服更新处理。",
                false, "", "我知道了");
        dialog.setTitle("银行预留手机号码说明");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * 获取短信验证码
     * @param view
     */
    public void clickGetSmsCode(View view) {
        binding.etCode.requestFocus();
        if (mobileFilled) {
            showLoading();
            AppActionUtil.sendPaySmsCode(ChinaPayActivity.this, order);
        } else {
            String mobile = binding.etMobile.getText().toString();
            if (StringUtils.isMobile(mobile)) {
                // Storing it on the order makes onExtraAction send the same number the code was
                // requested for.
                order.setMobile(mobile);
                showLoading();

                AppActionUtil.sendPaySmsCode(ChinaPayActivity.this, order);
            } else {
                UiUtils.showToast(ChinaPayActivity.this, "请输入正确的手机号码");
            }
        }
    }

    /**
     * 获取语音验证码
     * @param view
     */
    public void clickGetVoiceCode(View view) {
        binding.etCode.requestFocus();
        if (mobileFilled) {
            AppUtils.showChinaPayVoiceCodeDialog(this, order);
        } else {
            String mobile = binding.etMobile.getText().toString();
            if (StringUtils.isMobile(mobile)) {
                order.setMobile(mobile);

                AppUtils.showChinaPayVoiceCodeDialog(this, order);
            } else {
                UiUtils.showToast(ChinaPayActivity.this, "请输入正确的手机号码");
            }
        }
    }

    /**
     * 清除手机号码
     * @param view
     */
    public void clickClearAccount(View view) {
        binding.etMobile.setText("");
    }

    /**
     * 清除短信验证码
     * @param view
     */
    public void clickClearCode(View view) {
        binding.etCode.setText("");
    }

    /**
     * 确认支付
     * @param view
     */
    public void clickOk(View view) {
        if (!ClickUtils.isFastClick()) {
            if (!StringUtils.isVerifyCode(binding.etCode.getText().toString())) {
                UiUtils.showToast(this, "请输入正确的验证码");
            } else if (!mobileFilled && !StringUtils.isMobile(binding.etMobile.getText().toString())) {  // 检查手机号码
                UiUtils.showToast(this, "请输入正确的手机号码");
            } else if (StringUtils.isEmpty(order.getMobile())) {
                UiUtils.showToast(this, "请先获取验证码");
            } else {
                onExtraAction();
            }
        }
    }
}
