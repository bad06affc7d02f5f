/*
 * Holds the values that describe a frame (index, location and size); it is handed to the driver's
 * setFrame and to the target locator's frame switch.
 */
package com.github.dormevel.web.core;

public class Frame {

	private int index = -1;
	private ICorePoint location = null;
	private ICoreDimension size = null;

	/**
	 * All three values are stored as given, with no null or range checks.
	 */
	public Frame(int index, ICorePoint location, ICoreDimension size) {
		this.index = index;
		this.location = location;
		this.size = size;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}


	public ICorePoint getLocation() {
		return location;
	}

	public void setLocation(ICorePoint location) {
		this.location = location;
	}

	public ICoreDimension getSize() {
		return size;
	}

	public void setSize(ICoreDimension size) {
		this.size = size;
	}
}
