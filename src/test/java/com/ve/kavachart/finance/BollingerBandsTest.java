/*
 * Checks that BollingerBands returns null without a provider, and otherwise returns a mean dataset
 * plus two bands two standard deviations above and below it. Also checks that a window longer than
 * the data yields an empty average and a deviation of 0.
 */
package com.ve.kavachart.finance;

import static org.junit.Assert.*;

import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.utility.DataProviderAdapter;

import java.util.Enumeration;
import org.junit.Test;

public class BollingerBandsTest {

    static Dataset prices() {
        // The values are x, y pairs: closes 1, 2, 3, 4 and 6 at x 10 to 14.
        return CandlestickComboChartTest.dataset("ACME", 10, 1, 11, 2, 12, 3, 13, 4, 14, 6);
    }

    @Test
    public void meanAndBandsTwoDeviationsAround() {
        BollingerBands bands = new BollingerBands();
        assertNull(bands.getDatasets());
        bands.setDataProvider(new DataProviderAdapter(prices()));
        bands.setWindowSize(3);
        assertEquals("SMA for ACME", bands.getUniqueIdentifier());

        Enumeration e = bands.getDatasets();
        Dataset mean = (Dataset) e.nextElement(), high = (Dataset) e.nextElement(), low = (Dataset) e.nextElement();
        assertFalse(e.hasMoreElements());
        assertEquals("SMA", mean.getName());
        assertEquals("B1", high.getName());
        assertEquals("B2", low.getName());
        // With a window of 3, the first mean falls on the third point, x 12.
        assertArrayEquals(new double[] {12, 13, 14}, mean.getXValues(), 0);
        assertArrayEquals(new double[] {12, 13, 14}, low.getXValues(), 0);
        assertArrayEquals(new double[] {2, 3, 13 / 3.0}, mean.getYValues(), 1e-9);
        // The mean is 13/3, and the squared deviations 16/9, 1/9 and 25/9 sum to 42/9, which
        // divided by 3 gives 14/9.
        double sd = Math.sqrt(14 / 9.0);        // the last window: 3, 4, 6
        // The last window's deviation is used for every point of both bands.
        assertArrayEquals(new double[] {2 + 2 * sd, 3 + 2 * sd, 13 / 3.0 + 2 * sd}, high.getYValues(), 1e-9);
        assertEquals(2 - 2 * sd, low.getYValues()[0], 1e-9);
    }

    @Test
    public void datasetShorterThanTheWindowGivesNoPoints() {
        SimpleMovingAverage sma = new SimpleMovingAverage();
        sma.setDataProvider(new DataProviderAdapter(prices()));
        // Six exceeds the five points, so no window fits.
        sma.setWindowSize(6);
        assertEquals(0, ((Dataset) sma.getDatasets().nextElement()).getData().size());
        assertEquals(0, sma.getStandardDeviation(), 0);
    }
}
