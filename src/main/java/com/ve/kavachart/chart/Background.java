/*
 * Fills the rectangle from the origin to the size in Globals with white; its globals must be set
 * by setBackground before draw.
 */
package com.ve.kavachart.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * <code>Background</code> paints the chart's whole area white.
 */
public class Background {
    Globals globals;      // set by Chart.setBackground

    public void draw(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, globals.getMaxX(), globals.getMaxY());
    }
}
