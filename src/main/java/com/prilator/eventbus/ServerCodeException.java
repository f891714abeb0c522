/*
 * Checked exception holding a code, a redir value and a message; the message also goes to
 * Exception's constructor, so getMessage and getMsg return the same string.
 */
package com.prilator.eventbus;

public class ServerCodeException extends Exception {

    private static final long serialVersionUID = 1L;

    private int code;
    private int redir;
    private String msg;

    public ServerCodeException(int code, int redir, String msg) {
        super(msg);
        this.code = code;
        this.redir = redir;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getRedir() {
        return redir;
    }

    public String getMsg() {
        return msg;
    }
}
