package com.prilator.eventbus;

/**
 * 超时
 * 
 *
 */
public class TimeOutEvent {

}
