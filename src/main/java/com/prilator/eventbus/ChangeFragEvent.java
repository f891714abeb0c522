/*
 * Immutable request to switch screens, carrying a target index plus either a login flag or a
 * Bundle; no constructor sets both.
 */
package com.prilator.eventbus;

import android.os.Bundle;

/**
 * 切换界面的event
 * 
 *
 */
public class ChangeFragEvent {

	private int fragIndex;
	
	// 切换界面时是否现在登录
	private boolean loginNow;
	
	private Bundle bundle;
	
	/**
	 * Delegates with loginNow false, so bundle stays null.
	 */
	public ChangeFragEvent(int fragIndex) {
		this(fragIndex, false);
	}
	
	/**
	 * loginNow keeps its default of false here, so a request that carries a Bundle never asks for
	 * immediate login.
	 */
	public ChangeFragEvent(int fragIndex, Bundle bundle) {
		this.fragIndex = fragIndex;
		this.bundle = bundle;
	}
	
	public ChangeFragEvent(int fragIndex, boolean loginNow) {
		this.fragIndex = fragIndex;
		this.loginNow = loginNow;
	}
	
	public int getFragIndex() {
		return fragIndex;
	}

	public boolean isLoginNow() {
		return loginNow;
	}

	public Bundle getBundle() {
		return bundle;
	}

}
