/*
 * Adapts a Selenium Actions builder to ICoreInteractionActions. Each step method forwards to the
 * builder and wraps the builder it returns in a new adaptor, so a chain of calls keeps adding to
 * one sequence until build wraps the composed Action. The element-targeted variants unwrap the
 * core element with getAdaptee and cast the result to WebElement.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ECoreKeys;
import com.github.dormevel.web.core.ICoreInteractionAction;
import com.github.dormevel.web.core.ICoreInteractionActions;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.StaleElementException;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

public class SeleniumInteractionActionsAdaptor implements ICoreInteractionActions {
    
    private Actions adaptee = null;
    
    public SeleniumInteractionActionsAdaptor(Actions adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public ICoreInteractionAction build() {
        // Takes the steps queued so far on the builder and turns them into one performable action.
        return new SeleniumInteractionAction (adaptee.build());
    }

    @Override
    public ICoreInteractionActions keyUp(ECoreKeys keys) {
        // Only the first character of the ECoreKeys value is used; it is mapped to the Selenium
        // Keys constant with that character code.
        return new SeleniumInteractionActionsAdaptor(adaptee.keyUp(Keys.getKeyFromUnicode(keys.charAt(0))));
    }

    @Override
    public ICoreInteractionActions keyDown(ECoreKeys keys) {
        return new SeleniumInteractionActionsAdaptor(adaptee.keyDown(Keys.getKeyFromUnicode(keys.charAt(0))));
    }

    @Override
    public ICoreInteractionActions keyUp(ICoreWebElement el, ECoreKeys keys) throws StaleElementException {
        // Unwrapping the element can throw StaleElementException, which is why these overloads
        // declare it; a core element whose adaptee is not a WebElement fails the cast.
        return new SeleniumInteractionActionsAdaptor(adaptee.keyUp((WebElement)el.getAdaptee(), Keys.getKeyFromUnicode(keys.charAt(0))));
    }

   @Override
    public ICoreInteractionActions keyDown(ICoreWebElement el, ECoreKeys keys) throws StaleElementException {
        return new SeleniumInteractionActionsAdaptor(adaptee.keyDown((WebElement)el.getAdaptee(), Keys.getKeyFromUnicode(keys.charAt(0))));
    }

   @Override
   public ICoreInteractionActions sendKeys(String keys) {
       return new SeleniumInteractionActionsAdaptor(adaptee.sendKeys(keys));
    }

   @Override
   public ICoreInteractionActions sendKeys(ICoreWebElement el, String keys) throws StaleElementException {
       return new SeleniumInteractionActionsAdaptor(adaptee.sendKeys((WebElement)el.getAdaptee(), keys));
    }

}
