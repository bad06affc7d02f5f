/*
 * Adapts a Selenium window to the core window interface, unwrapping core points and dimensions on
 * the way in and wrapping Selenium ones on the way out.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreDimension;
import com.github.dormevel.web.core.ICorePoint;
import com.github.dormevel.web.core.ICoreWebDriverWindow;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;

public class SeleniumWebDriverWindowAdaptor implements ICoreWebDriverWindow {

	private WebDriver.Window adaptee = null;

	public SeleniumWebDriverWindowAdaptor(WebDriver.Window adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void setPosition(ICorePoint point) {
		// The core point must wrap a Selenium Point, otherwise the cast throws ClassCastException.
		adaptee.setPosition((Point) point.getAdaptee());
	}

	@Override
	public void setSize(ICoreDimension dimension) {
		adaptee.setSize((Dimension) dimension.getAdaptee());
	}

	@Override
	public void maximize() {
		adaptee.maximize();
	}

	@Override
	public ICorePoint getPosition() {
		// Returns a new wrapper on each call, holding the position read at that moment.
		return new SeleniumPointAdaptor(adaptee.getPosition());
	}

	@Override
	public ICoreDimension getSize() {
		return new SeleniumDimensionAdaptor(adaptee.getSize());
	}

}
