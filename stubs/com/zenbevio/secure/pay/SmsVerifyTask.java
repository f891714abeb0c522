// Stand-in for the payment SDK (billing, not served): the SMS pay, which records an UNPAID result.
package com.zenbevio.secure.pay;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.PayStandIn;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

/**
 * Checks no code: records the pay's result on payInfo, unpaid ("9999", shown to the payer) unless
 * a test set PayStandIn paid ("0000").
 */
public class SmsVerifyTask {
    private final Context context;
    private final PayInfo payInfo;

    public SmsVerifyTask(SmsVerifyFragment fragment, Context context, PayInfo payInfo, String event) {
        this.context = context;
        this.payInfo = payInfo;
    }

    /** params: bound mobile, last four card digits, SMS code. */
    public void startTask(String... params) {
        PayResult result = new PayResult(PayStandIn.result("").toString());
        payInfo.setPayResult(result);
        if (!PayStandIn.isPaid()) {
            Toast.makeText(context, result.getRet_msg(), Toast.LENGTH_SHORT).show();
        }
    }
}
