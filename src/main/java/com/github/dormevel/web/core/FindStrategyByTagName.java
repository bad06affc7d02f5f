/*
 * Finds elements by tag name through the driver. It returns the matching list, or null when the
 * list is empty or the lookup throws.
 */
package com.github.dormevel.web.core;

import com.github.dormevel.web.Factories;

import java.util.List;

import org.apache.log4j.Logger;

public class FindStrategyByTagName implements IFindStrategy {

	private static final Logger log = Logger.getLogger(FindStrategyByTagName.class.getName());

	public FindStrategyByTagName() {
	}

	@Override
	public List<ICoreWebElement> find(ICoreWebDriver webDriver, String q) {

		try {
			List<ICoreWebElement> els = webDriver.findElements(Factories.by().tagName(q));
			// Null and empty driver results are both reported as null to the caller.
			if (els != null && els.size() > 0) {
				log.debug("[" + q + "] " + els.size() + " element(s) found.");
				return els;
			}
		} catch (Exception e) {
			// do nothing
		}
		log.debug("[" + q + "] No elements found.");
		return null;
	}
}
