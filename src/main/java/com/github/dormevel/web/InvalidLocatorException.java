/*
 * Checked exception that carries only a message and no cause.
 */
package com.github.dormevel.web;

public class InvalidLocatorException extends Exception {
  public InvalidLocatorException(String msg) {
    super(msg);
  }
}
