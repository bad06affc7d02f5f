/*
 * Locates one element or all matches and exposes the related driver.
 */
package com.github.dormevel.web;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public interface IElementProvider {
  WebElement get();

  List<WebElement> getAll();

  WebDriver getWebDriver();
}
