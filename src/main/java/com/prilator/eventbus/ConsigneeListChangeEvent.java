/*
 * Immutable carrier of the consignee list size at the moment the event was built.
 */
package com.prilator.eventbus;

/**
 * 收货人列表变化的event
 * 
 *
 */
public class ConsigneeListChangeEvent {
    // 收货人列表的大小
    private int size;
    
    public ConsigneeListChangeEvent(int size) {
        this.size = size;
    }
    
    public int getSize() {
        return size;
    }
}
