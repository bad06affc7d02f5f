/*
 * Runs an XPath query through the driver, optionally placing the query between a fixed prefix and
 * suffix. It returns the matches, or null when nothing matches or the query throws.
 */
package com.github.dormevel.web.core;

import com.github.dormevel.web.Factories;

import java.util.List;

import org.apache.log4j.Logger;

public class FindStrategyByXPath implements IFindStrategy {

	private static final Logger log = Logger.getLogger(FindStrategyByXPath.class.getName());

	private String prefix = "";
	private String suffix = "";

	public FindStrategyByXPath() {
	}

	public FindStrategyByXPath(String prefix, String suffix) {
		if (prefix == null || suffix == null) {
			throw new IllegalArgumentException();
		}
		this.prefix = prefix.trim();
		this.suffix = suffix.trim();
	}

	@Override
	public List<ICoreWebElement> find(ICoreWebDriver webDriver, String q) {

		try {
			List<ICoreWebElement> els = webDriver.findElements(Factories.by().xpath(prefix + q + suffix));
			if (els != null && els.size() > 0) {
				// The log shows the full assembled expression, not just the query.
				log.debug("[" + prefix + q + suffix + "] " + els.size() + " element(s) found.");
				return els;
			}
		} catch (Exception e) {
			// do nothing
		}
		log.debug("[" + prefix + q + suffix + "] No elements found.");
		return null;
	}
}
