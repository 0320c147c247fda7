/*
 * Exercises CandlestickComboChart from end to end: reading the xml format, aligning datasets by x
 * with padding points, dumping them as text, and assigning chart types and windows. It also covers
 * locale name matching, window and legend layout, and the drawing of candles and HLOC bars,
 * checked by reading pixel colours of rendered images. Colours follow the chart palette: blue for
 * dataset 0 and red for dataset 1.
 */
package com.ve.kavachart.finance;

import static com.ve.kavachart.finance.CandlestickComboChart.*;
import static org.junit.Assert.*;

import com.ve.kavachart.chart.CandlestickDatum;
import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Datum;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;
import org.junit.Test;

public class CandlestickComboChartTest {
    /**
     * The y value of the padding points that alignment inserts and that windows skip.
     */
    static final double PAD = Double.NEGATIVE_INFINITY;

    static Dataset dataset(String name, double... xy) {
        Dataset d = new Dataset();
        d.setName(name);
        // The varargs hold x, y pairs; an odd count makes the last pair read past the end.
        for (int i = 0; i < xy.length; i += 2) d.addDatum(new Datum(xy[i], xy[i + 1], null));
        return d;
    }

    /** A chart of two candles at x 1 and 2 between 1 and 9, rising then falling, in window 0. */
    static CandlestickComboChart candleChart(int chartType) {
        CandlestickComboChart chart = new CandlestickComboChart();
        Dataset d = new Dataset();
        // Arguments are x, high, low, open and close: the first candle rises from 2 to 8, and the
        // second falls from 8 to 2.
        d.addDatum(new CandlestickDatum(1, 9, 1, 2, 8, null));
        d.addDatum(new CandlestickDatum(2, 9, 1, 8, 2, null));
        chart.addDataset(d);
        chart.setChartType(0, chartType);
        chart.assignDatasetToWindow(0, 0);
        return chart;
    }

    static BufferedImage draw(CandlestickComboChart chart) {
        // Resize comes first, because layout and plot areas are computed from the size in Globals.
        chart.resize(400, 500);
        BufferedImage image = new BufferedImage(400, 500, BufferedImage.TYPE_INT_RGB);
        chart.drawGraph(image.getGraphics());
        return image;
    }

