/*
 * Immutable result of saving a portrait: a status code and the portrait URL, both set once by the
 * constructor.
 */
package com.prilator.eventbus;

/**
 * 保存用户头像
 * 
 *
 */
public class SavePortraitResponse {

	private int code;
	
	private String portraitUrl;
	
	public SavePortraitResponse(int code, String portraitUrl) {
		this.code = code;
		this.portraitUrl = portraitUrl;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getPortraitUrl() {
		return portraitUrl;
	}
	
}
