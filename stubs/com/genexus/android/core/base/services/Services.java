// Stand-in for the host app runtime's Services: string helpers and the language service, whose
// translations the caller fills.
package com.genexus.android.core.base.services;

import java.util.HashMap;
import java.util.Map;

public final class Services {
    public static final StringsService Strings = new StringsService();
    public static final LanguageService Language = new LanguageService();

    private Services() {
    }

    public static final class StringsService {
        /**
         * The items joined with the separator between them.
         */
        public String join(Iterable<String> items, String separator) {
            return String.join(separator, items);
        }
    }

    public static final class LanguageService {
        private final Map<String, String> mTranslations = new HashMap<>();

        /**
         * Adds the translation of a text.
         */
        public void putTranslation(String text, String translation) {
            mTranslations.put(text, translation);
        }

        /**
         * The translation of the text, or the text itself when it has none.
         */
        public String getTranslation(String text) {
            String translation = mTranslations.get(text);
            return translation != null ? translation : text;
        }
    }
}
