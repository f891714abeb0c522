/*
 * Immutable carrier of one photo slot position, fixed when constructed and only read back
 * afterward.
 */
package com.prilator.eventbus;

/**
 * 选择了要添加照片的event
 * 
 *
 */
public class AddPicEvent {
    // 选择了第几张照片
    private int position;
    
    public AddPicEvent(int position) {
        this.position = position;
    }
    
    public int getPosition() {
        return position;
    }
}
