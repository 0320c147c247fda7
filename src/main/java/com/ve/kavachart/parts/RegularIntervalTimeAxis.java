/*
 * Replaces Axis.position so that values are point indices, mapped into equal slots. The slot count
 * is taken on each call from the longest dataset in the array, up to the first null. The inherited
 * pixel then turns the position into a column when side is 0. draw labels the slots with dates
 * from dataset 0's x values, read as milliseconds since the epoch and shown in UTC, skipping slots
 * to keep labels apart.
 */
package com.ve.kavachart.parts;

import com.ve.kavachart.chart.Axis;
import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Plotarea;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * <code>RegularIntervalTimeAxis</code> is a time x axis that places the i-th point of every dataset
 * in the i-th of n even slots, n the length of the longest dataset, and labels them with the date.
 */
public class RegularIntervalTimeAxis extends Axis {
    Dataset[] datasets;

    /** The windows the axis is drawn in share the horizontal extent of <code>plotarea</code>. */
    public RegularIntervalTimeAxis(Dataset[] datasets, Plotarea plotarea) {
        this.datasets = datasets;
    }

    /** <code>slots</code> returns the length of the longest dataset. */
    int slots() {
        int n = 0;
        // Reads the live array, so datasets added to the chart later also count.
        for (int i = 0; i < datasets.length && datasets[i] != null; i++) n = Math.max(n, datasets[i].getData().size());
        return n;
    }

    /**
     * <code>position</code> returns where the point of index <code>i</code> lies, 0 to 1. With bar
     * scaling each point sits in the middle of its slot, else the first and last sit on the edges.
     */
    public double position(double i) {
        int n = slots();
        // Two slots give 0.25 and 0.75, leaving each point half a slot of room on both sides.
        if (barScaling) return (i + 0.5) / n;
        // Six points give 0, 0.2 and on up to 1, and a single point sits in the middle.
        return n > 1 ? i / (n - 1) : 0.5;
    }

    /**
     * <code>draw</code>s ticks, grid lines and dates along the bottom of <code>r</code>, the dates
     * those of dataset 0, to which <code>alignDatasets</code> gives the x of every slot.
     */
    public void draw(Graphics g, Rectangle r) {
        FontMetrics fm = g.getFontMetrics();
        SimpleDateFormat format = new SimpleDateFormat("MMM d");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        int bottom = r.y + r.height;
        int n = slots();
        int step = 1;
        while (step < n && (pixel(step, r) - pixel(0, r)) < fm.stringWidth("Mmm 00") + 8) step++;
        for (int i = 0; i < n; i += step) {
            // pixel gives columns only when side is 0.
            int x = pixel(i, r);
            g.setColor(Color.lightGray);
            if (gridVis) g.drawLine(x, r.y, x, bottom);
            g.setColor(Color.black);
            if (majTickVis) g.drawLine(x, bottom, x, bottom + 4);
            // Slots past dataset 0's length get a tick and grid line but no date; dataset 0 must
            // not be null.
            if (i >= datasets[0].getData().size()) continue;
            String label = format.format(new Date((long) datasets[0].getDataElementAt(i).getX()));
            g.drawString(label, x - fm.stringWidth(label) / 2, bottom + 4 + fm.getAscent());
        }
    }
}
