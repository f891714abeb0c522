/*
 * Runs a card payment from order to outcome. execute picks the order to pay, the LL order first
 * and then the ChinaPay one, or for a top-up first fetches an order from the server through topUp.
 * pay hands the order to the payment SDK, whose answer comes back on a main-looper handler and
 * goes to confirm. request carries both server calls with a signed header. Outcomes reach the
 * caller's handler through report, apart from showResult's dialog, and the orders and texts are
 * fixed at construction.
 */
package com.prilator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.LLPayOrder;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card part of the earlier version's payments. It hands the order to the payment SDK, tells
 * the server what the SDK answered (api.ApiUrls.payResultUrl, signed) and reports to the caller's
 * handler: what 0 with the success text when the server confirms the payment, what 1 with the
 * reason otherwise. Without an order to pay by card (the balance covered it all) it reports what
 * 0 at once. A top-up (execute(amount) without orders) first asks the server for its order
 * (api.ApiUrls.rechargeUrl). showResult shows the success text and sends what 1 once confirmed.
 */
public class PayTask {

    /**
     * Values of Message.what sent to the caller's handler; report puts the text to show in the
     * message's obj.
     */
    public static final int PAID = 0;
    public static final int NOT_PAID = 1;
    /**
     * Request code handed to the SDK; its answer arrives on sdkHandler with this what. It has the
     * same value as NOT_PAID but goes to a different handler.
     */
    private static final int SDK_RESULT = 1;

    private final Activity activity;
    /**
     * Receives every outcome, through report or through showResult's button.
     */
    private final Handler handler;
    private final LLPayOrder llPayOrder;
    private final ChinaPayOrder chinaPayOrder;
    private final String successMessage;
    /** What the caller keeps with the payment (a flag or its result holder); not read here. */
    private final Object extra;

    public PayTask(Activity activity, Handler handler, LLPayOrder llPayOrder, ChinaPayOrder chinaPayOrder,
                   String successMessage, Object extra) {
        this.activity = activity;
        this.handler = handler;
        this.llPayOrder = llPayOrder;
        this.chinaPayOrder = chinaPayOrder;
        this.successMessage = successMessage;
        this.extra = extra;
    }

    /**
     * Constructor for a top-up: with no orders, execute(amount) goes to topUp, and execute()
     * without an amount reports PAID at once.
     */
    public PayTask(Activity activity, Handler handler, String successMessage) {
        this(activity, handler, null, null, successMessage, null);
    }

    /**
     * Same as execute() with no amount, so it either pays the given order or reports PAID straight
     * away.
     */
    public void start() {
        execute();
    }

    /** Pays the orders given; with none and an amount, tops the balance up by that amount. */
    public void execute(String... amount) {
        // Orders take priority: if either order object is present the amount is ignored, even when
        // its order number turns out to be empty.
        if (llPayOrder == null && chinaPayOrder == null && amount != null && amount.length > 0) {
            topUp(amount[0]);
            return;
        }
        JSONObject order = sdkOrder();
        // Null means neither order has a number, so success is reported without calling the SDK or
        // the server.
        if (order == null) {
            report(PAID, successMessage);
            return;
        }
        pay(order);
    }

