/*
 * Immutable request pairing a consignee operation type with the consignee it concerns, both fixed
 * by the constructor and read through getters.
 */
package com.prilator.eventbus;

import com.prilator.model.Consignee;

/**
 * 操作收货人event
 * 
 *
 */
public class OpConsigneeEvent {
    // 0查询收货人列表，1新增收货人，2修改收货人，3删除收货人
    private int type;
    
    // 相关的收货人
    private Consignee consignee;
    
    public OpConsigneeEvent(int type, Consignee consignee) {
        this.type = type;
        this.consignee = consignee;
    }
    
    public int getType() {
        return type;
    }
    
    public Consignee getConsignee() {
        return consignee;
    }
    
}
