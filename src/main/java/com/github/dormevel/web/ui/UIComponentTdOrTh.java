package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

/**
 * A table cell.
 */
public class UIComponentTdOrTh extends UIComponent implements IReadable {

	public UIComponentTdOrTh(IElementProvider elementProvider) {
		super(elementProvider);
	}

	@Override
	public String read(Object... params) {
		return getWebElement().getText();
	}
}
