package androidx.appcompat.app.yI;

/**
 * Holds string constants that are all assigned in the static block below. The fields are public
 * and not final, so any code can overwrite them after the class loads.
 */
public class zGzNKg {
    public static String BcmIScYtNAlzXdf;
    public static String DmblQKLARtlLf;
    public static String HTutlEilJu;
    public static String HlrbemFo;
    public static String HlxLOrVbyguDLu;
    public static String IHWwJwcYJvRUu;
    public static String ISkRN;
    public static String InEerkCKhr;
    public static String KwUNTuTnlRbVw;
    public static String LImLHiwrWzvvfD;
    public static String NXOJGXgsav;
    public static String OPOtHQ;
    public static String OuUeOPFLoccxmj;
    public static String RFHO;
    public static String SjLVQHY;
    public static String TmmKClbjMcuq;
    public static String UslqHtL;
    public static String WolYJSuLWEoH;
    public static String YFRyjRgpbkhXZa;
    public static String ZZTxSKcLtHHFN;
    public static String ZbFgP;
    public static String alheasmuTlQCfx;
    public static String auBOzYiqbloC;
    public static String cFGGWOtvOL;
    public static String cPznU;
    public static String dkIBnhMZdsKX;
    public static String eZPqabcWRaW;
    public static String fMJYD;
    public static String fglHF;
    public static String iWvpkWj;
    public static String jInqlDTu;
    public static String jmCbiVuBenAjk;
    public static String kjbB;
    public static String kpoxdlHXGBUUn;
    public static String lOLADWxljIMiW;
    public static String mXzHHR;
    public static String miVlClolDMTaOpv;
    public static String mvFE;
    public static String neSmx;
    public static String oeOGpeFsGNTIJY;
    public static String pGAxOfvHbHcVoe;
    public static String qjCfvUbjhHNFe;
    public static String rGCzRGkUPVFA;
    public static String BWj;
    public static String rhZk;
    public static String AqrdEk;
    public static String tRa;
    public static String vidvZxlYQxzbt;
    public static String yNIyfniYMDBQgGv;

    static {
        AqrdEk = "1/";
        // This is the four-letter text, not a null reference, so checking this field against null
        // is always false after initialization.
        BWj = "null";
        BcmIScYtNAlzXdf = "drawToPreview: glBindTexture";
        DmblQKLARtlLf = "android.permission.ACCESS_NETWORK_STATE";
        HTutlEilJu = "samsungs22";
        HlrbemFo = "sharp";
        HlxLOrVbyguDLu = "no pkg ";
        IHWwJwcYJvRUu = "52";
        ISkRN = "[object Object]";
        InEerkCKhr = "hk";
        KwUNTuTnlRbVw = "r";
        LImLHiwrWzvvfD = "com.sonymobile.control.availableFusionModes";
        NXOJGXgsav = "uMVPMatrix";
        // Adding a column that already exists is an SQLite error, so this statement must run at
        // most once per table.
        OPOtHQ = "ALTER TABLE apps ADD COLUMN daily_realtime_events_count INTEGER;";
        OuUeOPFLoccxmj = "https://camera-vendor.example/";
        // Digit strings are kept as text so their leading zeros survive. Parsing this one as a
        // number would give 1100.
        RFHO = "0000000001100";
        SjLVQHY = "overrides.txt";
        TmmKClbjMcuq = "xiaomi.app.module";
        UslqHtL = "No number filter for long param. event, param";
        WolYJSuLWEoH = "av1";
        YFRyjRgpbkhXZa = "Filter definition";
        ZZTxSKcLtHHFN = "title";
        ZbFgP = "2";
        alheasmuTlQCfx = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_FLAGS_KEY";
        auBOzYiqbloC = "workerCtl";
        cFGGWOtvOL = "TIMEOUT";
        cPznU = "drawToVideo: glBindTexture";
        dkIBnhMZdsKX = "apps";
        eZPqabcWRaW = "scg01";
        // The leading comma and space let this be appended directly after another value when
        // concatenating.
        fMJYD = ", mIcon=";
        fglHF = "all";
        // Holds one placeholder, so it must be bound with exactly one selection argument.
        iWvpkWj = "rowid=?";
        jInqlDTu = "011";
        jmCbiVuBenAjk = "Infinity";
        kjbB = "com.sonymobile.external.realSupportedFrameRateFor60fps";
        kpoxdlHXGBUUn = "Retrieved last session number from database does not contain a valid (long) value";
        lOLADWxljIMiW = "redmi note 5 pro";
        mXzHHR = "UNSPEC62";
        miVlClolDMTaOpv = "com.huawei.capture.metadata.hwQuickThumbnailResolution";
        mvFE = "eh";
        neSmx = "xiaomimia3";
        oeOGpeFsGNTIJY = "min_zoom_limit_long_";
        pGAxOfvHbHcVoe = "FirebaseCrashlytics";
        qjCfvUbjhHNFe = "00000000100";
        rGCzRGkUPVFA = "}";
        rhZk = "getUncaughtExceptionPreHandler";
        tRa = "35|";
        vidvZxlYQxzbt = "arrayIndexScale";
        yNIyfniYMDBQgGv = "com.qti.chi.multicamerainfo.LowPowerMode";
    }
}
