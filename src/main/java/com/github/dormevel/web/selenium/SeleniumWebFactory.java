/*
 * Builds Selenium-backed core objects: points, dimensions, select helpers and action builders wrap
 * the matching Selenium types. Each of the four browser methods turns the options map into
 * DesiredCapabilities. When ICoreWebFactory.isRemote reports true, the method sets browserName,
 * reads the "url" entry and builds a RemoteWebDriver with a heartbeat. Otherwise it starts a local
 * driver with no heartbeat.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreDimension;
import com.github.dormevel.web.core.ICoreInteractionActions;
import com.github.dormevel.web.core.ICorePoint;
import com.github.dormevel.web.core.ICoreUiSelect;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.ICoreWebFactory;
import com.github.dormevel.web.core.StaleElementException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.safari.SafariOptions;
import org.openqa.selenium.support.ui.Select;

public class SeleniumWebFactory implements ICoreWebFactory {

	/**
	 * Heartbeat interval in milliseconds for remote drivers: 10000 means a current-URL request
	 * every 10 seconds.
	 */
	private static final int HEARTBEAT = 10000;

	public SeleniumWebFactory() {
	}

	@Override
	public ICorePoint createPoint(int x, int y) {

		return new SeleniumPointAdaptor(new Point(x, y));
	}

	@Override
	public ICoreDimension createDimension(int width, int height) {

		return new SeleniumDimensionAdaptor(new Dimension(width, height));
	}

	@Override
	public ICoreUiSelect createUiSelect(ICoreWebElement uiSelect) throws StaleElementException {

		// The element must wrap a Selenium WebElement; the select also keeps the element's driver
		// and frame.
		return new SeleniumUiSelectAdaptor(new Select((WebElement) uiSelect.getAdaptee()),
				uiSelect.getCoreWebDriver(), uiSelect.getFrame());
	}

	@Override
	public ICoreInteractionActions createActions(ICoreWebDriver webDriver) {

		// The core driver's adaptee must be a Selenium WebDriver, otherwise the cast throws
		// ClassCastException.
		return new SeleniumInteractionActionsAdaptor(new Actions((WebDriver) webDriver.getAdaptee()));
	}

	@Override
	public ICoreWebDriver createFireFoxWebDriver(Map<String, ? extends Object> options) throws MalformedURLException {

		// Every entry in the map becomes a capability, including the url entry used for remote
		// drivers.
		DesiredCapabilities cap = new DesiredCapabilities(options);

		if (ICoreWebFactory.isRemote(options)) {

			// Overwrites any browserName supplied in the options map.
			cap.setCapability("browserName", "firefox");

			// The url entry must be a String, and a malformed value makes new URL throw
			// MalformedURLException, which this method declares.
			String url = (String) options.get("url");

			return new SeleniumWebDriverAdaptor(new RemoteWebDriver(new URL(url), cap), HEARTBEAT);

		} else {

			// The local Firefox driver receives its capabilities through FirefoxOptions.
			FirefoxOptions ops = new FirefoxOptions(cap);

			return new SeleniumWebDriverAdaptor(new FirefoxDriver(ops));
		}

	}

	@Override
	public ICoreWebDriver createInternetExplorerWebDriver(Map<String, ? extends Object> options)
			throws MalformedURLException {

		DesiredCapabilities cap = new DesiredCapabilities(options);

		if (ICoreWebFactory.isRemote(options)) {

			cap.setCapability("browserName", "internet explorer");
			String url = (String) options.get("url");
			return new SeleniumWebDriverAdaptor(new RemoteWebDriver(new URL(url), cap), HEARTBEAT);

		} else {

			// The local Internet Explorer driver receives its capabilities through
			// InternetExplorerOptions.
			InternetExplorerOptions ops = new InternetExplorerOptions(cap);

			return new SeleniumWebDriverAdaptor(new InternetExplorerDriver(ops));
		}

	}

	@Override
	public ICoreWebDriver createChromeWebDriver(Map<String, ? extends Object> options) throws MalformedURLException {

		DesiredCapabilities cap = new DesiredCapabilities(options);

		if (ICoreWebFactory.isRemote(options)) {

			cap.setCapability("browserName", "chrome");
			String url = (String) options.get("url");
			return new SeleniumWebDriverAdaptor(new RemoteWebDriver(new URL(url), cap), HEARTBEAT);

		} else {

			// ChromeDriver is given the capabilities directly, with no browser-specific options
			// object.
			return new SeleniumWebDriverAdaptor(new ChromeDriver(cap));
		}

	}

	@Override
	public ICoreWebDriver createSafariDriver(Map<String, ? extends Object> options) throws MalformedURLException {

		DesiredCapabilities cap = new DesiredCapabilities(options);

		if (ICoreWebFactory.isRemote(options)) {

			cap.setCapability("browserName", "safari");

			String url = (String) options.get("url");

			return new SeleniumWebDriverAdaptor(new RemoteWebDriver(new URL(url), cap), HEARTBEAT);

		} else {

			// The local Safari driver receives its capabilities through SafariOptions.
			SafariOptions ops = new SafariOptions(cap);

			return new SeleniumWebDriverAdaptor(new SafariDriver(ops));
		}
	}

}
