/*
 * Carries the figures for a cash-extraction screen: the payee's name and bank card, an available
 * balance and several fee amounts, all as plain properties with no checks or arithmetic between
 * them. The numbers are doubles, and avaBalance and procFee each have a text companion ending in
 * Dec that is set on its own, so nothing keeps a number and its text in step.
 */
package com.prilator.model;

public class ExtractCashModel {

    private String userRealName;
    private String bankCardNumber;
    private String bankName;
    /**
     * A double, so decimal amounts are held in binary floating point and sums of them can carry
     * small rounding errors.
     */
    private double avaBalance;
    private String avaBalanceDec;
    private double procFee;
    private double saleProcFee;
    /**
     * Reads 0.0 until it is set, as do procFee and saleProcFee.
     */
    private double freeProcFeeAmount;
    private String procFeeDec;
    private String paymentsTimeDec;

    public double getAvaBalance() {
        return avaBalance;
    }

    public String getAvaBalanceDec() {
        return avaBalanceDec;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public double getFreeProcFeeAmount() {
        return freeProcFeeAmount;
    }

    public String getPaymentsTimeDec() {
        return paymentsTimeDec;
    }

    public double getProcFee() {
        return procFee;
    }

    public String getProcFeeDec() {
        return procFeeDec;
    }

    public double getSaleProcFee() {
        return saleProcFee;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setAvaBalance(double avaBalance) {
        this.avaBalance = avaBalance;
    }

    public void setAvaBalanceDec(String avaBalanceDec) {
        this.avaBalanceDec = avaBalanceDec;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFreeProcFeeAmount(double freeProcFeeAmount) {
        this.freeProcFeeAmount = freeProcFeeAmount;
    }

    public void setPaymentsTimeDec(String paymentsTimeDec) {
        this.paymentsTimeDec = paymentsTimeDec;
    }

    public void setProcFee(double procFee) {
        this.procFee = procFee;
    }

    public void setProcFeeDec(String procFeeDec) {
        this.procFeeDec = procFeeDec;
    }

    public void setSaleProcFee(double saleProcFee) {
        this.saleProcFee = saleProcFee;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }
}
