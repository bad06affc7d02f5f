/*
 * Driver settings access, giving the browser window controls.
 */
package com.github.dormevel.web.core;

public interface ICoreOptions {
    
    public ICoreWebDriverWindow window();

}
