/*
 * Switches the driver's focus to a window, a frame, the main document or an alert.
 */
package com.github.dormevel.web.core;

public interface ITargetLocator {

	public ICoreWebDriver window(String windowHandle);

	public ICoreWebDriver defaultContent();

	public ICoreWebDriver frame(Frame frameLocator);

	public ICoreAlert alert();
}
