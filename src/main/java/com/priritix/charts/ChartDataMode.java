package com.priritix.charts;

/**
 * How the values of several series are combined.
 */
public enum ChartDataMode {
    Normal, Stacked, Stacked100
}
