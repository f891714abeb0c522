/*
 * Immutable pair of globalType and pid, fixed at construction, that a receiver can use to pick
 * which entry's reminder to hide.
 */
package com.prilator.eventbus;

/**
 * 通知订单列表隐藏产品提醒选项
 * 
 *
 */
public class RemindDisappearEvent {
    private int globalType;
    
    private int pid;
    
    public RemindDisappearEvent(int globalType, int pid) {
        this.globalType = globalType;
        this.pid = pid;
    }
    
    public int getGlobalType() {
        return globalType;
    }
    
    public int getPid() {
        return pid;
    }
}
