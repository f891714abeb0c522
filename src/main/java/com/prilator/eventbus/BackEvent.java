package com.prilator.eventbus;

/**
 * 通知界面执行返回操作的event
 * 
 *
 */
public class BackEvent {

}
