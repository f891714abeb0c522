/*
 * Immutable carrier of one discovery sub-screen index, set once in the constructor and only read
 * afterward.
 */
package com.prilator.eventbus;

/**
 * 改变发现子界面的event
 * 
 *
 */
public class ChangeDiscoveryEvent {
    // 发现子界面的index
    private int index;
    
    public ChangeDiscoveryEvent(int index) {
        this.index = index;
    }
    
    public int getIndex() {
        return index;
    }
}
