/*
 * Immutable result of a favourite or unfavourite action, identified by pid, with a result code and
 * an optional type.
 */
package com.prilator.eventbus;

/**
 * 收藏，取消收藏
 **/
public class CollCancelResultEvent {

    private int type;
    private int pid;
    private int code;

    /**
     * Delegates with type -1, so callers that omit the type read back -1 from getType.
     */
    public CollCancelResultEvent(int pid, int code){
        this(-1, pid, code);
    }

    public CollCancelResultEvent(int type, int pid, int code) {
        super();
        this.type = type;
        this.pid = pid;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }

    public int getCode() {
        return code;
    }



}
