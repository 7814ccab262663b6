package com.priritix.charts;

/**
 * The chart types a series can be drawn as.
 */
public enum ChartType {
    Pie, Bar, Area, Column, Line, StepLine, StepArea, SPLine, SPLineArea, Point, Waterfall, RangeArea, RangeColumn, RadialArea, RadialColumn, RadialLine, RadialPie
}
