/*
 * Exposes a Selenium Dimension's width and height through ICoreDimension. The fields are read on
 * each call, so later changes to the wrapped Dimension show through; getAdaptee returns the
 * wrapped object itself.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreDimension;

import org.openqa.selenium.Dimension;

public class SeleniumDimensionAdaptor implements ICoreDimension {
    
    private Dimension adaptee = null;
    
    public SeleniumDimensionAdaptor (Dimension adaptee) {
        this.adaptee = adaptee;
    }
    
    @Override
    public Object getAdaptee() {
        return adaptee;
    }

    @Override
    public int getWidth() {
        return adaptee.width;
    }

    @Override
    public int getHeight() {
        return adaptee.height;
    }

}
