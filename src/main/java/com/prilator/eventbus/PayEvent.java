/*
 * Mutable recharge payload made of an order id, a dialog flag and four separate result objects of
 * different types, each with its own getter and setter. Every field starts null or false and is
 * filled only by its setter. A given event may therefore hold only the objects its producer set,
 * so readers need to null-check each getter before use.
 */
package com.prilator.eventbus;

import com.prilator.model.ChinaPayOrder;
import com.prilator.model.DyResult;
import com.prilator.model.LLPayOrder;
import com.zenbevio.pay.utils.PayOrder;

/**
 * 充值
 * 
 *
 */
public class PayEvent {
    // 充值的orderId
    private String rechargeOrderId;

    // 是否显示通告
    private boolean showDialog;
    
    private LLPayOrder llPayOrder;

    private ChinaPayOrder chinaPayOrder;

    /**
     * This field is typed as the external PayOrder from the pay utils package, not as a
     * com.prilator.model class like the other order fields.
     */
    private PayOrder llpayMbOrder;

    private DyResult dyResult;

    public String getRechargeOrderId() {
        return rechargeOrderId;
    }

    public void setRechargeOrderId(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }

    public LLPayOrder getLlPayOrder() {
        return llPayOrder;
    }

    public void setLlPayOrder(LLPayOrder llPayOrder) {
        this.llPayOrder = llPayOrder;
    }

    public ChinaPayOrder getChinaPayOrder() {
        return chinaPayOrder;
    }

    public void setChinaPayOrder(ChinaPayOrder chinaPayOrder) {
        this.chinaPayOrder = chinaPayOrder;
    }

    public PayOrder getLlpayMbOrder() {
        return llpayMbOrder;
    }

    public void setLlpayMbOrder(PayOrder llpayMbOrder) {
        this.llpayMbOrder = llpayMbOrder;
    }

    public DyResult getDyResult() {
        return dyResult;
    }

    public void setDyResult(DyResult dyResult) {
        this.dyResult = dyResult;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

}
