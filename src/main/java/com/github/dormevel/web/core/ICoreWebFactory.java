/*
 * Creates browser drivers, plus the point, dimension, select and action helpers used with them.
 * Each driver factory receives the same options map that MyWebDriver was given.
 */
package com.github.dormevel.web.core;

import java.net.MalformedURLException;
import java.util.Map;

public interface ICoreWebFactory {

	/**
	 * A null map counts as not remote. Otherwise the presence of a url key alone, whatever its
	 * value, marks the options as remote.
	 */
	public static boolean isRemote(Map<String, ? extends Object> options) {
		return null == options ? false : options.containsKey("url");
	}

	public ICorePoint createPoint(int x, int y);

	public ICoreDimension createDimension(int width, int height);

	public ICoreUiSelect createUiSelect(ICoreWebElement selectElement) throws StaleElementException;

	public ICoreInteractionActions createActions(ICoreWebDriver webDriver);

	public ICoreWebDriver createFireFoxWebDriver(Map<String, ? extends Object> options) throws MalformedURLException;

	public ICoreWebDriver createInternetExplorerWebDriver(Map<String, ? extends Object> options)
			throws MalformedURLException;

	public ICoreWebDriver createChromeWebDriver(Map<String, ? extends Object> options) throws MalformedURLException;

	public ICoreWebDriver createSafariDriver(Map<String, ? extends Object> options) throws MalformedURLException;
}
