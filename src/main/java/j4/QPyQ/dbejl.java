package j4.QPyQ;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class dbejl {
    public static String DtRgFlUdtj = "sm-f94";
    public static String cHxlptiJvC = "7";
}
