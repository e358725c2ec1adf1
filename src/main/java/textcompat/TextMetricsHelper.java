/*
 * Reads the break strategy and hyphenation frequency of a TextView, both of which were added in
 * API 23.
 */
package textcompat;

import android.widget.TextView;

/**
 * Line-breaking settings of a TextView.
 */
public final class TextMetricsHelper {
    private TextMetricsHelper() {
    }

    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
