/*
 * Turns one table row into text lines. Footer rows and rows that contain nested tables give null.
 * Each question-wrapper div in a cell becomes its own [question, answer] line. Every other cell's
 * text joins one shared line, which is added after the question lines.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Reads one table row. Rows in a tfoot and rows holding nested tables are skipped.
 */
public class UIComponentTr extends UIComponent implements IReadable {

	private static final Logger log = Logger.getLogger(UIComponentTr.class.getName());

	public UIComponentTr(IElementProvider elementProvider) {
		super(elementProvider);
	}
	
	/**
	 * Each question-answer pair makes its own line; the remaining cells make one more line.
	 * @return null for skipped or empty rows.
	 */
	@Override
	public List<List<String>> read(Object... params) {
		WebElement tr = elementProvider.get();
		if (isTfoot(tr)) {
	        log.debug("isTfoot");
			return null;
		}
		if (isComplex(tr)) {
	        log.debug("isComplex");
			return null;
		}
    	List<WebElement> tds = tr.findElements(By.xpath("./*"));
    	if (null != tds && tds.size() > 0) {
	        log.debug("tdCount=" + tds.size());
    		List<List<String>> lists = new ArrayList<List<String>>(1);
    		List<String> listForNormalTd = new ArrayList<String>(tds.size());
    		for (WebElement td : tds) {
            	// Example: cells "Name", a cell with two question wrappers, then "Done". This
            	// gives [q1, a1], [q2, a2], [Name, Done].
            	List<WebElement> qaWrappers = td.findElements(By.xpath(".//div[contains(@class, 'question-wrapper')]"));
            	if (null != qaWrappers && qaWrappers.size() > 0) {
    		        log.debug(qaWrappers.size() + " qa wrappers found");
    	            for (WebElement qaWrapper : qaWrappers) {
    	            	String q = qaWrapper.findElement(By.xpath("./span[1]")).getText();
    	            	String a = qaWrapper.findElement(By.xpath("./span[2]")).getText();
    	            	lists.add(Arrays.asList(q, a));
    	            }
    	            // A cell with question wrappers adds nothing to the shared line.
    	            continue;
	            }
		        log.debug("Normal td");
	            String tdContent = new UIComponentTdOrTh(new ElementProviderOnElement(elementProvider.getWebDriver(), td)).read();
	            // Cells whose reader returns null are left out, which shifts later cells left
	            // within the shared line.
	            if (null != tdContent) {
	            	listForNormalTd.add(tdContent);
	            }
    		}
            if (listForNormalTd.size() > 0) {
            	lists.add(listForNormalTd);
            }
            // Can be an empty list, not null, when every plain cell read as null.
            return lists;
    	}
        log.debug("Empty tr");
    	return null;
	}

	/**
	 * @return True if provided tr contains nested tables.
	 */
	private static boolean isComplex(WebElement tr) {
		List<WebElement> subTables = tr.findElements(By.xpath(".//table"));
		if (null != subTables && subTables.size() > 0) {
			return true;
		}
		return false;
	}
	
	private static boolean isTfoot(WebElement tr) {
		// A row whose id starts with "trEdiMessageLog" is skipped as a footer too.
		if (tr.getAttribute("id").startsWith("trEdiMessageLog")) {
			return true;
		}
		// Otherwise the row counts as a footer when its direct parent is a tfoot.
		WebElement parent = tr.findElement(By.xpath("./.."));
		if ("tfoot".equalsIgnoreCase(parent.getTagName())) {
			return true;
		}
		return false;
	}
}
