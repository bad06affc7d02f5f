package com.github.dormevel.web.ui;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ReadableFactory implements IReadableFactory {

    @Override
    public IReadable asReadable(WebDriver driver, WebElement element) {
        String tag = element.getTagName().toLowerCase();
        switch (tag) {
            case "label":
            case "span":
                return new UIComponentLabel(driver, element);
            case "input":
            case "textarea":
                return new UIComponentInputBox(driver, element);
            case "select":
                return new UIComponentSelect(driver, element);
            default:
                return new UIComponentDefault(driver, element);

        }
    }
}
