package internal;

/**
 * A unique marker value with a name.
 */
public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public final String toString() {
        return "<" + symbol + ">";
    }
}
