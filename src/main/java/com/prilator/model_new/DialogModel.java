/*
 * Holds an activity dialog's link, title and type as strings and only stores and returns them;
 * type is free text, with no fixed set of values enforced here.
 */
package com.prilator.model_new;

import java.io.Serializable;

/**
 * 活动弹窗
 */
public class DialogModel implements Serializable {
	/**
	 * 活动弹窗跳转url
	 */
	private String linkUrl;
	/**
	 * 活动弹窗标题
	 */
	private String title;
	/**
	 * 活动弹窗类型
	 */
	private String type;

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
