/*
 * Picks a readable UI component for a Selenium element from its lowercased tag; unknown tags get a
 * default component rather than null.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.ElementProviderOnElement;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ReadableFactory implements IReadableFactory {

    @Override
    public IReadable asReadable(WebDriver driver, WebElement element) {
        String tag = element.getTagName().toLowerCase();
        switch (tag) {
            case "label":
            case "span":
                return new UIComponentLabel(new ElementProviderOnElement(driver, element));
            case "input":
            // Any input type, a checkbox included, is read through the input box here.
            case "textarea":
                return new UIComponentInputBox(new ElementProviderOnElement(driver, element));
            case "select":
                return new UIComponentSelect(new ElementProviderOnElement(driver, element));
            default:
                return new UIComponentDefault(new ElementProviderOnElement(driver, element));

        }
    }
}
