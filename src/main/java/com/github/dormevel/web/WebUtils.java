package com.github.dormevel.web;

import com.github.dormevel.common.ActionBase;
import com.github.dormevel.common.IEvaluator;
import com.github.dormevel.common.Retry;
import com.github.dormevel.common.Sys;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

public class WebUtils {
  private static final Logger log = Logger.getLogger(WebUtils.class.getName());

  /**
   * Five clicks with 500 ms after each failed one give up after about 2.5 s of pauses plus click
   * time.
   */
  private static final int CLICK_TRIES = 5;
  private static final long PAUSE_MILLIS = 500;

  private static Object executeScript(IElementProvider provider, String script, Object... args) {
    // The provider's driver must implement JavascriptExecutor, or the cast throws
    // ClassCastException.
    return ((JavascriptExecutor) provider.getWebDriver()).executeScript(script, args);
  }

  /**
   * append the value to the attribute of the element
   * 
   * @return the value before, or null if the attribute was absent
   */
  public static String appendAttribute(IElementProvider provider, String name, String value) {
    // Runs in the page; arguments are the element, the name and the value, and an absent attribute
    // counts as empty.
    return (String) executeScript(provider,
        "var before = arguments[0].getAttribute(arguments[1]);"
            + "arguments[0].setAttribute(arguments[1], (null == before ? '' : before) + arguments[2]);"
            + "return before;",
        provider.get(), name, value);
  }

  /**
   * set the attribute of the element, or remove it if value is null
   */
  public static void setAttribute(IElementProvider provider, String name, String value) {
    // A null value removes the attribute rather than setting it to the text "null".
    executeScript(provider,
        "if (null == arguments[2]) { arguments[0].removeAttribute(arguments[1]); }"
            + " else { arguments[0].setAttribute(arguments[1], arguments[2]); }",
        provider.get(), name, value);
  }

  /**
   * click the element until the condition holds
   * 
   * @return true if the condition holds
   */
  public static boolean clickUntil(IElementProvider provider, IEvaluator condition) {
    for (int i = 0; i < CLICK_TRIES; i++) {
      // Each try clicks first and then checks, so the condition is never checked before the first
      // click.
      provider.get().click();
      if (condition.evaluate()) {
        return true;
      }
      Sys.sleep(PAUSE_MILLIS);
    }
    return false;
  }

  /**
   * poll the condition through Retry: an exception counts as false, an ImmediateAbortException goes through
   * 
   * @return true if the condition held within the seconds
   */
  public static boolean waitUntil(String message, int seconds, final IEvaluator condition) {
    log.info(message);
    // The long multiply keeps large second counts from overflowing int; e.g. 30 gives 30000 ms,
    // polled every 500 ms.
    return new Retry(message, seconds * 1000L, PAUSE_MILLIS, 0, new ActionBase() {
      @Override
      public boolean execute() {
        // An exception here is logged by Retry and counts as false.
        return condition.evaluate();
      }
    }, null).execute();
  }

  public static boolean waitElementVisible(final IElementProvider provider, int seconds) {
    return waitUntil("Wait element visible: " + provider, seconds, new IEvaluator() {
      @Override
      public boolean evaluate() {
        WebElement element = provider.get();
        // A missing element counts as not visible rather than failing.
        return null != element && element.isDisplayed();
      }
    });
  }

  public static void scrollToElement(IElementProvider provider) {
    // true aligns the element's top with the top of the visible area.
    executeScript(provider, "arguments[0].scrollIntoView(true);", provider.get());
  }

  /**
   * @return the expression of a By.xpath
   */
  public static String getXpath(By by) {
    // Relies on By.toString giving "By.xpath: expression"; limit 2 keeps any ": " inside the
    // expression.
    final String[] parts = by.toString().split(": ", 2);
    if (!parts[0].equals("By.xpath")) {
      throw new IllegalArgumentException("Not an xpath: " + by);
    }
    return parts[1];
  }

  public static List<String> textList(List<WebElement> elements) {
    List<String> texts = new ArrayList<>(elements.size());
    for (WebElement element : elements) {
      texts.add(element.getText());
    }
    return texts;
  }
}
