package com.google.firebase.components.kIaW;

/**
 * 字符串常量表
 */
public class VQaKQgzHSrw {
    /**
     * Same rule as the other table: the fields are public, not final, and open to reassignment at
     * run time.
     */
    public static String AMUIXvmK = "samsung.android.control.superSlowMotionMode";
    public static String CFFMTVzgVlni = "";
    public static String CmSvhRQCEv = "realmegt2";
    public static String HnJlDbkQCecJwF = "', params=";
    public static String INueEsWpHPGnCp = "lenspro_long_";
    public static String JgtJefbuTdXqfHC = "";
    public static String KIRbTBVD = "3";
    public static String MnpIuISVsNu = "origin";
    public static String OCSYcIgol = "measurement.session_stitching_token_enabled";
    public static String PJfWfwqdhUSvGFR = "minf";
    public static String PaCPjSQyQn = ": glError: ";
    public static String RhtKfCOiSjcEe = "000010";
    public static String SNRgieBqLlQGz = "LAUNCH_BILLING_FLOW";
    public static String TSWrqxFLXrL = "putLong";
    public static String UvszMsHJM = "gpu_preset_black";
    public static String Uxeqgk = "VERY_LOW";
    public static String VXwjDCbxdx = "sm7475-ab";
    public static String WXpISyEw = ".mp1";
    public static String Yauh = "2107113si";
    public static String YkGESRszcY = "app_store";
    public static String YqgXcCTwVYQxF = "main_presets";
    public static String alsIRGbkfAb = "";
    public static String cdm = "mstopslog";
    public static String dRUKJdTE = "auto";
    public static String fuExMEOSefX = "GPU_PRESET_DELOG";
    public static String gMwjAAstri = "meta";
    /**
     * Same text as KIRbTBVD; the two fields are independent of each other.
     */
    public static String gjxaYOPwPuBLnS = "3";
    public static String iQNu = "hasOwnProperty";
    public static String iSm = "Failed to retrieve Firebase Instance Id";
    public static String iVCcjohpUPxk = "it";
    public static String jrSdTTtvTdczr = "2025tn";
    public static String mTERi = ", ";
    /**
     * Same text as mTERi; reassigning one does not change the other.
     */
    public static String oYwZVfaBLqwIPo = ", ";
    public static String pVxOwJPy = "M";
    public static String pdlhbX = "m2007j20cg";
    public static String rGfTAum = "FragmentManager";
    public static String rPHBxjRyD = "applicationId";
    public static String sAaMVAVTsdjge = "mdia.hdlr";
    public static String sczHARHiuqME = "so-03l";
    public static String tKTDhIzfRilfvp = "navigation_bar_height";
    public static String uQLcqc = "DefaultExecutor was shut down. This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. Please refer to Dispatchers.shutdown documentation for more details";
    public static String vOjuouTvPiVAlh = "service_uca";
    /**
     * Fourteen values separated by '|', with a leading bar, so splitting on '|' gives an empty
     * first piece.
     */
    public static String vPUSmQTLPg = "|1.0|1.0|0.435|0.51|1.0|0.5|0.5|0.5|0.0|0.0|0.0|0.0|0.5|0";
    public static String wlkrFCpwcMd = ", parameterKey=";
    public static String xopyICsiHClZ = "samsungs22";
    public static String yfmdnMAwWVokDy = "Mixing framework transitions and AndroidX transitions is not allowed. Fragment ";
    public static String zOwbgrhD = "0001010";
}
