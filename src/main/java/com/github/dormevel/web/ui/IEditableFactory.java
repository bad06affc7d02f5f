/*
 * Contract for turning a driver and element into an editable component.
 */
package com.github.dormevel.web.ui;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IEditableFactory {
    IEditable asEditable(WebDriver driver, WebElement element);
}
