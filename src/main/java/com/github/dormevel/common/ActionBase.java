/*
 * Work that Retry runs; returning true means the try succeeded.
 */
package com.github.dormevel.common;

public abstract class ActionBase {
	public abstract boolean execute();
}
