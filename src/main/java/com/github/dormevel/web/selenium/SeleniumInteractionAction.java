/*
 * Wraps a built Selenium Action so that perform runs the composed sequence through
 * ICoreInteractionAction.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreInteractionAction;

import org.openqa.selenium.interactions.Action;

public class SeleniumInteractionAction implements ICoreInteractionAction {
    
    private Action adaptee = null;
    
    public SeleniumInteractionAction (Action adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void perform() {
        adaptee.perform();
    }

}
