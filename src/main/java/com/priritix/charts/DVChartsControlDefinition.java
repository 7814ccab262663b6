/*
 * Reads a chart control's settings from the control properties of a layout item and turns them
 * into typed values for rendering: chart types and stacking mode, series and category data
 * expressions, legends, markers, axis, zoom and pie options. The constructor loads everything in a
 * fixed order, because the series expressions depend on both the attribute and field-specifier
 * lists, and the combine check depends on the first chart type and stacking mode. Most getters
 * read the property store on every call. getProperty and setProperty let callers read or replace
 * the series collections, legends and value-axis bounds at run time, and setProperty rebuilds the
 * derived series expressions.
 */
package com.priritix.charts;

import android.content.Context;
import android.view.Gravity;

import com.genexus.android.core.base.metadata.layout.ControlInfo;
import com.genexus.android.core.base.metadata.layout.GridDefinition;
import com.genexus.android.core.base.metadata.layout.LayoutItemDefinition;
import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;
import com.genexus.android.core.base.services.Services;
import com.genexus.android.core.base.utils.Strings;
import com.lorvotor.controls.charts.AxisLabelsLocation;
import com.lorvotor.controls.charts.MarkerType;
import com.priritix.common.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

final class DVChartsControlDefinition {

    /**
     * Lookup table for the integer MarkerType property: the stored number is used directly as an
     * index into this array, so index 2 gives CIRCLE, and any index outside 0..12 falls back to
     * NONE in loadMarkerType.
     */
    private static final MarkerType[] mMarkerValidTypes = {MarkerType.NONE,
        MarkerType.AUTOMATIC,
		MarkerType.CIRCLE,
		MarkerType.DIAMOND,
		MarkerType.HEXAGON,
		MarkerType.HEXAGRAM,
		MarkerType.NONE,
		MarkerType.PENTAGON,
		MarkerType.PENTAGRAM,
		MarkerType.PYRAMID,
		MarkerType.SQUARE,
		MarkerType.TETRAGRAM,
		MarkerType.TRIANGLE};
	
