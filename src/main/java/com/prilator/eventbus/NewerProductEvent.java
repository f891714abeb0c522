/*
 * Immutable new-user product result made of pid, coupon and code. pid is a boxed Integer and may
 * be null; unboxing a null pid into an int throws NullPointerException.
 */
package com.prilator.eventbus;

import com.prilator.model.Coupon;

/**
 * 新手特权产品event
 * 
 *
 */
public class NewerProductEvent {
    private Integer pid;
    private Coupon coupon;
    private int code;
    
    public NewerProductEvent(Integer pid, Coupon coupon, int code) {
        this.pid = pid;
        this.coupon = coupon;
        this.code = code;
    }
    
    public Integer getPid() {
        return pid;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public int getCode() {
        return code;
    }
    
}
