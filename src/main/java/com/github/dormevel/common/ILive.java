/*
 * Something that can be stopped; each implementer gives the boolean result its meaning.
 */
package com.github.dormevel.common;

public interface ILive {
	boolean stop();
}
