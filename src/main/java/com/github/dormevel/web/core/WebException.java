/*
 * Checked base exception for web-layer errors, carrying only a message.
 */
package com.github.dormevel.web.core;

@SuppressWarnings("serial")
public class WebException extends Exception {

	public WebException(String msg) {
		super(msg);
	}
	
	
}
