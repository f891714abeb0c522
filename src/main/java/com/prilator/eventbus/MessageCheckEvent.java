/*
 * Immutable unread-message result; count and the unread flag are set independently, so nothing
 * here ties a zero count to a false flag.
 */
package com.prilator.eventbus;

/**
 * 消息校验的event
 * 
 *
 */
public class MessageCheckEvent {
    // 未读消息或公告的数目
    private int count;
    
    // 是否有未读消息
    private boolean isUnread;
    
    public MessageCheckEvent(int count, boolean isUnread) {
        this.count = count;
        this.isUnread = isUnread;
    }
    
    public int getCount() {
        return count;
    }

    public boolean isUnread() {
        return isUnread;
    }
}
