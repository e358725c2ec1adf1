package androidx.core.graphics.drawable.MT;

/**
 * Holds string constants that are all assigned in the static block below. The fields are public
 * and not final, so later writes from anywhere replace these values.
 */
public class zwTbVVaeTdKjLX {
    public static String AbnPHx;
    public static String CKtjyXTTM;
    public static String DVYFdCD;
    public static String DZXlmFWYTetndRW;
    public static String DyryalMG;
    public static String ERbxN;
    public static String ElubyoGE;
    public static String FyLzZUSrVgej;
    public static String GZTYAEPnELn;
    public static String HMkUYpnA;
    public static String IVjGCwFXqGZH;
    public static String IungLJPXhUac;
    public static String IwGY;
    public static String LrvhOupZs;
    public static String MrDyn;
    public static String MxxvzHsQ;
    public static String NXhniHALMYtvp;
    public static String NZcSYyfLsauWOOv;
    public static String NljChgNuuBkjRa;
    public static String QflNHCtoZL;
    public static String QyAxgQxIl;
    public static String SXf;
    public static String SdeeEcT;
    public static String TKIpCfTdJYVJec;
    public static String VGrds;
    public static String VcACu;
    public static String XAw;
    public static String XfdnVwmWeZgsYAz;
    public static String ZMYrvDMQteJMvb;
    public static String ZcUrpLAVu;
    public static String ZkOnNxRUK;
    public static String bydAYhvzXhvUozf;
    public static String cHFuBNnBPFx;
    public static String cPqvRnMROBW;
    public static String cyxTRhVggMqAK;
    public static String fSrSSu;
    public static String fhZnvBtHAiD;
    public static String gOdr;
    public static String hMUw;
    public static String inZ;
    public static String jQgtZ;
    public static String ldlJf;
    public static String lqIRnGrazI;
    public static String oImWKgAdXSd;
    public static String oMhFBoztTYjlRl;
    public static String riRtZubUGPKJP;
    public static String rihx;
    public static String syyhAMrioMzyVP;
    public static String tgrQKBbNSTLp;
    public static String uOTrEmvN;
    public static String xoxJfziU;
    public static String ysQRNmNhET;
    public static String yvZkUbrxHA;
    public static String zKIVUfRsJ;

    static {
        AbnPHx = "currentProcessDetails";
        CKtjyXTTM = "batterymanager";
        DVYFdCD = "lpcm";
        DZXlmFWYTetndRW = "org.oneplus.camera2.parameters.DistortionCorrectionLevel";
        DyryalMG = "top_block_position";
        ERbxN = "sm-s71";
        ElubyoGE = "vivo.control.beauty_skin_color_level";
        FyLzZUSrVgej = "xq-bq64";
        GZTYAEPnELn = "preview_hdmi";
        HMkUYpnA = "xiaomimi10tpro";
        // Has no IF NOT EXISTS, so running it against a database that already has this table
        // fails. The three non-key columns are NOT NULL, so every insert must supply all of them.
        IVjGCwFXqGZH = "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)";
        // Starts with a space so it can be appended directly after a name.
        IungLJPXhUac = " did not call through to super.onAttach()";
        IwGY = "{}";
        LrvhOupZs = "org.codeaurora.qcamera3.sensor_meta_data.is_mono_only";
        MrDyn = "resolution";
        MxxvzHsQ = "c2.sec.";
        NXhniHALMYtvp = "Param value can't be null";
        NZcSYyfLsauWOOv = "firebaseAuthenticationToken";
        NljChgNuuBkjRa = "Cannot add item decoration during a scroll  or layout";
        QflNHCtoZL = "Null buildId";
        QyAxgQxIl = "ram";
        SXf = "Failed writing ";
        SdeeEcT = "unable to get EGL14 display";
        TKIpCfTdJYVJec = " content=";
        // Ends with a colon and space so the index can be appended directly.
        VGrds = "Beginning index larger than ending index: ";
        VcACu = "_err";
        XAw = "Network Request for Deferred Deep Link failed. response, exception";
        XfdnVwmWeZgsYAz = "token";
        ZMYrvDMQteJMvb = "ANY";
        ZcUrpLAVu = "ACTION_DRAG_START";
        ZkOnNxRUK = "}";
        bydAYhvzXhvUozf = "EDGE";
        cHFuBNnBPFx = "1st PCM-Buffer: ";
        cPqvRnMROBW = "000000001";
        cyxTRhVggMqAK = "jpeg";
        fSrSSu = "item";
        fhZnvBtHAiD = "000000000001110";
        gOdr = "drawToVideo: glUseProgram(rProgram)sdfsdf";
        hMUw = "results: ";
        inZ = "3";
        jQgtZ = "Play Service for fetching Install Referrer is unavailable on device";
        // The embedded newline puts the appended value on its own line.
        ldlJf = ", \nreserved1 = ";
        lqIRnGrazI = "org.codeaurora.qcamera3.variable_aperture.real_aperture_fnumber";
        oImWKgAdXSd = ".com.google.firebase.crashlytics.files.v1";
        oMhFBoztTYjlRl = "com.qti.node.dummystich.FrameDimension";
        // In the source this yields backslash-pipe, a regex that matches a literal pipe. For
        // example, "a|b".split with it gives ["a", "b"]. An unescaped pipe matches the empty
        // string and splits between every character.
        riRtZubUGPKJP = "\\|";
        rihx = "singletonList(element)";
        syyhAMrioMzyVP = "auto";
        tgrQKBbNSTLp = "dolby";
        uOTrEmvN = "c2.qti.avc.encoder";
        xoxJfziU = "audience_filter_values";
        ysQRNmNhET = "SINT32";
        yvZkUbrxHA = "timestamp";
        zKIVUfRsJ = "org.quic.camera2.statsconfigs.IHistStatsControl";
    }
}
