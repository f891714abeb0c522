/*
 * Holds one request's settings in mutable form: a request key, four independent boolean flags and
 * two string values, each written through its setter and read back through its getter. There is no
 * logic here, so nothing checks the flags against each other, and any mix of them, even all four
 * true, can be stored.
 */
package com.prilator.eventbus;

public class ProductsRequestEvent {

    /**
     * Stays null until setReqKey is called, since no constructor sets it.
     */
    private String reqKey;

    /**
     * All four flags start false, because Java boolean fields default to false.
     */
    private boolean isForce;
    private boolean isPtr;
    private boolean isLoadMore;
    private boolean isRetry;

    private String expSelect;
    private String expOrder;

    public String getReqKey() {
        return reqKey;
    }

    public void setReqKey(String reqKey) {
        this.reqKey = reqKey;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean isPtr() {
        return isPtr;
    }

    public void setPtr(boolean isPtr) {
        this.isPtr = isPtr;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }

    public String getExpSelect() {
        return expSelect;
    }

    public void setExpSelect(String expSelect) {
        this.expSelect = expSelect;
    }

    public String getExpOrder() {
        return expOrder;
    }

    public void setExpOrder(String expOrder) {
        this.expOrder = expOrder;
    }
}
