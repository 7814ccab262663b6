/*
 * Runs the host app's flow from start to end and prints what it finds instead of asserting. A
 * definition is built from a property map, and its chart info, marker type, series attributes and
 * values-axis label position are printed and used. A SeriesViewer with a series made by class name
 * is drawn onto a bitmap, then asked which item lies under a point and what gets highlighted under
 * the pointer. The picture goes to target/chart.png and each y-axis label is printed with its
 * bounds; with no assertions, the test fails only when a step throws.
 */
package com.priritix.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.genexus.android.core.base.metadata.layout.ControlInfo;
import com.genexus.android.core.base.metadata.layout.GridDefinition;
import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;
import com.lorvotor.controls.charts.AxisLabelSettings;
import com.lorvotor.controls.charts.CategorySeriesImplementation;
import com.lorvotor.controls.charts.CategoryXAxisImplementation;
import com.lorvotor.controls.charts.ColumnSeries;
import com.lorvotor.controls.charts.HighlightingInfo;
import com.lorvotor.controls.charts.NumericYAxisImplementation;
import com.lorvotor.controls.charts.RenderSurface;
import com.lorvotor.controls.charts.SeriesViewer;
import com.lorvotor.controls.charts.TitleSettings;
import com.lorvotor.controls.charts.VerticalAxisLabelPanel;
import com.lorvotor.system.Point;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.Brush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host app's part, in short: it reads a chart control's definition, builds the column chart
 * it describes, draws it to target/chart.png and asks it what is under the pointer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartExample {

    @Test
    public void run() throws Exception {
        Map<String, Object> properties = new HashMap<>();
        properties.put("@SmartDevicesPlusChartsSeriesTypeCollection", "Column");
        properties.put("@SmartDevicesPlusChartsMarkerType", "2");
        properties.put("@SmartDevicesPlusChartsSeriesAttributeCollection", "Sales");
        properties.put("@SmartDevicesPlusChartsValuesAxisLabelsPosition", "OUTSIDELEFT");
        // The grid's data source member, "Sales", matches the series attribute collection
        // property.
        GridDefinition grid = new GridDefinition(new ControlInfo(properties), new ThemeClassDefinition("Chart"), "Sales");
        DVChartsControlDefinition definition = new DVChartsControlDefinition(RuntimeEnvironment.getApplication(), grid);
        ChartInfo info = definition.getChartInfo(0);
        System.out.println("type " + info.getType() + " (" + info.getClassName() + "), markers " + definition.getMarkerType()
            + ", series " + Arrays.toString(definition.getSeriesAttributeCollection()) + ", values labels " + definition.getValuesAxisLabelsPosition());

        SeriesViewer viewer = new SeriesViewer();
        CategoryXAxisImplementation xAxis = new CategoryXAxisImplementation();
        NumericYAxisImplementation yAxis = new NumericYAxisImplementation();
        TitleSettings title = new TitleSettings();
        title.setText("Sales");
        title.setAngle(-90);
        yAxis.setTitleSettings(title);
        AxisLabelSettings labels = new AxisLabelSettings();
        // The label side comes from the definition, which reads "OUTSIDELEFT" from the map above.
        labels.setLocation(definition.getValuesAxisLabelsPosition());
        labels.setPadding(2);
        yAxis.setLabelSettings(labels);
        viewer.addAxis(xAxis);
        viewer.addAxis(yAxis);
        List<String> months = Arrays.asList("Jan", "Feb", "Mar", "Apr");
        xAxis.setItemsSource(months);

        // The series class is loaded by the name that chart info reports and built through its
        // no-argument constructor; the cast holds because the map asks for a Column chart.
        ColumnSeries series = (ColumnSeries) Class.forName(info.getClassName()).getDeclaredConstructor().newInstance();
        series.setXAxis(xAxis);
        series.setYAxis(yAxis);
        series.setBrush(new Brush(Color.rgb(33, 150, 243)));
        series.setMarkerBrush(new Brush(Color.rgb(244, 67, 54)));
        // The definition test expects marker type "2" to read as CIRCLE.
        series.setMarkerType(definition.getMarkerType());
        series.setIsHighlightingEnabled(true);
        viewer.addSeries(series);
        series.setItemsSource(Arrays.asList(12.0, 47.0, 88.0, 30.0));

        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Drawing into the bitmap happens from here on; the panel test reads pixels right after
        // this call.
        viewer.setSurface(new RenderSurface(new Canvas(bitmap), 400, 300));
        // A point in the series' world coordinates rather than pixels; getItemIndex gives an index
        // into months, so its category is printed.
        Point world = new Point(0.6, 0.5);
        System.out.println("item at x 0.6: " + months.get(series.getItemIndex(world)) + " = " + series.getItem(world));

        // The pointer is in pixels: 300 across and 150 down the 400 by 300 surface.
        viewer.setPointerPosition(new Point(300, 150));
        // Highlighting is asked for over item indices 0 to 3, all four items.
        HighlightingInfo highlighted = viewer.getHighlightingManager().getHighlightingInfo(series, series.getFastItemsSource(), xAxis, 0, 3, false);
        System.out.println("highlighted items " + highlighted.getStartIndex() + ".." + highlighted.getEndIndex());
        // The stream closes when the block ends; FileOutputStream throws when the target directory
        // is missing.
        try (FileOutputStream out = new FileOutputStream("target/chart.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        VerticalAxisLabelPanel panel = yAxis.getLabelPanel();
        // Prints each y-axis label's text with its left, top, width and height.
        for (int i = 0; i < panel.getTextBlocks().getCount(); i++) {
            Rect r = panel.getLabelBounds().get(i);
            System.out.printf("label %s at (%.1f, %.1f, %.1f x %.1f)%n", ((TextBlock) panel.getTextBlocks().get(i)).getText(), r._left, r._top, r._width, r._height);
        }
        System.out.println("wrote target/chart.png");
    }
}
