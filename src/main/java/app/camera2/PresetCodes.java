package app.camera2;

/**
 * Aspect ratio presets: a preset number holds two aspect indexes, the frame's (hundreds) and the
 * crop's (units), each one of the ratios below as "W:H" text.
 */
public final class PresetCodes {
    static final String[] RATIOS = {"16:9", "4:3", "1:1", "17:9", "1.85:1", "2:1", "2.2:1", "2.39:1", "2.76:1", "9:16"};

    private PresetCodes() {
    }

    public static int primaryOf(int preset) {
        return preset / 100;
    }

    public static int secondaryOf(int preset) {
        return preset % 100;
    }

    public static String toText(int index) {
        return index >= 0 && index < RATIOS.length ? RATIOS[index] : "";
    }
}
