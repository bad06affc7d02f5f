/*
 * A TypedFilterWebDriver whose condition is chosen once, at construction. If the enabled property
 * is exactly "true" it uses the visibility condition; otherwise it uses the accept-all condition.
 */
package com.github.dormevel.web.driver;

import com.github.dormevel.common.Sys;
import com.github.dormevel.web.IElementCondition;

import org.openqa.selenium.WebDriver;

public class VisibleOnlyWebDriver extends TypedFilterWebDriver {

	private static final String KEY = VisibleOnlyWebDriver.class.getName();

	private static final String ENABLED_KEY = KEY + ".enabled";

	public static boolean enabled() {
		return "true".equals(Sys.conf.getProperty(ENABLED_KEY));
	}

	public VisibleOnlyWebDriver(WebDriver realWebDriver) {
		// Changing the property later does not affect drivers that already exist.
		super(realWebDriver, enabled() ? IElementCondition.visible() : IElementCondition.ALWAYS_TRUE);
	}

}
