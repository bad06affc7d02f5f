/*
 * Supplies elements for a Selenium By locator. Xpath locators are sent through
 * ElementProviderByXpath, so no match gives null or an empty list. Every other locator queries the
 * driver directly.
 */
package com.github.dormevel.web;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderByBy implements IElementProvider {

	private final WebDriver webDriver;
	private final By by;
	private final ElementProviderByXpath elementProviderByXpath;

	public ElementProviderByBy(final WebDriver webDriver, final By by) {
		this.webDriver = webDriver;
		this.by = by;
		// xpath locators are delegated to the xpath provider, read from the By's text form
		final String byString = by.toString();
		// The limit of 2 keeps any later ": " inside the xpath intact: "By.xpath: //a[@t=': ']"
		// splits into "By.xpath" and "//a[@t=': ']".
		final String[] parts = byString.split(": ", 2);
		if (parts[0].equals("By.xpath")) {
			elementProviderByXpath = new ElementProviderByXpath(webDriver, parts[1]);
		} else {
			elementProviderByXpath = null;
		}
	}

	@Override
	public WebElement get() {
		if (null != elementProviderByXpath) {
			return elementProviderByXpath.get();
		}
		// For non-xpath locators, findElement throws NoSuchElementException when nothing matches.
		return getWebDriver().findElement(by);
	}

	@Override
	public List<WebElement> getAll() {
		if (null != elementProviderByXpath) {
			return elementProviderByXpath.getAll();
		}
		return getWebDriver().findElements(by);
	}

	@Override
	public WebDriver getWebDriver() {
		return webDriver;
	}

	public By getBy() {
		return by;
	}

}
