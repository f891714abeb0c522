package com.prilator.eventbus;

/**
 * web返回上页的event
 * 
 *
 */
public class WebGoBackEvent {

}
