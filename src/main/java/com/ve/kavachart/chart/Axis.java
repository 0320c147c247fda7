/*
 * Maps values from min to max onto 0 to 1, then onto pixels of a plot rectangle. Rows count
 * upwards from the bottom, unless side is 0, which gives columns from the left. draw uses the same
 * mapping to place grid lines, ticks and labels, and a subclass can replace position while keeping
 * pixel and draw.
 */
package com.ve.kavachart.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;

/**
 * <code>Axis</code> is a value axis from <code>min</code> to <code>max</code>, drawn on the left
 * of a plot area with labels at five even ticks; with side 0 its values map to pixel columns.
 */
public class Axis {
    /**
     * The default 1 makes the axis vertical; 0 makes it horizontal.
     */
    protected int side = 1;
    protected boolean gridVis = false;
    protected boolean majTickVis = false;
    protected boolean barScaling = false;
    protected double min = 0;
    protected double max = 1;

    public void setSide(int side) {
        this.side = side;
    }

    public void setGridVis(boolean b) {
        gridVis = b;
    }

    public void setMajTickVis(boolean b) {
        majTickVis = b;
    }

    public void setBarScaling(boolean b) {
        barScaling = b;
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** <code>position</code> returns where <code>v</code> lies along the axis, 0 to 1. */
    public double position(double v) {
        return (v - min) / (max - min);
    }

    /** <code>pixel</code> returns the pixel column (side 0) or row of <code>v</code> in <code>r</code>. */
    public int pixel(double v, Rectangle r) {
        if (side == 0) return r.x + (int) Math.round(position(v) * r.width);
        // Rows grow downwards, so the value is measured up from the bottom edge: with min 0, max
        // 10, r.y 50 and height 400, v 5 gives 50 + 400 - 200 = 250.
        return r.y + r.height - (int) Math.round(position(v) * r.height);
    }

    /** <code>draw</code>s the ticks, grid lines and labels along the left of <code>r</code>. */
    public void draw(Graphics g, Rectangle r) {
        FontMetrics fm = g.getFontMetrics();
        DecimalFormat format = new DecimalFormat("0.##");
        for (int k = 0; k <= 4; k++) {
            // The five values split the range into quarters, so min 0 and max 8 give labels 0, 2,
            // 4, 6 and 8.
            double v = min + k * (max - min) / 4;
            int y = pixel(v, r);
            g.setColor(Color.lightGray);
            if (gridVis) g.drawLine(r.x, y, r.x + r.width, y);
            g.setColor(Color.black);
            if (majTickVis) g.drawLine(r.x - 4, y, r.x, y);
            String label = format.format(v);
            // Each label is right-aligned 6 pixels left of the plot area and lowered by half its
            // ascent, so the text centres on the row.
            g.drawString(label, r.x - 6 - fm.stringWidth(label), y + fm.getAscent() / 2);
        }
    }
}
