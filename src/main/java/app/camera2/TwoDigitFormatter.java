/*
 * Formats an int as a zero-padded decimal of at least two digits in the default locale's digits,
 * so 7 gives "07" and 123 stays "123". One StringBuilder and Formatter are reused across calls.
 * The cached zero digit lets getString2 rebuild the formatter when the default locale's zero digit
 * changes.
 */
package app.camera2;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class TwoDigitFormatter implements IndexedStringSource {
    public final StringBuilder bf = new StringBuilder();
    public Formatter fmtt;
    public char zerodd;
    public final Object[] args = new Object[1];

    public TwoDigitFormatter() {
        final Locale locale = Locale.getDefault();
        this.fmtt = new Formatter(this.bf, locale);
        final DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        this.zerodd = dfs.getZeroDigit();
    }

    @Override
    public String getString2(final int index) {
        final Locale locale = Locale.getDefault();
        final char charAt = this.zerodd;
        final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        final char zeroDigit = decimalFormatSymbols.getZeroDigit();
        final StringBuilder strBuilder = this.bf;
        // Recreate the formatter when the locale's zero digit has changed
        if (charAt != zeroDigit) {
            this.fmtt = new Formatter(strBuilder, locale);
            final DecimalFormatSymbols decimalFormatSymbols2 = new DecimalFormatSymbols(locale);
            this.zerodd = decimalFormatSymbols2.getZeroDigit();
        }
        this.args[0] = index;
        // Emptying the shared builder first keeps earlier calls' text out of the returned string.
        strBuilder.delete(0, strBuilder.length());
        this.fmtt.format("%02d", this.args);
        return this.fmtt.toString();
    }
}
