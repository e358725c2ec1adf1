/*
 * TextView and ICU calls of API 28: text metrics params, locale digit strings and the first
 * baseline height.
 */
package textcompat;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * TextView calls of API 28.
 */
public final class TextViewApi28Helper {
    private TextViewApi28Helper() {
    }

    public static PrecomputedText.Params getTextParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    /**
     * The digit strings of the symbols, zero first.
     */
    public static String[] getLocaleStrings(DecimalFormatSymbols symbols) {
        // Ten strings, one for each digit from 0 to 9.
        return symbols.getDigitStrings();
    }

    /**
     * height is in pixels and must not be negative, or the platform throws.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }
}
