/*
 * Mutable event bean with only the default constructor: its five fields start at 0 or null and are
 * filled through setters. Unlike the other events it can change after creation, so any field left
 * unset reads as that default.
 */
package com.prilator.eventbus;

public class RemindStatusEvent {

    private int code;
    private String msg;
    private int globalType;
    private int pid;
    private int type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getGlobalType() {
        return globalType;
    }

    public void setGlobalType(int globalType) {
        this.globalType = globalType;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
