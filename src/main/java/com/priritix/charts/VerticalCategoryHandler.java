package com.priritix.charts;

/**
 * Builds charts with a vertical category axis.
 */
final class VerticalCategoryHandler {
}
