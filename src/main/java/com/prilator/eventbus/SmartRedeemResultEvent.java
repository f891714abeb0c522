/*
 * Immutable redemption outcome made of a result code, a byte type, the affected order id and a
 * check value, all fixed by the constructor. Because type is a byte, callers must pass a byte
 * value, such as (byte) 1.
 */
package com.prilator.eventbus;

/**
 * 智能定存赎回完毕
 * 
 *
 */
public class SmartRedeemResultEvent {
    private int code;
    
    // 0为传统，1为多选
    private byte type;
    
    // 受影响的订单id
    private int orderId;
    
    // 0不可赎回，1普通赎回，2强制赎回
    private int isCheck;
    
    public SmartRedeemResultEvent(int code, byte type, int orderId, int isCheck) {
        this.code = code;
        this.type = type;
        this.orderId = orderId;
        this.isCheck = isCheck;
    }

    public byte getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
    
    public int getOrderId() {
        return orderId;
    }
    
    public int getIsCheck() {
        return isCheck;
    }
}
