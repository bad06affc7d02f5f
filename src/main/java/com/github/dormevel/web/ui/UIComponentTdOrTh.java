package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

/**
 * A table cell, read as its text.
 */
public class UIComponentTdOrTh extends UIComponentDefault {

	/**
	 * All behaviour comes from UIComponentDefault.
	 */
	public UIComponentTdOrTh(IElementProvider elementProvider) {
		super(elementProvider);
	}
}
