/*
 * Extends Error, so catch blocks written for Exception do not stop it.
 */
package com.github.dormevel.web;

public class LostBrowserException extends Error {

  public LostBrowserException(String msg) {
    super(msg);
  }
}
