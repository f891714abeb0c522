// Stand-in for the payment SDK (billing, not served): the SDK's proxy screen.
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenbevio.PayStandIn;

/**
 * Opened with "activity_proxy" naming the page (PayMain, PayFailure). The stand-in pays nothing,
 * so every page shows the result message it was given ("PAY_RESULT_RETMSG"), else that the
 * payment service is not available.
 */
public class BaseActivity extends Activity {
    /** The extras the screen was opened with; PayInfoStore finds the PayInfo there. */
    public Bundle dataHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataHolder = getIntent().getExtras();
        String message = getIntent().getStringExtra("PAY_RESULT_RETMSG");
        TextView text = new TextView(this);
        text.setText(message != null ? message : PayStandIn.UNPAID_MSG);
        setContentView(text);
    }
}
