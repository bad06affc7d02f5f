/*
 * Builds ICoreBy locators by creating the matching Selenium By and wrapping it in a
 * SeleniumByAdaptor. The factory holds no state and returns a new adaptor on every call.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreBy;
import com.github.dormevel.web.core.ICoreByFactory;

import org.openqa.selenium.By;

public class SeleniumByFactory implements ICoreByFactory {

    @Override
    public ICoreBy xpath(String xpathExpression) {
        return new SeleniumByAdaptor (By.xpath(xpathExpression)); 
    }

    @Override
    public ICoreBy id(String id) {
        return new SeleniumByAdaptor (By.id(id)); 
    }

    @Override
    public ICoreBy name(String name) {
        return new SeleniumByAdaptor (By.name(name)); 
     }

    @Override
    public ICoreBy linkText(String linkText) {
        return new SeleniumByAdaptor (By.linkText(linkText)); 
     }

    /**
     * Matches links whose visible text contains the given string, while linkText needs the whole
     * text to match.
     */
    @Override
    public ICoreBy partialLinkText(String linkText) {
        return new SeleniumByAdaptor (By.partialLinkText(linkText)); 
     }

    @Override
    public ICoreBy tagName(String name) {
        return new SeleniumByAdaptor (By.tagName(name)); 
    }

    @Override
    public ICoreBy className(String className) {
        return new SeleniumByAdaptor (By.className(className)); 
    }

}
