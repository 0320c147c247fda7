/*
 * Reads a candlestick chart from the xml file named by the first argument and adds Bollinger bands
 * computed from dataset 0. Prices and bands go in a top window, and dataset 1 goes as volume
 * sticks in a shorter window below. The chart is rendered at 800 by 500 pixels into an RGB image
 * and written as PNG to the second file name.
 */
import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.finance.BollingerBands;
import com.ve.kavachart.finance.CandlestickComboChart;
import com.ve.kavachart.utility.DataProviderAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Enumeration;
import javax.imageio.ImageIO;

/**
 * <code>ChartExample</code> draws the prices and volume of an xml file, with Bollinger bands
 * around the prices, to a PNG: <code>ChartExample chart.xml chart.png</code>.
 */
public class ChartExample {
    public static void main(String[] args) throws Exception {
        CandlestickComboChart chart = new CandlestickComboChart(args[0]);
        BollingerBands bands = new BollingerBands();
        bands.setDataProvider(new DataProviderAdapter(chart.getDataset(0)));
        for (Enumeration e = bands.getDatasets(); e.hasMoreElements();) chart.addDataset((Dataset) e.nextElement());
        // The band datasets begin only where the first full averaging window ends. Windows place
        // points by index, so this padding puts each band point at the same index as the price
        // with its x.
        chart.alignDatasets();

        chart.setChartType(0, CandlestickComboChart.CANDLE);
        chart.setChartType(1, CandlestickComboChart.STICK);
        for (int i = 2; i < 5; i++) chart.setChartType(i, CandlestickComboChart.LINE);
        for (int i = 0; i < 5; i++) {
            chart.assignDatasetToWindow(i, i == 1 ? 1 : 0);   // prices and bands on top, volume below
            chart.setDatasetAppearsInLegend(i, true);
        }
        // Window 1 exists only after a dataset is assigned to it, so this follows the loop.
        // Against window 0's default of 1, the volume window gets about two sevenths of the
        // height.
        chart.chartWindow(1).sizeFactor = 0.4;

        chart.resize(800, 500);
        BufferedImage image = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
        chart.drawGraph(image.getGraphics());
        ImageIO.write(image, "png", new File(args[1]));
    }
}
