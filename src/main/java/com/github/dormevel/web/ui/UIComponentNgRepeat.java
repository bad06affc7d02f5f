/*
 * Wraps a span that holds ng-repeat option divs and lists their texts.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * AKA: combo-select.
 */
public class UIComponentNgRepeat extends UIComponent implements IDroppable {

	private final List<WebElement> optionElements;
	
	public UIComponentNgRepeat(IElementProvider elementProvider) {
		super(elementProvider);
		// The option divs are collected once, at construction. The constructor throws when none
		// match, which is the signal the factory uses to fall back to a label.
		optionElements = elementProvider.get().findElements(By.xpath(".//div[@ng-repeat='item in filteredModel | filter:removeGroupEndMarker']"));
		if (null == optionElements || optionElements.size() <= 0) {
			throw new RuntimeException("Not an ng-repeat element.");
		}
	}

	@Override
	public List<String> options() {
		return WebUtils.textList(optionElements);
	}
}
