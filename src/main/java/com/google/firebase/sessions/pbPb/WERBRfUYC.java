package com.google.firebase.sessions.pbPb;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class WERBRfUYC {
    public static String aPoghCuwiDyDiE = "4";
    public static String eWEXwxgxVAkp = "hd1903";
    public static String hOnsNVTDUqA = "54";
}
