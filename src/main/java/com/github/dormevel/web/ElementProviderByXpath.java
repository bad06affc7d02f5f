/*
 * Resolves an xpath against the driver. Matches are counted first, so absent elements give null or
 * an empty list instead of an exception.
 */
package com.github.dormevel.web;

import com.github.dormevel.common.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * An element provider to retrieve an element from an xpath.
 */
public class ElementProviderByXpath implements IElementProvider {

    private final WebDriver webDriver;
    private final String xpath;

    /**
     * Returns the number of nodes the xpath matches. It returns 0 for an empty xpath and for any
     * failure, such as a malformed expression or a driver error.
     */
    public static int countElementsByXpath(final WebDriver driver, final String xpath) {
        try {
            if (StringTools.isEmpty(xpath)) {
                return 0;
            }
            // the body is always part of the union and is subtracted from the count
            final List<WebElement> elements = driver.findElements(By.xpath("/html/body | " + xpath));
            // If "//a" matches three links, the union returns the body plus three, so the result
            // is 4 - 1 = 3.
            return elements.size() - 1;
        } catch (final Throwable throwable) {
            return 0;
        }
    }

    public ElementProviderByXpath(final WebDriver webDriver, final String xpath) {
        this.webDriver = webDriver;
        this.xpath = xpath;
    }

    @Override
    public WebElement get() {
        // Each call queries the driver twice, once to count and once to fetch.
        if (countElementsByXpath(webDriver, xpath) > 0) {
            return webDriver.findElement(By.xpath(xpath));
        } else {
            return null;
        }
    }

    @Override
    public List<WebElement> getAll() {
        if (countElementsByXpath(webDriver, xpath) > 0) {
            return webDriver.findElements(By.xpath(xpath));
        } else {
            // An empty list rather than null, so callers can iterate without a check.
            return new ArrayList<>(0);
        }
    }

    @Override
    public WebDriver getWebDriver() {
        return webDriver;
    }

    public String getXpath() {
        return xpath;
    }
}
