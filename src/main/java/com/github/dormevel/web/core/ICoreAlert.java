/*
 * Operations on a browser alert dialog: read its text, type into it, accept or dismiss it.
 */
package com.github.dormevel.web.core;

public interface ICoreAlert {
    
    public void sendKeys(String keysToSend);

    public void accept();

    public void dismiss();
    
    public String getText();
    

}
