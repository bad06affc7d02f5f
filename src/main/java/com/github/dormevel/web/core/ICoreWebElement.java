/*
 * A located page element whose reads and actions may throw StaleElementException, while isStaled
 * reports that state without throwing. Each element also carries the Frame it was found in and its
 * owning driver. setLocation and setSize replace its location and size.
 */
package com.github.dormevel.web.core;

public interface ICoreWebElement {

	public ICorePoint getLocation() throws StaleElementException;

	public String getText() throws StaleElementException;

	public String getAttribute(String name) throws StaleElementException;

	public void clear() throws StaleElementException;

	public void sendKeys(String keysToSend) throws StaleElementException;

	public Object getAdaptee() throws StaleElementException;

	public ICoreDimension getSize() throws StaleElementException;

	public void click() throws StaleElementException;

	public boolean isStaled();

	public Frame getFrame();

	public void setFrame(Frame frame);

	public ICorePoint getAbsoluteLocation() throws StaleElementException;

	public ICoreWebDriver getCoreWebDriver();

	public void setCoreWebDriver(ICoreWebDriver driver);

	public void setLocation(ICorePoint location);

	public void setSize(ICoreDimension size);

	public boolean isDisplayed() throws StaleElementException;
}
