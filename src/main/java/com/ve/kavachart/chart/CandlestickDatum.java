/*
 * The close is passed to the superclass as y, so code that reads only getY, such as line drawing
 * and the padding check in windows, sees the close; high, low and open have their own getters.
 */
package com.ve.kavachart.chart;

/**
 * <code>CandlestickDatum</code> is one high/low/open/close point; its y is the close.
 */
public class CandlestickDatum extends Datum {
    protected double high;
    protected double low;
    protected double open;

    public CandlestickDatum(double x, double high, double low, double open, double close, Globals globals) {
        super(x, close, globals);
        this.high = high;
        this.low = low;
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return y;
    }
}
