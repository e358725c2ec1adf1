package handsetnames.moto;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class MotoHandsetName {
    public static String fhdModel = "moto g8 power";
}
