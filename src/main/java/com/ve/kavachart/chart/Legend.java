/*
 * Keeps the band's position as fractions of the chart height, with y upwards; its top, getUrY, is
 * llY plus height. height stays 0 until recalculateSize runs, so layout that reads getUrY needs
 * that call first. The datasets array is kept by reference, so datasets added to it later also
 * appear.
 */
package com.ve.kavachart.chart;

import java.awt.Graphics;

/**
 * <code>Legend</code> names a chart's datasets in a band across the chart, its bottom
 * <code>llY</code> and its height given as fractions of the chart's height.
 */
public abstract class Legend {
    protected Dataset[] datasets;
    protected Globals globals;
    protected double llY = 1.0;
    protected double height = 0.0;
    protected boolean backgroundVisible = true;

    public Legend(Dataset[] datasets, Globals globals) {
        this.datasets = datasets;
        this.globals = globals;
    }

    public double getLlY() {
        return llY;
    }

    public double getUrY() {
        return llY + height;
    }

    /** <code>setLlY</code> moves the legend, keeping its height. */
    public void setLlY(double d) {
        llY = d;
    }

    public void setBackgroundVisible(boolean b) {
        backgroundVisible = b;
    }

    /** <code>recalculateSize</code> sets the legend's height for the font of <code>g</code>. */
    public abstract void recalculateSize(Graphics g);

    public abstract void draw(Graphics g);
}
