/*
 * Event holding a result code and a message, both set once by the constructor and read through
 * getters.
 */
package com.prilator.eventbus;

public class VoiceCodeEvent {

    private int code;
    private String msg;

    public VoiceCodeEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
