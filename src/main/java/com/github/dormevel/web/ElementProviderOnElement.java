/*
 * Wraps an already located WebElement as an IElementProvider: get returns it unchanged and getAll
 * returns a one-item list. The driver is whatever the caller passed, and it is null with the
 * one-argument constructor.
 */
package com.github.dormevel.web;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderOnElement implements IElementProvider {
  private final WebElement webElement;
  private final WebDriver webDriver;

  public ElementProviderOnElement(WebElement webElement) {
    this.webDriver = null;
    this.webElement = webElement;
  }

  public ElementProviderOnElement(WebDriver webDriver, WebElement webElement) {
    this.webDriver = webDriver;
    this.webElement = webElement;
  }

  @Override
  public String toString() {
    return webElement.toString();
  }

  @Override
  public WebElement get() {
    return webElement;
  }

  @Override
  public List<WebElement> getAll() {
    return Arrays.asList(webElement);
  }

  @Override
  public WebDriver getWebDriver() {
    return webDriver;
  }
}
