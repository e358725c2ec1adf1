package crashlytics.constants;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class JLMEuSzsMRO {
    public static String plVrhkAcyfsMAjF = "2";
    public static String yHkvpZ = "scg02";
}
