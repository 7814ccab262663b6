// Stand-in for the host app runtime's LayoutItemDefinition: a layout item with its control
// properties and theme class.
package com.genexus.android.core.base.metadata.layout;

import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;

public class LayoutItemDefinition {
    private final ControlInfo mControlInfo;
    private final ThemeClassDefinition mThemeClass;

    public LayoutItemDefinition(ControlInfo controlInfo, ThemeClassDefinition themeClass) {
        mControlInfo = controlInfo;
        mThemeClass = themeClass;
    }

    public ControlInfo getControlInfo() {
        return mControlInfo;
    }

    public ThemeClassDefinition getThemeClass() {
        return mThemeClass;
    }
}
