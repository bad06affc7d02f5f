/*
 * Holds factory singletons in static fields that are created on first use. The core web and By
 * factories default to Selenium implementations. The WebDriver factory is either a class named in
 * configuration under the interface's name, or a default that builds a driver through MyWebDriver
 * and quits it directly.
 */
package com.github.dormevel.web;

import com.github.dormevel.common.ImmediateAbortException;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.common.Sys;
import com.github.dormevel.web.core.ICoreByFactory;
import com.github.dormevel.web.core.ICoreWebFactory;
import com.github.dormevel.web.core.MyWebDriver;
import com.github.dormevel.web.selenium.SeleniumByFactory;
import com.github.dormevel.web.selenium.SeleniumWebFactory;

import java.util.Map;

import org.openqa.selenium.WebDriver;

/**
 * Factories
 * 
 * Provides access to the factories of the core web framework.
 * 
 */
public class Factories {
  private static ICoreWebFactory web = null;

  public static ICoreWebFactory web() {
    if (null == web) {
      web = new SeleniumWebFactory();
    }
    return web;
  }

  private static ICoreByFactory by = null;

  public static ICoreByFactory by() {
    if (null == by) {
      by = new SeleniumByFactory();
    }
    return by;
  }

  private static IWebDriverFactory webDriverFactory = null;

  public static IWebDriverFactory webDriverFactory() {
    if (null == webDriverFactory) {
      // a configured implementation class takes precedence over the default factory
      String clazz = Sys.conf.getProperty(IWebDriverFactory.class.getName());
      if (!StringTools.isEmpty(clazz)) {
        try {
          // The configured instance is returned but never stored, so each call creates a new
          // factory while the property is set.
          return (IWebDriverFactory) Class.forName(clazz).newInstance();
        } catch (Exception e) {
          // Any reflection failure aborts with only the class name and drops the cause, such as a
          // missing class, no no-argument constructor or a class that is not an IWebDriverFactory.
          throw new ImmediateAbortException("Invalid class: " + clazz);
        }
      }
      webDriverFactory = new IWebDriverFactory() {

        @Override
        public WebDriver getWebDriver(Map<String, ? extends Object> options) {
          try {
            return (WebDriver) new MyWebDriver(options).getCoreWebDriver().getAdaptee();
          } catch (Throwable t) {
            // Every failure while building the driver, errors included, is rethrown as an abort
            // that carries only the message.
            throw new ImmediateAbortException(t.getMessage());
          }
        }

        @Override
        public void quitWebDriver(WebDriver webDriver) {
          webDriver.quit();
        }

      };
    }
    return webDriverFactory;
  }
}
