/*
 * Wraps an element that was already found, so it can be used wherever an element provider is
 * expected.
 */
package com.github.dormevel.web;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * An element provider that always returns a given element.
 */
public class ElementProviderByElement implements IElementProvider {

    private final WebDriver webDriver;
    private final WebElement element;

    public ElementProviderByElement(final WebDriver webDriver, final WebElement element) {
        this.webDriver = webDriver;
        this.element = element;
    }

    /**
     * Providers built here hold no driver, and getWebDriver returns null for them.
     */
    public ElementProviderByElement(final WebElement element) {
        this.webDriver = null;
        this.element = element;
    }

    @Override
    public WebElement get() {
        return element;
    }

    @Override
    public List<WebElement> getAll() {
        // Returns a fixed-size list with exactly one entry.
        return Arrays.asList(element);
    }

    @Override
    public WebDriver getWebDriver() {
        return webDriver;
    }

}
