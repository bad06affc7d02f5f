/*
 * Owns one browser driver built from an options map and adds window-handle bookkeeping, a Heart
 * instance and a shutdown routine. The constructor picks the driver by browser name and records
 * the starting window handle. find wraps the driver's visible-only lookup, and stop closes every
 * window, quits, and drops the driver.
 */
package com.github.dormevel.web.core;

import com.github.dormevel.common.Heart;
import com.github.dormevel.common.ILive;
import com.github.dormevel.common.NGException;
import com.github.dormevel.web.Factories;

import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MyWebDriver implements ILive {

	// log4j logger
	private static final Logger log = Logger.getLogger(MyWebDriver.class.getName());

	private ICoreWebDriver webDriver = null;
	private String parentWindowHandler = "";
	private String childWindowHandler = "";

	/**
	 * Holds the map as passed, or an empty map when null was given. getBrowserType reads
	 * browserName from it.
	 */
	private final Map<String, ? extends Object> options;

	private final Heart heart = new Heart();

	public MyWebDriver(Map<String, ? extends Object> options) throws MalformedURLException {
		if (null == options) {
			options = new HashMap<>(0);
		}
		this.options = options;

		// A missing browserName defaults to chrome. The value is lowercased and trimmed, so "
		// Firefox " selects firefox, and any other name throws.
		String browserName = options.containsKey("browserName") ? (String) options.get("browserName") : "chrome";
		switch (browserName.toLowerCase().trim()) {
		case "firefox":
			this.webDriver = Factories.web().createFireFoxWebDriver(options);
			break;
		case "internet explorer":
			this.webDriver = Factories.web().createInternetExplorerWebDriver(options);
			break;
		case "chrome":
			this.webDriver = Factories.web().createChromeWebDriver(options);
			break;
		case "safari":
			this.webDriver = Factories.web().createSafariDriver(options);
			break;

		default:
			throw new RuntimeException("Unsupported browser name: " + browserName);

		}
		// The starting window's handle becomes the parent handle, which needs the driver to exist
		// already.
		this.setParentWindowHandler(this.webDriver.getWindowHandle());
	}

	/**
	 * @return the core web driver
	 */
	public ICoreWebDriver getCoreWebDriver() {
		return this.webDriver;
	}

	/**
	 * @return the parentWindowHandler
	 */
	public String getParentWindowHandler() {
		return parentWindowHandler;
	}

	/**
	 * @param parentWindowHandler
	 *            the parentWindowHandler to set
	 */
	public void setParentWindowHandler(String parentWindowHandler) {
		this.parentWindowHandler = parentWindowHandler;
	}

	/**
	 * @return the childWindowHandler
	 */
	public String getChildWindowHandler() {
		return childWindowHandler;
	}

	/**
	 * @param childWindowHandler
	 *            the childWindowHandler to set
	 */
	public void setChildWindowHandler(String childWindowHandler) {
		this.childWindowHandler = childWindowHandler;
	}

	/**
	 * @return the browserType
	 */
	public String getBrowserType() {
		// Returns the raw option, so it is null when chrome was chosen by default.
		return (String) this.options.get("browserName");
	}

	/**
	 * @param rectangle
	 *            the rect to set (rect.x: position x; rect.y: position y;
	 *            rect.width: width; rect.height: height)
	 *
	 * @throws NGException
	 */
	public void setRectangle(Rectangle rectangle) throws NGException {
		// Position is applied before size, and both come from the same rectangle.
		ICorePoint point = Factories.web().createPoint(rectangle.x, rectangle.y);
		this.webDriver.manage().window().setPosition(point);

		ICoreDimension dimension = Factories.web().createDimension(rectangle.width, rectangle.height);
		this.webDriver.manage().window().setSize(dimension);
	}
	
	public List<ICoreWebElement> find(String identifier){
		// Asks only for displayed elements. The result is never empty: no match gives a
		// one-element list holding null, so callers can read index 0 and test it for null.
		List<ICoreWebElement> els = this.webDriver.find(identifier, true);
		if (null == els){
			els = new ArrayList<>(1);
		}
		if (els.size() == 0){
			els.add(null);
		}
		return els;
	}
	
	public String getWindowHandle(){
		return this.webDriver.getWindowHandle();
	}
	
	public String getPageSource(){
		return this.webDriver.getPageSource();
	}
	
	public Map<String, ? extends Object> getOptions() {
		return options;
	}

	public Heart getHeart() {
		return this.heart;
	}

	@Override
	public boolean stop() {
		try {
			if (this.webDriver != null) {
				// Switches to each window and closes it in turn, pausing one second after each,
				// before quit ends the session.
				for (String winHandle : this.webDriver.getWindowHandles()) {
					this.webDriver.switchTo().window(winHandle);
					this.webDriver.closeCurrentWindow();
					Thread.sleep(1000);
				}
				this.webDriver.quit();

			}
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
			return false;
		} finally {
			// The driver reference is cleared whether shutdown succeeded or not, so a repeat stop
			// skips straight to returning true.
			this.webDriver = null;
		}
	}
}
