/*
 * Checked exception carrying an int type; no message or cause is passed up to Exception.
 */
package com.prilator.eventbus;

/**
 * 服务器错误,服务器返回的502, 500之类的错误
 * 
 *
 */
@SuppressWarnings("serial")
public class ServerError extends Exception {
	private int type;
	
	public ServerError(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	
}
