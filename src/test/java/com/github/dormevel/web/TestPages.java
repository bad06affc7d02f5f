/*
 * Builds capabilities for a headless Chrome session and turns a test resource name into a
 * classpath URL.
 */
package com.github.dormevel.web;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Options of a headless Chromium session, and the test pages.
 */
public class TestPages {

  public static Map<String, Object> options() {
    Map<String, Object> chromeOptions = new HashMap<>();
    chromeOptions.put("args", Arrays.asList("--headless", "--no-sandbox", "--disable-gpu"));
    Map<String, Object> options = new HashMap<>();
    options.put("browserName", "chrome");
    options.put("goog:chromeOptions", chromeOptions);
    return options;
  }

  public static String url(String page) {
    // getResource returns null for a missing page, and toString then throws NullPointerException.
    return TestPages.class.getResource("/" + page).toString();
  }
}
