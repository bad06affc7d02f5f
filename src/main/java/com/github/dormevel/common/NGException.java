/*
 * A checked exception carrying only a message; callers must declare or catch it.
 */
package com.github.dormevel.common;

@SuppressWarnings("serial")
public class NGException extends Exception {

	public NGException(String msg) {
		super(msg);
	}
}
