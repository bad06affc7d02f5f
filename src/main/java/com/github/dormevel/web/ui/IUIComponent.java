/*
 * Gives every UI component its Selenium driver and the element it wraps.
 */
package com.github.dormevel.web.ui;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IUIComponent {
	public WebDriver getWebDriver();
	public WebElement getWebElement();
}
