/*
 * Exposes a Selenium Point's coordinates through ICorePoint. The setters write the Point's public
 * fields directly, so the change is also seen by anyone holding the same Point, including through
 * getAdaptee.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICorePoint;

import org.openqa.selenium.Point;

public class SeleniumPointAdaptor implements ICorePoint {
    
    private Point adaptee = null;

    public SeleniumPointAdaptor(Point adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public Object getAdaptee() {
        return adaptee;
    }

    @Override
    public int getX() {
        return adaptee.x;
    }

    @Override
    public int getY() {
        return adaptee.y;
    }

    @Override
    public void setX(int x){
        adaptee.x = x;
    }

    @Override
    public void setY(int y){
        adaptee.y = y; 
    }
}
