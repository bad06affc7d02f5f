package com.github.dormevel.web;

import com.github.dormevel.common.DataTableTools;
import com.google.common.collect.Sets;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * <pre>
 *  management of rectangles and layout in row major order
 * Usage:
 * LayoutHelper lh = new LayoutHelper(crop)
 * lh.addRectangle(rectangle);
 * Rectangle[][] layout = lh.layout()
 * 
 *       col
 *     +--------
 *     | 
 *     | 
 * row |   (0,0) is upper left
 *     | 
 *     | 
 *     | 
 *     | 
 * </pre>
 *
 */
public class LayoutHelper {
  private final Rectangle crop;
  /**
   * TreeMap keeps the keys ascending, so columns run left to right and rows top to bottom. Each
   * key is the x or y of the first rectangle that opened that column or row.
   */
  private Map<Double, Set<Rectangle>> recByX = new TreeMap<>();
  private Map<Double, Set<Rectangle>> recByY = new TreeMap<>();

  /**
   * constructor
   * 
   * @param crop
   */
  public LayoutHelper(Rectangle crop) {
    super();
    this.crop = crop;
  }

  /**
   * add a rectangle to form the layout grid
   * 
   * @param rectangle
   */
  public void addRectangle(Rectangle rectangle) {
    // Rectangles whose center lies outside the crop area take no part in the grid.
    if (!LocationUtils.centerWithin(rectangle, crop)) {
      return;
    }
    // rec by x
    Set<Rectangle> recSetX = getRectByX(rectangle, 10);
    if (null == recSetX) {
      recSetX = new HashSet<>();
      recByX.put(rectangle.getX(), recSetX);
    }
    recSetX.add(rectangle);

    // rec by y
    Set<Rectangle> recSetY = getRectByY(rectangle, 10);
    if (null == recSetY) {
      recSetY = new HashSet<>();
      recByY.put(rectangle.getY(), recSetY);
    }
    recSetY.add(rectangle);
  }

  private Set<Rectangle> getRectByX(Rectangle rectangle, int tolerance) {
    // Keys are checked in ascending order, so the first key within tolerance wins.
    for (double x : recByX.keySet()) {
      if (Math.abs(rectangle.getX() - x) <= tolerance) {
        return recByX.get(x);
      }
    }
    return null;
  }

  private Set<Rectangle> getRectByY(Rectangle rectangle, int tolerance) {
    for (double y : recByY.keySet()) {
      if (Math.abs(rectangle.getY() - y) <= tolerance) {
        return recByY.get(y);
      }
    }
    return null;
  }

  /**
   * @return the formatted 2 dimensional array in Row major order
   */
  public Rectangle[][] layout() {
    // layout
    Rectangle[][] layout = new Rectangle[recByY.size()][recByX.size()];
    List<Double> xList = new ArrayList<>(recByX.keySet());
    List<Double> yList = new ArrayList<>(recByY.keySet());
    for (int yIndex = 0; yIndex < yList.size(); yIndex++) {
      for (int xIndex = 0; xIndex < xList.size(); xIndex++) {
        Set<Rectangle> recSetX = recByX.get(xList.get(xIndex));
        Set<Rectangle> recSetY = recByY.get(yList.get(yIndex));
        // Sets.intersection is a view over the HashSets. When several rectangles share a cell,
        // only one of them is kept.
        Set<Rectangle> intersectionSet = Sets.intersection(recSetX, recSetY);
        if (intersectionSet.size() > 0) {
          Rectangle rec = intersectionSet.iterator().next();
          layout[yIndex][xIndex] = rec;
        }
      }
    }

    return collapse(layout);
  }

  /**
   * swap rows and columns of the layout, transposing each rectangle
   * 
   * @param src
   * @return
   */
  private Rectangle[][] transpose(Rectangle[][] src) {
    int srcRows = src.length;
    int srcCols = src[0].length;
    Rectangle[][] tgt = new Rectangle[srcCols][srcRows];
    for (int r = 0; r < srcRows; r++) {
      for (int c = 0; c < srcCols; c++) {
        Rectangle srcRec = src[r][c];
        Rectangle tgtRec = null == srcRec ? null : transpose(srcRec);
        tgt[c][r] = tgtRec;
      }
    }

    return tgt;
  }

  /**
   * swap x with y and width with height
   * 
   * @param srcRec
   * @return
   */
  private Rectangle transpose(Rectangle srcRec) {
    return new Rectangle((int) srcRec.getY(), (int) srcRec.getX(), (int) srcRec.getHeight(),
        (int) srcRec.getWidth());
  }

  /**
   * merge rows whose rectangles lie above the middle of the previous row and drop emptied rows
   * 
   * @param layout
   * @return
   */
  private Rectangle[][] collapse(Rectangle[][] layout) {
    // Compares each row with the next. A row that ends up empty is dropped.
    int currentRowIndex = 0;
    while (currentRowIndex < layout.length - 1) {
      Rectangle[] currentRow = layout[currentRowIndex];
      int nextRowIndex = currentRowIndex + 1;
      Rectangle[] nextRow = layout[nextRowIndex];
      skewer(currentRow, nextRow);
      if (-1 == middleY(nextRow)) { // is an empty row
        layout = (Rectangle[][]) DataTableTools.remove(layout, nextRowIndex);
        // Stays on the same row so that it is compared with the row that now follows.
        continue;
      }
      currentRowIndex = nextRowIndex;
    }
    return layout;
  }

  /**
   * collapse next row to the seats best fit in current row.
   * 
   * @param currentRow
   * @param nextRow
   */
  private void skewer(Rectangle[] currentRow, Rectangle[] nextRow) {
    // The reference is the middle of the first non-empty seat. For y=100 and h=21 this is 110.5.
    double middleY = middleY(currentRow);

    for (int i = 0; i < nextRow.length; i++) {
      if (null == nextRow[i]) {
        continue;
      }
      // A rectangle moves up only when its seat above is free and its top lies above the middle of
      // that row. The skipped seats stay where they are.
      if (null == currentRow[i] && nextRow[i].getY() < middleY) { // above, on a free seat
        currentRow[i] = nextRow[i];
        nextRow[i] = null;
      }
    }
  }

  /**
   * find the middle y of the first rectangle in the row, or -1 if the row is empty
   * 
   * @param recs
   * @return
   */
  private double middleY(Rectangle[] recs) {
    for (Rectangle rec : recs) {
      if (null == rec) {
        continue;
      }
      // Integer height is promoted to double, so an odd height gives a half-pixel middle.
      return rec.getY() + rec.getHeight() / 2;
    }
    return -1;
  }

}
