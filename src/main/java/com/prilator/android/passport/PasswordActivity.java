/*
 * Collects the password for the mobile number passed in the launching intent, signs it with a
 * seconds timestamp and posts a login request. The outcome arrives as UserInfo or
 * ErrorPasswordEvent events handled on the main thread. onCreate reads the extras and returns
 * before inflating when the number is empty; onPrepare then wires the top bar, the text watcher
 * and the custom keyboard that the click handlers and onKeyDown rely on. A successful login either
 * finishes with RESULT_OK or, when the stored last_mobile differs, routes home and posts a
 * ChangeFragEvent. The flow started by clickFind can also close this screen through
 * onActivityResult.
 */
package com.prilator.android.passport;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityPasswordBinding;
import com.prilator.common.ApiUrls;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.network.HttpRequests;
import com.prilator.network.UserInfoCallback2;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.ErrorPasswordEvent;
import com.prilator.model.UserInfo;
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
 * 登录-输入密码界面
 */
public class PasswordActivity extends BaseActivity {

    public ActivityPasswordBinding binding; // 控件视图
    /**
     * Raw value of the code extra, -1 when absent; only 40102 changes behaviour, by showing the
     * other-device dialog after the first layout.
     */
    private int code;  // 标记
    private String mobile;  // 手机号码
    /**
     * Optional text for that dialog; when empty the built-in warning is shown instead.
     */
    private String message; // 标记信息
    /**
     * Stays null on devices below ICE_CREAM_SANDWICH because setupKeyboard is skipped there, which
     * is why onKeyDown checks it.
     */
    private KeyboardUtil keyboard; // 键盘

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // 接收登录成功事件
        hideLoading();

        // Only the resumed screen acts on the event; otherwise the loading indicator is hidden and
        // nothing else happens.
        if (!resumed) return;

        if (!StringUtils.isEmpty(userInfo.getUserId())) {
            // Read before saveLogin runs, so the comparison uses the number stored before this
            // login. Example: stored "A" with entered "B" opens home and posts ChangeFragEvent(0)
            // without finishing here; stored empty or "B" finishes with RESULT_OK.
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
    public void handleErrorPassword(ErrorPasswordEvent event) {
        // 接收密码错误事件
        binding.etPassword.setText(""); // 清空密码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6 matches the value clickFind passes to UrlRouter.openFind, so an OK result from that
        // flow is passed on and this screen closes too.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getIntExtra("code", -1);
        mobile = getIntent().getStringExtra("mobile");
        message = getIntent().getStringExtra("message");

        // 手机号为空（异常情况）
        if (StringUtils.isEmpty(mobile)) {
            // Returns before setContentView, so binding is never set and nothing below may run.
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        applyStatusBarColor();
        onPrepare();

        if (code == 40102) {
            // The dialog waits for rlLogin's global layout; the listener removes itself first so
            // the dialog appears once, not on every later layout pass.
            binding.rlLogin.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.rlLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            showOtherDeviceLoginDialog();
                        }
                    });
        }
    }

    private void setupKeyboard() {
        keyboard = new KeyboardUtil(this, binding.rlRoot, binding.svContent);
        binding.etPassword.setOnTouchListener(
                new KeyboardTouchListener(keyboard, 6, -1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notBack;
        // Only the first BACK down event while the custom keyboard is visible is handled here: it
        // hides the keyboard and skips super.onKeyDown, so the screen stays. Repeats, other keys,
        // or a hidden or absent keyboard get the default handling.
        if (keyboard != null && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (keyboard.isShow) {
                keyboard.hideAllKeyBoard();
                notBack = false;
            } else {
                notBack = super.onKeyDown(keyCode, event);
            }
        } else {
            notBack = super.onKeyDown(keyCode, event);
        }
        return notBack;
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_password));
        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(PasswordActivity.this).showPopupWindow();
            }
        });
        binding.tvMobile.setText("请输入账号"+StringUtils.hideMobile(mobile)+"的密码完成登录");

        // 初始化
        binding.rlLogin.setEnabled(false);
        // rlLogin starts disabled and is handed to the watcher as its enable view, with rlClear as
        // its clear view; nothing else in this class re-enables it.
        InputLimitWatcher watcher = new InputLimitWatcher(binding.etPassword, 1);
        watcher.setEnableView(binding.rlLogin);
        watcher.setClearView(binding.rlClear);
        binding.etPassword.addTextChangedListener(watcher);

        // 初始化键盘
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setupKeyboard();
        }
    }

    @Override
    protected void onExtraAction() {
        showLoading();
        // Seconds since the epoch truncated to int, e.g. getTime() of 12,345 ms gives "12"; the
        // same string is sent as ts and mixed into sign, so both must come from this one value.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = RequestSignUtil.xorEncode(ts, binding.etPassword.getText().toString());
        // TreeMap keeps the parameters sorted by key name; the password travels only in its
        // encoded form as sign.
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("mobile", mobile); // 手机号
        paramMap.put("ts", ts);  // 时间戳
        paramMap.put("sign", sign); // 登录密码
        paramMap.put("equipmentNo", AppUtils.getEquipmentNo(this)); // 设备唯一值
        paramMap.put("channel", ChannelUtils.getChannel(this)); // 渠道标识
        paramMap.put("appVersion", String.valueOf(ApiUrls.appVersion)); // 版本号
        paramMap.put("osType", String.valueOf(1)); // 系统类型：1表示Android
        paramMap.put("osVersion", Build.VERSION.RELEASE); // 系统版本号
        paramMap.put("brand", Build.BRAND); // 品牌
        paramMap.put("product", Build.PRODUCT); // 型号
        paramMap.put("model", Build.MODEL); // 模块
        paramMap.put("deviceInfo", Build.DEVICE); // 设备信息
        // No result comes back from this call. handleUserInfo, which hides the loading shown
        // above, and handleErrorPassword, which clears the field, act on the events that arrive on
        // the main thread.
        HttpRequests.postRequest(this, ApiUrls.getUserLoginUrl(), paramMap, false, new UserInfoCallback2(mobile));
    }

    public void clickClear(View v) {
        binding.etPassword.setText("");
    }

    public void clickEye(View v) {
        // Selected means visible text and unselected means masked. Changing the transformation
        // moves the cursor, so it is put back at the end.
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    public void clickLogin(View v) {
        // isFastClick drops rapid repeat taps so only one request starts; a password failing
        // isValidPassword only gets the length toast.
        if (!ClickUtils.isFastClick()) {
            if (StringUtils.isValidPassword(binding.etPassword.getText().toString())) {
                onExtraAction();
            } else {
                UiUtils.showToast(this, "密码长度不得低于6位");
            }
        }
    }

    public void clickOther(View v) {
        // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), letting the caller
        // tell this choice apart.
        setResult(1);
        finishActivity();
    }

    public void clickFind(View v) {
        UrlRouter.openFind(this, mobile, 6);
    }

    private void showOtherDeviceLoginDialog() {
        // 多账号登录提示弹窗
        final DialogPopupWindow dialog = new DialogPopupWindow(
                this,
                StringUtils.isEmpty(message) ?
                        "亲，您的账号已在其他设备登录，请注意账户安全。如非本人操作，请立即登录并在账户中心修改密码。" :
                        message, false, false, "取消", "我知道了");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports RESULT_CANCELED and sets the notify flag to true, unlike clickOther, which
        // reports 1.
        AppUtils.setNotifyFlag(true);
        setResult(RESULT_CANCELED);
        finish();
    }
}
