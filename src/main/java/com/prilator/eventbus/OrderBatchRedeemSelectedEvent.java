/*
 * Mutable, Serializable description of a multi-order redemption selection: a global type, a start
 * date, a total amount and the joined order ids. The date and amount are kept as strings, so any
 * parsing or arithmetic is left to whoever reads the event.
 */
package com.prilator.eventbus;

import java.io.Serializable;

/**
 * 多选赎回
 * 
 *
 */
public class OrderBatchRedeemSelectedEvent implements Serializable{
    /**
     * A fixed serialVersionUID lets serialized instances deserialize across builds while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -7528750955984488178L;


    private int globalType;

    // 起息的日期
    private String callDateStart;

    // 总赎回金额
    private String buyMoneyTotal;

    // 所有订单的id信息，用#分隔每一个订单的id
    private String orderIds;
    
    public OrderBatchRedeemSelectedEvent(int globalType, String callDateStart, String buyMoneyTotal, String orderIds) {
        this.globalType = globalType;
        this.callDateStart = callDateStart;
        this.buyMoneyTotal = buyMoneyTotal;
        // As an example, ids 12, 34 and 56 are stored as "12#34#56"; splitting that string on "#"
        // gives the three ids back.
        this.orderIds = orderIds;
    }

    public int getGlobalType() {
        return globalType;
    }

    public void setGlobalType(int globalType) {
        this.globalType = globalType;
    }

    public void setCallDateStart(String callDateStart) {
        this.callDateStart = callDateStart;
    }

    public void setBuyMoneyTotal(String buyMoneyTotal) {
        this.buyMoneyTotal = buyMoneyTotal;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getCallDateStart() {
        return callDateStart;
    }

    public String getBuyMoneyTotal() {
        return buyMoneyTotal;
    }

    public String getOrderIds() {
        return orderIds;
    }
}
