/*
 * Adapts Selenium's Select helper to ICoreUiSelect. Option elements it returns are wrapped as
 * SeleniumWebElementAdaptor objects carrying the core driver and frame given at construction.
 * Selection calls turn Selenium's stale-reference exception into the core StaleElementException;
 * other exceptions pass through.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.Frame;
import com.github.dormevel.web.core.ICoreUiSelect;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.StaleElementException;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

public class SeleniumUiSelectAdaptor implements ICoreUiSelect{
    
    private Select adaptee = null;
    /**
     * The driver and frame are passed unchanged to every option adaptor this class creates.
     */
    private ICoreWebDriver coreWebDriver;
    private Frame frame;
    
    public SeleniumUiSelectAdaptor(Select adaptee, ICoreWebDriver coreWebDriver, Frame frame){
        this.coreWebDriver = coreWebDriver;
        this.frame = frame;
        this.adaptee = adaptee;
    }

    @Override
    public ICoreWebElement getFirstSelectedOption() {
        // Returns a new adaptor on each call; what Select does when nothing is selected is passed
        // through to the caller.
        return new SeleniumWebElementAdaptor(coreWebDriver, frame, adaptee.getFirstSelectedOption());
    }

    @Override
    public List<ICoreWebElement> getOptions() {
        // A null list gives null; otherwise there is one adaptor per option, in the same order.
        List<WebElement> webElements = adaptee.getOptions();
        if(webElements == null){
            return null;
        }
        List<ICoreWebElement> coreWebElements = new ArrayList<>(webElements.size());
        for (WebElement webElement : webElements) {
            coreWebElements.add(new SeleniumWebElementAdaptor(coreWebDriver, frame, webElement));
        }
        return coreWebElements;
    }

    @Override
    public void selectByValue(String value) throws StaleElementException{
        // Only stale references are translated; for example, the NoSuchElementException that
        // Select throws when no option has the value propagates unchanged.
        try {
            adaptee.selectByValue(value);
        } catch (StaleElementReferenceException e) {
            // The new exception is built from the message alone; the Selenium exception is not
            // attached as its cause.
            throw new StaleElementException(e.getMessage());
        }
    }

    @Override
    public void selectByVisibleText(String text) throws StaleElementException {
        try {
            adaptee.selectByVisibleText(text);
        } catch (StaleElementReferenceException e) {
            throw new StaleElementException(e.getMessage());
        }
    }
}
