/*
 * Contract for turning a driver and element into a readable component.
 */
package com.github.dormevel.web.ui;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IReadableFactory {
    IReadable asReadable(WebDriver driver, WebElement element);
}
