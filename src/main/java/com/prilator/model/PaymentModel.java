/*
 * Serializable result holder for a payment-related step: a numeric failure code, a list of
 * MobileBank channels and two text values, each with a plain getter and setter and no checks.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentModel implements Serializable{
    private static final long serialVersionUID = -5507004184473393352L;

   /**
    *  1            签约不成功
    *　2     SocketException
    *　-1     TimeOutException
    *　-2     IOException
    *　-3     ClassCastException
    */
    private int failReason;
    /**
     * Returned and replaced as the same list object, not a copy; serializing this class also
     * requires every MobileBank element to be Serializable.
     */
    private ArrayList<MobileBank> payChannelList;
    private String limitMsg;
    private String body;

    /**
     * Returns 0 when never set, a value not among the documented codes.
     */
    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public  ArrayList<MobileBank> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList( ArrayList<MobileBank> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public String getLimitMsg() {
        return limitMsg;
    }

    public void setLimitMsg(String limitMsg) {
        this.limitMsg = limitMsg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
