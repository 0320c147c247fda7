/*
 * For each dataset of its provider, produces a new dataset holding the mean of each run of
 * windowSize consecutive y values. Each mean sits at the x of its run's last point, so n points
 * give n - windowSize + 1 means, and none when n is below windowSize. Every getDatasets call
 * recomputes from the provider's current data and windowSize. It also records the standard
 * deviation that getStandardDeviation returns.
 */
package com.ve.kavachart.finance;

import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Datum;
import com.ve.kavachart.servlet.DataProviderRecipient;
import com.ve.kavachart.utility.DataProvider;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>SimpleMovingAverage</code> turns every dataset of its provider into a dataset named SMA
 * holding the mean of the last <code>windowSize</code> y values at each x.
 */
public class SimpleMovingAverage implements DataProvider, DataProviderRecipient {

    private DataProvider dataProvider = null;
    private int windowSize = 20;
    /**
     * Each processed dataset overwrites this, so after getDatasets it holds the value of the last
     * dataset.
     */
    private double standardDeviation = 0;

    public void setWindowSize(int width) {
        windowSize = width;
    }

    /**
     * <code>getStandardDeviation</code> returns the population standard deviation of the y values
     * in the last full window of the dataset last averaged, or 0 when it was shorter than the window.
     */
    public double getStandardDeviation() {
        return standardDeviation;
    }

    public Enumeration getDatasets() {
        // Both cases give null, not an empty enumeration, so callers must check.
        if (dataProvider == null) return null;
        Enumeration rawDatasets = dataProvider.getDatasets();
        if (rawDatasets == null) return null;

        Vector processed = new Vector();
        while (rawDatasets.hasMoreElements()) {
            Dataset set = (Dataset) rawDatasets.nextElement();
            double[] x = set.getXValues();
            double[] y = set.getYValues();
            Dataset sma = new Dataset();
            sma.setName("SMA");
            double mean = 0;
            for (int i = windowSize - 1; i < y.length; i++) {
                double sum = 0;
                // Each window is summed afresh, so the cost is points times windowSize. With y
                // values 1, 2, 3, 4, 6 and a window of 3, the means are 2, 3 and 13/3 at the x of
                // the third, fourth and fifth points.
                for (int j = i - windowSize + 1; j <= i; j++) sum += y[j];
                mean = sum / windowSize;
                sma.addDatum(new Datum(x[i], mean, null));
            }
            double squares = 0;   // over the last full window, none when the dataset is shorter
            // Uses the last window's mean, still held in mean: for 3, 4 and 6 the squares sum to
            // 42/9, and dividing by 3 gives 14/9. When the dataset is shorter than the window, j
            // starts below 0, the loop adds nothing, and the deviation is 0.
            for (int j = y.length - windowSize; j >= 0 && j < y.length; j++) squares += (y[j] - mean) * (y[j] - mean);
            standardDeviation = Math.sqrt(squares / windowSize);
            processed.addElement(sma);
        }
        return processed.elements();
    }

    public String getUniqueIdentifier() {
        if (dataProvider == null) return null;
        // A provider named ACME gives "SMA for ACME".
        return "SMA for " + dataProvider.getUniqueIdentifier();
    }

    public void setDataProvider(DataProvider provider) {
        dataProvider = provider;
    }
}
