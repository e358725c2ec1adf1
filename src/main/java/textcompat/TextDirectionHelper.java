package textcompat;

import android.widget.TextView;

import java.util.Locale;

/**
 * Direction settings of a TextView.
 */
public final class TextDirectionHelper {
    private TextDirectionHelper() {
    }

    /**
     * The locale the text is shown in.
     */
    public static Locale getText(TextView textView) {
        return textView.getTextLocale();
    }

    public static int getLayoutDirection(TextView textView) {
        return textView.getLayoutDirection();
    }

    public static int getTextDirection(TextView textView) {
        return textView.getTextDirection();
    }
}
