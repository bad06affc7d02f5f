/*
 * Wraps an HTML select for editing, reading and listing options. The static select methods hold
 * the matching rules and are shared with callers outside this class. edit first resets the current
 * choice, then retries select until it succeeds. read treats the placeholder option "Select" as no
 * choice.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.ActionBase;
import com.github.dormevel.common.Retry;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.common.Sys;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

public class UIComponentSelect extends UIComponent implements IEditable, IReadable, IDroppable {

	public static final Logger log = Logger.getLogger(UIComponentSelect.class.getName()); 
			
	private final Select select;

	/**
	 * Returns null, rather than throwing, for a non-select element or any failure while inspecting
	 * it.
	 */
	public static Select asSelect(WebElement el) {
		try {
			String tag = el.getTagName();
			if (!"select".equalsIgnoreCase(tag)) {
				return null;
			}
			return new Select(el);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * @param labelOrValue  by label or by value
	 */
	public static boolean select(IElementProvider elementProvider, String labelOrValue) {
		log.warn("select '" + labelOrValue + "' " + elementProvider.toString());
		// Waits for visibility, with 30 passed to WebUtils, before building the Select, so a
		// hidden select is not touched.
		WebUtils.waitElementVisible(elementProvider, 30);
		Select sel = new Select(elementProvider.get());
		return select(sel, labelOrValue);
	}
	/**
	 * Tries exact label, partial label, label regex, then value.
	 * @param labelOrValue  by label or by value
	 */
	public static boolean select(Select sel, String labelOrValue) {
		try {
			List<WebElement> options = sel.getOptions();
			for (WebElement option : options) {
				String optionLabel = option.getText();
				if (labelOrValue.equals(optionLabel)) {
					log.warn("Select by label: " + labelOrValue);
					sel.selectByVisibleText(labelOrValue);
					return true;
				}
			}
			for (WebElement option : options) {
				String optionLabel = option.getText();
				if (optionLabel.contains(labelOrValue)) {
					log.warn("Select by partial label: " + labelOrValue);
					sel.selectByVisibleText(optionLabel);
					return true;
				}
			}
			for (WebElement option : options) {
				String optionLabel = option.getText();
				if (StringTools.matches(optionLabel, labelOrValue)) {
					log.warn("Select by label regex: " + labelOrValue);
					sel.selectByVisibleText(optionLabel);
					return true;
				}
			}
			for (WebElement option : options) {
				String optionValue = option.getAttribute("value");
				if (labelOrValue.equals(optionValue)) {
					log.warn("Select by value: " + labelOrValue);
					sel.selectByValue(labelOrValue);
					return true;
				}
			}
		} catch (Exception e) {
			log.warn(e.getMessage());
			return false;
		}
		throw new RuntimeException("No such Option: " + labelOrValue);
	}
	
	public UIComponentSelect(IElementProvider elementProvider) {
		super(elementProvider);
		// Selenium's Select constructor throws for a non-select element, so this component can
		// only wrap select tags.
		this.select = new Select(elementProvider.get());
	}

	/**
	 * Selects by label or value; label regex like ".*failed.*" is supported.
	 * An empty value only resets the selection.
	 */
	@Override
	public boolean edit(Object... params) {

		final String text = (String)params[0];

		// Deselect all option first:
		if (select.isMultiple()) {
			select.deselectAll();
		} else {
			try {
				select.selectByValue("Select");
			} catch (Exception e) {
				try {
					select.selectByValue("");
				} catch (Exception e1) {
				}
			}
		}
		
		if (StringTools.isEmpty(text)) {
			log.warn("Skip select because empty value is specified.");
			return true;
		}
		
		return new Retry("Retry selecting.", new ActionBase() {
		    public boolean execute() {
		    	try {
		    		// A thrown miss, such as options still loading, gets one more try after
		    		// Sys.sleep(3 * 1000). A second throw propagates to Retry.
		    		return select(select, text);
				} catch (Exception e) {
					Sys.sleep(3 * 1000);
					return select(select, text);
				}
		    }
		}).execute();
	}
	
	/**
	 * Display simple (no sub elements) content.
	 * Better add UI name mapping instead of using this directly.
	 */
	@Override
	public String read(Object... params) {
		// Only the first selected option is read. An empty text or the "Select" placeholder, in
		// any case, reads as "".
		List<WebElement> selected = select.getAllSelectedOptions();
		String simpleContent = selected.isEmpty() ? "" : selected.get(0).getText();
		if (StringTools.isEmpty(simpleContent) || simpleContent.trim().equalsIgnoreCase("Select")) {
			simpleContent = "";
		}
		return simpleContent;
	}

	@Override
	public List<String> options() {
		return WebUtils.textList(select.getOptions());
	}
}
