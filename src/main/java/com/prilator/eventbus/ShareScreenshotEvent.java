/*
 * Immutable carrier of one image URI string for sharing, set once in the constructor.
 */
package com.prilator.eventbus;

/**
 * 分享截图事件
 * 
 *
 */
public class ShareScreenshotEvent {
	private String imageUri;

	public ShareScreenshotEvent(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getImageUri() {
		return imageUri;
	}

}
