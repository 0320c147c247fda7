package com.ve.kavachart.finance;

import com.ve.kavachart.chart.Background;
import com.ve.kavachart.chart.CandlestickDatum;
import com.ve.kavachart.chart.Chart;
import com.ve.kavachart.chart.Dataset;
import com.ve.kavachart.chart.Datum;
import com.ve.kavachart.chart.LineLegend;
import com.ve.kavachart.chart.Plotarea;
import com.ve.kavachart.parts.RegularIntervalTimeAxis;

import java.awt.Graphics;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Vector;

public class CandlestickComboChart extends Chart {
 /**
  * <code>CandlestickComboChart</code> extends the class <code>Chart</code>.
  * It allows users to plot candlestick and line plot charts on the same graph.
  * It allows the x-axis to be synched between the two classes
  */

  double interChartGap = 0.05 ;
  
  public static final int LINE = 0;
  public static final int HLOC = 1;
  public static final int CANDLE = 2;
  public static final int STICK = 3;
  
  Dataset legendDatasets[];
  boolean[] datasetAppearsInLegend;             // tells the charting engine which datasets appear in a legend
  int[] chartTypes;
  
   
  Vector chartWindows = new Vector();
  boolean HLOCisCandlestick = true;             // In case we also have HLOC data, tells the chart whether to draw is as HLOC or Candlestick
  
       
  double interWindowGap = 0.05 ;    // what fraction of y-axis should be used to separate windows
  Integer userTopMargin = null;
  Integer userBottomMargin = null;
   
 /**
  * <code>CandlestickComboChart</code> is a public constructor.
  */
	public CandlestickComboChart () {
      super();
    }
    
 /**
  * <code>CandlestickComboChart</code> is a public constructor.
  * This constructor takes an <code>xmlFileName</code> as an argument. 
  * The engine uses this xml file for creating the chart.
  */
   public CandlestickComboChart (String xmlFileName) {/* Create a chart from xml file */
      super(xmlFileName);
    }
       
 /**
  * <code>alignDatasets</code> is a method that causes the x-axes of the provided datasets to align with each other.
  * @return void
  */
   public void alignDatasets()
     {
       // Ties keep the earlier index because only strictly larger or smaller values replace it.
       // Both indices start at 0, so dataset 0 is the reference when nothing beats it. The scans
       // stop at the first null slot, so datasets must be packed from index 0 and index 0 must be
       // filled.
       int maxGuy = 0;
       int minGuy = 0;
       double maxValue;
       double minValue;

       maxValue = datasets[0].maxX();
       minValue = datasets[0].minX();
               
       // find the biggest and smallest datasets
       for (int d = 1; datasets[d] != null; d++) 
       {
           double max = datasets[d].maxX();
           double min = datasets[d].minX();
           if (max > maxValue) {
                maxGuy = d;
                maxValue = max;
           }
           
           if (min < minValue) {
                minGuy = d;
                minValue = min;
           }
       }
       
       // This single Datum is inserted repeatedly as front padding, with x and y at negative
       // infinity so it sorts ahead of real points.
       Datum datum = new Datum(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, globals);
       datum.setLabel("D");
       // add padding to all those except the first and the smallest
       for (int i = 0; datasets[i] != null; i++) 
       {
        // Dataset 0 is padded separately below with real x values, and the smallest dataset is the
        // reference, so neither gets front padding here.
        if ((i == 0) || (i == minGuy)) {
            continue;
        }

        // This is read before any insertion, so the padding does not change the value the loop
        // compares against. If the reference starts at x=1,2,3 and this dataset starts at x=4,
        // three padding points are prepended.
        double datasetX = datasets[i].getDataElementAt(0).getX();
        for (int j = 0; datasets[minGuy].getDataElementAt(j).getX() < datasetX; j++) 
        {

            datasets[i].getData().insertElementAt(datum, 0);
        }


       }
       
       // the smallest dataset is the reference for aligning the first dataset
        Dataset minDataset = datasets[minGuy];
        Dataset maxDataset = datasets[maxGuy];
        Dataset drawnDataset = datasets[0];

       // align the dataset to minDataset
        if (minGuy != 0) {
            // Unlike the other datasets, dataset 0 is padded with the reference's own x values and
            // y at negative infinity, each at its matching index.
            double datasetX = drawnDataset.getDataElementAt(0).getX();
            for (int i = 0; minDataset.getDataElementAt(i).getX() < datasetX; i++) 
            {
                Datum currentDatum = minDataset.getDataElementAt(i);
                datum = new Datum(currentDatum.getX(), Double.NEGATIVE_INFINITY, globals);
                drawnDataset.getData().insertElementAt(datum, i);
                
            }
        }

       // align it again with the bigest dataset if necessary
        if (maxGuy != 0)  {
            // This copies the x values of the longest dataset's extra tail. With 50 points there
            // and 45 here, the x values of elements 45 to 49 are appended. A diff of zero or less
            // appends nothing.
            int diff = maxDataset.getData().size() - drawnDataset.getData().size();
            int min = drawnDataset.getData().size();
            for (int i = 0; i < diff; i++) 
            {
                Datum currentDatum = maxDataset.getDataElementAt(min + i);
                datum = new Datum(currentDatum.getX(), Double.NEGATIVE_INFINITY, globals);
                drawnDataset.getData().addElement(datum);
                
            }
        }
     }      

