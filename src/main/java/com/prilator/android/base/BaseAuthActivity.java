/*
 * Keeps a screen open only for a logged-in user and sorts bank-card results for subclasses. If no
 * one is logged in, onCreate opens login for result with request code 0. onActivityResult then
 * either calls onAuthFinished or closes the activity when that login ends without a login.
 * Bank-card events arrive on the main thread and either show the bind-card dialog or call three
 * empty hooks in a fixed order, which subclasses override.
 */
package com.prilator.android.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prilator.android.BaseActivity;
import com.prilator.common.AppConstants;
import com.prilator.viewmodel.BaseViewModel;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.model.DyResult;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAuthActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    /**
     * While true, handleBankCard returns at once for every event; nothing in this class sets it.
     */
    protected boolean bankCardBusy = false;

    /**
     * Set in onCreate when the login screen is opened; this class never reads it.
     */
    protected boolean redirectedToLogin;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCard(BankCardEvent event) {

        // only event codes 1 and 2 are handled
        if (!resumed || bankCardBusy
                || (event.getCode() != 1
                && event.getCode() != 2)) {
            return;
        }

        // Success needs code 1 and a card with status 1 and a positive id. For example, code 2, or
        // code 1 with status 0 or id 0, shows the dialog instead.
        if (event.getCode() != 1 || event.getBankCard() == null
                || event.getBankCard().getStatus() != 1
                || event.getBankCard().getId() <= 0) {
            showBankCardDialog(event);
        } else {
            // On success the order is onBankCardReady, then the request code, then onBankCardSuccess.
            onBankCardReady();
            onBankCardRequestCode(event.getRequestCode());
            onBankCardSuccess(event);
        }
    }

    protected void onBankCardReady() {
    }

    protected void onBankCardRequestCode(int requestCode) {
    }

    protected void onBankCardSuccess(BankCardEvent event) {
    }

    protected void showBankCardDialog(BankCardEvent event) {

        // Loading is hidden first so the dialog is not left under a spinner.
        hideLoading();

        UiUtils.showBindCardDialog(this, event.getBankCard());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the login that onCreate opens. An OK result for it or for code 100 calls
        // onAuthFinished, while a code 0 result that leaves the user logged out closes the screen.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 0
                || requestCode == 100)) {
            onAuthFinished();
        } else if (requestCode == 0 && !AppUtils.isLoggedIn(this)) {
            finishActivity();
        }
    }

    protected void onAuthFinished() {
    }

    public void onDyResult(DyResult dyResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isLoggedIn(this)) {
            redirectedToLogin = true;
            UrlRouter.openLoginForResult(this, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is closed here only when debugMode is on. Otherwise it is closed in
        // onActivityResult when the login opened from onCreate ends without a login.
        if (!AppUtils.isLoggedIn(this)) {
            if (AppConstants.debugMode) {
                finishActivity();
            }
        }
    }
}
