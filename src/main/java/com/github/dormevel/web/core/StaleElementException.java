/*
 * Checked WebException thrown when an element reports itself as stale.
 */
package com.github.dormevel.web.core;

@SuppressWarnings("serial")
public class StaleElementException extends WebException {

	public StaleElementException(String msg) {
		super(msg);
	}

}
