/*
 * Pairs creating a WebDriver from an options map with shutting it down.
 */
package com.github.dormevel.web;

import java.util.Map;

import org.openqa.selenium.WebDriver;

public interface IWebDriverFactory {
  WebDriver getWebDriver(Map<String, ? extends Object> options);

  void quitWebDriver(WebDriver webDriver);
}