 /**
  * <code>assignDatasetToWindow</code> adds the given dataset, with its chart type, to the
  * <code>ChartWindow</code> identified by <code>windowID</code>, creating windows as needed.
  * @return void
  */

   public void assignDatasetToWindow(int dataset, int windowID) {
   
        while (chartWindows.size() < windowID + 1) chartWindows.addElement(new ChartWindow(globals, xAxis));
        
        // The chart type is read at assignment time, so setChartType must be called before this to
        // take effect in the window. New windows share this chart's globals and x axis.
        chartWindow(windowID).addDataset(datasets[dataset], chartTypes[dataset]);       // the user is responsible for identifying the dataset about which it is talking
   }// assignDatasetToWindow
       
 /**
  * <code>chartWindow</code> is a method that simple returns the <code>chartWindow</code> that corresponds to the <code>int windowId</code> provided
  * as an argument.
  * @return chartWindow
  */
   public ChartWindow chartWindow(int windowID) {return (ChartWindow) chartWindows.elementAt(windowID);}
 /**
  * <code>drawGraph</code>s the chart on the provided <code>java.awt.Graphic</code>.
  * All <code>ChartWindow</code>s in <code>chartWindows</code> vector are drawn with their correct <code>Datasets</code> from the
  * datasets. 
  * @return void
  */
    
   public void drawGraph(Graphics g) {
        // This runs first so the legend array and the windows' x extents are current before
        // anything is drawn.
        synchronize();	
        super.drawGraph (g);
        background.draw(g);
        
        double userPlotTP = 0.0;
        
        if (userTopMargin != null) {
            // Pixel margins are converted to fractions of the chart height, e.g. a margin of 50 on
            // a height of 500 becomes 0.1.
            userPlotTP = userTopMargin.doubleValue() / globals.getMaxY();
        }
        
        if (legendVisible) {
	    legend.recalculateSize(g);
            }
            
       double legendSize = legend.getUrY() - legend.getLlY();       
       if (!legendVisible) legendSize = interWindowGap;
       // With a height of 500, a legend of 0.01 is only 5 pixels, so it is raised to 0.02.
       if (legendSize * globals.getMaxY() < 10.0) {        // keep at least 10 pixels for the legend area
            legendSize = 10.0 / globals.getMaxY();
            }
       
        legend.setLlY(1.0 - userPlotTP - legendSize);
       
       
       double windowUrY = 1.0 - userPlotTP - legendSize;
       double chartWindowHeight = windowUrY / chartWindows.size() - interWindowGap;
       
       double sizeFactorSum = 0.0;
       for (int i = 0; i < chartWindows.size(); i++) {
        sizeFactorSum += chartWindow(i).sizeFactor;
       }
       double averageSizeFactor = sizeFactorSum / chartWindows.size();
       // This normalizes the size factors to an average of 1, so the windows still fill the same
       // total height. Factors 3 and 1 average 2, giving 1.5 and 0.5 times the base height.
       double sizeMultiplier = 1.0 / averageSizeFactor;
       
        for (int i = 0; i < chartWindows.size(); i++) { // lay out the windows from the top down
            ChartWindow win = chartWindow(i);
            win.getPlotarea().setUrY(windowUrY);
            double windowLLY = windowUrY - (chartWindowHeight * win.sizeFactor * sizeMultiplier);
            win.getPlotarea().setLlY(windowLLY);
            windowUrY = windowLLY - interWindowGap;	// change vaule of ur for next window
        }
       
       
            // A single window gets a 60-pixel bottom margin by default. With several windows, the
            // bottom is changed only when a user margin is set.
            if (chartWindows.size() == 1) {
                int bP = 60;
                if(userBottomMargin != null) bP = userBottomMargin;
                chartWindow(chartWindows.size() - 1).getPlotarea().setLlY((double) bP / globals.getMaxY());
            }
            else if (userBottomMargin != null) chartWindow(chartWindows.size() - 1).getPlotarea().setLlY(userBottomMargin.doubleValue() / globals.getMaxY());
            
	        for (int i = 0; i < chartWindows.size(); i++) chartWindow(i).drawGraph(g);

	        if (legendVisible) legend.draw(g);
   }//overide.drawGraph
   
