/*
 * Serializable envelope of a server reply: an int code, a redir value, a message, the payload kept
 * as a JSON string, and a sourcePage int. Keeping the payload as text lets this one class carry
 * replies of any shape, leaving the parsing of that payload to whoever reads it.
 */
package com.prilator.model;

import java.io.Serializable;

public class DyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private int redir;
    private String msg;
    // the envelope's "data" value, kept as a JSON string
    private String jsonData;
    private int sourcePage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getRedir() {
        return redir;
    }

    public void setRedir(int redir) {
        this.redir = redir;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
}
