/*
 * Lists the texts of an element's li children as options. The xpath "li" is relative to the
 * element, so only direct children count and items of nested lists are excluded.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.List;

import org.openqa.selenium.By;

/**
 * AKA: <ul><li/></ul>
 */
public class UIComponentUl extends UIComponent implements IDroppable {

	public UIComponentUl(IElementProvider elementProvider) {
		super(elementProvider);
	}

	@Override
	public List<String> options() {
		return WebUtils.textList(getWebElement().findElements(By.xpath("li")));
	}
}
