/*
 * Shows the about screen: the back button closes this activity, and tapping the rl1 row opens
 * AboutWebActivity.
 */
package com.prilator.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends BaseActivity {

    /**
     * Kept so the anonymous click listener below can pass the activity as the Intent context,
     * because this inside the listener means the listener itself.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutWebActivity.class);
                startActivity(intent);
            }
        });
    }
}
