// Stand-in for the host app runtime's GridDefinition: a layout item bound to a data source member.
package com.genexus.android.core.base.metadata.layout;

import com.genexus.android.core.base.metadata.theme.ThemeClassDefinition;

public class GridDefinition extends LayoutItemDefinition {
    private final String mDataSourceMember;

    public GridDefinition(ControlInfo controlInfo, ThemeClassDefinition themeClass, String dataSourceMember) {
        super(controlInfo, themeClass);
        mDataSourceMember = dataSourceMember;
    }

    public String getDataSourceMember() {
        return mDataSourceMember;
    }
}
