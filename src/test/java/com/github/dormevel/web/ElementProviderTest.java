/*
 * Opens one browser for the class through the web driver factory on find.html. It checks each kind
 * of element provider: lookup by xpath, by a By, under a parent provider or element, and wrapping
 * an element directly.
 */
package com.github.dormevel.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ElementProviderTest {

  private static WebDriver driver;

  @BeforeClass
  public static void open() {
    driver = Factories.webDriverFactory().getWebDriver(TestPages.options());
    driver.get(TestPages.url("find.html"));
  }

  @AfterClass
  public static void close() {
    Factories.webDriverFactory().quitWebDriver(driver);
  }

  @Test
  public void providesElements() {
    assertEquals(3, ElementProviderByXpath.countElementsByXpath(driver, "//input[@class='item']"));
    ElementProviderByXpath byXpath = new ElementProviderByXpath(driver, "//input[@class='item']");
    assertEquals("by id", byXpath.get().getAttribute("value"));
    assertEquals(3, byXpath.getAll().size());
    // An xpath with no match gives null from get and an empty list from getAll, not an exception.
    assertNull(new ElementProviderByXpath(driver, "//nothing").get());
    assertEquals(0, new ElementProviderByXpath(driver, "//nothing").getAll().size());

    assertEquals(3, new ElementProviderByBy(driver, By.xpath("//input[@class='item']")).getAll().size());
    assertEquals("query", new ElementProviderByBy(driver, By.name("q")).get().getAttribute("value"));
    // The provider is built before the element exists and still finds it, so the lookup happens
    // when get is called.
    IElementProvider later = new ElementProviderByBy(driver, By.id("later"));
    ((JavascriptExecutor) driver).executeScript("document.body.insertAdjacentHTML('beforeend', '<b id=\"later\">Later</b>');");
    assertEquals("Later", later.get().getText());

    IElementProvider form = new ElementProviderOnSearchContext(driver, By.id("form1"));
    assertEquals("query", new ElementProviderByParentBy(form, By.name("q")).get().getAttribute("value"));
    assertEquals(3, new ElementProviderOnElementProvider(form, By.className("item")).getAll().size());
    WebElement formElement = form.get();
    // Even when searching inside the form element, the provider reports the driver it was given.
    IElementProvider inForm = new ElementProviderOnSearchContext(driver, formElement, By.tagName("select"));
    assertEquals(driver, inForm.getWebDriver());
    assertEquals("color", inForm.get().getAttribute("id"));
    // Wrapping one element gives that element first in getAll and from get.
    assertEquals(formElement, new ElementProviderOnElement(driver, formElement).getAll().get(0));
    assertEquals(formElement, new ElementProviderByElement(formElement).get());
  }
}
