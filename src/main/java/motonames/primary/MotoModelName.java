package motonames.primary;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class MotoModelName {
    public static String fhdModel = "moto g8";
}
