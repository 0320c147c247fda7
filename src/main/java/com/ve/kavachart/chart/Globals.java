/*
 * One instance is shared, so setSize through any holder resizes the chart, its windows and its
 * legend together. Width and height are 0 until setSize is called.
 */
package com.ve.kavachart.chart;

/**
 * <code>Globals</code> is shared by a chart, its windows, its legend and its points.
 * It holds the chart's size in pixels.
 */
public class Globals {
    private int maxX = 0;
    private int maxY = 0;

    /** <code>getMaxX</code> returns the chart's width. */
    public int getMaxX() {
        return maxX;
    }

    /** <code>getMaxY</code> returns the chart's height. */
    public int getMaxY() {
        return maxY;
    }

    public void setSize(int width, int height) {
        maxX = width;
        maxY = height;
    }
}