    /** Shows the success text; confirming it sends what 1 to the handler. */
    public void showResult(String flag) {
        // The dialog cannot be cancelled, so the button is the only way out, and it always sends
        // the message. That message carries no text in obj.
        new AlertDialog.Builder(activity)
                .setMessage(successMessage)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.sendEmptyMessage(1);
                    }
                })
                .show();
    }

    /** The order in the SDK's keys, or null when there is no card part to pay. */
    private JSONObject sdkOrder() {
        try {
            // The LL order wins when both are present; an order whose number is empty or the text
            // "null" counts as absent.
            if (llPayOrder != null && !StringUtils.isEmpty(llPayOrder.getNoOrder())) {
                JSONObject o = new JSONObject();
                o.put("busi_partner", llPayOrder.getBusiPartner());
                o.put("no_order", llPayOrder.getNoOrder());
                o.put("dt_order", llPayOrder.getDtOrder());
                o.put("name_goods", llPayOrder.getNameGoods());
                o.put("info_order", llPayOrder.getInfoOrder());
                o.put("money_order", llPayOrder.getMoneyOrder());
                o.put("notify_url", llPayOrder.getNotifyUrl());
                o.put("user_id", llPayOrder.getUserId());
                o.put("oid_partner", llPayOrder.getOidPartner());
                o.put("sign_type", llPayOrder.getSignType());
                o.put("valid_order", llPayOrder.getValidOrder());
                o.put("risk_item", llPayOrder.getRiskItem());
                o.put("pay_type", llPayOrder.getPayType());
                o.put("acct_name", llPayOrder.getAcctName());
                o.put("id_no", llPayOrder.getIdNo());
                o.put("id_type", llPayOrder.getIdType());
                o.put("card_no", llPayOrder.getCardNo());
                o.put("no_agree", llPayOrder.getNoAgree());
                return o;
            }
            // The ChinaPay order fills only the order number, amount and card number; the other
            // SDK keys stay unset.
            if (chinaPayOrder != null && !StringUtils.isEmpty(chinaPayOrder.getOrderNum())) {
                JSONObject o = new JSONObject();
                o.put("no_order", chinaPayOrder.getOrderNum());
                o.put("money_order", chinaPayOrder.getMoney());
                o.put("card_no", chinaPayOrder.getBankCardId());
                return o;
            }
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one so callers need no handling.
            throw new IllegalStateException(e);
        }
        return null;
    }

    private void pay(final JSONObject order) {
        // Built on the main looper, so the SDK's answer is handled on the UI thread whatever
        // thread pay runs on. It keeps the order so confirm can send its number.
        Handler sdkHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SDK_RESULT) {
                    // msg.obj is the SDK's answer as text; it is parsed to JSON and passed on with
                    // the order's number. Other what values are ignored.
                    confirm(order.optString("no_order"), BaseHelper.string2JSON((String) msg.obj));
                }
            }
        };
        // The order goes to the SDK as JSON text, and SDK_RESULT is the what it uses when
        // answering on sdkHandler.
        new MobileSecurePayer().payAuth(order.toString(), sdkHandler, SDK_RESULT, activity, false);
    }

    /** Tells the server the SDK's answer; the server decides whether the payment went through. */
    private void confirm(String noOrder, JSONObject result) {
        AjaxParams params = new AjaxParams();
        // A field missing from the SDK's answer is sent as "", because optString defaults to it.
        params.put("no_order", noOrder);
        params.put("ret_code", result.optString("ret_code"));
        params.put("ret_msg", result.optString("ret_msg"));
        params.put("result_pay", result.optString("result_pay"));
        request(ApiUrls.payResultUrl(), params, new Answer() {
            @Override
            void onResult(JSONObject data) {
                // Any reply without a "note" counts as confirmed; the contents of "result" are not
                // checked.
                report(PAID, successMessage);
            }
        });
    }

    private void topUp(String amount) {
        AjaxParams params = new AjaxParams();
        // The amount text is sent as given, without parsing or validation here.
        params.put("amount", amount);
        request(ApiUrls.rechargeUrl(), params, new Answer() {
            @Override
            void onResult(JSONObject data) {
                // Maps the server's camelCase fields to the SDK's snake_case keys, and a missing
                // field becomes "". The order then goes through pay and confirm like any other.
                JSONObject order = new JSONObject();
                try {
                    order.put("no_order", data.optString("noOrder"));
                    order.put("money_order", data.optString("moneyOrder"));
                    order.put("oid_partner", data.optString("oidPartner"));
                    order.put("dt_order", data.optString("dtOrder"));
                    order.put("info_order", data.optString("infoOrder"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                pay(order);
            }
        });
    }

    /** A signed POST whose {"result"} goes to the answer and whose {"note"} or failure is reported. */
    private void request(String url, AjaxParams params, final Answer answer) {
        FinalHttp http = new FinalHttp();
        Token token = AppUtils.currentToken(activity);
        // The signature covers the URL and the params, so every parameter must be put before this
        // line; anything added later would not match the header.
        AppUtils.addAuthHeader(http, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));
        http.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // A "note" in the reply is the server's reason for refusing, and it is
                    // reported as NOT_PAID with that text.
                    if (json.has("note")) {
                        report(NOT_PAID, json.optString("note"));
                    } else {
                        // A missing or non-object "result" gives the answer an empty object
                        // instead of null.
                        answer.onResult(json.optJSONObject("result") == null ? new JSONObject() : json.getJSONObject("result"));
                    }
                } catch (JSONException e) {
                    // Reached when the body is not valid JSON.
                    report(NOT_PAID, "支付结果读取失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Network failures get a fixed retry text; errorNo and strMsg are not passed on.
                report(NOT_PAID, "网络不给力，请稍后重试");
            }
        });
    }

    private void report(int what, String text) {
        // obtainMessage puts the text in msg.obj for the caller to display.
        handler.sendMessage(handler.obtainMessage(what, text));
    }

    /**
     * Callback for a server reply that carried no "note".
     */
    private abstract static class Answer {
        abstract void onResult(JSONObject data);
    }
}
