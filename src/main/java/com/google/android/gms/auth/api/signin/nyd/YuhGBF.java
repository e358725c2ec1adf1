package com.google.android.gms.auth.api.signin.nyd;

/**
 * 字符串常量表
 */
public class YuhGBF {
    /**
     * These fields are public and not final, so they are not compile-time constants and any class
     * may reassign them at run time.
     */
    public static String DHAIDEJzLEJWJO = "xq-ct52";
    public static String FNkQbvllghUEPea = "video/dolby-vision";
    public static String FcBBfrhoiTXG = "checkout_step";
    public static String HWOjWzEWcjCl = "mFragmentManager=";
    public static String HscbfNt = "0";
    /**
     * Ends with a space, so a value can be appended directly after it.
     */
    public static String KVwVJOmd = "Ran off end of other: 0, ";
    public static String KmjwUSfNmots = "MPEG2";
    public static String KpgGCbUGJYLKoO = "FirebaseCrashlytics";
    public static String LGicKeQUvhC = "com.sonymobile.logicalMultiCamera.mode";
    public static String LHccTUmgggdynyS = "identifier";
    public static String MhwSt = "packageDisplayName";
    public static String OjPWuLpIG = "INVALID_ACCOUNT";
    public static String RyxV = "mi10ultra";
    public static String Suxl = "Invalid public event name. Event will not be logged (FE)";
    public static String UeVaeasecd = "value";
    public static String UpvpwJrdqmS = "";
    public static String VJJchvxqXgHZ = "DEFAULT";
    public static String VcuByjsxhCIAbS = "lgv60";
    public static String XSSMZgwdh = "app_id";
    public static String Xcmcwpm = ".";
    public static String XlITWqqOaOfuN = "m2v1";
    public static String ZTwgVAbevqh = "zze";
    public static String cKQel = "mdta";
    public static String cTCuwkIdGjMPs = "zzf";
    public static String cbelgd = "PLAY_STORE_NOT_FOUND";
    /**
     * Same text as rGfTAum in VQaKQgzHSrw; the fields are separate, so changing one leaves the
     * other unchanged.
     */
    public static String cneyNiDcpRbO = "FragmentManager";
    /**
     * Ends with an escaped newline, so the printed text breaks after the brace.
     */
    public static String dZeuWz = "audience_membership {\n";
    public static String dumgEH = "ACTVAutoSizeHelper";
    public static String eMSxWyKoODXANv = "Unexpected error code ";
    public static String emOyas = "daily_realtime_dcu_count";
    public static String gRjH = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE";
    public static String hICmATqtvRPm = "ko";
    public static String hvNfSRzrPleJkK = "_err";
    public static String jDcXxlAVANAvJC = "xq-ct72";
    public static String kJyCkj = "measurement.service_client.idle_disconnect_millis";
    public static String kVnvjzbEscvMY = "pocophonef3";
    public static String nalwSak = "Failed to get Google certificates from remote";
    /**
     * Same text as sbHSIcgfH; each field can be reassigned without affecting the other.
     */
    public static String nlaMzVbM = "001010";
    public static String qrTXgKU = "rmx3363";
    public static String rNCfXysQpecM = "samsungs21";
    public static String sbHSIcgfH = "001010";
    public static String uBTUqR = "SFIXED64_LIST";
    public static String uZauljykkXFTiOK = "xiaomi";
    public static String ukBMjUGkFYs = "Cannot get available video sizes (mVideoSize)";
    public static String zhPyOQlSkMCKT = "API";
}
