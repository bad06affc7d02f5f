/*
 * Base element wrapper holding the underlying native object, the owning driver, the enclosing
 * frame, and a location and size stored through setters rather than read live. The getters that
 * check staleness call isStaled() first; on a stale element they clear the owning driver's entire
 * element cache and then throw StaleElementException, so the next lookup searches the page again.
 * getAbsoluteLocation shifts the stored location by the frame's offset.
 */
package com.github.dormevel.web.core.imp;

import com.github.dormevel.web.Factories;
import com.github.dormevel.web.core.Frame;
import com.github.dormevel.web.core.ICoreDimension;
import com.github.dormevel.web.core.ICorePoint;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.StaleElementException;

public abstract class AbstractCoreWebElement implements ICoreWebElement {
	
	/**
	 * Subclasses set this; getAdaptee hands it out only while the element is not stale.
	 */
	protected Object adaptee = null;
	private ICoreWebDriver coreWebDriver = null;
	private Frame frame = null;
	private ICorePoint location = null;
	private ICoreDimension size = null;
	
	public AbstractCoreWebElement(ICoreWebDriver coreWebDriver, Frame frame) {
		this.coreWebDriver = coreWebDriver;
		this.frame = frame;
	}
	
	@Override
	public Object getAdaptee() throws StaleElementException {
		if(isStaled()) {
			// Clears the driver's whole cache, not just the entries that hold this element.
			coreWebDriver.clearBuffer();
			throw new StaleElementException("Stale Element: " + adaptee);
		}
		return adaptee;
	}

	@Override
	public ICorePoint getAbsoluteLocation() throws StaleElementException {
		if(isStaled()) {
			coreWebDriver.clearBuffer();
			throw new StaleElementException("Stale Element.");
		}
		
		// Goes through getLocation, which checks staleness again and returns null until
		// setLocation has been called.
		ICorePoint location = getLocation();
		
		if(frame != null) {
			// Assumes no nested iframes
			ICorePoint locationIFrame = frame.getLocation();
			
			// Adds the frame's offset, e.g. an element at (5,10) inside a frame at (100,200) gives
			// (105,210).
			return Factories.web().createPoint(location.getX() + locationIFrame.getX(), location.getY() + locationIFrame.getY());
		}
		
		return location;
	}

	@Override
	public Frame getFrame() {
		return frame;
	}

	@Override
	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	@Override
	public ICoreWebDriver getCoreWebDriver() {
		return coreWebDriver;
	}

	@Override
	public void setCoreWebDriver(ICoreWebDriver coreWebDriver) {
		this.coreWebDriver = coreWebDriver;
	}

	@Override
	public ICorePoint getLocation() throws StaleElementException {
		if(isStaled()) {
			coreWebDriver.clearBuffer();
			throw new StaleElementException("Stale Element.");
		}
		return this.location;
	}

	@Override
	public void setLocation(ICorePoint location) {
		this.location = location;
	}

	@Override
	public ICoreDimension getSize() throws StaleElementException {
		if(isStaled()) {
			coreWebDriver.clearBuffer();
			throw new StaleElementException("Stale Element.");
		}
		return this.size;
	}

	@Override
	public void setSize(ICoreDimension size) {
		this.size = size;
	}

}
