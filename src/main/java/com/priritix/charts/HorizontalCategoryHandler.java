package com.priritix.charts;

/**
 * Builds charts with a horizontal category axis.
 */
final class HorizontalCategoryHandler {
}