 /**
  * <code>dumpData</code> causes a dump (print) of all datasets to the standard output stream (java console?)
  * This means that you do not have to provide an output stream, the dataset dump will just go to whatever 
  * <code>System.out</code> goes to. 
  * 
  * @return void
  */
  
  
  public void dumpData() {
    dumpData(System.out);
  } // dumpData
  
 /** <code>dumpData</code> Dumps data to the provided output stream (PrintStream).
  * @return void
  */
  public void dumpData(PrintStream ps) {
    
	for(int i = 0; i < datasets.length; i++){
	    if( datasets[i] == null){
		    return;
		}else{
		    ps.println(datasets[i].getName());
		    Vector dat = datasets[i].getData();
		    for(int j = 0; j < dat.size() ; j++){
                Datum datum = (Datum)dat.elementAt(j);
                if (datum instanceof CandlestickDatum) {
                    CandlestickDatum cs = (CandlestickDatum) datum;
                    ps.println("X "+cs.getX()+" h "+cs.getHigh()+" l "+cs.getLow()+" o "+cs.getOpen()+" c "+cs.getClose());
                }
                else ps.println("X "+datum.getX()+" Y "+datum.getY()+" Y2 "+datum.getY2()+" Y3 "+datum.getY3());
			  
		    }
	    }
	}
    }//dumpData
    
  
 /**
  * <code>initAxes</code> initialises the chart's Axes and is an inherited [overidden] method.
  * @return void
  */
   protected void initAxes() {
    // The axis is built from the datasets array, so initDatasets must run before this.
    xAxis = new RegularIntervalTimeAxis (datasets, plotarea);
    xAxis.setSide(0);
    xAxis.setGridVis(true);
    xAxis.setMajTickVis(true);
   }
   
 /**
  * <code>initChart</code> perform a complete initialisation of the chart.
  * @return void
  */
   protected synchronized void initChart(){
    // Globals come first because other parts use them, and legendDatasets must exist before the
    // legend is built from it.
    initGlobals();
    setPlotarea(new Plotarea());
    setBackground(new Background());
    initDatasets();
    initAxes();
    legend = new LineLegend(legendDatasets, globals);
	legend.setBackgroundVisible(false);
   }
   
 /**
  * <code>initDatasets</code> fills the datasets array
  * with null pointers, sets booleans 
  * @return void
  */
   protected void initDatasets() {
        datasets = new Dataset[Chart.MAX_DATASETS];
        legendDatasets = new Dataset[Chart.MAX_DATASETS];
        datasetAppearsInLegend = new boolean[Chart.MAX_DATASETS];
        chartTypes = new int[Chart.MAX_DATASETS];
        // By default every slot is drawn as LINE and is left out of the legend.
        for (int i = 0; i < datasetAppearsInLegend.length; i++) {
            datasetAppearsInLegend[i] = false;
            chartTypes[i] = CandlestickComboChart.LINE;
        }
   }
   
