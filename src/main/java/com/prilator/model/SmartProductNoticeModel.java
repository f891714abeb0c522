/*
 * Holds a short description and a link for it as a Serializable pair, so it can travel whole
 * between components; both are null until set.
 */
package com.prilator.model;

import java.io.Serializable;

public class SmartProductNoticeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;
    private String descUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }
}
