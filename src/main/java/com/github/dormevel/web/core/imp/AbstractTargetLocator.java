/*
 * Base class for target locators; it keeps the owning driver passed at construction, and
 * subclasses can use it.
 */
package com.github.dormevel.web.core.imp;

import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.ITargetLocator;

public abstract class AbstractTargetLocator implements ITargetLocator {
	protected ICoreWebDriver owner = null;
	
	public AbstractTargetLocator(ICoreWebDriver owner) {
		this.owner = owner;
	}

}
