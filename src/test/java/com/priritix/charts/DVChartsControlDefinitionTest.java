/*
 * Unit tests for how DVChartsControlDefinition reads a chart control's properties. The helper
 * builds each definition from name and value pairs on a grid whose data source member is "Data".
 * The tests cover plain reading, combined and wrapping series types, setProperty and getProperty
 * round trips, and the fallbacks used for missing or bad values. Translations are put into the
 * static Services.Language before the legend values are read.
 */
package com.priritix.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.Gravity;

import com.genexus.android.core.base.metadata.layout.ControlInfo;
import com.genexus.android.core.base.metadata.layout.GridDefinition;
import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;
import com.genexus.android.core.base.services.Services;
import com.lorvotor.controls.charts.MarkerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DVChartsControlDefinitionTest {

    /**
     * Arguments come as name, value pairs; an odd count makes properties[i + 1] throw on the last
     * name.
     */
    private static DVChartsControlDefinition definition(String... properties) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < properties.length; i += 2)
            values.put("@SmartDevicesPlusCharts" + properties[i], properties[i + 1]);
        GridDefinition grid = new GridDefinition(new ControlInfo(values), new ThemeClassDefinition("Chart"), "Data");
        return new DVChartsControlDefinition(RuntimeEnvironment.getApplication(), grid);
    }

    @Test
    public void readsTheDefinition() {
        // The whole legend string is the translation key; the translation is split at commas
        // without trimming, so the second legend keeps its leading space.
        Services.Language.putTranslation("Sales, Costs", "Ventas, Costos");
        DVChartsControlDefinition def = definition("SeriesTypeCollection", "Stacked100Column, Line",
            "MarkerType", "2", "SeriesAttributeCollection", "Data",
            "SeriesFieldSpecifierCollection", "Item(0).Amount,Item(0).Cost", "CategoryAttribute", "(none)",
            "LegendLocation", "2", "ZoomMode", "3", "ColumnsGap", "abc", "PieShowValues", "3",
            "MarkerShowValue", "3", "SeriesLegendCollection", "Sales, Costs");

        // "Stacked100" in the first type sets the data mode, and both types then read as Column.
        assertEquals(ChartDataMode.Stacked100, def.getChartDataMode());
        assertEquals(ChartType.Column, def.getChartInfo(0).getType());
        assertEquals(ChartType.Column, def.getChartInfo(1).getType());
        assertEquals(MarkerType.CIRCLE, def.getMarkerType());
        // The series attribute equals the grid's member "Data", so each field specifier loses its
        // "Item(0)." part and is used bare.
        assertArrayEquals(new String[] {"Amount", "Cost"}, def.getSeriesAttributeCollection());
        // "(none)" reads as no category attribute.
        assertEquals("", def.getCategoryAttribute());
        assertEquals(Gravity.BOTTOM, def.getLegendVerticalPosition());
        assertEquals(ZoomDirection.Horizontal, def.getZoom());
        // A columns gap that is not a number gives -1.
        assertEquals(-1, def.getColumnsGap(), 0);
        assertEquals(PieShowValues.ShowPercentage, def.getPieShowValues());
        // The same value "3" means ShowPercentage for pies but None for markers.
        assertEquals(PieShowValues.None, def.getMarkerShowValues());
        assertArrayEquals(new String[] {"Ventas", " Costos"}, def.getSeriesLegendCollection());
        assertEquals("com.lorvotor.controls.charts.ColumnSeries", def.getChartInfo(0).getClassName());
    }

    @Test
    public void combinesTypesAndWrapsOverThem() {
        // Marker type "99" matches no known marker.
        DVChartsControlDefinition def = definition("SeriesTypeCollection", "Column,Line", "MarkerType", "99");
        assertEquals(ChartType.Column, def.getChartInfo(0).getType());
        assertEquals(ChartType.Line, def.getChartInfo(1).getType());
        // Index 2 is past the two listed types and wraps back to the first.
        assertEquals(ChartType.Column, def.getChartInfo(2).getType());
        assertEquals(MarkerType.NONE, def.getMarkerType());
        assertEquals(ChartDataMode.Normal, def.getChartDataMode());

        // With no properties the defaults apply: Area, category axis horizontal, no zoom, legend
        // at the top.
        DVChartsControlDefinition empty = definition();
        assertEquals(ChartType.Area, empty.getChartType());
        assertEquals(ChartAxisMode.HorizontalCategory, empty.getChartInfo(0).getAxisMode());
        assertEquals(ZoomDirection.None, empty.getZoom());
        assertEquals(Gravity.TOP, empty.getLegendVerticalPosition());
    }

    @Test
    public void setPropertyRoundTrips() {
        Services.Language.putTranslation("North,South", "Norte,Sur");
        DVChartsControlDefinition def = definition("SeriesAttributeCollection", "Data",
            "SeriesFieldSpecifierCollection", "Item(0).Amount");

        assertTrue(def.setProperty("SeriesLegendCollection", "North,South"));
        // The legend is stored in translated form.
        assertEquals("Norte,Sur", def.getProperty("SeriesLegendCollection"));
        assertTrue(def.setProperty("SeriesFieldSpecifierCollection", "Cost, Tax"));
        // Spaces after commas are dropped from field specifiers.
        assertEquals("Cost,Tax", def.getProperty("SeriesFieldSpecifierCollection"));
        assertArrayEquals(new String[] {"Cost", "Tax"}, def.getSeriesAttributeCollection());
        assertTrue(def.setProperty("SeriesAttributeCollection", "Totals"));
        assertEquals("Totals", def.getProperty("SeriesAttributeCollection"));
        // The attribute "Totals" is not the grid's member, so it becomes a prefix: "Totals.Cost"
        // and "Totals.Tax".
        assertArrayEquals(new String[] {"Totals.Cost", "Totals.Tax"}, def.getSeriesAttributeCollection());
        assertTrue(def.setProperty("ValuesAxisMinimum", "10"));
        // The minimum is read back as the Double 10.0 and passed on unchanged, so setProperty
        // takes non-string values too.
        assertTrue(def.setProperty("ValuesAxisMaximum", def.getProperty("ValuesAxisMinimum")));
        assertEquals(10.0, def.getProperty("ValuesAxisMaximum"));
        // A minimum that is not a number is still accepted, but it reads back as null.
        assertTrue(def.setProperty("ValuesAxisMinimum", "abc"));
        assertNull(def.getProperty("ValuesAxisMinimum"));

        assertFalse(def.setProperty("Unknown", "x"));
        assertNull(def.getProperty("Unknown"));
        // The log is cleared so the first entry under the tag comes from the next call.
        ShadowLog.clear();
        // A null value is refused and logged as an error.
        assertFalse(def.setProperty("ValuesAxisMaximum", null));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(ChartLogHelper.TAG).get(0).type);
    }

    @Test
    public void fallsBackOnMissingOrBadValues() {
        DVChartsControlDefinition def = definition("SeriesAttributeCollection", "Totals",
            "SeriesFieldSpecifierCollection", "Amount", "CategoryAttribute", "Data",
            "CategoryFieldSpecifier", "Name", "ValuesAxisLabelsPosition", "none",
            "ValuesAxisLabelsAngle", "120", "CategoryAxisLabelsAngle", "x", "Animation", "FALSE",
            "ValuesAxisMaximum", "250");
        // A field specifier without "Item(0)." still gets the "Totals." prefix.
        assertArrayEquals(new String[] {"Totals.Amount"}, def.getSeriesAttributeCollection());
        assertEquals("Name", def.getCategoryAttribute());
        assertTrue(def.hideValuesAxisLabels());
        // "none" hides the labels, while the position falls back to OUTSIDELEFT.
        assertEquals(com.lorvotor.controls.charts.AxisLabelsLocation.OUTSIDELEFT, def.getValuesAxisLabelsPosition());
        assertEquals(0, def.getValuesAxisLabelsAngle());
        // An angle of 120 becomes 0 and a non-number becomes 45.
        assertEquals(45, def.getCategoryAxisLabelsAngle());
        // "FALSE" reads as false regardless of case.
        assertFalse(def.getAnimation());
        assertEquals(250.0, def.getValuesAxisMaximum().getValue(), 0);
        assertEquals(2, def.getPieChartSelectionMode());
        // Left unset, the pie selection mode is 2 and chart edges are adjusted.
        assertTrue(def.mustAdjustChartEdges());
        // A type name that matches no known type gives Area.
        assertEquals(ChartType.Area, definition("SeriesTypeCollection", "Colum").getChartInfo(0).getType());
    }
}
