package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Custom UI component that can be proxied to the elements on front-end UI like: table, combobox, etc.
 * To interact with the elements in a better human way.
 */
public class UIComponent implements IUIComponent {

	/**
	 * The element is not held here; getWebElement asks this provider on every call.
	 */
	protected final IElementProvider elementProvider;
	
	public UIComponent(IElementProvider elementProvider) {
		this.elementProvider = elementProvider;
	}

	public WebDriver getWebDriver() {
		return elementProvider.getWebDriver();
	}

	public WebElement getWebElement() {
		return elementProvider.get();
	}
}
