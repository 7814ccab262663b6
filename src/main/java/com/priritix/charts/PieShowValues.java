package com.priritix.charts;

/**
 * What a pie slice or a marker shows beside it.
 */
public enum PieShowValues {
    None, ShowValues, ShowLabels, ShowPercentage, ShowSerieText
}
