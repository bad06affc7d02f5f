/*
 * Loads layout.html once and maps the rectangle of each child of body to its element. LayoutHelper
 * then lays those rectangles out in the region "0:0:400:400". The tests check the resulting grid,
 * and the locator names and page-object source built from it.
 */
package com.github.dormevel.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.MyWebDriver;
import com.github.dormevel.web.core.MyWebDriverUtils;

import cucumber.api.DataTable;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LayoutTest {

  private static MyWebDriver driver;
  /**
   * A LinkedHashMap keeps page order. Two elements with the same rectangle would keep only the
   * later one.
   */
  private static Map<Rectangle, ICoreWebElement> elByRec = new LinkedHashMap<>();
  private static Rectangle[][] layout;

  @BeforeClass
  public static void open() throws Exception {
    driver = new MyWebDriver(TestPages.options());
    driver.getCoreWebDriver().get(TestPages.url("layout.html"));
    for (ICoreWebElement el : driver.getCoreWebDriver().findElements(Factories.by().xpath("//body/*"))) {
      elByRec.put(MyWebDriverUtils.getRectangle(el), el);
    }
    LayoutHelper lh = new LayoutHelper(MyWebDriverUtils.toRectangle(driver, "0:0:400:400"));
    for (Rectangle rec : elByRec.keySet()) {
      lh.addRectangle(rec);
    }
    layout = lh.layout();
  }

  @AfterClass
  public static void close() {
    driver.stop();
  }

  private static Rectangle rec(int x, int y, int width, int height) {
    return new Rectangle(x, y, width, height);
  }

  @Test
  public void laysOutTheRegionInCollapsedRows() {
    // The 40-high box at y 128 is expected in the same row as the 20-high boxes at y 140. A null
    // fills the empty middle slot of the last row.
    assertArrayEquals(new Rectangle[][] {
        { rec(10, 140, 80, 20), rec(100, 128, 100, 40), rec(220, 140, 20, 20) },
        { rec(10, 200, 80, 20), rec(100, 200, 100, 20), rec(220, 200, 20, 20) },
        { rec(10, 260, 80, 20), null, rec(220, 260, 80, 20) } }, layout);
  }

  @Test
  public void namesLocatorsAndWritesThePageObject() throws Exception {
    LayoutOfLocatorNames names = new LayoutOfLocatorNames(elByRec, layout, "com.example", "LoginPage");
    // The expected names are compared through DataTable's text form, which begins with a newline.
    assertEquals("\n" + DataTable.create(Arrays.asList(
        Arrays.asList("firstNameLabel", "firstNameTextField", ""),
        Arrays.asList("userIdLabel", "userIdDroplist", "userIdIcon"),
        Arrays.asList("userIdYesRadioButton", "", "TODO:other"))), names.toString());
    String source = names.toPageObject();
    assertTrue(source.startsWith("\npackage com.example;\n"));
    assertTrue(source.contains("public class LoginPage {"));
    assertTrue(source.contains("    public LoginPage(WebDriver driver) {"));
    assertTrue(source.contains("    public final static String userIdDroplist = \"//*[@id='userIdDroplist']\";\n"));
    // Splitting gives one part more than there are matches, so 8 parts means seven constants, one
    // for each non-empty name in the table above.
    assertEquals(8, source.split("public final static String").length);
  }
}
