/*
 * Event holding a result code with an optional message and payload; the one-argument constructor
 * leaves msg and obj null, and there are no setters.
 */
package com.prilator.eventbus;

public class CodeEvent {

    private int code;
    private String msg;
    // the payload given to CodeCallback, handed back unchanged
    private Object obj;

    public CodeEvent(int code) {
        this.code = code;
    }

    public CodeEvent(int code, String msg, Object obj) {
        this.code = code;
        this.msg = msg;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
