/*
 * Resolves visible label text to the elements those labels point at. It searches labels through
 * FindStrategyByXPath and follows each label's for attribute to an element by id. Labels without a
 * resolvable target are returned themselves, so the result can mix targets and labels.
 */
package com.github.dormevel.web.core;

import com.github.dormevel.web.Factories;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FindStrategyByLabel implements IFindStrategy {

    private static final Logger log = Logger.getLogger(FindStrategyByLabel.class.getName());
    
    public FindStrategyByLabel() {
    }

	// Quotes the text as an XPath 1.0 string literal, also when it contains apostrophes
	public static String toXPathLiteral(String s) {
		// A null string becomes 'null', and text without apostrophes is wrapped in single quotes.
		// For example, a'b"c holds both quote kinds, so the last branch yields
		// concat('a',"'",'b"c').
		if (s == null || s.indexOf('\'') < 0) {
			return "'" + s + "'";
		}
		if (s.indexOf('"') < 0) {
			return "\"" + s + "\"";
		}
		return "concat('" + s.replace("'", "',\"'\",'") + "')";
	}

	@Override
	public List<ICoreWebElement> find(ICoreWebDriver webDriver, String q) {

		try {
			List<ICoreWebElement> els;
			int size = 0;
			List<ICoreWebElement> elLabels = new FindStrategyByXPath().find(webDriver, "//label[text()=" + toXPathLiteral(q) + "]");
			size += elLabels == null ? 0 : elLabels.size();
			// The contains() search runs only when the exact-text search found nothing, so exact
			// matches take precedence.
			if (size <= 0) {
				elLabels = new FindStrategyByXPath().find(webDriver, "//label[contains(text()," + toXPathLiteral(q) + ")]");
				size += elLabels == null ? 0 : elLabels.size();
			}

			if (size > 0) {
				els = new ArrayList<ICoreWebElement>(size);
				List<ICoreWebElement> elsFor = null;
				for (ICoreWebElement one : elLabels) {
					elsFor = null;
					// A label with no for attribute, or whose id matches nothing, contributes
					// itself instead of a target element.
					String sFor = one.getAttribute("for");
					if (sFor != null) {
						elsFor = webDriver.findElements(Factories.by().id(sFor));
						if (elsFor == null || elsFor.size() <= 0) {
							elsFor = new FindStrategyById().find(webDriver, sFor);
						}
					}
					if (elsFor != null && elsFor.size() > 0) {
						els.addAll(elsFor);
					} else {
						els.add(one);
					}
				}
				if (els != null && els.size() > 0) {
					log.debug("[" + q + "] " + els.size() + " element(s) found.");
					return els;
				}
			}
		} catch (Exception e) {
			// do nothing
		}
		log.debug("[" + q + "] No elements found.");
		return null;

	}
}
