/*
 * Resolves a By locator against a SearchContext each time get or getAll is called. toString joins
 * the context and the locator with an arrow, the same format the chained provider uses.
 */
package com.github.dormevel.web;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderOnSearchContext implements IElementProvider {
  private final WebDriver webDriver;
  private final SearchContext searchContext;
  private final By by;

  public ElementProviderOnSearchContext(SearchContext searchContext, By by) {
    // Only a context that is itself a WebDriver yields a driver here. An element context leaves
    // getWebDriver returning null unless the three-argument constructor supplies one.
    if (searchContext instanceof WebDriver) {
      this.webDriver = (WebDriver) searchContext;
    } else {
      this.webDriver = null;
    }
    this.searchContext = searchContext;
    this.by = by;
  }

  public ElementProviderOnSearchContext(WebDriver webDriver, SearchContext searchContext, By by) {
    this.webDriver = webDriver;
    this.searchContext = searchContext;
    this.by = by;
  }

  @Override
  public String toString() {
    return this.searchContext.toString() + "-->" + by.toString();
  }

  @Override
  public WebElement get() {
    return this.searchContext.findElement(by);
  }

  @Override
  public List<WebElement> getAll() {
    return this.searchContext.findElements(by);
  }

  @Override
  public WebDriver getWebDriver() {
    return webDriver;
  }

  public By getBy() {
    return this.by;
  }
}
