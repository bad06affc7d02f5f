/*
 * Lets a modifier key go wherever a CharSequence is taken, as in sendKeys, by acting as a
 * one-character string of its key code.
 */
package com.github.dormevel.web.core;

/**
 * Modifier keys, each holding its WebDriver key code point.
 */
public enum ECoreKeys implements CharSequence {
	SHIFT('\uE008'),
	CONTROL('\uE009'),
	ALT('\uE00A'),
	META('\uE03D');

	private final char keyCode;

	ECoreKeys(char keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public char charAt(int index) {
		// Any index other than 0 gives the null char instead of throwing.
		return 0 == index ? keyCode : 0;
	}

	@Override
	public int length() {
		return 1;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return toString().subSequence(start, end);
	}

	@Override
	public String toString() {
		return String.valueOf(keyCode);
	}
}
