/*
 * Immutable carrier of one screenshot-related string, set once by the constructor.
 */
package com.prilator.eventbus;

/**
 * 截屏事件
 * 
 *
 */
public class ScreenshotEvent {
    private String data;

    public ScreenshotEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
