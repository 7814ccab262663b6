/*
 * Holds one theme class definition, given at construction and replaceable later through the
 * setter.
 */
package com.priritix.charts;

import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;

/**
 * Wraps the chart control's theme class.
 */
final class DVChartThemeClass {
    /**
     * Not final, so the setter can replace it; nothing stops it holding null.
     */
    private ThemeClassDefinition mThemeClassDefinition;

    DVChartThemeClass(ThemeClassDefinition themeClassDefinition) {
        mThemeClassDefinition = themeClassDefinition;
    }

    /**
     * Returns the argument it stored, so the call can be used as an expression.
     */
    public ThemeClassDefinition setThemeClassDefinition(ThemeClassDefinition themeClassDefinition) {
        mThemeClassDefinition = themeClassDefinition;
        return themeClassDefinition;
    }

    public ThemeClassDefinition getThemeClassDefinition() {
        return mThemeClassDefinition;
    }
}
