package com.prilator.eventbus;

/**
 * 显示刷新进度框的event
 * 
 *
 */
public class ShowProgressDialogEvent {

}
