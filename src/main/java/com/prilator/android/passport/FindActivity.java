/*
 * Runs a password-reset screen for the mobile number passed in the starting intent. On creation it
 * requests an SMS code and asks the server whether an ID-card number is also required. Submit
 * stays disabled until every required field is filled. Server results arrive as EventBus events
 * handled on the main thread. The first-step event shows or hides the ID-card field, a successful
 * reset starts an automatic login with the new password, and the resulting UserInfo saves the
 * login and then either returns to the caller or routes home. The field authBankCard is shared
 * state written by the first-step reply and read by validation, the submit request and the
 * keyboard hand-off.
 */
package com.prilator.android.passport;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityFindLightBinding;
import com.prilator.network.FindFirstStepCallback;
import com.prilator.network.FindPasswordCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.UserInfoCallback2;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.FindFirstStepEvent;
import com.prilator.eventbus.FindPasswordEvent;
import com.prilator.eventbus.StartCountEvent;
import com.prilator.eventbus.VoiceCodeEvent;
import com.prilator.model.UserInfo;
import com.prilator.util.AppActionUtil;
import com.prilator.util.ClickUtils;
import com.prilator.util.ChannelUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.PrefsUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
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

public class FindActivity extends BaseActivity {

    public ActivityFindLightBinding binding;
    private String mobile;
    /**
     * Stays -1 until the first-step reply arrives. 0 means an ID-card number is required, so the
     * field is shown, checked and sent. Any other value, including -1, treats it as not required.
     */
    private int authBankCard = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        hideLoading();
        // Disabled here and re-enabled only in onFinish, so no second code can be requested while
        // the countdown runs.
        binding.codeTimerLayout.setEnabled(false);//禁用获取验证码
        // The timer gets the event's seconds and the label to update; when it ends, the label
        // reads "重新发送" and the layout becomes clickable again.
        CountdownDisplayTimer timer = new CountdownDisplayTimer(this, event.getSeconds(), binding.codeTimerText, 1) {
            @Override
            public void onFinish() {
                //倒计时结束后将"重获验证码"视图显示
                binding.codeTimerText.setText("重新发送");
                binding.codeTimerLayout.setEnabled(true);
            }
        };
        timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindPassword(FindPasswordEvent event) {
       // Code 1 leaves the loading indicator up, because loginWithNewPassword starts a second
       // request and handleUserInfo hides it. Any other code hides it and shows the server
       // message.
       if (event.getCode() == 1) {
            //成功，直接登陆
            loginWithNewPassword();
        } else {
            hideLoading();
            UiUtils.showToast(this, event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindPassword(FindFirstStepEvent event) {
        // This is an overload of handleFindPassword told apart only by its event type. It stores
        // the flag first so the checks below and later ones see the same value.
        authBankCard = event.getIsAuthBankCard();

        if (event.getIsAuthBankCard() == 0) {
            binding.idCardLayout.setVisibility(View.VISIBLE);

            // The ID-card watchers are attached only when the server requires the field.
            // inputWatcher then counts this field in updateOkButton on every keystroke.
            InputLimitWatcher idCardLimitWatcher = new InputLimitWatcher(binding.idCardEdit, 5);
            idCardLimitWatcher.setVisibilityView(binding.clearIdCardButton);
            binding.idCardEdit.addTextChangedListener(idCardLimitWatcher);
            binding.idCardEdit.addTextChangedListener(inputWatcher);
        } else {
            binding.idCardLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo info) {
        hideLoading();
        // Results that arrive while the screen is not resumed are ignored. The loading indicator
        // is still hidden first.
        if (this.resumed) {
            // An empty userId means the login did not produce a user, so nothing is saved and the
            // screen stays open.
            if (!StringUtils.isEmpty(info.getUserId())) {//登录成功
                PrefsUtils.putInt(this, "last_login_type", 1);
                UiUtils.showToast(this, "密码重置成功");
                String lastMobile = PrefsUtils.getString2(FindActivity.this, "last_mobile");
                AppUtils.saveLogin(this, info);

                // If no previous mobile is stored, or it matches this one, the caller gets
                // RESULT_OK. Otherwise the home screen is opened and ChangeFragEvent(0) is posted.
                if (StringUtils.isEmpty(lastMobile) || lastMobile.equals(mobile)) {//手机号相同，返回登录前页面
                    setResult(RESULT_OK);
                    finishActivity();
                } else {
                    //返回首页
                    UrlRouter.openHome(this);
                    ChangeFragEvent token = new ChangeFragEvent(0);
                    EventBus.getDefault().post(token);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceVode(VoiceCodeEvent token) {
        if (this.resumed) {
            hideLoading();
            // Only code 1 shows the dialog; other codes just hide the loading indicator.
            if (token.getCode()==1) {
                final DialogPopupWindow dialog = new DialogPopupWindow(FindActivity.this,
                        token.getMsg(),
                        "联系客服", "我知道了");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The cancel listener, not the OK listener, dismisses the dialog and then opens
                // the customer-service popup.
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new CustomerServicePopupWindow(FindActivity.this).showPopupWindow();
                    }
                });
                dialog.showPopupWindow();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");

        // Without a mobile number no request can be built. The return stops the method before
        // binding is created, so nothing below runs.
        if (StringUtils.isEmpty(mobile)) {
            finishActivity();
            return;
        }

        //绑定页面
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_light);
        applyWhiteStatusBar();

        // Must run after binding is set, because onPrepare and setupKeyboard dereference it. The
        // code request and the first-step query follow.
        onPrepare();
        AppActionUtil.sendVerifyCode(this, mobile, 2);

        //获取通行证的信息
        onReload();
    }

    @Override
    protected void onReload() {
        showLoading();

        // TreeMap keeps the parameters ordered by key.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("mobile", mobile);

        // The loading indicator stays up until the first-step handler hides it.
        HttpRequests.postRequest(this, ApiUrls.getPassportFirstStepUrl(), params, false, new FindFirstStepCallback());
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_find));
        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.hideAllKeyBoard();
                new CustomerServicePopupWindow(FindActivity.this).showPopupWindow();
            }
        });

        binding.mobileText.setText(StringUtils.maskMobile(mobile));
        // Starts disabled; inputWatcher re-enables it once the fields are filled.
        binding.okButton.setEnabled(false);

        //密码
        InputLimitWatcher passwordLimitWatcher = new InputLimitWatcher(binding.passwordEdit, 1);
        passwordLimitWatcher.setVisibilityView(binding.clearButton);
        binding.passwordEdit.addTextChangedListener(passwordLimitWatcher);
        binding.passwordEdit.addTextChangedListener(inputWatcher);

        //验证码
        InputLimitWatcher codeLimitWatcher = new InputLimitWatcher(binding.codeEdit, 3);
        codeLimitWatcher.setVisibilityView(binding.clearCodeButton);
        binding.codeEdit.addTextChangedListener(codeLimitWatcher);
        binding.codeEdit.addTextChangedListener(inputWatcher);

        setupKeyboard();
    }

    private void setupKeyboard() {
        // Created at the end of onPrepare. The top-bar click and the listeners below read keyboard
        // only after this assignment.
        keyboard = new KeyboardUtil(this, binding.rootLayout, binding.scrollView);
        // The second argument matches the input type set on the Enter hand-off below: 6 for the
        // password field, 1 for the ID-card field.
        binding.passwordEdit.setOnTouchListener(new KeyboardTouchListener(keyboard, 6, -1));
        binding.idCardEdit.setOnTouchListener(new KeyboardTouchListener(keyboard, 1, -1));

        binding.codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focusing the code field while the custom keyboard is showing hides it without
                // animation. Losing focus hides the system keyboard.
                if (hasFocus && (keyboard.isShow)) {
                    //切换键盘
                    keyboard.hideKeyboardLayoutWithoutAnim();
                } else if (!hasFocus) {
                    //隐藏键盘
                    keyboard.hideSystemKeyBoard();
                }
            }
        });

        binding.codeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the code field moves input to the next field: the ID-card field if it
                // is required, otherwise the password field. The show is posted 100 ms later, and
                // returning false leaves the key event unconsumed.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (!keyboard.isShow)) {
                    // 在延时函数显示键盘
                    binding.passwordEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (authBankCard == 0) {
                                keyboard.setKeyboardInputType(1);
                                keyboard.show(binding.idCardEdit, true);
                            } else {
                                keyboard.setKeyboardInputType(6);
                                keyboard.show(binding.passwordEdit, true);
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });
        // The code field is focused first, since the code is the first thing the user receives.
        binding.codeEdit.requestFocus();
    }

    /**
     * 修改按钮状态
     */
    private void updateOkButton() {
        // Example: code "123456", password "abc123" and an empty ID field give enabled when
        // authBankCard is 1 or -1, but disabled when it is 0.
        if (!StringUtils.isEmpty(binding.codeEdit.getText().toString()) &&
                !StringUtils.isEmpty(binding.passwordEdit.getText().toString()) && !(authBankCard == 0 && StringUtils.isEmpty(binding.idCardEdit.getText().toString()))) {
            binding.okButton.setEnabled(true);
        } else {
            binding.okButton.setEnabled(false);
        }
    }

    /**
     * One instance is shared by the code, password and optional ID-card fields; only onTextChanged
     * acts.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOkButton();
        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onExtraAction() {
        showLoading();

        // Whole seconds since the epoch, cast to int; for example, 1234567890123 ms becomes
        // "1234567890". The password is sent only through sign, which combines it with this ts.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = RequestSignUtil.xorEncode(ts, binding.passwordEdit.getText().toString());

        Map<String, String> params = new TreeMap<String, String>();
        // Type "2" marks the reset request, as in the sendVerifyCode calls. The ID number is added
        // only when authBankCard is 0.
        params.put("type", "2");
        params.put("mobile", mobile);

        if (authBankCard == 0) {
            //验证身份证
            params.put("userIdNumber", binding.idCardEdit.getText().toString());
        }
        params.put("ts", ts);
        params.put("sign", sign);
        params.put("code", binding.codeEdit.getText().toString());
        params.put("equipmentNo", AppUtils.getEquipmentNo(this));
        HttpRequests.postRequest(this, ApiUrls.getUpdatePasswordUrl(), params, false, new FindPasswordCallback());
    }

    private void loginWithNewPassword() {
        // A fresh ts and sign are computed here, so the login carries its own timestamp rather
        // than the reset request's.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = RequestSignUtil.xorEncode(ts, binding.passwordEdit.getText().toString());

        Map<String, String> params = new TreeMap<String, String>();
        params.put("type", "3");
        params.put("mobile", mobile);
        params.put("ts", ts);
        params.put("sign", sign);
        params.put("equipmentNo", AppUtils.getEquipmentNo(this));
        params.put("channel", ChannelUtils.getChannel(this));

        params.put("appVersion", String.valueOf(ApiUrls.appVersion));
        params.put("osType", String.valueOf(1));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);

        // The mobile is handed to the callback; the resulting UserInfo is handled by
        // handleUserInfo.
        HttpRequests.postRequest(this, ApiUrls.getUserLoginUrl(), params, false, new UserInfoCallback2(mobile));
    }

    public void clickClearCode(View view) {
        // 清除验证码
        binding.codeEdit.setText("");
    }

    public void clickClear(View view) {
        // 清除密码
        binding.passwordEdit.setText("");
    }

    public void clickClearIdCard(View view) {
        // 清除身份证号
        binding.idCardEdit.setText("");
    }

    // 明暗文切换
    public void clickEye(View view) {
        // Selected means the password is shown as plain text; unselected masks it again.
        binding.eyeIcon.setSelected(!binding.eyeIcon.isSelected());
        binding.passwordEdit.setTransformationMethod(binding.eyeIcon.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the text after the display mode changes.
        binding.passwordEdit.setSelection(binding.passwordEdit.length());
    }

    // 重置密码
    public void clickOk(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!StringUtils.isValidCode(binding.codeEdit.getText().toString())) {
            UiUtils.showToast(this, "请输入正确的验证码");
            return;
        }

        if (authBankCard == 0 && !StringUtils.isIdCardNumber(binding.idCardEdit.getText().toString())) {
            UiUtils.showToast(this, "身份证输入有误，请更正后重试");
            return;
        }

        if (!StringUtils.isValidPassword(binding.passwordEdit.getText().toString())) {
            UiUtils.showToast(this, "密码长度不得低于6位");
            return;
        }

        onExtraAction();
    }

    //重新获取验证码
    public void clickGetSmsCode(View view) {
        // The loading indicator shown here is hidden by handleStartCount when the countdown event
        // arrives.
        showLoading();
        AppActionUtil.sendVerifyCode(this, mobile, 2);
    }

    //语音验证码
    public void clickGetVoiceCode(View view) {
        AppUtils.showVoiceCodeDialog(this, mobile, 2);
    }

    /**
     * Null until setupKeyboard runs from onPrepare.
     */
    private KeyboardUtil keyboard;

    @Override
    public void onBackPressed() {
        // 返回到上个页面
        super.onBackPressed();
        // A back press reports RESULT_CANCELED to the caller, unlike the RESULT_OK sent after a
        // login on the same number.
        setResult(RESULT_CANCELED);
        finish();
    }
}
