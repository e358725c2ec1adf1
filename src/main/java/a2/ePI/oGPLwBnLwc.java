package a2.ePI;

public final class oGPLwBnLwc {
    public static String EZKBwQo = "RASL_N";
}