    /**
     * Scans rows top to bottom - 1 across the full width for an exact RGB match.
     */
    static boolean has(BufferedImage image, Color c, int top, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < image.getWidth(); x++) if (image.getRGB(x, y) == c.getRGB()) return true;
        }
        return false;
    }

    @Test
    public void chartFromXmlFile() throws Exception {
        File xml = File.createTempFile("chart", ".xml");
        xml.deleteOnExit();
        // A datum with high becomes a candle; the other becomes a plain Datum.
        Files.writeString(xml.toPath(), "<chart><dataset name='ACME'><datum x='1767571200000' high='12' low='9.5' open='10'"
            + " close='11.5'/></dataset><dataset name='Volume'><datum x='2' y='1200'/></dataset></chart>");
        CandlestickComboChart chart = new CandlestickComboChart(xml.getPath());
        CandlestickDatum c = (CandlestickDatum) chart.getDataset(0).getDataElementAt(0);
        assertEquals("ACME", chart.getDataset(0).getName());
        // The close also comes back as y.
        assertArrayEquals(new double[] {1767571200000.0, 12, 9.5, 10, 11.5, 11.5},
            new double[] {c.getX(), c.getHigh(), c.getLow(), c.getOpen(), c.getClose(), c.getY()}, 0);
        Datum volume = chart.getDataset(1).getDataElementAt(0);
        assertEquals("Volume", chart.getDataset(1).getName());
        assertFalse(volume instanceof CandlestickDatum);
        assertEquals(1200, volume.getY(), 0);
        // There are only two dataset elements, so slot 2 stays empty.
        assertNull(chart.getDataset(2));
        try {
            // A missing file surfaces as an IllegalArgumentException whose message names it.
            new CandlestickComboChart("missing.xml");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("missing.xml"));
        }
    }

    @Test
    public void alignDumpWindowsAndLocales() {
        CandlestickComboChart chart = new CandlestickComboChart();
        Dataset first = dataset("first", 3, 30, 4, 40, 5, 50);
        Dataset longest = dataset("longest", 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6);
        Dataset late = new Dataset();
        late.addDatum(new CandlestickDatum(2, 5, 1, 2, 4, null));
        chart.addDataset(first);
        chart.addDataset(longest);
        chart.addDataset(late);
        // first covers x 3 to 5; aligned to longest's six x values, it gets padding at x 1, 2 and
        // 6.
        chart.alignDatasets();
        assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6}, first.getXValues(), 0);
        assertArrayEquals(new double[] {PAD, PAD, 30, 40, 50, PAD}, first.getYValues(), 0);
        // late, with one point at x 2, becomes two points, padding first, so its candle sits at
        // index 1 like x 2 in longest.
        assertArrayEquals(new double[] {PAD, 2}, late.getXValues(), 0);
        assertEquals(6, longest.getData().size());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        chart.dumpData(new PrintStream(out, true));
        // Plain points print X, Y, Y2 and Y3, with padding shown as -Infinity; candles print h, l,
        // o and c.
        assertTrue(out.toString().startsWith("first\nX 1.0 Y -Infinity Y2 0.0 Y3 0.0\n"));
        assertTrue(out.toString().contains("\nX 2.0 h 5.0 l 1.0 o 2.0 c 4.0\n"));

        chart.setChartType(2, CANDLE);
        // setChartType ignores 4, so dataset 2 stays CANDLE.
        chart.setChartType(2, 4);       // out of range: ignored
        chart.assignDatasetToWindow(2, 1);
        chart.assignDatasetToWindow(0, 0);
        // Assigning a dataset to window 1 creates windows 0 and 1.
        assertEquals(2, chart.chartWindows.size());
        assertEquals(late, chart.chartWindow(1).datasets.elementAt(0));
        assertEquals(CANDLE, chart.chartWindow(1).chartTypes.elementAt(0));
        // Dataset 0 was never given a type and reads as LINE.
        assertEquals(LINE, chart.chartWindow(0).chartTypes.elementAt(0));

        // "Canada_French" finds Locale.CANADA_FRENCH despite the different case; an unknown name
        // gives the default locale, and null gives null.
        assertEquals(Locale.CANADA_FRENCH, matchLocale("Canada_French"));
        assertEquals(Locale.getDefault(), matchLocale("mars"));
        assertNull(matchLocale(null));
    }

    @Test
    public void windowsStackUnderTheLegend() {
        CandlestickComboChart chart = candleChart(CANDLE);
        chart.addDataset(dataset("Volume", 1, 100, 2, 200));
        chart.setChartType(1, STICK);
        chart.assignDatasetToWindow(1, 1);
        ChartWindow win = chart.chartWindow(0);
        // Window 0 gets three times the height of window 1, whose sizeFactor stays 1.
        win.sizeFactor = 3;
        BufferedImage image = draw(chart);
        Rectangle top = win.getPlotarea().bounds(win.globals);
        Rectangle bottom = chart.chartWindow(1).getPlotarea().bounds(win.globals);
        // The legend band lies between the top window and the chart's top edge.
        assertTrue(win.getPlotarea().getUrY() > 0.9 && win.getPlotarea().getUrY() < 0.99);     // the legend above
        // With no user margin, the lowest window's bottom lies at 0.05 of the height.
        assertEquals(0.05, chart.chartWindow(1).getPlotarea().getLlY(), 1e-9);
        assertEquals(3.0, top.height / (double) bottom.height, 0.05);
        assertTrue(has(image, Color.blue, top.y, top.y + top.height) && has(image, Color.red, bottom.y, bottom.y + bottom.height));

        // 100 pixels on a 500-pixel chart gives 0.2.
        chart.userBottomMargin = 100;
        draw(chart);
        assertEquals(0.2, chart.chartWindow(1).getPlotarea().getLlY(), 1e-9);
        CandlestickComboChart single = candleChart(CANDLE);
        draw(single);
        // A single window leaves 60 of the 500 pixels below it.
        assertEquals(60 / 500.0, single.chartWindow(0).getPlotarea().getLlY(), 1e-9);
    }

    @Test
    public void candlesHollowWhenRisingAndHlocBars() {
        // The type is HLOC, but HLOC is drawn as candles until setHLOCType(HLOC).
        CandlestickComboChart chart = candleChart(HLOC);
        BufferedImage image = draw(chart);
        ChartWindow win = chart.chartWindow(0);
        Rectangle r = win.getPlotarea().bounds(win.globals);
        // Value 4 lies inside both bodies, which span 2 to 8. A probe 3 pixels right of centre
        // lands inside a body, since half a body is a third of the slot pitch.
        int rising = win.xAxis.pixel(0, r), falling = win.xAxis.pixel(1, r), middle = win.yAxis.pixel(4, r);
        // With two slots and bar scaling, the first centre lies a quarter of the width in.
        assertEquals(r.x + r.width / 4.0, rising, 1);        // bar scaling: half a slot before the first bar
        assertEquals(Color.white.getRGB(), image.getRGB(rising + 3, middle));
        assertEquals(Color.blue.getRGB(), image.getRGB(falling + 3, middle));

        chart.setHLOCType(HLOC);
        image = draw(chart);
        // As a bar, the falling point has no body, so the probe shows the white background.
        assertEquals(Color.white.getRGB(), image.getRGB(falling + 3, middle));
        assertEquals(Color.blue.getRGB(), image.getRGB(falling - 3, win.yAxis.pixel(8, r)));      // open to the left
        assertEquals(Color.blue.getRGB(), image.getRGB(falling + 3, win.yAxis.pixel(2, r)));      // close to the right
    }

    @Test
    public void legendShowsOnlyMarkedDatasets() {
        CandlestickComboChart chart = new CandlestickComboChart();
        chart.addDataset(dataset("Close", 1, 1, 2, 2));
        chart.addDataset(dataset("Volume", 1, 100, 2, 200));
        chart.assignDatasetToWindow(0, 0);
        chart.assignDatasetToWindow(1, 1);
        chart.setDatasetAppearsInLegend(0, true);
        BufferedImage image = draw(chart);
        // The rows above the top window's plot area, where the legend band lies.
        int legendBottom = 500 - (int) Math.round(chart.chartWindow(0).getPlotarea().getUrY() * 500);
        assertTrue(has(image, Color.blue, 0, legendBottom));
        assertFalse(has(image, Color.red, 0, legendBottom));
        assertEquals("Close", chart.legendDatasets[0].getName());
        // Only the datasets marked for the legend are copied, and the rest of the array stays
        // null.
        assertNull(chart.legendDatasets[1]);
    }
}
