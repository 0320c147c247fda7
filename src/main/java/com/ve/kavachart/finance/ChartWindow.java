/*
 * Draws one horizontal band of a stacked chart. It keeps parallel lists of datasets and their
 * chart types, shares the chart's Globals and x axis with the other windows, and owns a y axis
 * with grid and ticks. drawGraph first fits that y axis to the window's data, then draws the
 * frame, the axes and each dataset in the order added, so later datasets paint over earlier ones.
 * Points are placed by index through the shared x axis, so datasets in different windows line up
 * only when their indices match.
 */
package com.ve.kavachart.finance;

import com.ve.kavachart.chart.Axis;
import com.ve.kavachart.chart.CandlestickDatum;
import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Datum;
import com.ve.kavachart.chart.Globals;
import com.ve.kavachart.chart.Plotarea;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * <code>ChartWindow</code> is one of the stacked windows of a <code>CandlestickComboChart</code>:
 * its datasets, each with a chart type, drawn in its own plot area against its own value axis
 * and the chart's shared x axis.
 */
public class ChartWindow {
    public double sizeFactor = 1;        // the window's height relative to the other windows
    boolean HLOCisCandlestick = true;    // set by CandlestickComboChart.synchronize

    Globals globals;
    Axis xAxis;
    /**
     * Each window scales its values on its own y axis.
     */
    Axis yAxis = new Axis();
    Plotarea plotarea = new Plotarea();
    /**
     * datasets and chartTypes always have equal length and share indices, because addDataset
     * appends to both.
     */
    Vector datasets = new Vector();
    Vector chartTypes = new Vector();

    public ChartWindow(Globals globals, Axis xAxis) {
        this.globals = globals;
        this.xAxis = xAxis;
        yAxis.setGridVis(true);
        yAxis.setMajTickVis(true);
    }

    public void addDataset(Dataset d, int chartType) {
        datasets.addElement(d);
        chartTypes.addElement(Integer.valueOf(chartType));
    }

    public Plotarea getPlotarea() {
        return plotarea;
    }

    /** <code>resize</code> sets the size of the chart whose <code>Globals</code> the window shares. */
    public void resize(int width, int height) {
        // The Globals belong to the chart, so this resizes the whole chart and every window, not
        // only this one.
        globals.setSize(width, height);
    }

    /**
     * <code>drawGraph</code> draws the window's frame, axes and datasets; padding points, whose y
     * is negative infinity, are left out.
     */
    public void drawGraph(Graphics g) {
        Rectangle r = plotarea.bounds(globals);
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (int d = 0; d < datasets.size(); d++) {
            Dataset set = (Dataset) datasets.elementAt(d);
            for (int i = 0; i < set.getData().size(); i++) {
                Datum p = set.getDataElementAt(i);
                if (p.getY() == Double.NEGATIVE_INFINITY) continue;
                boolean candle = p instanceof CandlestickDatum;
                // Candles contribute their low and high, so wicks stay inside the axis range;
                // other points contribute their y.
                min = Math.min(min, candle ? ((CandlestickDatum) p).getLow() : p.getY());
                max = Math.max(max, candle ? ((CandlestickDatum) p).getHigh() : p.getY());
            }
        }
        // Adds a 5% margin on each side, so low 1 and high 9 give 0.6 to 9.4. When every value is
        // equal the margin is 1 instead, so a single value of 5 gives 4 to 6.
        double margin = max > min ? (max - min) * 0.05 : 1;
        yAxis.setRange(min - margin, max + margin);

        g.setColor(Color.black);
        g.drawRect(r.x, r.y, r.width, r.height);
        // The range must be set before this line, because the labels here and every point below go
        // through yAxis.pixel.
        yAxis.draw(g, r);
        xAxis.draw(g, r);
        // Data are drawn after the grid lines so that they cover them.
        for (int d = 0; d < datasets.size(); d++) {
            drawDataset(g, r, (Dataset) datasets.elementAt(d), ((Integer) chartTypes.elementAt(d)).intValue());
        }
    }

    void drawDataset(Graphics g, Rectangle r, Dataset dataset, int chartType) {
        // A third of the slot pitch, at least 1, makes half a body width: 90 pixels between slots
        // give a 60-pixel body.
        int halfBar = Math.max(1, (xAxis.pixel(1, r) - xAxis.pixel(0, r)) / 3);
        int lastX = 0;
        int lastY = 0;
        boolean joined = false;
        for (int i = 0; i < dataset.getData().size(); i++) {
            Datum p = dataset.getDataElementAt(i);
            // A padding point ends the current line, so a line shows a gap rather than joining
            // across it.
            if (p.getY() == Double.NEGATIVE_INFINITY) {
                joined = false;
                continue;
            }
            // The column comes from the index i, not from the point's own x.
            int x = xAxis.pixel(i, r);
            int y = yAxis.pixel(p.getY(), r);
            g.setColor(dataset.getColor());
            if (chartType == CandlestickComboChart.LINE) {
                if (joined) g.drawLine(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                joined = true;
            } else if (chartType == CandlestickComboChart.STICK) {
                // The stick runs from the plot area's bottom edge to the value.
                g.drawLine(x, r.y + r.height, x, y);
            } else {
                // Every type other than LINE and STICK is drawn as candles, so such a dataset must
                // hold only CandlestickDatum points.
                CandlestickDatum c = (CandlestickDatum) p;
                int open = yAxis.pixel(c.getOpen(), r);
                // The wick is drawn first, so a hollow body's white fill covers its middle.
                g.drawLine(x, yAxis.pixel(c.getHigh(), r), x, yAxis.pixel(c.getLow(), r));
                // Bars are drawn only when HLOCisCandlestick is false; otherwise HLOC is drawn as
                // candles too. A bar has its open tick on the left and its close tick on the
                // right.
                if (chartType == CandlestickComboChart.HLOC && !HLOCisCandlestick) {
                    g.drawLine(x - halfBar, open, x, open);
                    g.drawLine(x, y, x + halfBar, y);
                } else if (c.getClose() >= c.getOpen()) {      // rising: a hollow body
                    g.setColor(Color.white);
                    // A higher close lies on a smaller row than the open, so the body runs from y
                    // down to the open.
                    g.fillRect(x - halfBar, y, 2 * halfBar, open - y);
                    g.setColor(dataset.getColor());
                    g.drawRect(x - halfBar, y, 2 * halfBar, open - y);
                } else {
                    // A falling body is filled solid. drawRect covers one pixel more than its
                    // width and height, so this fill adds 1 to each to match the size of a hollow
                    // body.
                    g.fillRect(x - halfBar, open, 2 * halfBar + 1, y - open + 1);
                }
            }
        }
    }
}
