/*
 * Lets a calculation be pointed at a DataProvider whose datasets it then reads.
 */
package com.ve.kavachart.servlet;

import com.ve.kavachart.utility.DataProvider;

/**
 * <code>DataProviderRecipient</code> takes its data from a <code>DataProvider</code>.
 */
public interface DataProviderRecipient {
    public void setDataProvider(DataProvider provider);
}
