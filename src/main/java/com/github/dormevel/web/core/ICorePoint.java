/*
 * Mutable x/y coordinate, with getAdaptee returning the wrapped point object.
 */
package com.github.dormevel.web.core;

public interface ICorePoint {
    
    public Object getAdaptee();
    
    public int getX();
    
    public int getY();
    
    public void setX(int x);
    
    public void setY(int y);
}
