/*
 * Holds one brand record as plain get/set properties with no checks, and is Serializable so it can
 * travel inside a Products bundle, which is Serializable too.
 */
package com.prilator.model;

import java.io.Serializable;

public class Brand implements Serializable {
	private static final long serialVersionUID = 1L;
	private int brandId;
    private String brandLogo;
    private String brandName;
    /**
     * Kept as a long, so it can hold values wider than an int; nothing in this class fixes its
     * unit.
     */
    private long createTime;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
