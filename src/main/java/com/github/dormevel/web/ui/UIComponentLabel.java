/*
 * Reads an element's visible text; the factory uses it for label tags and as the fallback for
 * spans.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

public class UIComponentLabel extends UIComponent implements IReadable {

	public UIComponentLabel(IElementProvider elementProvider) {
		super(elementProvider);
	}
	
	@Override
	public String read(Object... params) {
		return getWebElement().getText();
	}
}
