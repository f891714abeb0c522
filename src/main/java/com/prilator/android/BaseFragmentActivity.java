/*
 * Registers each hosting screen with the default EventBus once in onCreate and removes it in
 * onDestroy. onResume and onPause notify the analytics agent and flip eventBusEnabled, so
 * subscribers can tell a screen in front from one that is merely alive. The loading dialog is
 * built on first request, reused afterwards, and dismissed through UiUtils when the screen is
 * destroyed.
 */
package com.prilator.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prilator.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that host support fragments. The screen is registered with EventBus from
 * onCreate to onDestroy, so events posted while it is in the background still reach it.
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected AlertDialog loadingDialog;

    /**
     * True while the screen is resumed. Subscribers that show something (dialogs, push messages,
     * opened files) check it, so events posted while another screen is in front are left to that
     * screen.
     */
    protected boolean eventBusEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so this check keeps
        // onCreate harmless if registration already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        eventBusEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        eventBusEnabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a dialog that is still showing from outliving the screen's window.
        UiUtils.dismissLoadingDialog(loadingDialog);
    }

    /**
     * Shows at most one loading dialog per screen. Nothing is shown while the screen is finishing.
     * The first call builds the dialog through UiUtils, and later calls only show it again if it
     * is hidden, so repeated calls never stack dialogs.
     */
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = UiUtils.showLoadingDialog(this);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
