/*
 * One way of turning a query string into matching elements on a driver; the shown implementations
 * return null instead of an empty list.
 */
package com.github.dormevel.web.core;

import java.util.List;

public interface IFindStrategy {

    public List<ICoreWebElement> find(ICoreWebDriver webDriver, String q);
}
