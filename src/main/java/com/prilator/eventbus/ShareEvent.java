/*
 * Immutable share request made of a channel type, the App and a byte mode. Because the mode
 * parameter is a byte, an int literal must be cast, as in (byte) 1.
 */
package com.prilator.eventbus;

import com.prilator.model.App;

/**
 * 分享到微信,微信朋友圈,QQ空间,qq聊天
 * 
 *
 */
public class ShareEvent {
	// 0:微信，1:微信朋友圈，2:QQ空间，3:腾讯朋友
	private int type;
	
	private App app;
	
	// 0:链接分享，1:图片分享
	private byte mode;
	
	public ShareEvent(int type, App app, byte mode) {
		this.type = type;
		this.app = app;
		this.mode = mode;
	}
	
	public int getType() {
		return type;
	}

	public App getApp() {
		return app;
	}

	public byte getMode() {
		return mode;
	}

}
