package com.ve.kavachart.utility;

import java.util.Enumeration;

/**
 * <code>DataProvider</code> supplies datasets to a chart or to another provider.
 */
public interface DataProvider {
    /** <code>getDatasets</code> returns the provider's <code>Dataset</code>s. */
    public Enumeration getDatasets();

    /** <code>getUniqueIdentifier</code> names the provider. */
    public String getUniqueIdentifier();
}
