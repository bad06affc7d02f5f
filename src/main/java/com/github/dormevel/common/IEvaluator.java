/*
 * A condition polled by Retry and WebUtils; true means it holds.
 */
package com.github.dormevel.common;

public interface IEvaluator {
	boolean evaluate();
}
