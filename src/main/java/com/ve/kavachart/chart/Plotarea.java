/*
 * bounds rounds each edge separately and flips y, since pixel rows grow downwards. On an 800 by
 * 500 chart the defaults give x 80, y 50, width 680 and height 400.
 */
package com.ve.kavachart.chart;

import java.awt.Rectangle;

/**
 * <code>Plotarea</code> is the area data are drawn in, its lower left and upper right corners
 * given as fractions of the chart's width and height (0 to 1, y upwards).
 */
public class Plotarea {
    private double llX = 0.1;
    private double llY = 0.1;
    private double urX = 0.95;
    private double urY = 0.9;

    public double getLlX() { return llX; }
    public double getLlY() { return llY; }
    public double getUrX() { return urX; }
    public double getUrY() { return urY; }
    public void setLlX(double d) { llX = d; }
    public void setLlY(double d) { llY = d; }
    public void setUrX(double d) { urX = d; }
    public void setUrY(double d) { urY = d; }

    /**
     * <code>bounds</code> returns the area in pixels of a chart of the size <code>globals</code> holds.
     */
    public Rectangle bounds(Globals globals) {
        int w = globals.getMaxX();
        int h = globals.getMaxY();
        int left = (int) Math.round(llX * w);
        int top = h - (int) Math.round(urY * h);
        // Width and height are differences of rounded edges, so two areas sharing an edge fraction
        // meet with no gap or overlap.
        return new Rectangle(left, top, (int) Math.round(urX * w) - left, h - (int) Math.round(llY * h) - top);
    }
}
