/*
 * Controls the browser window's position and size, and can maximize it; MyWebDriver.setRectangle
 * uses it.
 */
package com.github.dormevel.web.core;

public interface ICoreWebDriverWindow {
    
    
    public void setPosition(ICorePoint targetPosition);
    
    public void setSize(ICoreDimension targetSize);
    
    public void maximize();

    public ICorePoint getPosition();
    
    public ICoreDimension getSize();
}
