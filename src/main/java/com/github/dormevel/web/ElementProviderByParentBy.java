/*
 * Finds elements inside a parent provider's element. The parent is resolved again on each call, so
 * providers can be nested into chained lookups that pick up fresh page state. The driver is taken
 * from the parent.
 */
package com.github.dormevel.web;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderByParentBy implements IElementProvider {

    private final IElementProvider parentElementProvider;
    private final By by;

    public ElementProviderByParentBy(final IElementProvider parentElementProvider, final By by) {
        this.parentElementProvider = parentElementProvider;
        this.by = by;
    }

    @Override
    public WebElement get() {
        // If the parent yields null, for example an xpath provider with no match, this call fails
        // with a NullPointerException.
        return parentElementProvider.get().findElement(by);
    }


    @Override
    public List<WebElement> getAll() {
        // Only the parent's single element is searched, not every element the parent could return.
        return parentElementProvider.get().findElements(by);
    }

    @Override
    public WebDriver getWebDriver() {
        return parentElementProvider.getWebDriver();
    }

    public IElementProvider getParentElementProvider() {
        return parentElementProvider;
    }

    public By getBy() {
        return by;
    }

}
