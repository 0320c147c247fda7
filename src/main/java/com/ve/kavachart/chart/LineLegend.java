/*
 * Sizes its band to one text line plus 6 pixels, and draws each dataset's colour sample and name
 * from left to right, starting at x 10.
 */
package com.ve.kavachart.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * <code>LineLegend</code> draws, in one row, a short line in each dataset's colour and its name,
 * for the datasets of its array up to the first null.
 */
public class LineLegend extends Legend {

    public LineLegend(Dataset[] datasets, Globals globals) {
        super(datasets, globals);
    }

    public void recalculateSize(Graphics g) {
        // A 16-pixel font line on a 500-pixel chart gives 22 / 500 = 0.044; the chart's height
        // must be set before this call.
        height = (g.getFontMetrics().getHeight() + 6) / (double) globals.getMaxY();
    }

    public void draw(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int h = globals.getMaxY();
        // Fractions count up from the bottom, so urY gives the top row: on a 500-pixel chart, llY
        // 0.9 and height 0.044 give rows 28 to 50.
        int top = h - (int) Math.round(getUrY() * h);
        int bottom = h - (int) Math.round(llY * h);
        if (backgroundVisible) {
            g.setColor(Color.white);
            // drawRect reaches one pixel past its width, so a width of maxX - 1 keeps the frame's
            // right edge inside the chart.
            g.fillRect(0, top, globals.getMaxX() - 1, bottom - top);
            g.setColor(Color.black);
            g.drawRect(0, top, globals.getMaxX() - 1, bottom - top);
        }
        int x = 10;
        int middle = (top + bottom) / 2;
        for (int i = 0; i < datasets.length && datasets[i] != null; i++) {
            g.setColor(datasets[i].getColor());
            g.drawLine(x, middle, x + 20, middle);
            g.setColor(Color.black);
            g.drawString(datasets[i].getName(), x + 25, middle + fm.getAscent() / 2);
            // Moves past the 20-pixel line, the 5-pixel gap and the name, leaving 15 pixels before
            // the next entry.
            x += 40 + fm.stringWidth(datasets[i].getName());
        }
    }
}
