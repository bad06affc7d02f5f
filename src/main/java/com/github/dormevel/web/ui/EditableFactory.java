/*
 * Picks an editable UI component for a Selenium element from its lowercased tag and, for input,
 * its type attribute; unsupported tags give null.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.web.ElementProviderOnElement;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class EditableFactory implements IEditableFactory {

    @Override
    public IEditable asEditable(WebDriver driver, WebElement element) {
        // Sits outside the try, so a failing tag lookup reaches the caller instead of giving null.
        String tag = element.getTagName().toLowerCase();
        try {
            switch (tag) {
                case "input":
                    String type = element.getAttribute("type");
                    switch (type) {
                        case "checkbox":
                            return new UIComponentCheckBox(new ElementProviderOnElement(driver, element));
                        default:
                            return new UIComponentInputBox(new ElementProviderOnElement(driver, element));
                    }
                case "textarea":
                    return new UIComponentInputBox(new ElementProviderOnElement(driver, element));
                case "select":
                    return new UIComponentSelect(new ElementProviderOnElement(driver, element));
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
