/*
 * Reads an HTML table as a list of text lines, one or more per row. Each tr found under the table
 * is read by UIComponentTr, and all of its lines are appended in document order. The whole read
 * repeats through Retry until at least one line has been collected. The class inherits pair-based
 * editing, so the factory uses it to both fill and read tables.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.ActionBase;
import com.github.dormevel.common.IEvaluator;
import com.github.dormevel.common.Retry;
import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.WebUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class UIComponentTable extends UIComponentEditableByPairs implements IReadable {

	private static final Logger log = Logger.getLogger(UIComponentTable.class.getName());

	public UIComponentTable(IElementProvider elementProvider) {
		super(elementProvider);
	}

	/**
	 * Reads the rows of the table, retrying until at least one line is found.
	 * For question-answer cells, each question and its answer make one line.
	 */
	@Override
	public List<List<String>> read(Object... params) {

		// Rows are passed out of the anonymous action through this final list. Lines are added
		// only on an attempt that found rows, and the evaluator then sees a non-empty list.
		final List<List<String>> resultContainer = new ArrayList<List<String>>();
		
		Retry retry = new Retry(
				"Retry TestUtils.tableAsLists()", 
				180 * 1000, 1000, 1000, 
				new ActionBase() {
			        public boolean execute() {
						log.debug("tableAsLists: " + elementProvider);
			        	// Wait for the table to become visible:
			        	if (WebUtils.waitElementVisible(elementProvider, 30)) {
				        	WebElement theTable = elementProvider.get();
				        	WebUtils.scrollToElement(elementProvider);
				        	// ".//tr" also finds rows of nested tables. An outer row that contains
				        	// a nested table is skipped by UIComponentTr, while the inner rows are
				        	// read on their own.
				        	List<WebElement> trs = theTable.findElements(By.xpath(".//tr"));
				        	if (null != trs && trs.size() > 0) {
				        		List<List<String>> lists = new ArrayList<List<String>>(trs.size());
				        		for (WebElement tr : trs) {
						            List<List<String>> listsForTr = new UIComponentTr(new ElementProviderOnElement(elementProvider.getWebDriver(), tr)).read();
				        			if (null != listsForTr && listsForTr.size() > 0) {
					        			lists.addAll(listsForTr);
				        			}
				        		}
								log.debug("asLists: result=" + lists.toString());
								// If every row was skipped or empty, nothing is added, so the
								// evaluator stays false and Retry keeps going.
								resultContainer.addAll(lists);
				        		return true;
				        	} else {
								log.debug("No rows in the table element: " + elementProvider);
								return false;
				        	}
			        	} else {
			        		return false;
			        	}
			        }
				}, 
				new IEvaluator() {
					@Override
					public boolean evaluate() {
						return resultContainer.size() > 0;
					}
				});
		retry.execute();
		// The result of retry.execute() is not checked. The caller gets the list as it stands,
		// which is empty if no attempt found a line.
		return resultContainer;
	}
}
