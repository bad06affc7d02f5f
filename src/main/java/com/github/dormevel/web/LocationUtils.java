package com.github.dormevel.web;

import java.awt.Rectangle;

public class LocationUtils {

  /**
   * @return true if the center of the rectangle lies within the area
   */
  public static boolean centerWithin(Rectangle rectangle, Rectangle area) {
    // Only the center counts, so a rectangle mostly outside can pass.
    return area.contains(rectangle.getCenterX(), rectangle.getCenterY());
  }
}
