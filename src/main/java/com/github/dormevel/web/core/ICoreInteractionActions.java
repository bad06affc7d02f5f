/*
 * Builder for keyboard input. Each key and sendKeys method returns the builder for chaining, and
 * build turns the chain into an ICoreInteractionAction that runs on perform. The variants that
 * take an element declare StaleElementException.
 */
package com.github.dormevel.web.core;

public interface ICoreInteractionActions {

    public ICoreInteractionAction build();
    
    public ICoreInteractionActions keyUp(ECoreKeys theKey);
    
    public ICoreInteractionActions keyDown(ECoreKeys theKey);
    
    public ICoreInteractionActions keyUp(ICoreWebElement target, ECoreKeys theKey) throws StaleElementException;

    public ICoreInteractionActions keyDown(ICoreWebElement target, ECoreKeys theKey) throws StaleElementException;


    public ICoreInteractionActions sendKeys(String keysToSend);
    
    
    public ICoreInteractionActions sendKeys(ICoreWebElement element, String keysToSend) throws StaleElementException;


}
