package com.github.dormevel.web.core;

import java.util.List;
import java.util.Set;

/**
 * Driver abstraction; screenshots and script execution come through its parent interfaces.
 */
public interface ICoreWebDriver extends ITakesScreenshot, ICoreJavascriptExecutor {

	public String getWindowHandle();

	public Set<String> getWindowHandles();

	public ITargetLocator switchTo();

	/**
	 * Quits this driver, closing every associated window.
	 */
	public void quit();

	/**
	 * Close current window
	 */
	public void closeCurrentWindow();

	public ICoreOptions manage();

	/**
	 * Raw lookup used by the find strategies, which treat a null result like an empty one.
	 */
	public List<ICoreWebElement> findElements(ICoreBy by);

	public void get(String url);

	public Object getAdaptee();

	/**
	 * 
	 * @param identifier
	 * @param visibleOnly
	 *            indicate if only displayed elements are found
	 * @return
	 */
	public List<ICoreWebElement> find(String identifier, boolean visibleOnly);

	/**
	 * Clear coreWebDriver buffer
	 */
	public void clearBuffer();

	/**
	 * Clear coreWebElement buffer
	 * 
	 * @param element
	 */
	public void clearBuffer(ICoreWebElement element);

	/**
	 * Sets the frame that later lookups refer to.
	 */
	public void setFrame(Frame frame);

	/**
	 * 
	 * @return page source
	 */
	public String getPageSource();

}
