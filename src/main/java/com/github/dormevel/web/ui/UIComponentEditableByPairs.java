/*
 * Fills a form or table from locator-value pairs, one pair at a time. Each pair's label locator is
 * resolved inside the parent's xpath to an editable element. The factory picks an editor for that
 * element by its tag and the editor types or selects the value. Pairs whose locator starts with
 * the factory's name marker are instead handed to a registered component built on the whole parent
 * element. The first failing pair stops the loop with false, so later pairs are not attempted.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.DataTableTools;
import com.github.dormevel.common.IEvaluator;
import com.github.dormevel.common.ImmediateAbortException;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.web.ElementProviderOnSearchContext;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;

/**
 * Locator-Value pairs loader.
 */
public class UIComponentEditableByPairs extends UIComponent implements IEditable {

	private static final Logger log = Logger.getLogger(UIComponentEditableByPairs.class.getName());

	public UIComponentEditableByPairs(IElementProvider elementProvider) {
		super(elementProvider);
	}

	/**
	 * @param params  first one is a list of [locator, value] pairs, or a map of locator to value.
	 *  A locator starting with "!" names a registered UI component that edits the value itself.
	 *  Values matched by StringTools.isIgnore are skipped.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean edit(Object... params) {
		
		// The parent must be an ElementProviderOnSearchContext whose By converts to an xpath. A
		// cast or conversion failure aborts the run.
		String parentXpath0 = null;
		try {
			By by = ((ElementProviderOnSearchContext)elementProvider).getBy();
			parentXpath0 = WebUtils.getXpath(by);
		} catch (Exception e) {
			throw new ImmediateAbortException("Missing xpath: " + elementProvider);
		}
		final String parentXpath = parentXpath0;
		
		List<List<String>> data = null;
		try {
			// A Map in params[0] fails this cast and is converted to rows below. Any other type
			// fails the second cast as well.
			data = (List<List<String>>)params[0];
		} catch (Exception e) {
			data = DataTableTools.asLists((Map<String, String>)params[0]);
		}
		if (null == data) {
			throw new ImmediateAbortException("Invalid data: " + params[0]);
		}

		log.warn("Data to be input: " + data.toString());
				
		for (List<String> list : data) {
			String locatorString = list.get(0).trim();
			String value = list.get(1);
			// For example, "!myGrid" builds the component registered as "myGrid" on this same
			// provider. The StringTools.isIgnore check below is not applied to such pairs.
			if (locatorString.startsWith(UIComponentFactory.IND_NAME)) {
				String uiComponentName = locatorString.substring(UIComponentFactory.IND_NAME.length());
				IEditable uiComponent = (IEditable)UIComponentFactory.getInstance().namedUIComponent(uiComponentName, elementProvider);
				if (null == uiComponent) {
					throw new ImmediateAbortException("Invalid UIComponent name: " + uiComponentName);
				}
				if (!uiComponent.edit(value)) {
					log.error("Input fail: " + locatorString + "=" + value);
					return false;
				}
				continue;
			}
			if (StringTools.isIgnore(value)) {
				log.warn("Ignoring " + locatorString);
				continue;
			}
			// The anonymous evaluator cannot assign a local, so the found By is passed out through
			// this list. It is added only on the attempt that succeeds, which leaves index 0 as
			// the match.
			final List<By> byContainer = new ArrayList<By>(1); 
			boolean success = WebUtils.waitUntil("Wait labeled element visible: " + locatorString, 3, new IEvaluator() {
				@Override
				public boolean evaluate() {
					// The locator is prefixed with "rightSideTd>>downSideTd>>" and resolved by
					// SlowBy, limited to EDITABLE elements under parentXpath. A null result keeps
					// waitUntil polling.
					By by = SlowBy.by(getWebDriver(), "rightSideTd>>downSideTd>>" + locatorString, null, UIComponentFactory.EDITABLE, parentXpath);
					if (null == by) {
						return false;
					}
					byContainer.add(by);
					return true;
				}
			});
			if (!success) {
				log.error("Missing label: " + locatorString);
				return false;
			}
			By by = byContainer.get(0);
			// The label's element is wrapped in a new provider, so its editor is chosen by that
			// element's own tag, for example a select versus an input.
			IEditable cellEditor = UIComponentFactory.asEditable(new ElementProviderOnSearchContext(getWebDriver(), by));
			if (!cellEditor.edit(value)) {
				log.error("Input fail: " + locatorString + "=" + value);
				return false;
			}
		}
		return true;
	}
}
