/*
 * Holds a Selenium By locator behind ICoreBy; getAdaptee hands back the raw By for code that
 * passes it on to Selenium.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreBy;

import org.openqa.selenium.By;

public class SeleniumByAdaptor implements ICoreBy {
    
    private By adaptee = null;

    public SeleniumByAdaptor(By adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public Object getAdaptee() {
        return adaptee;
    }

}
