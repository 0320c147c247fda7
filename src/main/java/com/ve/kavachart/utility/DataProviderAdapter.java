/*
 * Wraps one dataset as a provider. Each getDatasets call builds a new one-element enumeration, and
 * the identifier is the dataset's name, so a SimpleMovingAverage over a dataset named ACME is
 * named "SMA for ACME".
 */
package com.ve.kavachart.utility;

import com.ve.kavachart.chart.Dataset;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>DataProviderAdapter</code> is a <code>DataProvider</code> of one <code>Dataset</code>,
 * identified by its name.
 */
public class DataProviderAdapter implements DataProvider {
    private Dataset dataset;

    public DataProviderAdapter(Dataset dataset) {
        this.dataset = dataset;
    }

    public Enumeration getDatasets() {
        Vector v = new Vector();
        v.addElement(dataset);
        return v.elements();
    }

    public String getUniqueIdentifier() {
        return dataset.getName();
    }
}
