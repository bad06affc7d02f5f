/*
 * Tests a web element fetched through a provider, offering a constant that always passes, a
 * null-to-pass normaliser and a visibility test.
 */
package com.github.dormevel.web;

import org.openqa.selenium.WebElement;

public interface IElementCondition {

	boolean evaluate(IElementProvider elProvider);

	IElementCondition ALWAYS_TRUE = new IElementCondition() {

		@Override
		public boolean evaluate(IElementProvider elProvider) {
			return true;
		}
	};

	/**
	 * Null becomes ALWAYS_TRUE, so callers can evaluate the result without a null check.
	 */
	static IElementCondition norm(IElementCondition condition) {
		if (null == condition)
			return IElementCondition.ALWAYS_TRUE;
		else
			return condition;
	}

	/**
	 * Element is currently visible.
	 * 
	 * @return {@link IElementCondition}
	 */
	static IElementCondition visible() {
		return new IElementCondition() {

			@Override
			public boolean evaluate(IElementProvider elProvider) {
				WebElement el = elProvider.get();
				// A provider that yields no element counts as not visible.
				if (null == el)
					return false;

				String classAtr = el.getAttribute("class");

				// Both must hold; since contains matches substrings, a class such as "row
				// hidden-xs" also fails.
				if (el.isDisplayed() && !classAtr.contains("hidden"))
					return true;

				return false;
			}

		};
	}

}
