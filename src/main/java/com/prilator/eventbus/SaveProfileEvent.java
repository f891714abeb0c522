/*
 * Immutable save result pairing a code with the SingleSelectEvent it concerns, letting a receiver
 * recover what was selected.
 */
package com.prilator.eventbus;

/**
 * 个人资料保存性别，邮箱，地址，生日生肖
 * 
 *
 */
public class SaveProfileEvent {
	// 保存是否成功
	private int code;
	
	private SingleSelectEvent selectEvent;
	
	public SaveProfileEvent(int code, SingleSelectEvent selectEvent) {
		this.code = code;
		this.selectEvent = selectEvent;
	}
	
	public int getCode() {
		return code;
	}
	
	public SingleSelectEvent getSelectEvent() {
		return selectEvent;
	}
	
}
