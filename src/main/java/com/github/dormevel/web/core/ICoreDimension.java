/*
 * Width and height pair, with getAdaptee returning the wrapped size object.
 */
package com.github.dormevel.web.core;

public interface ICoreDimension {
    
    public Object getAdaptee();
    
    public int getWidth();
    
    public int getHeight();
}
