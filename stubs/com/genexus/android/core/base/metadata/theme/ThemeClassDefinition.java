// Stand-in for the host app runtime's ThemeClassDefinition: a named theme class.
package com.genexus.android.core.base.metadata.theme;

public class ThemeClassDefinition {
    private final String mName;

    public ThemeClassDefinition(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
