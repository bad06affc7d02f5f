/*
 * Turns text locators into page elements, and on top of that lookup provides helpers that check
 * values, set values and merge screen rectangles. tryFind reads an optional "hints|query" form and
 * picks a find strategy: either the default chain, or one built from ">"-separated hint names
 * through buildStrategy and getStrategy. It then strips a trailing "#n" index and, when asked,
 * keeps only displayed elements. toRectangle and the do* methods look elements up through
 * MyWebDriver.find and take only the first result. doVerify returns a graded VerifyResult, while
 * doInput and doVerifySelection throw NGException on failure.
 */
package com.github.dormevel.web.core;

import com.github.dormevel.common.MyEscaper;
import com.github.dormevel.common.NGException;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.dish_parser.SyntaxSimple;
import com.github.dormevel.web.Factories;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class MyWebDriverUtils {
	private static final Logger log = Logger.getLogger(MyWebDriverUtils.class.getName());
	
	/**
	 * Hint names that getStrategy accepts; Enum.valueOf is case-sensitive, so a hint must spell
	 * one of these constants exactly.
	 */
	private enum EBy {
		id, name, linkText, partialLinkText, tagName, xpath, label,
		textContains, titleContains, valueContains;
	}
	
	/**
	 * Shared instance used when no hints are given, built with these strategies in this order; the
	 * last four put the query inside XPath predicates for exact text, text substring, title
	 * substring and value substring.
	 */
	private static final FindStrategyComplex DEFAULT_STRATEGY = new FindStrategyComplex(
		Arrays.asList(new IFindStrategy[] {
			new FindStrategyById(),
			new FindStrategyByName(),
			new FindStrategyByLinkText(),
			new FindStrategyByPartialLinkText(),
			new FindStrategyByTagName(),
			new FindStrategyByClassName(),
			new FindStrategyByXPath(),
			new FindStrategyByLabel(),
			new FindStrategyByXPath("//*[text()='", "']"),
			new FindStrategyByXPath("//*[contains(text(),'", "')]"),
			new FindStrategyByXPath("//*[contains(@title,'", "')]"),
			new FindStrategyByXPath("//*[contains(@value,'", "')]"),
	}));
	
	/**
	 * When this is passed as the attribute name, doVerify reads the element's visible text and
	 * doInput types keys instead of using a DOM attribute.
	 */
	public static final String TEXT_KEY = "text";
	private static final String EMPTY = "";
	public static final String SELECTION_KEY = "selection";
	
	// Rectangles are separated by "^"; each is either "x1:y1:x2:y2" or an element locator.
	// Returns the smallest rectangle covering all of them.
	public static Rectangle toRectangle(MyWebDriver myWebDriver, String sCrop) throws NGException, StaleElementException {
		Rectangle recUnion = null;
		
		// A "^" inside single quotes does not split, so a locator that contains "^" can stay whole
		// when quoted.
		List<String> sRectangles = SyntaxSimple.splitWithQuotedString(sCrop, "'", new String[] {"^"}, Integer.MAX_VALUE, true, null);
		for (String sRectangle : sRectangles) {
			// Only four signed integers joined by colons count as coordinates; anything else is
			// looked up as a locator, e.g. "10:20:110:70" is a rectangle and "submitBtn" is an
			// element.
			if (sRectangle.matches("-?[0-9]+:-?[0-9]+:-?[0-9]+:-?[0-9]+")) {
				// Rect
				Rectangle rec = getRectangle(sRectangle);
				// The first piece starts the union; if the split yields no pieces, the method
				// returns null.
				recUnion = recUnion == null ? rec : recUnion.union(rec);
			} else {
				// el
				ICoreWebElement el = myWebDriver.find(sRectangle).get(0);
				if(el != null) {
					Rectangle rec = getWebRectangle(el); 
					recUnion = recUnion == null ? rec : recUnion.union(rec);
				} else {
					throw new NGException(sRectangle + " is not a valid element.");
				}
			}
		}
		return recUnion;
	}
	
	/**
	 * Corners may come in either order because min and max normalise them, e.g. "110:70:10:20"
	 * gives x=10, y=20, width=100, height=50; a wrong count, non-integers or zero area each throw
	 * NGException with their own message.
	 */
	public static Rectangle getRectangle(String sRectangle) throws NGException {
		String[] sValues = sRectangle.split(":");
		if(sValues.length == 4) {
			int[] values = new int[4];
			try {
				for(int i = 0; i < 4; i++) {
					values[i] = Integer.parseInt(sValues[i]);
				}
				int x = Math.min(values[0], values[2]);
				int y = Math.min(values[1], values[3]);
				int width = Math.max(values[0], values[2]) - x;
				int height = Math.max(values[1], values[3]) - y;
				if(width <= 0 || height <= 0) {
					// e.g., "x:y:x:y"
					throw new NGException("Please specify the x1, y1, x2 and y2 of the rectangle correctly.");
				}
				return new Rectangle(x, y, width, height);
			} catch (NumberFormatException e) {
				throw new NGException("Please specify the x1, y1, x2 and y2 of the rectangle as integers.");
			}
			
		} else {
			throw new NGException("Please specify the x1, y1, x2 and y2 of the rectangle.");
		}
	}
	
	/**
	 * Builds the rectangle from the element's page-absolute position and its size, so it can be
	 * merged with rectangles taken from other frames.
	 */
	public static Rectangle getWebRectangle(ICoreWebElement webElement) throws StaleElementException {
		// getLocation() is relative to the element's frame, so use the absolute one
		ICorePoint location = webElement.getAbsoluteLocation();
		ICoreDimension dimension = webElement.getSize();
		return new Rectangle(location.getX(), location.getY(), dimension.getWidth(), dimension.getHeight()); 
	}
	
	/**
	 * Computes exactly the same rectangle as getWebRectangle.
	 */
	public static Rectangle getRectangle(ICoreWebElement webElement) throws StaleElementException {
		ICorePoint location = webElement.getAbsoluteLocation();
		ICoreDimension dimension = webElement.getSize();
		return new Rectangle(location.getX(), location.getY(), dimension.getWidth(), dimension.getHeight()); 
	}
	
	/**
	 * A missing element gives DIFFERENT rather than an exception. The checks run in the order
	 * exact, substring, StringTools.matches, so the first one that succeeds decides the result,
	 * e.g. target "Total: 42" with expected "42" gives CONTAINS.
	 */
	public static VerifyResult doVerify(MyWebDriver myWebDriver, String identifier, String attributeName, String value) throws StaleElementException {
		log.info("Finding the Field: " + identifier + "...");
		ICoreWebElement field = myWebDriver.find(identifier).get(0);
		if (field == null) {
			log.info("Field " + identifier + " not found.");
			return VerifyResult.DIFFERENT;
		}

    	// Get Value
		String target = EMPTY;
		if (TEXT_KEY.equals(attributeName)) {
			target = field.getText();
		} else {
			target = field.getAttribute(attributeName);
		}
    	
		// Treats a missing attribute as empty, so an expected "" yields SAME for it.
		if (target == null) {
			target = EMPTY;
		}
		log.info("Target  : [" + target + "]");
		log.info("Expected: [" + value + "]");
		
		if (target != null && target.equals(value)) {
			log.info("Result: Same");
			return VerifyResult.SAME;
		} else if (!value.equals(EMPTY) && target.contains(value)) {
			log.info("Result: Contains");
			return VerifyResult.CONTAINS;
		} else if (!value.equals(EMPTY) && StringTools.matches(target, value)) {
			log.info("Result: Matches");
			return VerifyResult.MATCHES;
		} else {
			log.info("Result: Different");
			return VerifyResult.DIFFERENT;
		}
	}
	
	/**
	 * A missing element throws here, unlike doVerify, which reports DIFFERENT.
	 */
	public static void doInput(MyWebDriver myWebDriver, String identifier, String attributeName, String value) throws NGException, StaleElementException {
		ICoreWebElement field = myWebDriver.find(identifier).get(0);
		if (field == null) {
			throw new NGException("Field " + identifier + " not found.");
		}

		try {
	    	// Set Value
			if (TEXT_KEY.equals(attributeName)) {
				field.clear();
				// Types the value followed by a Tab key press into the cleared field.
				field.sendKeys(value + "\t");
			} else {
				// Any attribute other than text is written by a script; both the name and the
				// value go through escapeJs because they are placed inside single-quoted literals.
				myWebDriver.getCoreWebDriver().executeScript(
						"arguments[0].setAttribute('" + escapeJs(attributeName) + "', '" + escapeJs(value) + "')", field.getAdaptee());
			}
		} catch (StaleElementException e) {
			// A stale element is rethrown as it is, so callers can tell it apart from other
			// failures, which are wrapped in NGException with only their message.
			throw e;
		} catch (Exception e) {
			throw new NGException(e.getMessage());
		}
	}
	
	// Escapes text for use inside a single-quoted JavaScript string literal
	private static String escapeJs(String s) {
		// Null passes through unchanged.
		if(s == null) {
			return s;
		}
		// Backslashes are doubled first so that the backslashes added by the later replacements
		// are not doubled again, e.g. it's becomes it\'s.
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * Passes if the first selected option's value attribute or its visible text equals the
	 * expected text exactly, e.g. an option with value "jp" and text "Japan" passes for either
	 * "jp" or "Japan"; otherwise it throws NGException.
	 */
	public static void doVerifySelection(MyWebDriver myWebDriver, String identifier, String text)
			throws NGException, StaleElementException {
		log.info("Finding the Field: " + identifier + "...");
		ICoreWebElement field = myWebDriver.find(identifier).get(0);
		if (field == null) {
			throw new NGException("Field " + identifier + " not found.");
		}

		ICoreUiSelect select = Factories.web().createUiSelect(field);
		ICoreWebElement selection = select.getFirstSelectedOption();
		
		String targetValue = selection.getAttribute("value");
		String targetText = selection.getText();
		log.info("Target Value : [" + (targetValue == null ? "null" : targetValue) + "]");
		log.info("Target Text  : [" + (targetText == null ? "null" : targetText) + "]");
		log.info("Expected:      [" + text + "]");
		
		if( (targetValue != null && targetValue.equals(text))
				|| (targetText != null && targetText.equals(text))) {
			log.info("Match OK");
		} else {
			log.info("Match NG");
			throw new NGException("Match NG");
		}
	}
	
	public static List<ICoreWebElement> tryFind(ICoreWebDriver webDriver, String findString, boolean visibleOnly) {
		// A null driver or a blank locator throws IllegalArgumentException, while a strategy that
		// finds nothing gives its own result back.
		if(webDriver == null || findString == null || findString.trim().isEmpty()) {
			throw new IllegalArgumentException();
		}
		
		findString = findString.trim();
		findString = MyEscaper.unescape(findString);
		IFindStrategy strategy = null;
		String q = null;
		// Limit 2 splits only at the first unquoted "|", so "id>name|a|b" gives hints "id>name"
		// and query "a|b".
		List<String> hq = SyntaxSimple.splitWithQuotedString(findString, "'", new String[] {"|"}, 2, true, null);
		if(hq == null || hq.size() == 1) {
			// Default strategy
			strategy = DEFAULT_STRATEGY;
			q = findString;
		} else {
			// Complex
			strategy = buildStrategy(hq.get(0));
			q = hq.get(1);
		}
		
		// Index
		int desiredindex = -1;
		// A trailing "#digits" selects one match, e.g. "user#1" gives index 1 and query "user"; at
		// least one character must come before "#", so "#3" alone stays a query.
		if(q.matches("^.+#\\d+$")) {
			int p = q.lastIndexOf("#");
			desiredindex = Integer.parseInt(q.substring(p + 1));
			q = q.substring(0, p);
		}
		
		List<ICoreWebElement> els = strategy.find(webDriver, q);
		if(null != els) {
			List<ICoreWebElement> elsTarget = els;
			// Elements that turn stale during the visibility check are dropped without error.
			if(visibleOnly) {
				elsTarget = new ArrayList<>(els.size());
				for(ICoreWebElement el : els) {
					try {
						if(el.isDisplayed()) {
							elsTarget.add(el);
						}
					} catch (StaleElementException e) {
						// Just Ignore
					}
				}
			}
			
			// An index past the end gives an empty list rather than an exception; index 0 of three
			// matches gives a list holding the first one.
			if(desiredindex >= 0) {
				List<ICoreWebElement> one = new ArrayList<>(1);
				if(desiredindex < elsTarget.size()) {
					one.add(elsTarget.get(desiredindex));
				}
				return one;
			} else {
				return elsTarget;
			}
		}

		// Reached only when the strategy returned null, so null is passed on.
		return els;
	}
	
	/**
	 * A blank hint string gives the shared default; otherwise hints are split on ">", and double
	 * quotes keep a ">" inside a hint.
	 */
	public static IFindStrategy buildStrategy(String sHints) {
		if(sHints == null || sHints.trim().isEmpty()) {
			return DEFAULT_STRATEGY;
		} else {
			List<String> hints = SyntaxSimple.splitWithQuotedString(sHints, "\"", new String[] {">"}, Integer.MAX_VALUE, true, null);
			return buildStrategy(hints);
		}
	}
	
	/**
	 * Unknown or invalid hints are skipped without error. Two or more valid hints are wrapped in a
	 * FindStrategyComplex in hint order, a single one is used directly, and none falls back to the
	 * default, e.g. "id>bogus" gives just FindStrategyById.
	 */
	public static IFindStrategy buildStrategy(List<String> hints) {
		IFindStrategy strategy = DEFAULT_STRATEGY;
		if(hints != null && hints.size() > 0) {
			List<IFindStrategy> strategyList = new ArrayList<>(hints.size());
			for(String hint : hints) {
				try {
					IFindStrategy s = getStrategy(hint);
					if(s != null) {
						strategyList.add(s);
					}
				} catch (Exception e) {
					// e.g., ""
				}
			}

			if(strategyList.size() > 1) {
				strategy = new FindStrategyComplex(strategyList);
			} else if (strategyList.size() == 1) {
				strategy = strategyList.get(0);
			}
		}
		return strategy;
	}
	
	private static IFindStrategy getStrategy(final String hint) {
		// An unknown name, including "", throws IllegalArgumentException here, and buildStrategy
		// catches it.
		EBy by = EBy.valueOf(hint);
		switch (by) {
		case id:
			return new FindStrategyById();
		case linkText:
			return new FindStrategyByLinkText();
		case name:
			return new FindStrategyByName();
		case partialLinkText:
			return new FindStrategyByPartialLinkText();
		case tagName:
			return new FindStrategyByTagName();
		case xpath:
			return new FindStrategyByXPath();
		case label:
			return new FindStrategyByLabel();
		case textContains:
			return new FindStrategyByXPath("//*[contains(text(),'", "')]");
		case titleContains:
			return new FindStrategyByXPath("//*[contains(@title,'", "')]");
		case valueContains:
			return new FindStrategyByXPath("//*[contains(@value,'", "')]");
		default:
			break;
		}
		return null;
	}

}
