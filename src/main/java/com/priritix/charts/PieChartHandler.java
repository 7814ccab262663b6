package com.priritix.charts;

/**
 * Builds pie charts.
 */
final class PieChartHandler {
}
