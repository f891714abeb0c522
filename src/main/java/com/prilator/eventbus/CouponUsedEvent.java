package com.prilator.eventbus;

/**
 * 优惠券已经被使用的event
 * 
 *
 */
public class CouponUsedEvent {
}
