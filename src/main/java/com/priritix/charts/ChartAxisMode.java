package com.priritix.charts;

/**
 * How a chart type lays out its axes.
 */
public enum ChartAxisMode {
    Pie, VerticalCategory, HorizontalCategory, RangedHorizontal, Radial
}
