/*
 * Immutable carrier of the index of the photo chosen for deletion, fixed at construction.
 */
package com.prilator.eventbus;

/**
 * 选择了要删除的照片
 * 
 *
 */
public class DelPhotoEvent {
    // 选择了第几张图片
    private int position;
    
    public DelPhotoEvent(int position) {
        this.position = position;
    }
    
    public int getPosition() {
        return position;
    }
}
