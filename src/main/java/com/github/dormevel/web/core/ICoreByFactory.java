/*
 * Creates a locator for each supported lookup kind. The find strategies obtain it from
 * Factories.by() and pass its result to findElements.
 */
package com.github.dormevel.web.core;

public interface ICoreByFactory {
    
    public ICoreBy xpath(String pattern);
    
    public ICoreBy id(String id);
    
    public ICoreBy name(String name);
    
    public ICoreBy linkText(String linkText);
    
    public ICoreBy partialLinkText(String partialLinkText);
    
    public ICoreBy tagName(String tagName);
    
    public ICoreBy className(String className);

}
