/*
 * Chains a By locator onto another IElementProvider. Each get or getAll first asks the parent for
 * its single element and then searches within that element, so the parent is asked again on every
 * call. The driver comes from the parent.
 */
package com.github.dormevel.web;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderOnElementProvider implements IElementProvider {

  private final IElementProvider elementProvider;
  private final By by;

  public ElementProviderOnElementProvider(IElementProvider elementProvider, By by) {
    this.elementProvider = elementProvider;
    this.by = by;
  }

  @Override
  public String toString() {
    return elementProvider.toString() + "-->" + by.toString();
  }

  @Override
  public WebElement get() {
    return elementProvider.get().findElement(by);
  }

  @Override
  public List<WebElement> getAll() {
    return elementProvider.get().findElements(by);
  }

  @Override
  public WebDriver getWebDriver() {
    return elementProvider.getWebDriver();
  }

  public By getBy() {
    return by;
  }
}
