package app.measurement;

/**
 * Consent settings from a consent string "G1" followed by one character per ConsentType in order:
 * '0' denied, '1' granted; a missing character leaves that type not denied.
 */
public final class ConsentSettings {
    public final int source;
    public final String value;

    public ConsentSettings(int source, String value) {
        this.source = source;
        this.value = value == null ? "" : value;
    }

    public static ConsentSettings of(int source, String value) {
        return new ConsentSettings(source, value);
    }

    public final boolean isGranted(ConsentType type) {
        int index = 2 + type.ordinal();
        return !(value.startsWith("G1") && value.length() > index && value.charAt(index) == '0');
    }
}
