/*
 * Holds the strings for a dialog: a title, body content, text and a second string for each of two
 * buttons, and an event name. It is a plain Serializable holder with no logic of its own.
 */
package com.prilator.model;

import java.io.Serializable;

public class DialogModel implements Serializable {

	/**
	 * A fixed stream id, so adding fields keeps older serialized dialogs readable.
	 */
	private static final long serialVersionUID = 6187215149983389059L;

	/**
	 * Every field starts null and no setter rejects null. Code that shows the dialog must handle a
	 * missing title, content or button text.
	 */
	private String title;
	private String content;
	private String btnLeftTxt;
	private String btnLeftUrlApp;
	private String btnRightTxt;
	private String btnRightUrlApp;
	private String eventName;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBtnLeftTxt() {
		return btnLeftTxt;
	}
	public void setBtnLeftTxt(String btnLeftTxt) {
		this.btnLeftTxt = btnLeftTxt;
	}
	public String getBtnLeftUrlApp() {
		return btnLeftUrlApp;
	}
	public void setBtnLeftUrlApp(String btnLeftUrlApp) {
		this.btnLeftUrlApp = btnLeftUrlApp;
	}
	public String getBtnRightTxt() {
		return btnRightTxt;
	}
	public void setBtnRightTxt(String btnRightTxt) {
		this.btnRightTxt = btnRightTxt;
	}
	public String getBtnRightUrlApp() {
		return btnRightUrlApp;
	}
	public void setBtnRightUrlApp(String btnRightUrlApp) {
		this.btnRightUrlApp = btnRightUrlApp;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
