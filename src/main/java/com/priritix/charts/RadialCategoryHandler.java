package com.priritix.charts;

/**
 * Builds radial charts.
 */
final class RadialCategoryHandler {
}
