package com.priritix.charts;

/**
 * Builds ranged charts with a horizontal category axis.
 */
final class HorizontalRangedCategoryHandler {
}
