/*
 * Element wrapper that applies its condition to every sub-element lookup and wraps each accepted
 * result with the same driver and condition, so filtering continues at every depth. Its own
 * methods use the driver reference only to pass it on to the child wrappers.
 */
package com.github.dormevel.web.driver;

import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.IElementProvider;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class TypedFilterWebElement<T extends IElementCondition> extends BaseWebElement {

	/**
	 * The same condition instance is passed unchanged to every child wrapper.
	 */
	private final T elementCondition;

	private final TypedFilterWebDriver<T> typedFilterWebDriver;

	public TypedFilterWebElement(
			WebElement realWebElement
			, TypedFilterWebDriver<T> typedFilterWebDriver
			, T elementCondition
	) {
		super(realWebElement);
		this.typedFilterWebDriver = typedFilterWebDriver;
		this.elementCondition = elementCondition;
	}

	@Override
	public List<WebElement> findElements(By by) {
		List<WebElement> realSubWebElements = realWebElement.findElements(by);

		List<WebElement> myElements = new ArrayList<>();
		// A null or empty real result gives an empty list; elements the condition rejects are left
		// out.
		if (null != realSubWebElements && realSubWebElements.size() > 0) {
			for (WebElement realSubWebElement : realSubWebElements) {
				// The provider gets a null driver here, so the condition works from the element
				// alone.
				IElementProvider elementProvider = new ElementProviderOnElement(null, realSubWebElement);
				if (elementCondition.evaluate(elementProvider)) {
					myElements.add(
							new TypedFilterWebElement<T>(realSubWebElement, typedFilterWebDriver, elementCondition)
					);
				}
			}
		}
		return myElements;
	}

	@Override
	public WebElement findElement(By by) {
		// No match, a rejected element, or any exception all return null.
		try {
			WebElement realSubWebElement = realWebElement.findElement(by);
			if (null == realSubWebElement) {
				return null;
			}

			if (!elementCondition.evaluate(
					new ElementProviderOnElement(null, realSubWebElement))
			) {
				return null;
			}

			return new TypedFilterWebElement <T>(realSubWebElement, typedFilterWebDriver, elementCondition);
		} catch (Exception e) {
			return null;
		}
	}

}
