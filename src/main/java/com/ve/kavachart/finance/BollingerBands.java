/*
 * Wraps another data provider and turns each of its datasets into band series. Each source dataset
 * gets a SimpleMovingAverage over windowSize points. For each mean series that average returns,
 * the output holds the mean, then an upper and a lower series offset by twice the standard
 * deviation it reports. setDataProvider must be called first, or getDatasets returns null.
 */
package com.ve.kavachart.finance;

import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Datum;
import com.ve.kavachart.servlet.DataProviderRecipient;
import com.ve.kavachart.utility.DataProvider;
import com.ve.kavachart.utility.DataProviderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class BollingerBands implements DataProvider, DataProviderRecipient
{

    private DataProvider dataProvider = null;
    /**
     * Points per averaging window, passed unchanged to each new SimpleMovingAverage, so a change
     * only affects later getDatasets calls.
     */
    private int windowSize = 20;
  
    public void setWindowSize(int width) {
        windowSize = width;
    }

    public int getWindowSize() {
        return windowSize;
    }

    public Enumeration getDatasets() {
        if (dataProvider == null) return null;
    
        Enumeration rawDatasets = dataProvider.getDatasets();
        if (rawDatasets == null) return null;
    
        ArrayList processed = new ArrayList();
        while (rawDatasets.hasMoreElements()) {
            Dataset set = (Dataset)rawDatasets.nextElement();

            // get windowed mean and stdDev
            SimpleMovingAverage sma = new SimpleMovingAverage();
            sma.setDataProvider(new DataProviderAdapter(set));
            sma.setWindowSize(windowSize);

            Enumeration smaXYs = sma.getDatasets();
            while (smaXYs.hasMoreElements()) {
                Dataset meanXY = (Dataset)smaXYs.nextElement();
                // Read after getDatasets has produced the mean series; this single value shifts
                // every point of the series equally.
                double stdDev = sma.getStandardDeviation();
                Dataset highBound = convertDataset(meanXY, stdDev, true);
                Dataset lowBound = convertDataset(meanXY, stdDev, false);
                // Each mean series is added with its upper and lower bands, so the result holds
                // groups of three in that order.
                processed.add(meanXY);
                processed.add(highBound);
                processed.add(lowBound);
            }
        }
        return Collections.enumeration(processed);

    }

    public String getUniqueIdentifier() {
        if (dataProvider == null) return null;
        return "SMA for " + dataProvider.getUniqueIdentifier();
    }

    public void setDataProvider(DataProvider provider) {
        dataProvider = provider;
    }

    private Dataset convertDataset(Dataset modelDataset, 
                                   double stdDev,
                                   boolean upper) {
        double[] y = modelDataset.getYValues();
        double[] x = modelDataset.getXValues();
    
        Dataset convertedDataset = new Dataset();
        if (upper) 
            convertedDataset.setName("B1");
        else
            convertedDataset.setName("B2");
    
        // Walks the y values, so x must hold at least as many entries.
        for (int i=0; i < y.length; i++) {
            Datum datum = null;
            if (upper) {
                // The offset is the same at every point: a mean of 50 with stdDev 3 gives 56 here
                // and 44 in the lower band.
                datum = new Datum(x[i], y[i] + (2 * stdDev), null);
            } else {
                datum = new Datum(x[i], y[i] - (2 * stdDev), null);
            }
            convertedDataset.addDatum(datum);
        }
        return convertedDataset;
    }
}
