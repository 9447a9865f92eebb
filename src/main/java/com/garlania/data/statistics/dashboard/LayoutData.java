/*
 * Holds an immutable rectangle on a grid: start column and row plus width and height.
 */
package com.garlania.data.statistics.dashboard;

public class LayoutData {
    final int startCol;
    final int startRow;
    final int width;
    final int height;


    public LayoutData(int startCol, int startRow, int width, int height) {
        this.startCol = startCol;
        this.startRow = startRow;
        this.width = width;
        this.height = height;
    }

    public int getStartCol() {
        return startCol;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
    
    /**
     * Comma-separated in constructor order, e.g. LayoutData(0, 1, 4, 2) prints 0,1,4,2.
     */
    @Override
    public String toString() {
        return "" + startCol + "," + startRow + "," + width + "," + height;
    }
}
