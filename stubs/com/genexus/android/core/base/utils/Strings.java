// Stand-in for the host app runtime's Strings helpers.
package com.genexus.android.core.base.utils;

public final class Strings {
    private Strings() {
    }

    /**
     * Whether the text starts with the prefix, ignoring case.
     */
    public static boolean starsWithIgnoreCase(String text, String prefix) {
        return text != null && prefix != null && text.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