 /**
  * <code>matchLocale</code> returns the <code>Locale</code> matching the given name,
  * the default Locale for unknown names, or null for a null name.
  * @return Locale
  */
   public static Locale matchLocale(String locale) {
        // Matching ignores case. Unknown names fall back to the default Locale, while a null name
        // returns null.
        if (locale == null)
            return null;
        else if (locale.equalsIgnoreCase(
        "canada")) {
            return Locale.CANADA;
        } else if (locale.equalsIgnoreCase(
        "canada_french")) {
            return Locale.CANADA_FRENCH;
        } else if (locale.equalsIgnoreCase(
        "china")) {
            return Locale.CHINA;
        } else if (locale.equalsIgnoreCase(
        "chinese")) {
            return Locale.CHINESE;
        } else if (locale.equalsIgnoreCase(
        "english")) {
            return Locale.ENGLISH;
        } else if (locale.equalsIgnoreCase(
        "france")) {
            return Locale.FRANCE;
        } else if (locale.equalsIgnoreCase(
        "french")) {
            return Locale.FRENCH;
        } else if (locale.equalsIgnoreCase(
        "german")) {
            return Locale.GERMAN;
        } else if (locale.equalsIgnoreCase(
        "germany")) {
            return Locale.GERMANY;
        } else if (locale.equalsIgnoreCase(
        "italian")) {
            return Locale.ITALIAN;
        } else if (locale.equalsIgnoreCase(
        "italy")) {
            return Locale.ITALY;
        } else if (locale.equalsIgnoreCase(
        "japan")) {
            return Locale.JAPAN;
        } else if (locale.equalsIgnoreCase(
        "japanese")) {
            return Locale.JAPANESE;
        } else if (locale.equalsIgnoreCase(
        "korea")) {
            return Locale.KOREA;
        } else if (locale.equalsIgnoreCase(
        "korean")) {
            return Locale.KOREAN;
        } else if (locale.equalsIgnoreCase(
        "PRC")) {
            return Locale.PRC;
        } else if (locale.equalsIgnoreCase(
        "simplified_chinese")) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (locale.equalsIgnoreCase(
        "taiwan")) {
            return Locale.TAIWAN;
        } else if (locale.equalsIgnoreCase(
        "traditional_chinese")) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (locale.equalsIgnoreCase(
        "UK")) {
            return Locale.UK;
        } else if (locale.equalsIgnoreCase("US")) {
            return Locale.US;
        } else {
            return Locale.getDefault();
        }
   }
   
 /**
  * <code>resize</code> resizes the Chart and all of its <code>ChartWindow</code>s.
  * @return void
  */
   public void resize(int left, int top){
    super.resize(left, top);
    for (int i = 0; i < chartWindows.size(); i++) chartWindow(i).resize(left, top);
   }// overide.resize
   
 /**
  * <code>setChartType</code> sets Chart Type of dataset. The Chart type corresponds to one of the constants available in <code>CandlestickComboChart</code>.
  * @return void
  */
   public void setChartType(int dataID, int chartType) {
        // Types outside LINE to STICK are ignored. Bar scaling is switched on for CANDLE or HLOC but
        // never switched off here, and xAxis must already exist.
        if ((chartType >= LINE) && (chartType <= STICK)){
            chartTypes[dataID] = chartType;
            if ((chartType == CANDLE) || (chartType == HLOC)) xAxis.setBarScaling(true);
        }
   }

 /**
  * <code>setDatasetAppearsInLegend</code> tells the chart whether the dataset appears in the legend.
  * @return void
  */
   public void setDatasetAppearsInLegend(int dataID, boolean appears) {
        datasetAppearsInLegend[dataID] = appears;
   }
   
 /**
  * <code>setHLOCType</code> tells the chart whether to draw the High/Low/Open/Close Charts as a Combined Candlestick Chart. 
  * If the parameter in <code>setHLOCtype</code> is CANDLE then HLOC is treated as CANDLESTICK. Otherwise, the HLOC data is graphed as 
  * a regular HLOC chart
  * @return void
  */
   public void setHLOCType(int p) {
    // Only CANDLE selects candlestick drawing. Any other value selects HLOC.
    if (p == CANDLE) HLOCisCandlestick = true;
    else HLOCisCandlestick = false;
   }
  
 /**
  * <code>synchronize</code> updates internal vectors and flags so that we are in sync with any update done to the 
  * <code>Chart</code>'s data. It also updates the Legend.
  * @return void
  */
    public void synchronize() {
        // Flagged datasets are packed to the front of the same array the legend was built with,
        // each followed by a null terminator.
        int legendDataSetPosition = 0;
        for (int i = 0; i < datasets.length; i++){
            if ( datasetAppearsInLegend[i] == true){
                legendDatasets[legendDataSetPosition++]= datasets[i];
                if( (legendDataSetPosition) < (legendDatasets.length - 1)) legendDatasets[legendDataSetPosition] = null;
            }
        }
        
        for (int i = 0; i < chartWindows.size(); i++) {
            Plotarea ca = chartWindow(i).getPlotarea();
            // Every window takes the main plot area's horizontal extent so their x axes line up.
            ca.setUrX(plotarea.getUrX()); ca.setLlX(plotarea.getLlX());
            chartWindow(i).HLOCisCandlestick = HLOCisCandlestick;      // HLOC data is drawn as setHLOCType says
        }
    }
    
}
