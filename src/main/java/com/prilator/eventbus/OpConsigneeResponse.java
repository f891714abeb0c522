/*
 * Immutable reply after a consignee operation, holding a success code, the resulting type and the
 * consignee involved. Values are stored exactly as passed, and nothing checks that code is 0 or 1.
 */
package com.prilator.eventbus;

import com.prilator.model.Consignee;

/**
 * 操作收货人的场景下，服务器返回数据之后
 * 
 *
 */
public class OpConsigneeResponse {
    // 是否成功，0为成功，1为失败
    private int code;
    
    // 操作完之后的收货人类型
    private int type;
    
    // 操作的收货人
    private Consignee consignee;
    
    public OpConsigneeResponse(int code, int type, Consignee consignee) {
        this.code = code;
        this.type = type;
        this.consignee = consignee;
    }
    
    public int getCode() {
        return code;
    }
    
    public int getType() {
        return type;
    }

    public Consignee getConsignee() {
        return consignee;
    }
    
}
