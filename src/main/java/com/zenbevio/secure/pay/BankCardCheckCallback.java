/*
 * Reacts to the bank card lookup made during a payment, either by storing a result code in PayInfo
 * or by moving on to the main pay screen. An unknown card stores result 1008. A failure with the
 * not-supported code stores the server's own JSON. Any other failure stores 1008 for pay product 2
 * and then runs the superclass handling.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BankCardQueryTask;
import com.zenbevio.secure.task.RetCode;
import com.zenbevio.secure.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

class BankCardCheckCallback extends BankCardQueryTask {
    final PayProcessor payHost;

    BankCardCheckCallback(PayProcessor payHost, Context context, PayInfo payInfo, String event) {
        super(context, payInfo, event);
        this.payHost = payHost;
    }

    @Override
    public void onCardNotFound() {
        this.payInfo.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
    }

    @Override
    public void onQuerySuccess(List bankItems, boolean isExactMatch, String bankName) {
        // Every returned item must list a card length equal to the digit count of the requested
        // number. A 19-digit number checked against items listing 19 and 16 stops at the second
        // item with result 3005. An empty list passes straight through.
        for (int i = 0; i < bankItems.size(); i++) {
            BankItem bankItem = (BankItem) bankItems.get(i);
            if (!String.valueOf(payHost.payRequest.bank_no.length()).equals(bankItem.cardlength)) {
                this.payInfo.setPayResult(new PayResult("{'ret_code':'3005','ret_msg':'该卡暂不支持，请使用其他银行卡'}"));
                return;
            }
        }
        Intent intent = new Intent(payHost.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        payHost.activity.startActivity(intent);
        payHost.activity.finish();
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        if (!StringUtil.isEmpty(retCode) && RetCode.NOT_SUPPORT_BANKCARD.code.equals(retCode)) {
            this.payInfo.setPayResult(new PayResult(json.toString()));
        } else {
            if (payHost.payRequest.pay_product.equals("2")) {
                this.payInfo.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
            }
            super.onFailure(json, retCode, retMsg);
        }

    }
}
