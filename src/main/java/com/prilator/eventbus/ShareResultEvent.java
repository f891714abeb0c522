/*
 * Immutable outcome of a share, pairing an int result with the ShareResponseEvent that was shared,
 * so receivers can tell which share finished.
 */
package com.prilator.eventbus;

/**
 * 分享返回结果的event
 * 
 *
 */
public class ShareResultEvent {
	// 0: 分享成功，1:分享取消，2:分享失败
	private int result;
	
	// 分享的事件内容
	private ShareResponseEvent event;
	
	public ShareResultEvent(int result, ShareResponseEvent event) {
		this.result = result;
		this.event = event;
	}
	
	public int getResult() {
		return result;
	}

	public ShareResponseEvent getEvent() {
		return event;
	}
	
	
	
}
