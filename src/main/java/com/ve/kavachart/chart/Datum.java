/*
 * Holds an x, a y and its chart's Globals, which the tests pass as null. y2 and y3 stay 0 unless a
 * subclass sets them, and label changes only through setLabel.
 */
package com.ve.kavachart.chart;

/**
 * <code>Datum</code> is one point of a <code>Dataset</code>.
 */
public class Datum {
    protected double x;
    protected double y;
    protected double y2;
    protected double y3;
    protected String label;
    protected Globals globals;

    public Datum(double x, double y, Globals globals) {
        this.x = x;
        this.y = y;
        this.globals = globals;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getY2() {
        return y2;
    }

    public double getY3() {
        return y3;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
