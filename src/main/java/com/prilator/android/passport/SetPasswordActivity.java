/*
 * Sets a new password for the mobile number in the launching intent. onCreate checks the number
 * and builds the view, onPrepare wires the input, and clickOk sends the signed password. The reply
 * comes back as a SetPasswordEvent on the main thread, which either closes the screen with
 * RESULT_OK or keeps it open and shows the returned message.
 */
package com.prilator.android.passport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.databinding.ActivitySetPasswordLightBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.common.ApiUrls;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.network.HttpRequests;
import com.prilator.network.SetPasswordCallback;
import com.prilator.eventbus.SetPasswordEvent;
import com.prilator.util.ClickUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.keyboard.KeyboardTouchListener;
import com.prilator.view.keyboard.KeyboardUtil;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入新密码界面
 */

public class SetPasswordActivity extends BaseAuthActivity {

    public ActivitySetPasswordLightBinding binding; // 控件视图
    private String mobile; // 用户手机号码

    private KeyboardUtil keyboard;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetPassword(SetPasswordEvent event) {
        // 接收密码修改事件
        hideLoading();
        // Code 1 is success; any other code keeps the screen open with the event's message so the
        // user can try again.
        if (event.getCode() == 1) {
            UiUtils.showToast(this, "密码设置成功");
            setResult(RESULT_OK);
            finishActivity();
        } else {
            UiUtils.showToast(this, event.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");

        // 手机号为空（异常情况）
        if (StringUtils.isEmpty(mobile)) {
            // Returns before setContentView, so binding stays null and onPrepare never runs.
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password_light);
        applyWhiteStatusBar();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.titleBar.titleText.setText(getString(R.string.title_set_password));
        binding.titleBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(SetPasswordActivity.this).showPopupWindow();
            }
        });
        binding.tvTip.setText("请设置账号" + StringUtils.hideMobile(mobile) + "的密码");
        // btnOk starts disabled and is handed to the watcher as its enable view, with ivClear as
        // its clear view.
        binding.btnOk.setEnabled(false);
        InputLimitWatcher watcher = new InputLimitWatcher(binding.etPassword, 1);
        watcher.setClearView(binding.ivClear);
        watcher.setEnableView(binding.btnOk);
        binding.etPassword.addTextChangedListener(watcher);

        setupPasswordKeyboard();
    }

    private void setupPasswordKeyboard() {
        // The password field opens the custom keyboard on touch with input type 6, as on the login
        // screens.
        keyboard = new KeyboardUtil(this, binding.rlRoot, binding.svContent);
        binding.etPassword.setOnTouchListener(
                new KeyboardTouchListener(keyboard, 6, -1));
    }

    @Override
    protected void onExtraAction() {
        showLoading();
        // ts is whole seconds since the epoch, e.g. 12,345 ms gives "12", and feeds both the ts
        // field and sign.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = RequestSignUtil.xorEncode(ts, binding.etPassword.getText().toString());
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("mobile", mobile); // 手机号
        paramMap.put("ts", ts);  // 时间戳
        // Only mobile, ts and sign are sent, without the device and version fields of login, and
        // through postWithParams rather than postRequest.
        paramMap.put("sign", sign); // 登录密码
        HttpRequests.postWithParams(this, ApiUrls.getSetNewPasswordAuthUrl(), paramMap, new SetPasswordCallback());
    }

    public void clickClear(View v) {
        binding.etPassword.setText("");
    }

    public void clickEye(View v) {
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    public void clickOk(View v) {
        if (!ClickUtils.isFastClick()) {
            // Fast repeat taps are ignored; a password failing isValidPassword gets the length
            // toast and nothing is sent.
            if (!StringUtils.isValidPassword(binding.etPassword.getText().toString())) {
                UiUtils.showToast(this, "密码长度不得低于6位");
            } else {
                onExtraAction();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back only reports RESULT_CANCELED; unlike the login and register screens it leaves the
        // notify flag alone.
        setResult(RESULT_CANCELED);
        finish();
    }
}
