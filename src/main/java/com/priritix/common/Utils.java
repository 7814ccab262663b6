package com.priritix.common;

import com.genexus.android.core.base.services.Services;

/**
 * Helpers shared by the priritix controls.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Translates runtime text through the host's language service.
     */
    public static String translate(String text) {
        return Services.Language.getTranslation(text);
    }
}
