/*
 * Runs on the detail screen's thread; what 2 shows a toast and closes the screen, and every other
 * code is ignored.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.UiUtils;

/**
 * The product detail's messages: 2 means the screen was opened without a product, which it says
 * before closing.
 */
class MessageHandler extends Handler {

    private final DetailActivity activity;

    MessageHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            UiUtils.showToast(activity, "产品信息有误，请稍后再试");
            activity.finish();
        }
    }
}
