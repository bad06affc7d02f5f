/*
 * Drives a checkbox toward a wanted checked state and reads back its checked attribute. edit
 * returns at once when the current state already matches the target. Otherwise it hands the
 * provider to WebUtils.clickUntil with a condition that holds once isSelected agrees with the
 * target.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.IEvaluator;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

public class UIComponentCheckBox extends UIComponent implements IEditable, IReadable {

	public UIComponentCheckBox(IElementProvider elementProvider) {
		super(elementProvider);
	}

	/**
	 * @param params  first one is {"Yes", "True", "False", "No"}
	 */
	@Override
	public boolean edit(Object... params) {
		String text = (String)params[0];
		// Only "yes" or "true", in any case, mean checked; any other text, null included, means
		// unchecked.
		boolean targetIsChecked = "Yes".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text);
		if ( (getWebElement().isSelected() && targetIsChecked) 
				|| (!getWebElement().isSelected() && !targetIsChecked)) {
			return true;
		}
		if (targetIsChecked) {
			WebUtils.clickUntil(elementProvider, new IEvaluator() {
					public boolean evaluate() {
						return getWebElement().isSelected();
					}
				});
		} else {
			WebUtils.clickUntil(elementProvider, new IEvaluator() {
				public boolean evaluate() {
					return !getWebElement().isSelected();
				}
			});
		}
		return true;
	}
	
	@Override
	public String read(Object... params) {
		// Returns the raw attribute string, not a boolean.
		return getWebElement().getAttribute("checked");
	}
}
