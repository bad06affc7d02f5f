/*
 * Operations on a select element: read its options and first selection, and choose an option by
 * value or visible text.
 */
package com.github.dormevel.web.core;

import java.util.List;

public interface ICoreUiSelect {
    
    public ICoreWebElement getFirstSelectedOption();
    
    public List<ICoreWebElement> getOptions();
    
    public void selectByValue(String value)  throws StaleElementException;
    
    public void selectByVisibleText(String text) throws StaleElementException;

}
