/*
 * Mutable event holding a status code, a message, a bank card, a display-only flag and a request
 * code, all filled through setters after the implicit no-argument constructor. Unset fields keep
 * Java defaults: 0 for code and requestCode, false for showOnly, and null for msg and bankCard. A
 * fresh instance therefore already reads as code 0.
 */
package com.prilator.eventbus;

import com.prilator.model.BankCard;

/**
 * 银行卡列表有变化的event
 * 
 *
 */
public class BankCardEvent {
    // 0: 加载成功，1: 加载失败，-1: 记录被删除，-2: 记录被修改，
    // -3: 记录新增成功，-4: 记录新增失败
    private int code;

    private String msg;

    // 只显示
    private boolean showOnly;

    private BankCard bankCard;

    private int requestCode;
    
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    /**
     * The parameter is named redeemBankCard, but it is stored into the bankCard field.
     */
    public void setBankCard(BankCard redeemBankCard) {
        this.bankCard = redeemBankCard;
    }

    public boolean isShowOnly() {
        return showOnly;
    }

    public void setShowOnly(boolean showOnly) {
        this.showOnly = showOnly;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    
}
