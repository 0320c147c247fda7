/*
 * Holds up to MAX_DATASETS datasets for a subclass, whose initChart has to create the datasets
 * array and the parts. The xml constructor and addDataset fill the slots in order, colouring each
 * dataset by its slot from a fixed palette. Globals, shared with the parts, carries the pixel size
 * that resize sets. drawGraph only switches on text antialiasing before the subclass draws.
 */
package com.ve.kavachart.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <code>Chart</code> is the superclass of the charts: it holds the datasets, in slots filled
 * from 0 with no gap, and the parts that draw them.
 */
public abstract class Chart {
    public static final int MAX_DATASETS = 50;
    /**
     * Slot i gets PALETTE[i % 7]: slot 0 is blue, slot 1 red, and slot 7 blue again.
     */
    static final Color[] PALETTE = {Color.blue, Color.red, new Color(0, 128, 0), Color.orange,
        Color.magenta, Color.cyan.darker(), Color.darkGray};

    protected Dataset[] datasets;
    protected Globals globals;
    protected Axis xAxis;
    protected Plotarea plotarea;
    protected Background background;
    protected Legend legend;
    protected boolean legendVisible = true;

    public Chart() {
        initChart();
    }

    /**
     * <code>Chart</code> builds the chart from an xml file of <code>chart</code>, <code>dataset name</code>
     * and <code>datum</code> elements; a datum with <code>high</code> becomes a <code>CandlestickDatum</code>.
     */
    public Chart(String xmlFileName) {
        // initChart runs first, so what it creates exists before any dataset is read in and added.
        this();
        try {
            // getElementsByTagName searches the whole document, so dataset elements at any depth
            // are read in document order into slots 0, 1, 2 and on.
            NodeList sets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlFileName))
                .getElementsByTagName("dataset");
            for (int i = 0; i < sets.getLength(); i++) {
                Element set = (Element) sets.item(i);
                Dataset d = new Dataset();
                d.setName(set.getAttribute("name"));
                NodeList points = set.getElementsByTagName("datum");
                for (int j = 0; j < points.getLength(); j++) {
                    Element p = (Element) points.item(j);
                    if (p.hasAttribute("high")) d.addDatum(new CandlestickDatum(number(p, "x"), number(p, "high"),
                        number(p, "low"), number(p, "open"), number(p, "close"), globals));
                    else d.addDatum(new Datum(number(p, "x"), number(p, "y"), globals));
                }
                addDataset(d);
            }
        } catch (Exception e) {
            // Every failure ends here and is reported as one exception carrying the file name and
            // the original as cause. That covers a missing file, bad xml, and an attribute that is
            // missing or not a number, where parseDouble throws.
            throw new IllegalArgumentException("cannot read chart file " + xmlFileName, e);
        }
    }

    private static double number(Element e, String name) {
        return Double.parseDouble(e.getAttribute(name));
    }

    /** <code>initChart</code> creates the chart's parts. */
    protected abstract void initChart();

    protected void initGlobals() {
        globals = new Globals();
    }

    public void setPlotarea(Plotarea p) {
        plotarea = p;
    }

    public void setBackground(Background b) {
        background = b;
        // The background gets the chart's current globals, so this call must come after globals
        // are created.
        b.globals = globals;
    }

    /**
     * <code>addDataset</code> puts the dataset into the first free slot and gives it that slot's colour.
     */
    public void addDataset(Dataset d) {
        int i = 0;
        while (datasets[i] != null) i++;
        d.setColor(PALETTE[i % PALETTE.length]);
        datasets[i] = d;
    }

    public Dataset getDataset(int i) {
        return datasets[i];
    }

    /** <code>resize</code> sets the chart's size in pixels. */
    public void resize(int width, int height) {
        globals.setSize(width, height);
    }

    /** <code>drawGraph</code> sets <code>g</code> up for the parts, which the subclass draws. */
    public void drawGraph(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
}
