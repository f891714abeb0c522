/*
 * Event holding one message string, set by the constructor and never changed.
 */
package com.prilator.eventbus;

public class LLPayFailEvent {

    private String msg;

    public LLPayFailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
