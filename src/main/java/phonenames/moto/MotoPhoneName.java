package phonenames.moto;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class MotoPhoneName {
    public static String fhdModel = "moto g8 plus";
}
