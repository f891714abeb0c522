/*
 * Immutable share data that repeats ShareEvent's type, app and mode and adds a ShareContent. The
 * constructor takes content last, after mode, which differs from the order the fields are
 * declared.
 */
package com.prilator.eventbus;

import com.prilator.model.App;
import com.prilator.model.ShareContent;

/**
 * 分享得到结果的event
 * 
 *
 */
public class ShareResponseEvent {
	// 0:微信，1:微信朋友圈，2:QQ空间，3:腾讯朋友
	private int type;
	
	private App app;
	
	// 分享的内容信息
	private ShareContent shareContent;
	  
	// 0:链接分享，1:图片分享
	private byte mode;
	
	public ShareResponseEvent(int type, App app, byte mode, ShareContent shareContent) {
		this.type = type;
		this.app = app;
		this.mode = mode;
		this.shareContent = shareContent;
	}
	
	public int getType() {
		return type;
	}

	public App getApp() {
		return app;
	}
	public ShareContent getShareContent() {
		return shareContent;
	}

	public byte getMode() {
		return mode;
	}
}
