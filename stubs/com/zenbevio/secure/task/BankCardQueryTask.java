// Stand-in for the payment SDK (billing, not served): the card check, which fails UNPAID.
package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.PayStandIn;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in checks no card: every check ends in onFailure with NOT_SUPPORT_BANKCARD and
 * {ret_code, ret_msg}. Only when a test set PayStandIn paid does the card pass, as one item of
 * the entered number's length.
 */
public abstract class BankCardQueryTask {
    protected final Context context;
    protected final PayInfo payInfo;

    public BankCardQueryTask(Context context, PayInfo payInfo, String event) {
        this.context = context;
        this.payInfo = payInfo;
    }

    /** params[0] is the card number. */
    public void startTask(String... params) {
        if (PayStandIn.isPaid()) {
            BankItem item = new BankItem();
            item.cardlength = String.valueOf(params.length > 0 && params[0] != null ? params[0].length() : 0);
            List<BankItem> items = new ArrayList<>();
            items.add(item);
            onQuerySuccess(items, true, "");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", RetCode.NOT_SUPPORT_BANKCARD.code);
            json.put("ret_msg", PayStandIn.UNPAID_MSG);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        onFailure(json, RetCode.NOT_SUPPORT_BANKCARD.code, PayStandIn.UNPAID_MSG);
    }

    public abstract void onCardNotFound();

    public abstract void onQuerySuccess(List bankItems, boolean isExactMatch, String bankName);

    /** Shows the failure message. */
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
    }
}
