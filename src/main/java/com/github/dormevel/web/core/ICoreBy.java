/*
 * Locator handle whose getAdaptee exposes the wrapped locator object.
 */
package com.github.dormevel.web.core;

public interface ICoreBy {
    
    public Object getAdaptee();
}
