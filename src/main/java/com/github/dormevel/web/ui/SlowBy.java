package com.github.dormevel.web.ui;

import com.github.dormevel.web.ElementProviderOnElement;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.core.FindStrategyByLabel;

import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Finds an element by its position to a label's table cell, e.g. "rightSideTd>>downSideTd>>First name".
 */
public class SlowBy {

	private static final Logger log = Logger.getLogger(SlowBy.class.getName());

	private static final String SEPARATOR = ">>";

	/**
	 * @param locator  directions and a label, joined by ">>"; the directions are tried in order
	 * @param index  the index-th element that meets the condition, from 0; null for the first
	 * @return an xpath finding exactly the element, or null if none is found
	 */
	public static By by(WebDriver driver, String locator, Integer index, IElementCondition condition, String parentXpath) {
		// ">>" holds no regex characters, so it splits literally; a locator without ">>" has no
		// direction and gives null.
		String[] parts = locator.split(SEPARATOR);
		String label = parts[parts.length - 1].trim();
		// The first td under parentXpath whose whitespace-normalized text equals the label.
		String labelXpath = "(" + parentXpath + "//td[normalize-space(.)=" + FindStrategyByLabel.toXPathLiteral(label) + "])[1]";
		for (int i = 0; i < parts.length - 1; i++) {
			// An unknown direction gives null and the next direction is tried.
			String cellXpath = cellXpath(driver, parts[i].trim(), labelXpath);
			if (null == cellXpath) {
				continue;
			}
			// All descendants of the cell in document order, so nested elements count separately.
			String elementsXpath = cellXpath + "//*";
			List<WebElement> elements = driver.findElements(By.xpath(elementsXpath));
			int found = 0;
			// Positions start at 1 to match xpath indexing.
			for (int position = 1; position <= elements.size(); position++) {
				if (!condition.evaluate(new ElementProviderOnElement(driver, elements.get(position - 1)))) {
					continue;
				}
				// index counts only elements meeting the condition, position counts all; e.g.
				// index 1 with the second and fourth matching gives position 4.
				if (null == index || index == found++) {
					log.debug(locator + " found at " + parts[i]);
					// The xpath finds by position, so it points at the same element only while the
					// page keeps its structure.
					return By.xpath("(" + elementsXpath + ")[" + position + "]");
				}
			}
		}
		return null;
	}

	private static String cellXpath(WebDriver driver, String direction, String labelXpath) {
		switch (direction) {
		case "rightSideTd":
			return labelXpath + "/following-sibling::td[1]";
		case "downSideTd":
			// One more than the cells before the label; e.g. two cells before give td[3].
			int column = driver.findElements(By.xpath(labelXpath + "/preceding-sibling::td")).size() + 1;
			// The cell in the same column of the next row.
			return labelXpath + "/../following-sibling::tr[1]/td[" + column + "]";
		default:
			log.warn("Unknown direction: " + direction);
			return null;
		}
	}
}
