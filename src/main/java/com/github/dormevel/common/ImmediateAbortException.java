package com.github.dormevel.common;

/**
 * Stops at once what is running; {@link Retry} does not retry it.
 */
@SuppressWarnings("serial")
public class ImmediateAbortException extends RuntimeException {

	/**
	 * Unchecked, so it passes through actions and conditions undeclared.
	 */
	public ImmediateAbortException(String msg) {
		super(msg);
	}
}
