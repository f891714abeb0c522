/*
 * Lets other code reload the detail screen by sending any message; onRefresh then runs on the
 * handler's thread, whatever the message holds.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

/**
 * The product detail's reload: any message loads the product again.
 */
class RefreshHandler extends Handler {

    private final DetailActivity activity;

    RefreshHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onRefresh();
    }
}
