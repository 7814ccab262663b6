// Stand-in for the host app runtime's ControlInfo: the control's layout properties, read from a
// map that the caller fills.
package com.genexus.android.core.base.metadata.layout;

import com.genexus.android.core.base.services.Services;

import java.util.Map;

public class ControlInfo {
    private final Map<String, Object> mProperties;

    public ControlInfo(Map<String, Object> properties) {
        mProperties = properties;
    }

    /**
     * The raw value, or null when the property is absent.
     */
    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    /**
     * The value as text, or "" when absent.
     */
    public String optStringProperty(String name) {
        Object value = getProperty(name);
        return value != null ? value.toString() : "";
    }

    /**
     * The value as an integer, or 0 when absent or not an integer.
     */
    public int optIntProperty(String name) {
        try {
            return Integer.parseInt(optStringProperty(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True for "true" in any case; false otherwise and when absent.
     */
    public boolean optBooleanProperty(String name) {
        return getBooleanProperty(name, false);
    }

    /**
     * The value as a boolean, or the default when absent.
     */
    public boolean getBooleanProperty(String name, boolean defaultValue) {
        Object value = getProperty(name);
        return value != null ? Boolean.parseBoolean(value.toString().trim()) : defaultValue;
    }

    /**
     * The text value through the host's language service.
     */
    public String getTranslatedProperty(String name) {
        return Services.Language.getTranslation(optStringProperty(name));
    }
}
