/*
 * Wraps a real WebDriver so that its finders return only the elements a fixed condition accepts.
 * Each accepted element is wrapped in a TypedFilterWebElement that carries the same condition, so
 * searches made from those elements apply the same filter.
 */
package com.github.dormevel.web.driver;

import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.IElementProvider;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class TypedFilterWebDriver <T extends IElementCondition> extends BaseWebDriver {

	private final T elementCondition;

	public TypedFilterWebDriver(
			WebDriver realWebDriver
			, T elementCondition
	) {
		super(realWebDriver);
		this.elementCondition = elementCondition;
	}

	@Override
	public List<WebElement> findElements(By by) {
		List<WebElement> realWebElements = realWebDriver.findElements(by);

		// Rejected elements are dropped, so the result can be shorter than the real list or empty;
		// a null real result also gives an empty list.
		List<WebElement> myElements = new ArrayList<>();
		if (null != realWebElements && realWebElements.size() > 0) {
			for (WebElement realWebElement : realWebElements) {
				// This provider is built from the element alone, while findElement also passes the
				// real driver.
				IElementProvider elementProvider = new ElementProviderOnElement(realWebElement);
				if (elementCondition.evaluate(elementProvider)) {
					myElements.add(
							new TypedFilterWebElement <T>(
									realWebElement
									, this
									, elementCondition
							)
					);
				}
			}
		}
		return myElements;
	}

	@Override
	public WebElement findElement(By by) {
		// No element, an element the condition rejects, and any exception (including one thrown by
		// the condition) all give null.
		try {
			WebElement realWebElement = realWebDriver.findElement(by);
			if (null == realWebElement) {
				return null;
			}

			if (!elementCondition.evaluate(
					new ElementProviderOnElement(realWebDriver, realWebElement))
			) {
				return null;
			}

			return new TypedFilterWebElement<T>(realWebElement, this, elementCondition);
		} catch (Exception e) {
			return null;
		}
	}

}
