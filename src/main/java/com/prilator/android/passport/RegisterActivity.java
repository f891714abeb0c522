/*
 * Registers a new account for the mobile number in the launching intent: onCreate requests an SMS
 * code right away, then the user enters that code and a password and submits. Events delivered on
 * the main thread drive the rest. StartCountEvent starts the resend countdown, VoiceCodeEvent may
 * show a help dialog, and UserInfo completes the sign-up. The OK button's state is recomputed by
 * one TextWatcher shared by both inputs, and a custom keyboard serves the password field while the
 * code field keeps the system keyboard.
 */
package com.prilator.android.passport;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.umeng.analytics.MobclickAgent;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityRegisterBinding;
import com.prilator.common.ApiUrls;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.network.HttpRequests;
import com.prilator.network.UserInfoCallback;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.StartCountEvent;
import com.prilator.eventbus.VoiceCodeEvent;
import com.prilator.model.UserInfo;
import com.prilator.util.AppActionUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.ChannelUtils;
import com.prilator.util.ClickUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding; // 控件视图
    /**
     * Required; an empty value finishes the screen in onCreate before any view exists.
     */
    private String mobile; // 用户注册手机号码

    private KeyboardUtil keyboard; // 键盘

    // 输入监听
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 文本变化前
        }

        // Runs for every edit in either codeEdit or passwordEdit, since this one watcher is
        // attached to both, and recomputes the OK button.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 文本变化时
            updateOkButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 文本变化后
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        // 接收开始倒计时事件
        hideLoading();

        // 禁用发送按钮
        binding.codeTimerLayout.setEnabled(false);
        // The button stays disabled and grey for the whole countdown; only onFinish turns it red
        // and enables it again.
        binding.codeTimerText.setTextColor(ContextCompat.getColor(this, R.color.fill_btn_grey));

        // 根据返回结果倒计时
        CountdownDisplayTimer cdt = new CountdownDisplayTimer(this, event.getSeconds(), binding.codeTimerText, 1) {
            @Override
            public void onFinish() {
                // 倒计时结束
                binding.codeTimerText.setText("重新发送");
                binding.codeTimerText.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.fill_btn_red));
                // 启用发送按钮
                binding.codeTimerLayout.setEnabled(true);
            }
        };
        cdt.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // 接收登录成功事件
        hideLoading();

        // Only the resumed screen acts on the event; otherwise the loading indicator is hidden and
        // nothing else happens.
        if (!resumed) return;

        if (!StringUtils.isEmpty(userInfo.getUserId())) {
            // The toast and both analytics reports run before the mobile check, so registration is
            // recorded in either branch below.
            UiUtils.showToast(this, "注册成功");
            MobclickAgent.onEvent(this, "register action");
            // 上报注册用户
            MANServiceProvider.getService().getMANAnalytics().userRegister(userInfo.getUserId());

            // Read before saveLogin so the comparison sees the number stored before this sign-up.
            // A different non-empty value routes home and posts ChangeFragEvent(0) without
            // finishing; otherwise the screen finishes with RESULT_OK.
            final String prevMobile = PrefsUtils.getString2(this, "last_mobile");
            userInfo.setMobile(mobile);
            AppUtils.saveLogin(this, userInfo);
            if (!StringUtils.isEmpty(prevMobile) && !prevMobile.equals(mobile)) {
                // 账号不一致
                UrlRouter.openHome(this);
                ChangeFragEvent event = new ChangeFragEvent(0);
                EventBus.getDefault().post(event);
            } else {
                setResult(RESULT_OK);
                finishActivity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceVode(VoiceCodeEvent event) {
        // 接收语音验证码事件
        hideLoading();
        // Only code 1 shows the dialog; any other code just clears the loading indicator.
        if (event.getCode() == 1) {
            // 提示弹窗
            final DialogPopupWindow dialog = new DialogPopupWindow(
                    this,
                    event.getMsg(),
                    "联系客服",
                    "我知道了");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The cancel button, labelled for customer service, closes the dialog and opens the
            // customer-service popup; OK only closes it.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new CustomerServicePopupWindow(RegisterActivity.this).showPopupWindow();
                }
            });
            dialog.showPopupWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");

        // 手机号为空（异常情况）
        if (StringUtils.isEmpty(mobile)) {
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        applyStatusBarColor();
        // After the views are prepared, the first SMS code is requested with type 1, the same type
        // clickGetSmsCode and the voice-code dialog use; no loading indicator is shown for this
        // first request.
        onPrepare();

        // 获取验证码
        AppActionUtil.sendVerifyCode(RegisterActivity.this, mobile, 1);
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_register));
        binding.topBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(RegisterActivity.this).showPopupWindow();
            }
        });

        // The agreement starts selected, which updateOkButton requires; nothing in this class
        // deselects it.
        binding.agreementIcon.setSelected(true);
        binding.mobileText.setText(StringUtils.formatMobile(mobile));
        // okLayout is not given to a watcher as its enable view; inputWatcher and updateOkButton
        // alone control it.
        binding.okLayout.setEnabled(false);
        InputLimitWatcher watcher = new InputLimitWatcher(binding.passwordEdit, 1);
        watcher.setClearView(binding.clearLayout);
        binding.passwordEdit.addTextChangedListener(watcher);
        binding.passwordEdit.addTextChangedListener(inputWatcher);
        // Each field gets two watchers: an InputLimitWatcher with its clear view (argument 1 for
        // the password, 3 for the code) and the shared inputWatcher.
        InputLimitWatcher watcher2 = new InputLimitWatcher(binding.codeEdit, 3);
        watcher2.setClearView(binding.clearCodeLayout);
        binding.codeEdit.addTextChangedListener(watcher2);
        binding.codeEdit.addTextChangedListener(inputWatcher);

        setupKeyboard();
    }

    private void setupKeyboard() {
        keyboard = new KeyboardUtil(this, binding.contentRootLayout, binding.contentScroll);
        binding.passwordEdit.setOnTouchListener(
                new KeyboardTouchListener(keyboard, 6, -1));
        // Keeps the two keyboards from overlapping: when the code field gains focus while the
        // custom keyboard is showing, that keyboard is hidden without animation; when it loses
        // focus, the system keyboard is hidden.
        binding.codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && keyboard.isShow) {
                    keyboard.hideKeyboardLayoutWithoutAnim();
                } else if(!hasFocus){
                    keyboard.hideSystemKeyBoard();
                }
            }
        });
        binding.codeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the code field with the custom keyboard hidden moves input to the
                // password field, opening the custom keyboard with input type 6 (as its touch
                // listener does) after 100 ms. Returning false leaves the key to the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboard.isShow) {
                    binding.passwordEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboard.setKeyboardInputType(6);
                            keyboard.show(binding.passwordEdit, true);
                        }
                    }, 100);
                }
                return false;
            }
        });
        // Focus is requested after the focus listener is installed, so the listener already runs
        // for this first focus.
        binding.codeEdit.requestFocus();
    }

    private void updateOkButton() {
        // All three must hold; e.g. code "1234" with an empty password leaves okLayout disabled.
        // Format checks are left to clickOk.
        if (!StringUtils.isEmpty(binding.codeEdit.getText().toString()) &&
                !StringUtils.isEmpty(binding.passwordEdit.getText().toString()) &&
                binding.agreementIcon.isSelected()) {
            binding.okLayout.setEnabled(true);
        } else {
            binding.okLayout.setEnabled(false);
        }
    }

    @Override
    protected void onExtraAction() {
        showLoading();
        // Whole seconds since the epoch as an int string; it goes out as ts and also feeds sign,
        // so both share one value.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = RequestSignUtil.xorEncode(ts, binding.passwordEdit.getText().toString());
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("mobile", mobile); // 手机号
        paramMap.put("ts", ts);  // 时间戳
        paramMap.put("sign", sign); // 登录密码
        paramMap.put("equipmentNo", AppUtils.getEquipmentNo(this)); // 设备唯一值
        paramMap.put("channel", ChannelUtils.getChannel(this)); // 渠道标识
        // Unlike login, the typed SMS code travels with the request; the TreeMap keeps all keys
        // sorted by name.
        paramMap.put("code", binding.codeEdit.getText().toString()); // 验证码
        paramMap.put("appVersion", String.valueOf(ApiUrls.appVersion)); // 版本号
        paramMap.put("osType", String.valueOf(1)); // 系统类型：1表示Android
        paramMap.put("osVersion", Build.VERSION.RELEASE); // 系统版本号
        paramMap.put("brand", Build.BRAND); // 品牌
        paramMap.put("product", Build.PRODUCT); // 型号
        paramMap.put("model", Build.MODEL); // 模块
        paramMap.put("deviceInfo", Build.DEVICE); // 设备信息
        // UserInfoCallback gets no mobile; handleUserInfo sets it from the field before saving the
        // login.
        HttpRequests.postRequest(this, ApiUrls.getRegUserMobileUrl(), paramMap, false, new UserInfoCallback());
    }

    public void clickClearCode(View v) {
        binding.codeEdit.setText("");
    }

    public void clickClear(View v) {
        binding.passwordEdit.setText("");
    }

    public void clickEye(View v) {
        binding.eyeIcon.setSelected(!binding.eyeIcon.isSelected());
        binding.passwordEdit.setTransformationMethod(binding.eyeIcon.isSelected() ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        binding.passwordEdit.setSelection(binding.passwordEdit.length());
    }

    public void clickOk(View v) {
        if (!ClickUtils.isFastClick()) {
            // The code is checked before the password, so at most one toast shows and a bad code
            // hides a password problem; fast repeat taps are ignored altogether.
            if (!StringUtils.isValidCode(binding.codeEdit.getText().toString())) {
                UiUtils.showToast(this, "请输入正确的验证码");
            } else if (!StringUtils.isValidPassword(binding.passwordEdit.getText().toString())) {
                UiUtils.showToast(this, "密码长度不得低于6位");
            } else {
                onExtraAction();
            }
        }
    }

    public void clickGetSmsCode(View v) {
        // The loading indicator shown here is hidden again by handleStartCount when the countdown
        // starts.
        showLoading();
        // 获取短信验证码
        AppActionUtil.sendVerifyCode(RegisterActivity.this, mobile, 1);
    }

    public void clickGetVoiceCode(View v) {
        // Voice codes go through AppUtils.showVoiceCodeDialog with the same type 1;
        // handleVoiceVode reacts to any VoiceCodeEvent.
        AppUtils.showVoiceCodeDialog(this, mobile, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports RESULT_CANCELED and sets the notify flag to true, the same as the login
        // password screen.
        AppUtils.setNotifyFlag(true);
        setResult(RESULT_CANCELED);
        finish();
    }
}
