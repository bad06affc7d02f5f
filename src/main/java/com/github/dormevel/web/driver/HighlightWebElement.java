/*
 * Wraps a real element so that it, and every element found beneath it, registers in the owning
 * HighlightWebDriver's history while highlighting is enabled. Sub-element lookups wrap each result
 * with the same driver, so a whole search tree reports into one history.
 */
package com.github.dormevel.web.driver;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class HighlightWebElement extends BaseWebElement {

	private final HighlightWebDriver highlightWebDriver;

	public HighlightWebElement(
			WebElement realWebElement
			, HighlightWebDriver highlightWebDriver
	) {
		super(realWebElement);
		this.highlightWebDriver = highlightWebDriver;

		// enabled() is read only here, so an element created while highlighting was off is never
		// recorded, even if highlighting is turned on later.
		if (HighlightWebDriver.enabled()) {
			highlightWebDriver.addHistory(this);
		}
	}

	@Override
	public List<WebElement> findElements(By by) {
		List<WebElement> realSubWebElements = realWebElement.findElements(by);

		List<WebElement> myElements = new ArrayList<>();
		if (null != realSubWebElements && realSubWebElements.size() > 0) {
			for (WebElement realSubWebElement : realSubWebElements) {
				myElements.add(new HighlightWebElement(realSubWebElement, highlightWebDriver));
			}
		}
		return myElements;
	}

	@Override
	public WebElement findElement(By by) {
		// A missing sub-element, or any exception, returns null.
		try {
			WebElement realSubWebElement = realWebElement.findElement(by);
			if (null == realSubWebElement) {
				return null;
			}

			return new HighlightWebElement(realSubWebElement, highlightWebDriver);
		} catch (Exception e) {
			return null;
		}
	}

}
