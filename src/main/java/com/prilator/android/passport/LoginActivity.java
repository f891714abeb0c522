/*
 * Runs a phone-number login screen with two modes held in the vfSwitch flipper. Child 0 logs in
 * with a verification code and child 1 with a password, and the shown child is saved under
 * "last_login_type". Every action first posts the number to a registration-check endpoint through
 * requestCode with a type tag. The resulting CheckMobileEvent reaches processCheckMobile, which
 * uses that tag and the returned code to send a code, show the voice-code dialog, log in, or open
 * the find-password flow. Login and code results come back as EventBus events handled on the main
 * thread, and the handlers return early unless the inherited resumed flag is set.
 */
package com.prilator.android.passport;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.prilator.adapter.TipAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityLoginSwitchBinding;
import com.prilator.network.CheckMobileCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.UserInfoCallback2;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.CheckMobileEvent;
import com.prilator.eventbus.OperatMobileEvent;
import com.prilator.eventbus.StartCountEvent;
import com.prilator.eventbus.VoiceCodeEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.ProductsInit;
import com.prilator.model.UserInfo;
import com.prilator.util.AppActionUtil;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.ChannelUtils;
import com.prilator.format.AppPromptHelper;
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
 * 登录主页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Inflated in onCreate by DataBindingUtil, and every view access goes through it, so no method
     * here may run before setContentView.
     */
    public ActivityLoginSwitchBinding binding;
    /**
     * Intent extras captured in onCreate and possibly null. They are read for the "code" and
     * "message" keys and copied into the result intent in onActivityResult.
     */
    private Bundle extras;
    /** 当前手机号 */
    private String mobile;
    /** 列表部分的高度 */
    private int listHeight;
    /** 第一项的高度 */
    private float itemsHeight;
    /**
     * Created lazily by refreshSavedMobiles the first time the saved list is non-empty; later
     * refreshes only replace its items.
     */
    private TipAdapter mobileAdapter;

    /**
     * Custom keypad used for the password field. Its isShow flag gates both the focus listener and
     * the Enter-key handling of the account field.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Toast shown when the check returns code 2 for a password login (type 4) or a find-password
     * request (type 5).
     */
    private String unregisteredHint = "\u8be5\u8d26\u53f7\u672a\u6ce8\u518c\uff0c\u8bf7\u4f7f\u7528\u201c\u9a8c\u8bc1\u7801\u767b\u5f55\u201d";
    /**
     * Set only on the code-login path (type 3), to whether the check returned code 2, and passed
     * to AppUtils.saveLoginInfo.
     */
    private boolean isVoiceLogin = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOperatMobile(OperatMobileEvent event) {
        // Type 0 deletes the number from the saved preferences and rebuilds the list. Type 1
        // selects a number, and any other type is ignored.
        switch (event.getType()) {
            case 0:
                PrefsUtils.removeMobile(this, event.getMobile());
                refreshSavedMobiles();
                break;
            case 1:
                // A selection is acted on only while the list is open. The flag is cleared first
                // so a second event for the same tap does nothing.
                if (mobilesShown) {
                    mobilesShown = false;
                    fillMobile(event.getMobile());
                    hideMobilesList();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        // While this runs, resumed is the inherited flag. A StartCountEvent for a screen that is
        // not resumed leaves the spinner and the button untouched.
        if (!resumed) return;
        hideLoading();
        // The resend button stays disabled for the whole countdown, and only onFinish re-enables
        // it and resets its label.
        binding.rlCodeTimer.setEnabled(false);
        new CountdownDisplayTimer(this, event.getSeconds(), binding.tvCodeTimer, 1) {
            @Override
            public void onFinish() {
                binding.tvCodeTimer.setText("\u91cd\u65b0\u53d1\u9001");
                binding.rlCodeTimer.setEnabled(true);
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceVode(VoiceCodeEvent event) {
        if (!resumed) return;
        hideLoading();
        // Only code 1 opens the dialog; any other code just dismisses the spinner.
        if (event.getCode() == 1) {
            final DialogPopupWindow dialog = new DialogPopupWindow(this, event.getMsg(), "\u8054\u7cfb\u5ba2\u670d", "\u6211\u77e5\u9053\u4e86");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The OK listener only dismisses the dialog. The cancel listener also opens the
            // customer service popup after dismissing.
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new CustomerServicePopupWindow(LoginActivity.this).showPopupWindow();
                }
            });
            dialog.showPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // A UserInfo with an empty userId counts as a failed login: the spinner is hidden and the
        // screen stays open.
        if (!resumed || StringUtils.isEmpty(userInfo.getUserId())) {
            hideLoading();
            return;
        }
        // Stores the mode that produced this login, so the next onPrepare reopens the same child.
        PrefsUtils.putInt(this, "last_login_type", binding.vfSwitch.getDisplayedChild());
        /* 上次登录用户的手机号 */
        String lastMobile = PrefsUtils.getString2(this, "last_mobile");

        AppUtils.saveLoginInfo(LoginActivity.this, userInfo, isVoiceLogin);
        // If a previous number was stored and differs from the new user's number, the home screen
        // is opened and ChangeFragEvent(0) is posted. With no stored number, or the same one,
        // RESULT_OK goes back to the caller. For example, a stored "A" and a login as "B" route
        // home, while after onBackPressed has cleared last_mobile any login returns RESULT_OK.
        if (!StringUtils.isEmpty(lastMobile) && !lastMobile.equals(userInfo.getMobile())) {
            UrlRouter.openHome(this);
            ChangeFragEvent event = new ChangeFragEvent(0);
            EventBus.getDefault().post(event);
        } else {
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notifications are switched off on entry. Only onBackPressed switches them back on.
        AppUtils.setNotifyFlag(false);
        extras = getIntent().getExtras();
        animateFinish = false;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_switch);
        applyWhiteStatusBar();
        // onPrepare reads binding, so it must follow setContentView. setupMobileList must come
        // after the layout manager's views exist, and refreshSavedMobiles inside it sets up the
        // arrow.
        onPrepare();
        setupMobileList();
        setupAgreement();

        /* 获取保存的手机号 */
        String mobileString = PrefsUtils.getString2(this, "mobiles");
        // Prefills the field with the first comma-separated saved number. fillMobile keeps the raw
        // value in mobile and shows the formatted form.
        if (StringUtils.isNotEmpty(mobileString)) {
            String[] mobileCollection = mobileString.split(",");
            fillMobile(mobileCollection[0]);
        }

        /* 账号已经在其他设备登录 */
        if (extras != null && extras.containsKey("code") && extras.getInt("code") == 40102) {
            // The warning is deferred to the first global layout of rlNext, so the popup is shown
            // after the views are laid out. The listener removes itself, so it fires once.
            binding.rlNext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    binding.rlNext.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    showOtherDeviceWarning();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing to BaseActivity's onResume.
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 is the find-password screen opened in processCheckMobile. Its result 0
        // (RESULT_CANCELED) keeps this screen open, as does resultCode 1 from any request. Any
        // other result, such as RESULT_OK (-1), is forwarded with the original extras and this
        // activity finishes.
        if (requestCode == 6 && resultCode == 0) {
            return;
        } else if (resultCode == 1) {
            return;
        }
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        setResult(resultCode, intent);
        finishActivity();
    }

    @Override
    protected void onPrepare() {
        // 导航栏
        binding.topBar.titleText.setText(getString(R.string.title_login));
        // 下一步按钮
        binding.rlNext.setEnabled(false);
        // 登录切换
        binding.vfSwitch.setDisplayedChild(PrefsUtils.getInt2(this, "last_login_type"));
        updateSwitchTexts();
        binding.vfSwitch.setInAnimation(this, R.anim.switch_from_right);
        binding.vfSwitch.setOutAnimation(this, R.anim.switch_to_left);
        // 手机号码
        InputLimitWatcher watcher = new InputLimitWatcher(binding.etAccount, 0);
        watcher.setClearView(binding.rlClear);
        binding.etAccount.addTextChangedListener(watcher);
        binding.etAccount.addTextChangedListener(textWatcher);
        // 验证码
        InputLimitWatcher watcherCode = new InputLimitWatcher(binding.etCode, 3);
        watcherCode.setClearView(binding.layoutClearCode);
        binding.etCode.addTextChangedListener(watcherCode);
        binding.etCode.addTextChangedListener(textWatcher);
        // 密码
        InputLimitWatcher watcherPassword = new InputLimitWatcher(binding.etPassword, 1);
        watcherPassword.setClearView(binding.layoutClearPassword);
        binding.etPassword.addTextChangedListener(watcherPassword);
        binding.etPassword.addTextChangedListener(textWatcher);
        // 手机号列表
        binding.rlMobiles.setEnabled(false);
        setupPasswordKeyboard();


    }

    /**
     * 设置密码键盘及输入框的按键、焦点监听
     */
    private void setupPasswordKeyboard() {

        keyboardUtil = new KeyboardUtil(LoginActivity.this, binding.rlRoot, binding.svContent);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void KeyBoardStateChange(int state, EditText editText) {
                // Keyboard state 1 hides the agreement block and state 3 shows it again; any other
                // state leaves it as it is.
                switch (state) {
                    case 1:
                        binding.layoutAgreement.setVisibility(View.GONE);
                        break;
                    case 3:
                        binding.layoutAgreement.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Touching the password field opens the custom keypad with input type 6, the same type the
        // Enter path below uses.
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));

        // When the account or code field gains focus, an open custom keypad is closed without
        // animation, so only one keyboard is up. Losing focus does nothing.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (!hasFocus)
                    return;

                if (keyboardUtil.isShow) {
                    keyboardUtil.hideKeyboardLayoutWithoutAnim();
                }
            }
        };
        binding.etAccount.setOnFocusChangeListener(onFocusChangeListener);
        binding.etCode.setOnFocusChangeListener(onFocusChangeListener);

        binding.etAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the account field in password mode (child 1), with the keypad closed,
                // hides the system keyboard. After 100 ms it opens the custom keypad on the
                // password field, keeping the hide and the show apart.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboardUtil.isShow && binding.vfSwitch.getDisplayedChild() == 1) {
                    keyboardUtil.hideSystemKeyBoard();
                    binding.etPassword.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardUtil.setKeyboardInputType(6);
                            keyboardUtil.show(binding.etPassword, true);
                        }
                    }, 100);
                } else if (keyCode == KeyEvent.KEYCODE_DEL && !StringUtils.isEmpty(mobile)) {
                    binding.etAccount.setText("");
                    mobile = "";
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }

    /**
     * 检查手机号状态
     */
    private void requestCode(int type) {
        showLoading();
        // Prefers the raw saved number. If mobile is empty, or the box no longer equals
        // formatMobile(mobile) because the user edited it, the typed text is sent instead.
        String input = mobile;
        if (StringUtils.isEmpty(input) || !StringUtils.formatMobile(input).equals(binding.etAccount.getText().toString())) {
            input = binding.etAccount.getText().toString();
        }
        // TreeMap keeps the parameters sorted by key.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", input);
        // CheckMobileCallback carries the type tag and the number; its outcome comes back as the
        // CheckMobileEvent handled in processCheckMobile.
        HttpRequests.postRequest(this, ApiUrls.getRegCheckMobileUrl(), params, false, new CheckMobileCallback(type, input));
    }

    @Override
    protected void processCheckMobile(final CheckMobileEvent event) {
        // Events without a number are ignored before any other handling.
        if (StringUtils.isEmpty(event.getMobile())) return;
        // Codes 1 and 2 are the outcomes acted on; any other code hides the spinner and shows the
        // server's message.
        if (event.getCode() == 1 || event.getCode() == 2) {
            // Maps check code 1 to 3 and code 2 to 1. The result is passed on as the type of the
            // code or login request.
            int aoc = event.getCode() == 1 ? 3 : 1;
            // 根据checkMobile返回结果启动指定操作
            switch (event.getType()) {
                case 1:
                    // The spinner is not hidden on this path; handleStartCount hides it.
                    AppActionUtil.sendVerifyCode(this, event.getMobile(), aoc);
                    break;
                case 2:
                    hideLoading();
                    AppUtils.showVoiceCodeDialog(this, event.getMobile(), aoc);
                    break;
                case 3:
                    isVoiceLogin = event.getCode() == 2;
                    requestLogin(event.getMobile(), null, binding.etCode.getText().toString(), aoc);
                    break;
                case 4:
                    // Password login goes ahead only for code 1; code 2 gets the unregistered hint
                    // instead.
                    if (event.getCode() == 1) {
                        requestLogin(event.getMobile(), binding.etPassword.getText().toString(), null, aoc);
                    } else {
                        hideLoading();
                        UiUtils.showToast(this, unregisteredHint);
                    }
                    break;
                case 5:
                    hideLoading();
                    if (event.getCode() == 1) {
                        UrlRouter.openFind(this, event.getMobile(), 6);
                    } else {
                        UiUtils.showToast(this, unregisteredHint);
                    }
                    break;
            }

        } else {
            hideLoading();
            UiUtils.showToast(this, event.getMsg());
        }
    }

    /**
     * 请求注册或登录
     */
    private void requestLogin(String mobile, String password, String verifyCode, int aoc) {
        // The timestamp is in whole seconds since the epoch, cast to int. It is both sent as ts
        // and fed into the sign.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("ts", ts);
        if (StringUtils.isNotEmpty(password)) {
            // The password itself is not a parameter. A sign built from ts and the password is
            // sent instead, and it is left out when the password is empty, as on the code-login
            // path, which passes null.
            params.put("sign", RequestSignUtil.xorEncode(ts, password));
        }
        // Code login passes the typed code; password login passes null, so no code key is added.
        if (StringUtils.isNotEmpty(verifyCode)) {
            params.put("code", verifyCode);
        }
        params.put("equipmentNo", AppUtils.getEquipmentNo(this));
        params.put("channel", ChannelUtils.getChannel(this));
        params.put("appVersion", String.valueOf(ApiUrls.versionCode));
        params.put("osType", "1");
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("brand", android.os.Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);
        // The value chosen by processCheckMobile from the check result.
        params.put("type", String.valueOf(aoc));
        // The response reaches handleUserInfo as a UserInfo event.
        HttpRequests.postWithParams(this, ApiUrls.getNewUserLoginUrl(), params, new UserInfoCallback2(mobile));
    }

    /**
     * Shared by the account, code and password fields; only onTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * True while the saved-number list is open. clickShowMobiles toggles it, and a selection or an
     * empty saved list clears it.
     */
    private boolean mobilesShown = false;

    @Override
    protected void onExtraAction() {
        showLoading();
        // Code mode (child 0) maps to type 3 and password mode (child 1) to type 4, which
        // processCheckMobile turns into the matching login request.
        requestCode(binding.vfSwitch.getDisplayedChild() == 0 ? 3 : 4);
    }

    /**
     * 增加手机号候补列表
     */
    public void setupMobileList() {
        // Measures the items itself. itemsHeight keeps the first item's height, and listHeight the
        // running height through item index 4, so at most five rows. For example, with rows of 40
        // px including margins, 8 items and selfHeight 400, all rows are measured. That gives
        // nowHeight 320, listHeight 200 and itemsHeight 40, sets the container to 200 and measures
        // the list at min(400, 320) = 320.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int width = binding.rvContent.getMeasuredWidth();
                /* 当前的高度 */
                int nowHeight = 0;
                /* 列表自身的测量高度 */
                int selfHeight = binding.rvContent.getMeasuredHeight();
                /* 测量填充的布局 */
                int count = state.getItemCount();
                View view;
                for (int pos = 0; pos < count; pos++) {
                    // Positions whose view cannot be obtained are skipped rather than ending the
                    // measure pass.
                    try {
                        view = recycler.getViewForPosition(pos);
                    } catch (Exception e) {
                        view = null;
                        e.printStackTrace();
                    }

                    //为了防止崩溃,做个判断
                    if (view != null) {
                        // Stops adding rows once the total reaches the list's own height. When
                        // selfHeight is 0, every row is measured.
                        if (nowHeight < selfHeight || selfHeight == 0) {//未超出列表高度时继续测量
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                    getPaddingTop() + getPaddingBottom(), p.height);
                            view.measure(childWidthSpec, childHeightSpec);
                            int matrix = view.getMeasuredHeight()
                                    + p.bottomMargin;
                            nowHeight = nowHeight + matrix + p.topMargin;
                            if (itemsHeight <= 0)
                                itemsHeight = nowHeight;
                            if (pos < 5)
                                listHeight = nowHeight;
                        }

                        /*测量完回收*/
                        recycler.recycleView(view);
                    }
                }
                // The five-row height never exceeds the list's own measured height when both are
                // known.
                if (selfHeight > 0 && listHeight > 0) {
                    listHeight = Math.min(selfHeight, listHeight);
                }
                ViewGroup.LayoutParams linearLayoutParams = binding.rlMobiles.getLayoutParams();
                // The container's height is set to the five-row value, not to the full content
                // height.
                linearLayoutParams.height = listHeight;

                int height = nowHeight;
                height = Math.min(selfHeight, height);
                setMeasuredDimension(width, height);
            }
        };
        binding.rvContent.setLayoutManager(layoutManager);
        // Runs after the layout manager is set, so the first measure of the new items uses the
        // custom onMeasure.
        refreshSavedMobiles();
    }


    /**
     * 刷新保存的手机号列表
     */
    private void refreshSavedMobiles() {
        /* 获取保存的手机号 */
        String mobileString = PrefsUtils.getString2(this, "mobiles");
        // With no saved numbers, the arrow and the list are hidden and the open flag is cleared,
        // so a later clickShowMobiles starts from the closed state.
        if (StringUtils.isEmpty(mobileString)) {
            mobilesShown = false;
            binding.rlArrowDown.setSelected(false);
            binding.rlArrowDown.setVisibility(View.GONE);
            binding.rlMobiles.setVisibility(View.GONE);
        } else {
            // The saved string is a comma-separated list, so each element becomes one row.
            String[] strings = mobileString.split(",");
            if (mobileAdapter == null) {
                mobileAdapter = new TipAdapter(LoginActivity.this, strings);
                binding.rvContent.setAdapter(mobileAdapter);
            } else {
                mobileAdapter.setItems(strings);
            }

            // Only the arrow and its icon are shown here; the list itself appears only through
            // showMobilesList.
            binding.rlArrowDown.setVisibility(View.VISIBLE);
            binding.ivMobiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新协议的链接内容
     */
    private void setupAgreement() {
        // The agreement text is bound only when the stored "condition" object is a ProductsInit
        // with a non-empty agreement list. Otherwise the layout keeps its inflated content.
        Object config = PrefsUtils.getObject(this, "condition");
        if (config != null && config instanceof ProductsInit && !StringUtils.isEmpty(((ProductsInit) config).getRegisterAgreementList())) {
            AppPromptHelper.getInstance().bindAgreementsWithText(this, binding.layoutAgreement, binding.tvAgreement,
                    ((ProductsInit) config).getRegisterAgreementList(),
                    getString(R.string.login_agreement_head),
                    getString(R.string.login_agreement_end));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing last_mobile means the next successful login here takes the RESULT_OK branch of
        // handleUserInfo instead of opening home.
        PrefsUtils.removePref(this, "last_mobile");
        AppUtils.setNotifyFlag(true);
        setResult(RESULT_CANCELED);
        finish();
    }

    //--------------------------------------------------CLICK----------------------------------------------

    public void clickNext(View view) {
        // Rapid repeat taps are dropped before any validation.
        if (ClickUtils.isFastClick())
            return;
        // 验证手机号
        if (!StringUtils.isMobile(mobile) && !StringUtils.isMobile(binding.etAccount.getText().toString())) {
            UiUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else if (binding.vfSwitch.getDisplayedChild() == 0 && !StringUtils.isVerifyCode(binding.etCode.getText().toString())) {
            UiUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
        } else if (binding.vfSwitch.getDisplayedChild() == 1 && !StringUtils.isValidPassword(binding.etPassword.getText().toString())) {
            UiUtils.showToast(this, "\u5bc6\u7801\u957f\u5ea6\u4e0d\u5f97\u4f4e\u4e8e6\u4f4d");
        } else {
            onExtraAction();
        }
    }

    private void updateLoginButton() {
        // Only checks that the fields are non-empty; format checks are left to clickNext.
        if (StringUtils.isNotEmpty(binding.etAccount.getText().toString())) {
            if (binding.vfSwitch.getDisplayedChild() == 0 && StringUtils.isNotEmpty(binding.etCode.getText().toString())) {
                binding.rlNext.setEnabled(true);
            } else if (binding.vfSwitch.getDisplayedChild() == 1 && StringUtils.isNotEmpty(binding.etPassword.getText().toString())) {
                binding.rlNext.setEnabled(true);
            } else {
                binding.rlNext.setEnabled(false);
            }
        } else {
            binding.rlNext.setEnabled(false);
        }
    }

    /**
     * 获取短信验证码
     */
    public void clickGetSmsCode(View view) {
        // Uses the same number check as clickNext, then requests with tag 1, which sends an SMS
        // code on success.
        if (!StringUtils.isMobile(mobile) && !StringUtils.isMobile(binding.etAccount.getText().toString())) {
            UiUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else {
            requestCode(1);
        }
    }

    /**
     * 获取语音验证码
     */
    public void clickGetVoiceCode(View view) {
        // Tag 2 leads to the voice-code dialog once the check succeeds.
        if (!StringUtils.isMobile(mobile) && !StringUtils.isMobile(binding.etAccount.getText().toString())) {
            UiUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else {
            requestCode(2);
        }
    }

    /**
     * 忘记密码
     */
    public void clickFind(View view) {
        // Tag 5 opens the find-password screen with request code 6 only when the check returns
        // code 1.
        if (!StringUtils.isMobile(mobile) && !StringUtils.isMobile(binding.etAccount.getText().toString())) {
            UiUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else {
            requestCode(5);
        }
    }

    /**
     * 清除文本框
     */
    public void clickClearAccount(View view) {
        binding.etAccount.setText("");
        // Clearing mobile makes requestCode fall back to the typed text.
        mobile = "";
    }

    public void clickClearPassword(View view) {
        binding.etPassword.setText("");
    }

    public void clickClearCode(View view) {
        binding.etCode.setText("");
    }

    /**
     * 显示或隐藏手机号列表
     */
    public void clickShowMobiles(View view) {
        // Flips between the open and closed list using the mobilesShown flag.
        if (mobilesShown) {
            mobilesShown = false;
            hideMobilesList();
        } else {
            mobilesShown = true;
            showMobilesList();
        }
    }

    /**
     * 切换登录方式
     */
    public void clickSwitch(View view) {
        // The flipper has two children, so showNext alternates between the modes.
        // updateSwitchTexts then also rechecks the button, since the newly shown field may be
        // empty.
        binding.vfSwitch.showNext();
        updateSwitchTexts();
    }

    /**
     * 密码眼睛开关
     */
    public void clickEye(View view) {
        // A selected eye shows the password as plain text, and an unselected one masks it. The
        // cursor is then moved back to the end.
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    /**
     * @Description 打开手机号列表
     */
    private void showMobilesList() {
        /* 图标旋转 */
        binding.ivMobiles.setRotation(180);
        /* 打开列表 */
        binding.rlMobiles.setVisibility(View.VISIBLE);
    }

    /**
     * @Description 切换登录方式文字
     */
    private void updateSwitchTexts() {
        // The tip and the switch label depend only on the displayed child; updateLoginButton runs
        // after them for the same mode.
        if (binding.vfSwitch.getDisplayedChild() == 0) {
            binding.tvTip.setText("\u9a8c\u8bc1\u5373\u767b\u5f55\uff0c\u672a\u6ce8\u518c\u5c06\u81ea\u52a8\u521b\u5efa\u8d26\u53f7");
            binding.tvLoginType.setText("\u5bc6\u7801\u767b\u5f55");
        } else {
            binding.tvTip.setText("\u672a\u6ce8\u518c/\u672a\u8bbe\u7f6e\u5bc6\u7801\u7684\u7528\u6237\uff0c\u8bf7\u4f7f\u7528\u9a8c\u8bc1\u7801\u767b\u5f55");
            binding.tvLoginType.setText("\u9a8c\u8bc1\u7801\u767b\u5f55");
        }
        updateLoginButton();
    }

    /**
     * @Description 关闭手机号列表
     */
    private void hideMobilesList() {
        /* 图标旋转 */
        binding.ivMobiles.setRotation(0);
        /* 关闭列表 */
        binding.rlMobiles.setVisibility(View.GONE);
    }

    /**
     * @Description 填入手机号
     */
    private void fillMobile(String mobile) {
        // Stores the raw number for requests, while the box shows formatMobile's form. Setting the
        // text fires textWatcher, so the Next button is updated too.
        this.mobile = mobile;
        binding.etAccount.setText(StringUtils.formatMobile(this.mobile));
        binding.etAccount.setSelection(binding.etAccount.length());
    }

    /**
     * 账号在其他设备登陆的警告
     */
    private void showOtherDeviceWarning() {
        // Called only from the layout listener set when extras carried code 40102, so extras is
        // non-null here. The message comes from the "message" extra, with a built-in fallback.
        final DialogPopupWindow dialog = new DialogPopupWindow(this,
                extras.getString("message", "\u4eb2\uff0c\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u6ce8\u610f\u8d26\u6237\u5b89\u5168\u3002\u5982\u975e\u672c\u4eba\u64cd\u4f5c\uff0c\u8bf7\u7acb\u5373\u767b\u5f55\u5e76\u5728\u8d26\u6237\u4e2d\u5fc3\u4fee\u6539\u5bc6\u7801\u3002"),
                false, false, "\u53d6\u6d88", "\u6211\u77e5\u9053\u4e86");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }
}
