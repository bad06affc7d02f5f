/*
 * Turns a grid of rectangles, each mapped to a core web element, into a table of suggested locator
 * names and the source of a page object class. The constructor walks the grid row by row. It names
 * each element from its class attribute, its text and the nearest label that findNearestLabel
 * finds, then stores both the table and the distinct names. toString prints that table.
 * toPageObject fills a class template with one constant per distinct name. Every element read
 * happens in the constructor, so a stale element surfaces there.
 */
package com.github.dormevel.web;

import com.github.dormevel.common.StringTools;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.StaleElementException;

import cucumber.api.DataTable;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Usages: 1. generate layout of locator names <br/>
 * LayoutHelper lh = new LayoutHelper(crop); <br/>
 * elByRec.keySet().forEach(rec -> lh.addRectangle(rec)); <br/>
 * Rectangle[][] layout = lh.layout(); <br/>
 * LayoutOfLocatorNames lol = new LayoutOfLocatorNames(elByRec, layout, packageName, className); <br/>
 * (lol.toString()); <br/>
 *
 * 2. generate page object file <br/>
 * LayoutOfLocatorNames lol = new LayoutOfLocatorNames(elByRec, layout, packageName, className); <br/>
 * String pageObjFile = lol.toPageObject();
 *
 *
 */
public class LayoutOfLocatorNames {
  /**
   * Holds one row per layout row and one cell per column, with empty cells kept as empty strings
   * so the columns stay aligned.
   */
  private final DataTable layoutOfLocatorNames;
  /**
   * A LinkedHashSet keeps first-seen order and drops duplicates, so two elements that get the same
   * name produce a single constant.
   */
  private final Set<String> locatorNames = new LinkedHashSet<>();
  private final String packageName;
  private final String className;

  /**
   * 
   * @param elByRec
   * @param layout
   * @param packageName
   * @param className
   * @throws StaleElementException
   */
  public LayoutOfLocatorNames(Map<Rectangle, ICoreWebElement> elByRec, Rectangle[][] layout,
      String packageName, String className) throws StaleElementException {
    this.packageName = packageName;
    this.className = className;
    // locatorNames
    List<List<String>> layoutOfLocatorNames = new ArrayList<>(layout.length);
    for (int row = 0; row < layout.length; row++) {
      List<String> rowOfLocatorNames = new ArrayList<>(layout[row].length);
      Rectangle[] oneRow = layout[row];
      for (int col = 0; col < oneRow.length; col++) {
        Rectangle rec = layout[row][col];
        if (null == rec) { // empty
          rowOfLocatorNames.add("");
        } else {
          String locatorName = null;
          // Every non-null rectangle must be a key of elByRec. The branches test class substrings
          // in order and the first match wins, so a class holding both "text " and text_field is
          // named as a label.
          String classValue = elByRec.get(rec).getAttribute("class");
          if (classValue.contains("text-label") || classValue.contains("text ")) {
            String textValue = elByRec.get(rec).getText();
            // Names are camel-cased with the limit 20 passed to camelCaseName, then suffixed with
            // the element kind.
            locatorName = StringTools.camelCaseName(textValue, 20) + "Label";
          }
          // input
          else if (classValue.contains("text_field")) {
            ICoreWebElement nearestLabel = findNearestLabel(elByRec, layout, row, col);
            // Without a label to the left or above, the name is built from "unknown", so several
            // such fields can fold into one constant.
            String labelText = null == nearestLabel ? "unknown" : nearestLabel.getText();
            locatorName = StringTools.camelCaseName(labelText, 20) + "TextField";
          } // icon
          else if (classValue.contains("image") || classValue.contains("link-with-icon")) {
            ICoreWebElement nearestLabel = findNearestLabel(elByRec, layout, row, col);
            String labelText = null == nearestLabel ? "unknown" : nearestLabel.getText();
            locatorName = StringTools.camelCaseName(labelText, 20) + "Icon";
          } // radio button
          else if (classValue.contains("radio_button")) {
            String radioText = elByRec.get(rec).getText();
            ICoreWebElement nearestLabel = findNearestLabel(elByRec, layout, row, col);
            String labelText = null == nearestLabel ? "unknown" : nearestLabel.getText();
            // Radio buttons join the group label with their own text, so buttons under one label
            // get different names.
            locatorName = StringTools.camelCaseName(labelText + " " + radioText, 20) + "RadioButton";
          } else if (classValue.contains("droplist")) {
            ICoreWebElement nearestLabel = findNearestLabel(elByRec, layout, row, col);
            String labelText = null == nearestLabel ? "unknown" : nearestLabel.getText();
            locatorName = StringTools.camelCaseName(labelText, 20) + "Droplist";
          } else if (classValue.contains("tiles")) {
            // Tiles get an empty name: the cell shows blank and no constant is collected.
            locatorName = "";
          }

          if (null == locatorName) {
            // Unrecognised classes are marked with the raw class value for manual naming and are
            // still collected in locatorNames.
            locatorName = "TODO:" + classValue;
          }
          rowOfLocatorNames.add(locatorName);
          if (!locatorName.isEmpty()) {
            locatorNames.add(locatorName);
          }
        }
      }
      layoutOfLocatorNames.add(rowOfLocatorNames);
    }
    this.layoutOfLocatorNames = DataTable.create(layoutOfLocatorNames);

  }

  @Override
  public String toString() {
    return "\n" + layoutOfLocatorNames.toString();
  }


  /**
   * generate the source of a page object class holding the locators
   * 
   * @return
   */
  public String toPageObject() {
    String f = "";
    if (null != packageName && !packageName.isEmpty()) {
      f += "\npackage " + packageName + ";";
      f += "\n";
    }
    f += "\nimport org.apache.log4j.Logger;";
    f += "\nimport org.openqa.selenium.WebDriver;";
    f += "\n";
    // The four %s slots are filled in order by the class name, the locator lines, the logger's
    // class name and the constructor name.
    f += "\npublic class %s {";
    f += "\n    // locators";
    f += "\n%s";
    f += "\n    // locators";
    f += "\n";
    f += "\n    private static Logger log = Logger.getLogger(%s.class);";
    f += "\n    private final WebDriver driver;";
    f += "\n";
    f += "\n    public %s(WebDriver driver) {";
    f += "\n        this.driver = driver;";
    f += "\n    }";
    f += "\n}";
    return String.format(f, className, getLocators(), className, className);
  }

  private String getLocators() {
    String s = "";
    for (String loc : locatorNames) {
      // Each constant's value is an XPath that matches any element whose id equals the constant's
      // own name.
      s += "    public final static String " + loc + " = \"//*[@id='" + loc + "']\";\n";
    }
    return s;
  }

  private ICoreWebElement findNearestLabel(Map<Rectangle, ICoreWebElement> elByRec,
      Rectangle[][] layout, int row, int col) throws StaleElementException {
    ICoreWebElement el = null;
    // look left
    for (int c = col - 1; c >= 0; c--) {
      el = elByRec.get(layout[row][c]);
      if (null != el && el.getAttribute("class").contains("text-label")) {
        return el;
      }
    }

    // look up, also when another element stands to the left
    for (int r = row - 1; r >= 0; r--) {
      el = elByRec.get(layout[r][col]);
      if (null != el && el.getAttribute("class").contains("text-label")) {
        return el;
      }
    }

    return null;
  }
}
