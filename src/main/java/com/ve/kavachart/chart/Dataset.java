/*
 * Keeps its points in insertion order in a Vector and rescans it on every call for x extremes and
 * value arrays. getData returns that Vector itself, so changes made through it show in all later
 * reads.
 */
package com.ve.kavachart.chart;

import java.awt.Color;
import java.util.Vector;

/**
 * <code>Dataset</code> is a named series of <code>Datum</code>s, drawn in one colour.
 */
public class Dataset {
    private String name;
    private Vector data = new Vector();
    /**
     * Stays black until a chart's addDataset assigns a palette colour.
     */
    private Color color = Color.black;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void addDatum(Datum d) {
        data.addElement(d);
    }

    /** <code>getData</code> returns the live <code>Vector</code> of <code>Datum</code>s. */
    public Vector getData() {
        return data;
    }

    public Datum getDataElementAt(int i) {
        return (Datum) data.elementAt(i);
    }

    public double minX() {
        // An empty dataset gives positive infinity here and negative infinity from maxX.
        double min = Double.POSITIVE_INFINITY;
        for (int i = 0; i < data.size(); i++) min = Math.min(min, getDataElementAt(i).getX());
        return min;
    }

    public double maxX() {
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < data.size(); i++) max = Math.max(max, getDataElementAt(i).getX());
        return max;
    }

    public double[] getXValues() {
        // Each call returns a fresh array in point order, so writing to it leaves the points
        // unchanged.
        double[] x = new double[data.size()];
        for (int i = 0; i < x.length; i++) x[i] = getDataElementAt(i).getX();
        return x;
    }

    public double[] getYValues() {
        double[] y = new double[data.size()];
        for (int i = 0; i < y.length; i++) y[i] = getDataElementAt(i).getY();
        return y;
    }
}
