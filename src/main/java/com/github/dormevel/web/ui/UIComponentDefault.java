package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

public class UIComponentDefault extends UIComponent implements IReadable {

	public UIComponentDefault(IElementProvider elementProvider) {
		super(elementProvider);
	}

	/**
	 * Display simple (no sub elements) content.
	 * Better add UI name mapping instead of using this directly.
	 */
	@Override
	public String read(Object... params) {
		// Selenium visible text, which also includes visible text of child elements.
		return getWebElement().getText();
	}
}
