/*
 * Does exactly what DetailImageClickListener does, so the text and the arrow lead to the same
 * screen. The account screen is not finished and remains underneath.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

import com.prilator.android.yuecun.YuecunDesActivity;

/**
 * The 月盈宝 account's "月盈宝说明": the 月盈宝 help topics (YuecunDesActivity, source 2).
 */
class DetailTextClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    DetailTextClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, YuecunDesActivity.class).putExtra("source", 2));
    }
}
