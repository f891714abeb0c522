/*
 * Immutable pair of main and sub tab ids, both fixed by the single constructor and exposed only
 * through getters.
 */
package com.prilator.eventbus;

/**
 * 选中了某一子tab，产品列表需要改成对应的tab
 * 
 *
 */
public class ChangeProductsEvent {
    // 主tab
    private int mainId;
    
    // 子tab
    private int subId;
    
    public ChangeProductsEvent(int mainId, int subId) {
        this.mainId = mainId;
        this.subId = subId;
    }
    
    public int getMainId() {
        return mainId;
    }
    
    public int getSubId() {
        return subId;
    }

    
}
