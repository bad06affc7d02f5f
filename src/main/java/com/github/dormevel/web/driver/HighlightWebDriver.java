/*
 * Wraps a real WebDriver so that, while the enabled property is "true", each element found through
 * it or through its elements is recorded, and a screenshot briefly restyles the recorded elements
 * that pass a condition. The finders wrap each real element in a HighlightWebElement, whose
 * constructor adds it to this driver's history. getScreenshotAs drains that history, appends the
 * highlight style to visible matching elements, captures the image, then writes each saved style
 * back and empties the history again. The highlight condition and style are static, so all
 * instances share them.
 */
package com.github.dormevel.web.driver;

import com.github.dormevel.common.StringTools;
import com.github.dormevel.common.Sys;
import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class HighlightWebDriver extends BaseWebDriver {

	private static final String KEY = HighlightWebDriver.class.getName();

	private static final String ENABLED_KEY = KEY + ".enabled";

	public static boolean enabled() {
		// Only the exact string "true" turns highlighting on; a missing property or "TRUE" leaves
		// it off.
		return "true".equals(Sys.conf.getProperty(ENABLED_KEY));
	}

	/**
	 * HighlightWebElement constructors fill this while highlighting is enabled, and
	 * getScreenshotAs drains it.
	 */
	private final Set<HighlightWebElement> history = new HashSet<>();

	/**
	 * Shared by every driver instance; the static block sets a default, and setHighlight can
	 * replace it.
	 */
	private static IElementCondition highlightCondition = null;
	private static String highlightStyle = null;

	static {
		// set, by default, input and textarea etc.
		setHighlight(new IElementCondition() {
			@Override
			public boolean evaluate(IElementProvider elementProvider) {
				// Default condition: only input, textarea, select and button qualify. Tags are
				// trimmed and lower-cased first, so " INPUT" also matches. A null element or an
				// empty tag name never qualifies.
				WebElement element = elementProvider.get();
				if (null == element || StringTools.isEmpty(element.getTagName())) {
					return false;
				}

				String tag = element.getTagName();
				switch (tag.trim().toLowerCase()) {
				case "input":
				case "textarea":
				case "select":
				case "button":
					return true;
				default:
					return false;
				}
			}
		}, "border: solid red;");
	}

	/**
	 * A null condition or an empty style keeps the current value, so one setting can change alone;
	 * for example, setHighlight(null, "outline: blue;") keeps the default tag condition.
	 */
	public static void setHighlight(IElementCondition condition, String style) {
		if (null != condition) {
			highlightCondition = condition;
		}
		if (!StringTools.isEmpty(style)) {
			highlightStyle = style;
		}
	}

	public HighlightWebDriver(WebDriver realWebDriver) {
		super(realWebDriver);
	}

	@Override
	public List<WebElement> findElements(By by) {
		List<WebElement> realWebElements = realWebDriver.findElements(by);

		List<WebElement> myElements = new ArrayList<>();
		// A null or empty real result gives an empty list, not null; each wrapped element
		// registers itself in history.
		if (null != realWebElements && realWebElements.size() > 0) {
			for (WebElement realWebElement : realWebElements) {
				myElements.add(new HighlightWebElement(realWebElement, this));
			}
		}
		return myElements;
	}

	@Override
	public WebElement findElement(By by) {
		// Not found, or any other exception, returns null instead of propagating.
		try {
			WebElement realWebElement = realWebDriver.findElement(by);
			if (null == realWebElement) {
				return null;
			}

			return new HighlightWebElement(realWebElement, this);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void quit() {
		synchronized (history) {
			history.clear();
			realWebDriver.quit();
		}
	}

	@Override
	public <X> X getScreenshotAs(OutputType<X> target) throws WebDriverException {
		// When highlighting is disabled, the screenshot passes straight through and history is
		// left untouched.
		if (!enabled()) {
			return ((TakesScreenshot) realWebDriver).getScreenshotAs(target);
		}

		// Works on a copy, and history is now empty, so the loop does not iterate the live set.
		Set<HighlightWebElement> highlighted = clearHistory();

		// Keeps whatever appendAttribute returned for each restyled element; the finally block
		// writes it back as that element's style, in insertion order.
		Map<HighlightWebElement, String> styleByElement = new LinkedHashMap<>();
		try {
			if (null != highlighted && highlighted.size() > 0) {
				for (HighlightWebElement el : highlighted) {
					try {
						// Hidden elements are skipped. A failure on one element, for example a
						// stale reference, is swallowed so the other elements still get restyled.
						if (!el.isDisplayed()) {
							continue;
						}

						if (styleByElement.containsKey(el)) {
							continue;
						}

						ElementProviderOnElement ep = new ElementProviderOnElement(this , el);
						if (highlightCondition.evaluate(ep)) {
							styleByElement.put(el, WebUtils.appendAttribute(ep, "style", highlightStyle));
						}
					} catch (Throwable e) {
						// skip if any exception thrown for the current element
					}
				}
			}

			// The capture happens while the highlight styles are applied; the finally block
			// restores the styles even if the capture throws.
			return ((TakesScreenshot) realWebDriver).getScreenshotAs(target);
		} finally {
			try {
				for (HighlightWebElement el : styleByElement.keySet()) {
					try {
						ElementProviderOnElement ep = new ElementProviderOnElement(this, el);
						WebUtils.setAttribute(ep, "style", styleByElement.get(el));
					} catch (Throwable e) {
						// skip if any exception thrown for the current element
					}
				}
			} finally {
				clearHistory(); // this is called to make sure that it's cleared after the recovery
			}
		}
	}

	public void addHistory(HighlightWebElement el) {
		history.add(el);
	}

	/**
	 * Returns a copy of the recorded elements and leaves history empty.
	 */
	public Set<HighlightWebElement> clearHistory() {
		Set<HighlightWebElement> cleared = new HashSet<>(history);
		history.clear();
		return cleared;
	}
}
