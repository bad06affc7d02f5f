/*
 * Runs a script in the page with arguments and returns its result, or throws WebException.
 */
package com.github.dormevel.web.core;

public interface ICoreJavascriptExecutor {
    
    public Object executeScript(String script, Object... args) throws WebException;

}
