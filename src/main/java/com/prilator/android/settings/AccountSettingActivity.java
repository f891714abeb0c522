/*
 * Shows the signed-in user's account and bank-card details, and manages a gesture-lock flag kept
 * in preferences as well as logout. onCreate takes the user's mobile as key, finishes if none is
 * stored, and builds the lock key "lock"+mobile. onPrepare sets up either bank mode, which shows
 * only the card area, or full mode with the lock switch. Each onResume requests user info unless
 * AppConstants.pauseRefresh is set; the AccountSetting reply arrives on the event bus and
 * onAfterLoad fills the views. Lock setup and removal run through a lock screen started with
 * request codes 9 and 10, handled in onActivityResult along with code 14 from the password screen.
 */
package com.prilator.android.settings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityAccountSettingBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.LogoutEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.model.AccountSetting;
import com.prilator.network.AccountSettingCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.LogoutCallback;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.SwitchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingActivity extends BaseAuthActivity {

    private ActivityAccountSettingBinding binding;
    /**
     * Null until the first AccountSetting event arrives; clickPassword checks for that.
     */
    private AccountSetting accountSetting;
    private boolean isBankMode;
    private String userKey;
    /**
     * Preference key of the stored gesture lock; an empty value means no lock is set.
     */
    private String lockKey;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountSetting(AccountSetting accountSetting) {
        hideLoading();
        this.accountSetting = accountSetting;
        // An empty mobile is treated as a failed request: a toast is shown and the screen closes
        // instead of rendering.
        if (StringUtils.isEmpty(this.accountSetting.getMobile())) {
            UiUtils.showToast(this, "请求异常，请重试");
            finish();
        } else {
            onAfterLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogout(LogoutEvent logoutEvent) {
        // Logout replies are handled only while resumed. Any code other than 1 just hides loading
        // and keeps the user signed in.
        if (resumed) {
            hideLoading();
            if (logoutEvent.getCode() == 1) {
                PrefsUtils.removePref(this, "last_mobile");
                AppUtils.logout(this);
                // Type 0 also sends the user to the home screen and posts ChangeFragEvent(0,
                // true).
                if (logoutEvent.getType() == 0) {
                    UrlRouter.openHome(this);
                    EventBus.getDefault().post(new ChangeFragEvent(0, true));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 9 returns from the lock setup opened by toggleToOn, and code 10 from the lock
        // screen opened by toggleToOff. On code 10, RESULT_OK removes the lock, while result 1
        // starts a logout request.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK)
                onGestureLockSet();
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                clearGestureLock();
            } else if (resultCode == 1) {
                showLoading();
                HttpRequests.post2(this, ApiUrls.getLogoutUrl(), new LogoutCallback(1));
            }
        } else if (requestCode == 14) { //设置密码完成
            if (resultCode == RESULT_OK) {
                // Marking the user as having a password makes the next clickPassword open the
                // reset flow instead of setup.
                accountSetting.setIsFastUser(1);
                binding.passwordGroup.setName("重置密码");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBankMode = getIntent().getBooleanExtra("isBank", false);
        userKey = AppUtils.getUserMobile(this);
        if (StringUtils.isEmpty(userKey)) {
            finishActivity();
        } else {
            // Same key format that clearGestureLock rebuilds from userKey.
            lockKey = "lock" + userKey;
            binding = DataBindingUtil.setContentView(this, R.layout.activity_account_setting);
            applyStatusBarColor();
            onPrepare();
            // The status view shows loading until the account reply arrives.
            binding.statusView.showLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also makes the first load, and later resumes refresh
        // the data.
        if (!AppConstants.pauseRefresh)
            onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        // In bank mode no switch listener is installed and the lock state is not read.
        if (isBankMode) {
            binding.includeTopBar.titleText.setText(getString(R.string.title_bank));
            binding.layoutAccount.setVisibility(View.GONE);
            binding.layoutPassword.setVisibility(View.GONE);
            binding.layoutShadow.setVisibility(View.GONE);
        } else {
            binding.includeTopBar.titleText.setText(getString(R.string.title_account_setting));
            binding.layoutAccount.setVisibility(View.VISIBLE);
            binding.layoutPassword.setVisibility(View.VISIBLE);
            binding.layoutShadow.setVisibility(View.VISIBLE);
            binding.lockSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    // Turning on opens setup with request 9 only when no lock is stored; with a
                    // stored lock nothing is started.
                    if (StringUtils.isEmpty(PrefsUtils.getString2(AccountSettingActivity.this, lockKey))) {
                        UrlRouter.openLock(AccountSettingActivity.this, false, true, 9);
                    }
                }

                @Override
                public void toggleToOff(View view) {
                    // Turning off with no stored lock just keeps the switch off. Otherwise the
                    // lock screen opens with request 10, and clearGestureLock updates the switch
                    // on success.
                    if (StringUtils.isEmpty(PrefsUtils.getString2(AccountSettingActivity.this, lockKey))) {
                        binding.lockSwitch.setOpened(false);
                    } else {
                        UrlRouter.openLock(AccountSettingActivity.this, true, true, 10);
                    }
                }
            });

            // The switch's initial state mirrors whether a lock value is stored for this user.
            if (StringUtils.isEmpty(PrefsUtils.getString2(this, lockKey))) {
                binding.lockSwitch.setOpened(false);
            } else {
                binding.lockSwitch.setOpened(true);
            }
        }
    }

    @Override
    protected void onAfterLoad() {
        if (isBankMode && accountSetting.getNoticeModel() != null) {
            // In bank mode the notice id is cached under "notice_bank_id" before the notice view
            // is bound.
            PrefsUtils.putCacheInt(this, "notice_bank_id", accountSetting.getNoticeModel().getId());
            AppPromptHelper.getInstance().bindNotice(this, accountSetting.getNoticeModel(), "notice_closed_bank_id",
                    binding.layoutNotice, binding.noticeText, binding.layoutClose);
        }

        if (StringUtils.isEmpty(accountSetting.getFlowContent())) {
            binding.layoutTip.setVisibility(View.GONE);
        } else {
            binding.tipText.setText(accountSetting.getFlowContent());
            binding.layoutTip.setVisibility(View.VISIBLE);
            binding.layoutTip.setSelected(true);
        }
        binding.mobileGroup.setVal(accountSetting.getMobile());
        // Empty identity and risk fields fall back to fixed placeholder labels instead of blank
        // values.
        if (StringUtils.isEmpty(accountSetting.getRealName()))
            binding.idCardNameGroup.setVal("未认证");
        else
            binding.idCardNameGroup.setVal(accountSetting.getRealName());
        if (StringUtils.isEmpty(accountSetting.getUserIdNumber()))
            binding.idCardNumberGroup.setVal("未认证");
        else
            binding.idCardNumberGroup.setVal(accountSetting.getUserIdNumber());
        // Without a card number the unbound tip is shown and the bank icon is hidden. With one,
        // the icon shows only if a logo URL exists.
        if (StringUtils.isEmpty(accountSetting.getBankCardNumber())) {
            binding.layoutTipBind.setVisibility(View.GONE);
            binding.layoutTipUnbind.setVisibility(View.VISIBLE);
            binding.bankNameText.setText("未绑定");
            binding.bankNumberGroup.setVal("未绑定");
            binding.bankIcon.setVisibility(View.GONE);
        } else {
            binding.layoutTipUnbind.setVisibility(View.GONE);
            binding.layoutTipBind.setVisibility(View.VISIBLE);
            binding.bankNameText.setText(accountSetting.getBankName());
            binding.bankNumberGroup.setVal(accountSetting.getBankCardNumber());
            if (StringUtils.isEmpty(accountSetting.getBankLogoUrl()))
                binding.bankIcon.setVisibility(View.GONE);
            else {
                binding.bankIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(accountSetting.getBankLogoUrl()).into(binding.bankIcon);
            }
        }
        if (StringUtils.isEmpty(accountSetting.getRiskAppetiteDescription()))
            binding.riskGroup.setVal("未评测");
        else
            binding.riskGroup.setVal(accountSetting.getRiskAppetiteDescription());
        // isFastUser 0 labels the row for setting a password; any other value labels it for reset,
        // matching clickPassword.
        if (accountSetting.getIsFastUser() == 0)
            binding.passwordGroup.setName("设置密码");
        else
            binding.passwordGroup.setName("重置密码");
    }

    @Override
    protected void onReload() {
        HttpRequests.post2(this, ApiUrls.getFortuneUserInfoUrl(), new AccountSettingCallback());
    }

    @Override
    protected void onBankCardReady() {
        // With the card ready, only the account data is reloaded.
        onReload();
    }

    @Override
    protected void showBankCardDialog(BankCardEvent bankCardEvent) {
        // Loading is hidden first, then the bind-card screen opens with the card taken from the
        // event.
        hideLoading();
        UrlRouter.openBindBankCard(this, bankCardEvent.getBankCard());
    }

    private void onGestureLockSet() {
        UiUtils.showToast(this, "手势密码设置成功");
        if (!binding.lockSwitch.isOpened())
            binding.lockSwitch.setOpened(true);
    }

    private void clearGestureLock() {
        // Removes the avatar preference stored under the same user key along with the lock.
        PrefsUtils.removePref(this, "lock" + userKey);
        PrefsUtils.removePref(this, "avatar" + userKey);
        UiUtils.showToast(this, "手势密码已关闭");
        if (binding.lockSwitch.isOpened())
            binding.lockSwitch.setOpened(false);
    }

    public void clickProfile(View view) {
        UrlRouter.openProfileSetting(this);
    }

    public void clickBind(View view) {
        fetchInitialData();
    }

    public void clickRisk(View view) {
        UrlRouter.routeUrl(this, ApiUrls.riskEvaluationUrl);
    }

    public void clickAgreement(View view) {
        UrlRouter.routeUrl(this, ApiUrls.getUntiedCardExplainUrl());
    }

    public void clickPassword(View view) {
        if (accountSetting != null) {
            // Taps before the first account reply do nothing, because accountSetting is still
            // null.
            if (accountSetting.getIsFastUser() == 0) //设置密码
                UrlRouter.openSetPassword(this, AppUtils.getUserMobile(this));
            else
                UrlRouter.openFind(this, AppUtils.getUserMobile(this), 6);
        }
    }

    public void clickLogout(View view) {
        showLoading();
        // This uses the no-argument LogoutCallback, while a failed lock check in onActivityResult
        // passes 1.
        HttpRequests.post2(this, ApiUrls.getLogoutUrl(), new LogoutCallback());
    }
}
