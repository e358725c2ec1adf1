/*
 * Gathers unrelated string values as public static fields used across the program. None of them is
 * final, so any code can reassign a value at runtime, and the change affects every reader of that
 * field.
 */
package coroutines.context.constants;

public class StringConstants {

    public static String japaneseLanguageCode = "ja";


    public static String codeValue = "46lf";

    public static String oneplus10Model = "oneplus10";
    public static String deviceUuid = "86c86302-fc10-1399-df43-fceb24618252";
    public static String buildCode = "21091116g";


    public static String ppsLabel = "PPS";

    /**
     * oneString, oneValue and CAMERA_KEY all start as "1" but are separate fields, so reassigning
     * one leaves the others unchanged.
     */
    public static String oneString = "1";

    public static String mediumLevel = "medium";

    public static String movExtension = "mov";

    public static String actionDragCancel = "ACTION_DRAG_CANCEL";

    public static String gmsPackageName = "com.google.android.gms";
    public static String ultraWideRecommendedNode = "com.mi.node.aiasd.ultraWideRecommended";


    public static String subsValue="subs";

    public static String twentyOneValue = "21";
    public static String pokeByteArrayMethodName = "pokeByteArray";


    public static String oneValue="1";

    public static String failedLaunchActivityMessage = "Failed launch activity: ";
    public static String sendersAndCloseStatusKey = "sendersAndCloseStatus";

    public static String dmaConsentMaxDailyDcuKey = "measurement.dma_consent.max_daily_dcu_realtime_events";
    public static String attributionEligibilityStatusKey = "attribution_eligibility_status";
    /**
     * The trailing pipe here and the leading space in leadingSpaceCode are part of the values, so
     * they are kept whenever the strings are concatenated or compared.
     */
    public static String sixtyPipeSeparator = "60|";
    public static String leadingSpaceCode = " 041a";

    public static String notInitializedMessage = "Not initialized yet";

    /**
     * Sixty-four characters: ten digits, then 26 lower-case and 26 upper-case letters, then '-'
     * and '_'; index 10 is 'a', 36 is 'A' and 63 is '_'.
     */
    public static String base64UrlAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";



    /**
     * Both this prefix and the next carry their own separators and spaces; for example,
     * indexPrefix + 3 gives "Index: 3".
     */
    public static String indexPrefix = "Index: ";
    public static String startedAtSeparator = ", startedAt=";
    public static String megabitPerSecondUnit = "Mbit/s";


    /**
     * Three %d slots are filled in order; String.format(bufferStatusFormat, 10, 2, 4) gives
     * "buffer length=10, index=2, size=4", and fewer than three arguments throws.
     */
    public static String bufferStatusFormat = "buffer length=%d, index=%d, size=%d";





    public static String dcPrefix = "dc";
    public static String zzfPrefix = "zzf";
    public static String zzaiPrefix = "zzai";
    public static String fxSuffix = "_fx";

    public static String dynamiteVersionKey = "dynamite_version";

    public static String startBtMicro = "start_bt_micro";



    public static String resourcesImplFieldName = "mResourcesImpl";

    public static String touchAeStateKey = "samsung.android.control.touchAeState";

    public static String availableSessionKeysKey = "samsung.android.request.availableSessionKeys";

    public static String sensorFlipModeKey = "samsung.android.sensor.sensorFlipMode";

    public static String sessionIdKey = "sessionId";




    public static String CAMERA_KEY = "1";
}
