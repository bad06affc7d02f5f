/*
 * Switches an ICoreWebDriver's target through Selenium's TargetLocator and returns that owner for
 * chaining. The window, default-content and frame switches call owner.clearBuffer, and the frame
 * switch also records the new frame on the owner. alert only wraps Selenium's alert.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.Frame;
import com.github.dormevel.web.core.ICoreAlert;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.imp.AbstractTargetLocator;

import org.openqa.selenium.WebDriver;

public class SeleniumTargetLocatorAdaptor extends AbstractTargetLocator {   
    
    private WebDriver.TargetLocator adaptee = null;
   
    public SeleniumTargetLocatorAdaptor(ICoreWebDriver owner, WebDriver.TargetLocator adaptee) {
        super(owner);
        this.adaptee = adaptee;
    }

    @Override
    public ICoreWebDriver window(String winHandle) {
        owner.clearBuffer();
        adaptee.window(winHandle);
        return owner;
    }

    @Override
    public ICoreWebDriver defaultContent() {
        owner.clearBuffer();
        adaptee.defaultContent();
        return owner;
    }

    @Override
    public ICoreAlert alert() {
        return new SeleniumAlertAdaptor(adaptee.alert());
    }

    @Override
    public ICoreWebDriver frame(Frame frame) {
        // Selenium switches first here, so a bad index throws before the buffer is cleared or the
        // frame is recorded. window and defaultContent clear the buffer before switching.
        adaptee.frame(frame.getIndex());
        owner.clearBuffer();
        owner.setFrame(frame);
        return owner;
    }

}
