package com.github.dormevel.web.ui;

/**
 * The return type varies: a string for simple fields, lists of rows for tables.
 */
public interface IReadable extends IUIComponent {
	/**
	 * Fetch value from the element.
	 */
	public Object read(Object... params);
}
