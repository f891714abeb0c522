/*
 * Immutable snapshot of one guide type and whether that guide is showing, both fixed when
 * constructed.
 */
package com.prilator.eventbus;

/**
 * 引导的状态
 * 
 *
 */
public class UserGuideStatus {
	// 1: 首页蒙版显示，2：发现蒙版显示
	private int type;
	
	private boolean isGuideShowing;
	
	public UserGuideStatus(int type, boolean isGuideShowing) {
		this.type = type;
		this.isGuideShowing = isGuideShowing;
	}
	
	public int getType() {
		return type;
	}

	public boolean isGuideShowing() {
		return isGuideShowing;
	}
	
	
}
