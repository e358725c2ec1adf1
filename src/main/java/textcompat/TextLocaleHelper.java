/*
 * Gets the ICU DecimalFormatSymbols for a locale, for example to read its digits.
 */
package textcompat;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * Number symbols of a locale.
 */
public final class TextLocaleHelper {
    private TextLocaleHelper() {
    }

    public static DecimalFormatSymbols getLocaleList(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
