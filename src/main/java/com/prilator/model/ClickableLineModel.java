/*
 * Serializable row model with text for the left and right sides and an address string for its
 * target; the three fields are independent and default to null.
 */
package com.prilator.model;

import java.io.Serializable;

public class ClickableLineModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String leftDesc;
    private String rightDesc;
    /**
     * Stored as a String with no check of its form.
     */
    private String appUrl;

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
