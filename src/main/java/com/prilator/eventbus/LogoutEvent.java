/*
 * Event holding two ints, a type and a code, both fixed at construction; it has no setters.
 */
package com.prilator.eventbus;

public class LogoutEvent {

    // reason given to LogoutCallback
    private int type;
    private int code;

    public LogoutEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
