/*
 * Routes the outcomes of a payment with an already chosen card into the shared PayProcessor. A
 * result is stored in PayInfo, and a failure opens BaseActivity as the PayFailure screen. A
 * request for more data opens a completion dialog, and an SMS request restarts a countdown and
 * opens an SMS dialog. Both dialogs are kept in PayProcessor fields so that later code can reach
 * or replace them. The card argument goes to the PayTask, while bankCard is the card shown in the
 * dialogs.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayTask;
import com.zenbevio.secure.widget.SendSmsTimeCount;
import com.zenbevio.secure.widget.dialog.CompletePayInfoDialog;
import com.zenbevio.secure.widget.dialog.PaySmsDialogPreCard;

import org.json.JSONObject;

/**
 * 支付任务回调
 */
class PreCardPayCallback extends PayTask {
    final PayProcessor payHost;
    final BankCard bankCard;

    PreCardPayCallback(PayProcessor payHost, Context context, PayInfo payInfo, BankCard card, String event, boolean needOneKeyPay, BankCard bankCard) {
        super(context, payInfo, card, event, needOneKeyPay);
        this.payHost = payHost;
        this.bankCard = bankCard;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onPayResult(PayResult payResult) {
        this.payInfo.setPayResult(payResult);
    }

    @Override
    public void onPayFailure(PayResult payResult, String retCode, String retMsg) {
        Intent i = new Intent(payHost.activity, BaseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("PAY_RESULT_FAILURE", payResult);
        i.putExtra("PAY_RESULT_RETCODE", retCode);
        // The message comes from the result object rather than the retMsg argument.
        i.putExtra("PAY_RESULT_RETMSG", payResult.getRet_msg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        payHost.launchActivity(i);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onInfoRequired(JSONObject json) {
        // add_pay_para is read with optString, so a missing key gives an empty string.
        payHost.completeDialog = new CompletePayInfoDialog(this.context, this.payInfo, bankCard, this.payInfo.getBasicInfo().mod_passwd, "", json.optString("add_pay_para"));
        payHost.completeDialog.show();
        payHost.completeDialog.setExitSDK(true);
        payHost.completeDialog.setCompleteListner(new CompleteInfoListener(this));
    }

    @Override
    public void onSmsRequired() {
        // 读秒
        SendSmsTimeCount.getTimeCount(3).start();

        // Any SMS dialog still on screen is closed before the field is overwritten, so only one
        // stays open.
        if (payHost.smsDialog != null && payHost.smsDialog.isShowing()) {
            payHost.smsDialog.dismiss();
        }

        payHost.smsDialog = new PaySmsDialogPreCard(payHost.activity, payInfo, bankCard, this.payInfo.getBasicInfo().mod_passwd, "");
        payHost.smsDialog.show();
    }

}
