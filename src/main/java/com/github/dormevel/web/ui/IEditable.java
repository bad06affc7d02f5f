package com.github.dormevel.web.ui;

/**
 * Element that can be edited as the user do.
 */
public interface IEditable extends IUIComponent {
	/**
	 * Returns false when the input could not be applied; what params means depends on the
	 * implementation.
	 */
	public boolean edit(Object... params);
}
