/*
 * Immutable countdown request holding its length.
 */
package com.prilator.eventbus;

/**
 * 开始倒计时的event
 * 
 *
 */
public class StartCountEvent {
    // 倒计时长度，单位为毫秒
    private long seconds;
    
    /**
     * The default length is 60*1000 = 60000 milliseconds, a one-minute countdown.
     */
    public StartCountEvent() {
        this(60*1000);
    }
    
    public StartCountEvent(long seconds) {
        this.seconds = seconds;
    }
    
    public long getSeconds() {
        return seconds;
    }
}
