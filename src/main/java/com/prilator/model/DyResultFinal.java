/*
 * Serializable outcome record: code and type ints, two lines of text, boxed id and type values
 * that may be null, and a list of KeyAndValue rows for details.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.List;

public class DyResultFinal implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private int type;
    private String info;
    private String infoSub;
    /**
     * The boxed Integers here are null when absent, while the primitives code and type read 0
     * instead, so for those two a 0 cannot be told apart from a missing value.
     */
    private Integer pid;
    private Integer globalType;
    private Integer buyResult;
    /**
     * Stored as given; KeyAndValue is itself Serializable, so the list serialises as long as its
     * List implementation does too.
     */
    private List<KeyAndValue> items;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfoSub() {
        return infoSub;
    }

    public void setInfoSub(String infoSub) {
        this.infoSub = infoSub;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public Integer getBuyResult() {
        return buyResult;
    }

    public void setBuyResult(Integer buyResult) {
        this.buyResult = buyResult;
    }

    public List<KeyAndValue> getItems() {
        return items;
    }

    public void setItems(List<KeyAndValue> items) {
        this.items = items;
    }
}
