/*
 * Adapts WebDriver.Options to ICoreOptions, exposing only window management; each window() call
 * returns a new SeleniumWebDriverWindowAdaptor around Selenium's window object.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreOptions;
import com.github.dormevel.web.core.ICoreWebDriverWindow;

import org.openqa.selenium.WebDriver;

public class SeleniumOptionsAdaptor implements ICoreOptions {
    
    private WebDriver.Options adaptee = null;

    public SeleniumOptionsAdaptor(WebDriver.Options adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public ICoreWebDriverWindow window() {
        return new SeleniumWebDriverWindowAdaptor(adaptee.window());
    }

}
