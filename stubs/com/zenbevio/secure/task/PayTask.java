// Stand-in for the payment SDK (billing, not served): the card payment, which reports UNPAID.
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.PayStandIn;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * A run calls onPrepare, then onPayFailure with the unpaid result ("9999", result_pay FAILURE);
 * only when a test set PayStandIn paid does it call onPayResult with "0000" SUCCESS.
 */
public abstract class PayTask {
    protected final Context context;
    protected final PayInfo payInfo;

    public PayTask(Context context, PayInfo payInfo, BankCard card, String event, boolean needOneKeyPay) {
        this.context = context;
        this.payInfo = payInfo;
    }

    public void startTask(String... params) {
        onPrepare();
        PayResult result = new PayResult(PayStandIn.result("").toString());
        if (PayStandIn.isPaid()) {
            onPayResult(result);
        } else {
            onPayFailure(result, result.getRet_code(), result.getRet_msg());
        }
    }

    public abstract void onPrepare();

    public abstract void onPayResult(PayResult payResult);

    public abstract void onPayFailure(PayResult payResult, String retCode, String retMsg);

    public abstract void onError(String errorMsg);

    public abstract void onInfoRequired(JSONObject json);

    public abstract void onSmsRequired();
}
