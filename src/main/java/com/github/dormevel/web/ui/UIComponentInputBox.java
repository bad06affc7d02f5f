/*
 * Types text into an input or textarea and reads it back from the value attribute. edit always
 * clears first. It then stops there for empty text, or retries a clear-and-type action through
 * Retry.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.ActionBase;
import com.github.dormevel.common.IEvaluator;
import com.github.dormevel.common.Retry;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.web.IElementProvider;

import org.apache.log4j.Logger;

/**
 * AKA: textbox
 */
public class UIComponentInputBox extends UIComponent implements IEditable, IReadable {
	
	public static final Logger log = Logger.getLogger(UIComponentInputBox.class.getName());

	public UIComponentInputBox(IElementProvider elementProvider) {
		super(elementProvider);
	}

	@Override
	public boolean edit(Object... params) {
		
		final String text = (String)params[0];
		
		// First, clear all existed words:
		getWebElement().clear();
		
		// An empty value therefore still empties the box and counts as success.
		if (StringTools.isEmpty(text)) {
			log.warn("Skip input because empty value is specified.");
			return true;
		}
		
		return new Retry(
				"Retry sendKeys.", 20000, 1000, 0, 
				new ActionBase() {
					@Override
					public boolean execute() {
						// Clearing again inside the action keeps a repeated attempt from appending
						// to text left by an earlier one.
						getWebElement().clear();
						getWebElement().sendKeys(text);
						return true;
					}
				}, 
				new IEvaluator() {
					@Override
					public boolean evaluate() {
						return true;
					}
				}).execute();
	}

	@Override
	public String read(Object... params) {
		// Reads the value attribute, because an input's typed content is not its element text.
		return getWebElement().getAttribute("value");
	}
}