    /**
     * Shared static map from each chart type to its axis mode, series class name and handler
     * class; getChartInfo resolves a series' type through it.
     */
    private static final Hashtable<ChartType, ChartInfo> mAvailableCharts = new Hashtable<ChartType, ChartInfo>();
    static
    {
    	mAvailableCharts.put(ChartType.Pie, new ChartInfo(ChartType.Pie, ChartAxisMode.Pie, "com.lorvotor.controls.charts.PieChartView", PieChartHandler.class));
    	mAvailableCharts.put(ChartType.Bar, new ChartInfo(ChartType.Bar, ChartAxisMode.VerticalCategory, "com.lorvotor.controls.charts.BarSeries", VerticalCategoryHandler.class));

    	mAvailableCharts.put(ChartType.Area, new ChartInfo(ChartType.Area, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.AreaSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.Column, new ChartInfo(ChartType.Column, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.ColumnSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.Line, new ChartInfo(ChartType.Line, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.LineSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.StepLine, new ChartInfo(ChartType.StepLine, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.StepLineSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.StepArea, new ChartInfo(ChartType.StepArea, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.StepAreaSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.SPLine, new ChartInfo(ChartType.SPLine, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.SplineSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.SPLineArea, new ChartInfo(ChartType.SPLineArea, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.SplineAreaSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.Point, new ChartInfo(ChartType.Point, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.PointSeries", HorizontalCategoryHandler.class));
    	mAvailableCharts.put(ChartType.Waterfall, new ChartInfo(ChartType.Waterfall, ChartAxisMode.HorizontalCategory, "com.lorvotor.controls.charts.WaterfallSeries", HorizontalCategoryHandler.class));

    	mAvailableCharts.put(ChartType.RangeArea, new ChartInfo(ChartType.RangeArea, ChartAxisMode.RangedHorizontal, "com.lorvotor.controls.charts.RangeAreaSeries", HorizontalRangedCategoryHandler.class));
    	mAvailableCharts.put(ChartType.RangeColumn, new ChartInfo(ChartType.RangeColumn, ChartAxisMode.RangedHorizontal, "com.lorvotor.controls.charts.RangeColumnSeries", HorizontalRangedCategoryHandler.class));
    	
    	mAvailableCharts.put(ChartType.RadialArea, new ChartInfo(ChartType.RadialArea, ChartAxisMode.Radial, "com.lorvotor.controls.charts.RadialAreaSeries", RadialCategoryHandler.class));
    	mAvailableCharts.put(ChartType.RadialColumn, new ChartInfo(ChartType.RadialColumn, ChartAxisMode.Radial, "com.lorvotor.controls.charts.RadialColumnSeries", RadialCategoryHandler.class));
    	mAvailableCharts.put(ChartType.RadialLine, new ChartInfo(ChartType.RadialLine, ChartAxisMode.Radial, "com.lorvotor.controls.charts.RadialLineSeries", RadialCategoryHandler.class));
    	mAvailableCharts.put(ChartType.RadialPie, new ChartInfo(ChartType.RadialPie, ChartAxisMode.Radial, "com.lorvotor.controls.charts.RadialPieSeries", RadialCategoryHandler.class));
    }

    /**
     * Types that may be mixed with other series types, but only when the data mode is Normal (see
     * IsCombineChart); any other first type forces every series to that type.
     */
    private static final ChartType[] sCanCombineCharts = {ChartType.Area, ChartType.Column, ChartType.Line, ChartType.SPLine, ChartType.SPLineArea, ChartType.StepArea, ChartType.StepLine };
    /**
     * mustAdjustChartEdges returns true only when every series type is in this list.
     */
    private static final ChartType[] sMustAdjustEdgesCharts = {ChartType.Area, ChartType.Line, ChartType.SPLine, ChartType.SPLineArea};
    
    /**
     * Placeholder text treated as "no value": it is stripped from collections and makes an
     * attribute resolve to no expression.
     */
    private static final String NONE = "(none)";

    private static final String sPropertyKey_ClassName = "ClassName";
    private static final String sPropertyKey_CategoryAxisInvertDirection = "CategoryAxisInvertDirection";
    private static final String sPropertyKey_CategoryAxisInvertPosition = "CategoryAxisInvertPosition";
    private static final String sPropertyKey_CategoryAxisLabelsAngle = "CategoryAxisLabelsAngle";
    private static final String sPropertyKey_CategoryAxisLabelsPosition = "CategoryAxisLabelsPosition";
    private static final String sPropertyKey_CategoryAttribute = "CategoryAttribute";
    private static final String sPropertyKey_CategoryDateFormat = "CategoryDateFormat";
    private static final String sPropertyKey_CategoryFieldSpecifier = "CategoryFieldSpecifier";
    private static final String sPropertyKey_ValuesAxisDisplayFormat = "ValuesAxisDisplayFormat";
    private static final String sPropertyKey_ValuesAxisInvertDirection = "ValuesAxisInvertDirection";
    private static final String sPropertyKey_ValuesAxisInvertPosition = "ValuesAxisInvertPosition";
    private static final String sPropertyKey_ValuesAxisLabelsAngle = "ValuesAxisLabelsAngle";
    private static final String sPropertyKey_ValuesAxisLabelsPosition = "ValuesAxisLabelsPosition";
    private static final String sPropertyKey_ControlText = "ControlText";
    private static final String sPropertyKey_ColumnsGap = "ColumnsGap";
    private static final String sPropertyKey_Overlap = "Overlap";
    private static final String sPropertyKey_ZoomMode = "ZoomMode";
    private static final String sPropertyKey_MaxIntervalCount = "MaxIntervalCount";
    private static final String sPropertyKey_ShowTooltip = "ShowTooltip";
    private static final String sPropertyKey_Trendline = "Trendline";
    private static final String sPropertyKey_MarkerType = "MarkerType";//Values: None, Automatic, Circle, Diamond, Hexagon, Hexagram, None, Pentagon, Pentagram, Pyramid, Square, Tetragram, Triangle
    private static final String sPropertyKey_Animation = "Animation";
    private static final String sPropertyKey_MarkerShowValue = "MarkerShowValue";
    private static final String sPropertyKey_LegendHorizontalAlignment = "LegendHorizontalAlignment";
    private static final String sPropertyKey_LegendLocation = "LegendLocation";

    /**
     * Comma-separated list of series types; an entry may carry a Stacked or Stacked100 prefix,
     * which only matters on the first entry.
     */
    private static final String sPropertyKey_SeriesTypeCollection = "SeriesTypeCollection";
    protected static final String sPropertyKey_SeriesAttributeCollection = "SeriesAttributeCollection";
    protected static final String sPropertyKey_SeriesFieldSpecifierCollection = "SeriesFieldSpecifierCollection";
    protected static final String sPropertyKey_SeriesLegendCollection = "SeriesLegendCollection";
    
    private static final String sPropertyKey_PieValuePicture = "PieValuePicture";
    private static final String sPropertyKey_PieShowValues = "PieShowValues";
    private static final String sPropertyKey_PieInnerCircleRadiusPercent = "PieInnerCircleRadiusPercent";
    private static final String sPropertyKey_PieOthersCategoryText = "PieOthersCategoryText";
    private static final String sPropertyKey_PieChartSelectionMode = "PieChartSelectionMode";
    
    private static final String sPropertyKey_MarkerValuePicture = "MarkerValuePicture";
    
	protected final static String sPropertyKey_ChartAsImage = "ChartAsImage";
	
    protected final static String sPropertyKey_ValuesAxisMaximum = "ValuesAxisMaximum";
    protected final static String sPropertyKey_ValuesAxisMinimum = "ValuesAxisMinimum";

    private final ControlInfo mControlInfo;
    /**
     * Prefix joined to every property key before it is looked up in mControlInfo.
     */
    private final String mControlName = "@SmartDevicesPlusCharts";
    private final LayoutItemDefinition mItemDefinition;

    /**
     * Created on the first setChartClassDefinition call and reused afterwards, so holders of this
     * object see later theme changes.
     */
    private DVChartThemeClass mChartClassDefinition;

    /**
     * Has at least one element after construction, and every slot is filled: unknown or missing
     * types become Area.
     */
    private ChartType[] mChartsTypes;
    /**
     * Attribute names as configured, with blanks removed; getProperty returns these rather than
     * the combined expressions.
     */
    private String[] mSeriesAttributeOriginalCollection;
    /**
     * Data expressions actually used for the series, built by setFinalSeriesAttributeCollection
     * from the original attributes and the field specifiers.
     */
    private String[] mSeriesAttributeCollection;
    private String[] mSeriesLegendCollection;
    private String[] mSeriesFieldSpecifierCollection;

    private MarkerType mMarkerType;
    /**
     * Android Gravity value: TOP, BOTTOM or NO_GRAVITY, chosen in setLegendLocation.
     */
    private int mLegendLocation;
    /**
     * Set only while the first series type is parsed; Stacked or Stacked100 also disables
     * combining.
     */
    private ChartDataMode mChartDataMode = ChartDataMode.Normal;

    /**
     * Empty string rather than null when no category is configured.
     */
    private String mCategoryAttribute;
    /**
     * Final references, so setProperty changes the values inside these objects instead of
     * replacing them.
     */
    private final ChartSpecialValue mValuesAxisMaximum;
    private final ChartSpecialValue mValuesAxisMinimum;

    private final String mZoomMode;
    private final String mTrendline;
    private final boolean mAnimation ;
    private final LabelAllignment mLegendHorizontalPosition;

    protected DVChartsControlDefinition(Context context, LayoutItemDefinition itemDefinition) {

        mItemDefinition = itemDefinition;
        mControlInfo = itemDefinition.getControlInfo();
        mValuesAxisMaximum = new ChartSpecialValue();
        mValuesAxisMinimum = new ChartSpecialValue();

        // Must run before anything that reads mChartsTypes or mChartDataMode.
        loadChartType();
        loadMarkerType();
        setChartClassDefinition(itemDefinition.getThemeClass());

        // Both lists must be loaded before setFinalSeriesAttributeCollection combines them.
        mSeriesAttributeOriginalCollection = obtainSeriesCollection(optControlStringProperty(sPropertyKey_SeriesAttributeCollection), true);
        mSeriesFieldSpecifierCollection = obtainSeriesCollection(optControlStringProperty(sPropertyKey_SeriesFieldSpecifierCollection), true);
        setFinalSeriesAttributeCollection();
        // Legends come from the translated property and keep their spaces, unlike attributes and
        // specifiers.
        mSeriesLegendCollection = obtainSeriesCollection(getTranslatedProperty(sPropertyKey_SeriesLegendCollection), false);

        String categoryAttribute = optControlStringProperty(sPropertyKey_CategoryAttribute);
        String categoryFieldSpecifier = optControlStringProperty(sPropertyKey_CategoryFieldSpecifier);
        // For example, attribute Orders with specifier Date gives Orders.Date, unless Orders is
        // the grid's data source member.
        mCategoryAttribute = getDataExpression(categoryAttribute, categoryFieldSpecifier);

        // getDataExpression already returns null for (none), so this turns every missing category
        // into an empty string.
        if (mCategoryAttribute == null || mCategoryAttribute.equalsIgnoreCase(NONE))
            mCategoryAttribute = "";

        mZoomMode = optControlStringProperty(sPropertyKey_ZoomMode);
        mTrendline = optControlStringProperty(sPropertyKey_Trendline);
        // Animation defaults to on when the property is absent.
        mAnimation = getControlBoolProperty(sPropertyKey_Animation, true);
        mLegendHorizontalPosition = new LabelAllignment(optControlStringProperty(sPropertyKey_LegendHorizontalAlignment));

        setLegendLocation();

        mValuesAxisMaximum.setStrValue(optControlStringProperty(sPropertyKey_ValuesAxisMaximum));
        mValuesAxisMinimum.setStrValue(optControlStringProperty(sPropertyKey_ValuesAxisMinimum));
    }

    /**
     * Valid only after loadChartType has set slot 0 and the data mode; the series types are mixed
     * only when both conditions hold.
     */
    private boolean IsCombineChart() {
        return mChartDataMode == ChartDataMode.Normal && Arrays.asList(sCanCombineCharts).contains(mChartsTypes[0]);
    }

    private boolean getControlBoolProperty(String propertyName, boolean defaultValue) {
        return mControlInfo.getBooleanProperty(mControlName + propertyName, defaultValue);
    }

    /**
     * Any value that is missing or not an integer string returns defaultValue, because the parse
     * error is caught.
     */
    private int getIntProperty(String propertyName, int defaultValue) {
        Object value = mControlInfo.getProperty(mControlName + propertyName);
        try {
            return value != null ? Integer.parseInt(value.toString()) : defaultValue;
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    private String getTranslatedProperty(String property) {
        return mControlInfo.getTranslatedProperty(mControlName + property);
    }

    private boolean hasValue(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * For input StackedColumn,Line: slot 0 sets the mode to Stacked and becomes Column, and Column
     * is copied into slot 1; combining is then refused because the mode is not Normal, so both
     * series draw as Column. With Column,Line the mode stays Normal, so slot 1 becomes Line.
     */
    private void loadChartType() {
        String seriesTypes = optControlStringProperty(sPropertyKey_SeriesTypeCollection);
        String[] types = obtainSeriesCollection(seriesTypes, true);

        // A missing or empty list, or one such as "," that splits into nothing, yields a single
        // Area series.
        if (types == null || types.length == 0) {
            mChartsTypes = new ChartType[1];
            mChartsTypes[0] = ChartType.Area;
            return;
        }

        mChartsTypes = new ChartType[types.length];
        // Only the first type is used unless the chart can be combined.
        for (int i = 0; i < types.length; i++) {
            // IsCombineChart is checked after slot 0 has been loaded, so it sees the final first
            // type and data mode.
            if ((i == 0) || IsCombineChart()) {
                loadChartType(i, types[i]);
            }
        }
    }

    /**
     * optControlIntProperty's result is used as an array index; an out-of-range index throws and
     * is caught, giving NONE.
     */
    private void loadMarkerType() {
        try {
            int index = optControlIntProperty(sPropertyKey_MarkerType);
            mMarkerType = mMarkerValidTypes[index];
        } catch (Exception e) {
            mMarkerType = MarkerType.NONE;
        }
    }

    /**
     * Splits a comma list after removing every (none). For example, "A, B,(none)" with
     * removeBlanks becomes "A,B," and splits into [A, B], since String.split drops trailing empty
     * strings. A null collection throws on replace and is caught, so it also yields an empty
     * array.
     */
    private String[] obtainSeriesCollection(String collection, boolean removeBlanks) {
        try {
            collection = collection.replace(NONE, "");
            if (collection.length() != 0) {
                if (removeBlanks) {
                    // Spaces are removed throughout the string, including spaces inside entries,
                    // not just around the commas.
                    collection = collection.replace(" ", "");
                }
                return collection.split(",");
            }
        } catch (Exception e) {
            // a missing collection yields an empty array
        }

        return new String[0];
    }

    private boolean optControlBoolProperty(String propertyName) {
        return mControlInfo.optBooleanProperty(mControlName + propertyName);
    }

    private int optControlIntProperty(String propertyName) {
        return mControlInfo.optIntProperty(mControlName + propertyName);
    }

    /**
     * Values from 0 to 99 pass through; anything else, such as 100 or -5, returns 0.
     */
    private int optControlPercentProperty(String propertyName) {
        int val = mControlInfo.optIntProperty(mControlName + propertyName);
        return (val >= 0 && val < 100) ? val : 0;
    }

    private String optControlStringProperty(String propertyName) {
        return mControlInfo.optStringProperty(mControlName + propertyName);
    }

    /**
     * Each field specifier is paired with the first original attribute only. For attributes [Data]
     * and specifiers [Sales, , Cost], the result is [Data.Sales, Data, Data.Cost]. When specifiers
     * exist, the attribute list needs at least one entry. With no specifiers, the final array is
     * the same array object as the original list.
     */
    private void setFinalSeriesAttributeCollection() {
        if (mSeriesFieldSpecifierCollection.length > 0) {

            mSeriesAttributeCollection = new String[mSeriesFieldSpecifierCollection.length];

            for (int i = 0; i < mSeriesFieldSpecifierCollection.length; i++) {
                String attribute = mSeriesAttributeOriginalCollection[0];
                String fieldSpecifier = mSeriesFieldSpecifierCollection[i];

                if (hasValue(fieldSpecifier)) {
                    mSeriesAttributeCollection[i] = getDataExpression(attribute, fieldSpecifier);
                } else {
                    mSeriesAttributeCollection[i] = attribute;
                }
            }
        } else {
            mSeriesAttributeCollection = mSeriesAttributeOriginalCollection;
        }
    }

    /**
     * Index 2 gives BOTTOM, index 4 gives NO_GRAVITY, and every other value, including an absent
     * property, gives TOP.
     */
    private void setLegendLocation() {
        int legendLocationIndex = optControlIntProperty(sPropertyKey_LegendLocation);
        mLegendLocation = Gravity.TOP;
        if (legendLocationIndex == 2)
            mLegendLocation = Gravity.BOTTOM;
        else if (legendLocationIndex == 4)
            mLegendLocation = Gravity.NO_GRAVITY;
    }

    protected final boolean getAnimation() {
        return mAnimation;
    }

    protected final String getCategoryAttribute() {
        return mCategoryAttribute;
    }

    protected final boolean getCategoryAxisInvertDirection() {
        return optControlBoolProperty(sPropertyKey_CategoryAxisInvertDirection);
    }

    /**
     * Defaults to 45 when the property is missing or not an integer.
     */
    protected final int getCategoryAxisLabelsAngle() {
        return getIntProperty(sPropertyKey_CategoryAxisLabelsAngle, 45);
    }

    /**
     * Enum valueOf needs the stored text to match a constant name exactly; a null or non-matching
     * text throws and falls back to OUTSIDEBOTTOM.
     */
    protected AxisLabelsLocation getCategoryAxisLabelsPosition() {
        try {
            String strPosition = optControlStringProperty(sPropertyKey_CategoryAxisLabelsPosition);
            return  AxisLabelsLocation.valueOf(strPosition);
        } catch (Exception e) {
            return AxisLabelsLocation.OUTSIDEBOTTOM;
        }
    }

    protected final String getCategoryDateFormat() {
        return optControlStringProperty(sPropertyKey_CategoryDateFormat);
    }

    protected DVChartThemeClass getChartClassDefinition() {
        return mChartClassDefinition;
    }

    protected final ChartDataMode getChartDataMode() {
        return mChartDataMode;
    }

    /**
     * The index wraps with modulo, so with two series types index 3 maps to slot 1; it relies on
     * mChartsTypes never being empty.
     */
    protected final ChartInfo getChartInfo(int index) {
        return mAvailableCharts.get(mChartsTypes[index % mChartsTypes.length]);
    }

    protected final ChartType getChartType() {
        return mChartsTypes[0];
    }

    /**
     * Returns -1 when the property is missing or not a number, so callers can tell "unset" apart
     * from a real gap of 0.
     */
    protected final float getColumnsGap() {
        String value = optControlStringProperty(sPropertyKey_ColumnsGap);
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return -1;
        }
    }

    protected String getCtrlProperty() {
        return optControlStringProperty(sPropertyKey_ControlText);
    }

    /**
     * Returns null for an empty or (none) attribute, and the attribute unchanged when there is no
     * specifier. Otherwise it qualifies the specifier: Cat with Total gives Cat.Total. The item
     * definition is cast to GridDefinition only on this last path.
     */
    protected final String getDataExpression(String attribute, String fieldSpecifier) {

        if (!hasValue(attribute) || attribute.equalsIgnoreCase(NONE))
            return null;


        if (!hasValue(fieldSpecifier))
            return attribute;
        
        // When the attribute is the grid's own data source member, the specifier is used alone,
        // because it already refers to the grid's items.
        if (attribute.equalsIgnoreCase(((GridDefinition) mItemDefinition).getDataSourceMember())) {

            // For example, Item(0).Value becomes Value; the prefix is matched case-insensitively.
            if (Strings.starsWithIgnoreCase(fieldSpecifier, "Item(0)."))
                return fieldSpecifier.substring("Item(0).".length());
        	
            return fieldSpecifier;
        }

        return attribute + "." + fieldSpecifier;
    }

    protected LayoutItemDefinition getItemLayoutDefinition() {
        return mItemDefinition;
    }

    protected final LabelAllignment getLegendHorizontalPosition() {
        return mLegendHorizontalPosition;
    }

    protected final int getLegendVerticalPosition() {
        return mLegendLocation;
    }

    /**
     * Same code mapping as getPieShowValues except that 3 (percentage) is not handled here and
     * maps to None.
     */
    public PieShowValues getMarkerShowValues() {
        int showMode = optControlIntProperty(sPropertyKey_MarkerShowValue);

        if (showMode == 2)
            return PieShowValues.ShowValues;
        else if (showMode == 1)
            return PieShowValues.ShowLabels;
        else if (showMode == 4)
            return PieShowValues.ShowSerieText;

        return PieShowValues.None;
    }

    protected MarkerType getMarkerType() {
        return mMarkerType;
    }

    public String getMarkerValuePicture() {
        return optControlStringProperty(sPropertyKey_MarkerValuePicture);
    }

    public int getMaxIntervalCount() {
        return optControlIntProperty(sPropertyKey_MaxIntervalCount);
    }

    /**
     * Unlike getColumnsGap, a missing or bad value returns 0 and writes a debug log.
     */
    protected final float getOverlap() {
        String value = optControlStringProperty(sPropertyKey_Overlap);
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            ChartLogHelper.logDebug("error loading overlap form class definition");
            return 0;
        }
    }

    /**
     * True only when the others-category text is non-empty.
     */
    public boolean getPieAllowOthersCategory() {
        String pieOthersCategoryText = getPieOthersCategoryText();
        return pieOthersCategoryText != null && pieOthersCategoryText.length() > 0;
    }

    public int getPieChartSelectionMode() {
        int showMode = optControlIntProperty(sPropertyKey_PieChartSelectionMode);

        // An unset selection mode, read as 0, becomes mode 2; other values pass through unchanged.
        return (showMode == 0) ? 2 : showMode;
    }

    public int getPieInnerCircleRadiusPercent() {
        return optControlIntProperty(sPropertyKey_PieInnerCircleRadiusPercent);
    }

    public String getPieOthersCategoryText() {
        return optControlStringProperty(sPropertyKey_PieOthersCategoryText);
    }

    /**
     * Codes: 1 labels, 2 values, 3 percentage, 4 series text; anything else gives None.
     */
    public PieShowValues getPieShowValues() {
        int showMode = optControlIntProperty(sPropertyKey_PieShowValues);

        if (showMode == 2)
            return PieShowValues.ShowValues;
        else if (showMode == 3)
            return PieShowValues.ShowPercentage;
        if (showMode == 1)
            return PieShowValues.ShowLabels;
        else if (showMode == 4)
            return PieShowValues.ShowSerieText;

        return PieShowValues.None;
    }

    public String getPieValuePicture() {
        return optControlStringProperty(sPropertyKey_PieValuePicture);
    }

    /**
     * Read side of setProperty; property names match case-insensitively. The collections come back
     * joined with commas, so the text can be passed back to setProperty. Unknown names return
     * null.
     */
    protected Object getProperty(String property) {

        if (property.equalsIgnoreCase(sPropertyKey_SeriesLegendCollection)) {
            ArrayList<String> serieStrings = new ArrayList<String>();

            for (String ser : mSeriesLegendCollection)
                serieStrings.add(ser);
            return Services.Strings.join(serieStrings, ",");

        } else if (property.equalsIgnoreCase(sPropertyKey_ValuesAxisMinimum)) {
            return mValuesAxisMinimum.getValue();

        } else if (property.equalsIgnoreCase(sPropertyKey_ValuesAxisMaximum)) {
            return mValuesAxisMaximum.getValue();

        } else if (property.equalsIgnoreCase(sPropertyKey_SeriesAttributeCollection)) { //devuelvo los originales, sin el dataItem
            ArrayList<String> serieStrings = new ArrayList<String>();

            // Returns the configured attributes, not the expressions from
            // getSeriesAttributeCollection.
            for (String ser : mSeriesAttributeOriginalCollection)
                serieStrings.add(ser);
            return Services.Strings.join(serieStrings, ",");

        } else if (property.equalsIgnoreCase(sPropertyKey_SeriesFieldSpecifierCollection)) { //devuelvo los sin dataItem
            ArrayList<String> serieStrings = new ArrayList<String>();

            for (String ser : mSeriesFieldSpecifierCollection)
                serieStrings.add(ser);
            return Services.Strings.join(serieStrings, ",");
        }

        return null;
    }

    /**
     * Returns the internal array itself, so changes a caller makes to its elements affect this
     * definition.
     */
    protected final String[] getSeriesAttributeCollection() {
        return mSeriesAttributeCollection;
    }

    protected final String[] getSeriesLegendCollection() {
        return mSeriesLegendCollection;
    }

    protected final String getTrendline() {
        return mTrendline;
    }

    public String getValuesAxisDisplayFormat() {
        return optControlStringProperty(sPropertyKey_ValuesAxisDisplayFormat);
    }

    protected final boolean getValuesAxisInvertDirection() {
        return optControlBoolProperty(sPropertyKey_ValuesAxisInvertDirection);
    }

    protected final int getValuesAxisLabelsAngle() {
        return optControlPercentProperty(sPropertyKey_ValuesAxisLabelsAngle);
    }

    /**
     * Same fallback as the category axis, but the default is OUTSIDELEFT.
     */
    protected AxisLabelsLocation getValuesAxisLabelsPosition() {
        try {
            String strPos = optControlStringProperty(sPropertyKey_ValuesAxisLabelsPosition);
            return AxisLabelsLocation.valueOf(strPos);
        } catch (Exception e) {
            return AxisLabelsLocation.OUTSIDELEFT;
        }
    }

    protected final ChartSpecialValue getValuesAxisMaximum() {
        return mValuesAxisMaximum;
    }

    protected final ChartSpecialValue getValuesAxisMinimum() {
        return mValuesAxisMinimum;
    }

    /**
     * Joins the raw category, series and legend property strings with no separator; the result is
     * only useful for comparison, not for parsing.
     */
    protected String getValuesForFull() {
        String val = "";
        val += optControlStringProperty(sPropertyKey_CategoryAttribute);
        val += optControlStringProperty(sPropertyKey_SeriesAttributeCollection);
        val += optControlStringProperty(sPropertyKey_SeriesLegendCollection);
        return val;
    }

    /**
     * ZoomMode is compared as text: 2 gives Both, 3 Horizontal, 4 Vertical; null or any other text
     * gives None.
     */
    protected final ZoomDirection getZoom() {
        ZoomDirection zoom = ZoomDirection.None;

        if (mZoomMode != null) {
            if (mZoomMode.equals("2"))
                zoom = ZoomDirection.Both;
            else if (mZoomMode.equals("3"))
                zoom = ZoomDirection.Horizontal;
            else if (mZoomMode.equals("4"))
                zoom = ZoomDirection.Vertical;
        }

        return zoom;
    }

    /**
     * The none check ignores case, while getCategoryAxisLabelsPosition needs an exact enum name.
     */
    protected boolean hideCategoryAxisLabels() {
        String position = optControlStringProperty(sPropertyKey_CategoryAxisLabelsPosition);
        return hasValue(position) && position.equalsIgnoreCase("none");

    }

    protected boolean hideValuesAxisLabels() {
        String position = optControlStringProperty(sPropertyKey_ValuesAxisLabelsPosition);
        return hasValue(position) && position.equalsIgnoreCase("none");
    }

    /**
     * For [Line, Column] the loop stops at Column and returns false; for [Area, SPLine] it returns
     * true.
     */
    public boolean mustAdjustChartEdges() {
        List<ChartType> adjustEdgesCharts = Arrays.asList(sMustAdjustEdgesCharts);
        boolean mustAdjust = true;

        // Edges are adjusted only when every series type requires it.
        for (int i = 0; i < mChartsTypes.length && mustAdjust; i++)
            mustAdjust = adjustEdgesCharts.contains(mChartsTypes[i]);

        return mustAdjust;
    }

    /**
     * Keeps one wrapper object and only swaps its theme class, so references obtained earlier stay
     * current.
     */
    protected void setChartClassDefinition(ThemeClassDefinition themeClass) {
        if (mChartClassDefinition == null)
            mChartClassDefinition = new DVChartThemeClass(themeClass);
        else
            mChartClassDefinition.setThemeClassDefinition(themeClass);
    }

    /**
     * Returns true when the name is one of the five handled properties and applying it succeeds;
     * unknown names, a null value or any failure return false, and failures are logged. Changing
     * the attributes or the field specifiers rebuilds the derived series expressions.
     */
    protected boolean setProperty(String property, Object value) {
        try {
            if (property.equalsIgnoreCase(sPropertyKey_SeriesLegendCollection)) {
                // Legends are translated and keep their spaces, as in the constructor.
                mSeriesLegendCollection = obtainSeriesCollection(Utils.translate(value.toString()), false);
                return true;

            } else if (property.equalsIgnoreCase(sPropertyKey_ValuesAxisMinimum)) {
                mValuesAxisMinimum.setStrValue(value.toString());
                return true;

            } else if (property.equalsIgnoreCase(sPropertyKey_ValuesAxisMaximum)) {
                mValuesAxisMaximum.setStrValue(value.toString());
                return true;

            } else if (property.equalsIgnoreCase(sPropertyKey_SeriesAttributeCollection)) {
                // The derived expressions must be rebuilt, or getSeriesAttributeCollection would
                // keep the old ones.
                mSeriesAttributeOriginalCollection = obtainSeriesCollection(value.toString(), true);
                setFinalSeriesAttributeCollection();
                return true;

            } else if (property.equalsIgnoreCase(sPropertyKey_SeriesFieldSpecifierCollection)) {
                mSeriesFieldSpecifierCollection = obtainSeriesCollection(value.toString(), true);
                setFinalSeriesAttributeCollection();
                return true;
            }
        } catch (Exception e) {
            ChartLogHelper.logError("Could not apply chart property", e);
        }

        return false;
    }

    /**
     * Replaces the derived expressions directly; a later setProperty call for attributes or
     * specifiers rebuilds them and discards this array.
     */
    protected final void setSeriesAttributeCollection(String[] seriesAttributeCollection) {
        mSeriesAttributeCollection = seriesAttributeCollection;
    }

    /**
     * Sets slot index and copies the result into every later slot, so a non-combinable chart ends
     * with all slots equal to slot 0, and a combinable one is overwritten slot by slot as the
     * outer loop advances.
     */
    private void loadChartType(int index, String type) {
        if (!hasValue(type))
            type = "Area";

        // The stacking mode is taken from the first series type only.
        if (index == 0) {
            // Stacked100 is tested first because it also contains Stacked; in the other order,
            // Stacked100Column would reduce to 100Column, which matches no type and becomes Area.
            if (type.contains("Stacked100")) {
                mChartDataMode = ChartDataMode.Stacked100;
                type = type.replace("Stacked100", "");
            } else if (type.contains("Stacked")) {
                mChartDataMode = ChartDataMode.Stacked;
                type = type.replace("Stacked", "");
            }
        }

        try {
            // Names match case-insensitively against the enum constant names, so "column" selects
            // Column.
            for (ChartType chartType : ChartType.values()) {
                if (type.equalsIgnoreCase(chartType.toString())) {
                    mChartsTypes[index] = chartType;
                    break;
                }
            }
        } catch (Exception e) {
            mChartsTypes[index] = ChartType.Area;
        }
        // A type that matches no chart type is read as Area too.
        if (mChartsTypes[index] == null)
            mChartsTypes[index] = ChartType.Area;

        // The remaining series default to this type.
        for (int i = index + 1; i < mChartsTypes.length; i++)
            mChartsTypes[i] = mChartsTypes[index];
    }
}
