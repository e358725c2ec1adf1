/*
 * Holds public static strings for unrelated callers: lowercase device model names, camera metadata
 * keys, a MIME type, log tags, bundle and column keys, and message text. None of the fields is
 * final, so any code can reassign one, and every later read anywhere sees the new value.
 */
package com.google.android.gms.auth.api.signin.nyd;

/**
 * 字符串常量表
 */
public class DeviceModelLookupStrings {
    /**
     * Model values are all lowercase and mix hyphenated forms such as "xq-ct52" with run-together
     * ones such as "mi10ultra", so a match depends on the caller putting the device name into the
     * same form.
     */
    public static String XQ_CT52_MODEL = "xq-ct52";
    public static String DOLBY_VISION_MIME_TYPE = "video/dolby-vision";
    public static String CHECKOUT_STEP_PARAM = "checkout_step";
    /**
     * Ends with "=" so a value appended to it reads as name=value with no separator to add.
     */
    public static String FRAGMENT_MANAGER_LABEL = "mFragmentManager=";
    public static String ZERO = "0";
    /**
     * The trailing comma and space let a caller append the next value directly.
     */
    public static String RAN_OFF_END_OF_OTHER_PREFIX = "Ran off end of other: 0, ";
    public static String MPEG2_NAME = "MPEG2";
    public static String CRASHLYTICS_LOG_TAG = "FirebaseCrashlytics";
    public static String SONY_LOGICAL_MULTI_CAMERA_MODE_KEY = "com.sonymobile.logicalMultiCamera.mode";
    public static String IDENTIFIER_KEY = "identifier";
    public static String PACKAGE_DISPLAY_NAME_KEY = "packageDisplayName";
    public static String INVALID_ACCOUNT_STATUS = "INVALID_ACCOUNT";
    public static String MI_10_ULTRA_MODEL = "mi10ultra";
    public static String INVALID_PUBLIC_EVENT_NAME_MESSAGE = "Invalid public event name. Event will not be logged (FE)";
    public static String VALUE_KEY = "value";
    public static String EMPTY = "";
    public static String DEFAULT_NAME = "DEFAULT";
    public static String LG_V60_RELEASE_TYPE = "lgv60";
    public static String APP_ID_KEY = "app_id";
    public static String DOT = ".";
    public static String M2V1_FOURCC = "m2v1";
    public static String ZTwgVAbevqh = "zze";
    public static String MDTA_HANDLER_TYPE = "mdta";
    public static String cTCuwkIdGjMPs = "zzf";
    public static String PLAY_STORE_NOT_FOUND_STATUS = "PLAY_STORE_NOT_FOUND";
    /**
     * Same text as rGfTAum in CameraSettingsStrings; the fields are separate, so changing one leaves the
     * other unchanged.
     */
    public static String FRAGMENT_MANAGER_TAG = "FragmentManager";
    /**
     * Ends with a line break after the opening brace, so text appended next starts on its own
     * line.
     */
    public static String AUDIENCE_MEMBERSHIP_OPEN = "audience_membership {\n";
    public static String AUTO_SIZE_HELPER_TAG = "ACTVAutoSizeHelper";
    /**
     * The trailing space keeps an appended code number apart from the word before it.
     */
    public static String UNEXPECTED_ERROR_CODE_PREFIX = "Unexpected error code ";
    public static String DAILY_REALTIME_DCU_COUNT_COLUMN = "daily_realtime_dcu_count";
    public static String ACTIVITY_OPTIONS_BUNDLE_EXTRA = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE";
    public static String KOREAN_LANGUAGE_CODE = "ko";
    public static String ERROR_PARAM_KEY = "_err";
    public static String XQ_CT72_MODEL = "xq-ct72";
    public static String IDLE_DISCONNECT_MILLIS_FLAG = "measurement.service_client.idle_disconnect_millis";
    public static String POCOPHONE_F3_MODEL = "pocophonef3";
    public static String GOOGLE_CERTIFICATES_FETCH_FAILED_MESSAGE = "Failed to get Google certificates from remote";
    public static String nlaMzVbM = "001010";
    public static String RMX3363_MODEL = "rmx3363";
    public static String SAMSUNG_S21_MODEL = "samsungs21";
    /**
     * Same text as nlaMzVbM; the two fields are separate, so reassigning one leaves the other
     * unchanged.
     */
    public static String sbHSIcgfH = "001010";
    public static String SFIXED64_LIST_TYPE_NAME = "SFIXED64_LIST";
    public static String XIAOMI_BRAND = "xiaomi";
    public static String VIDEO_SIZES_UNAVAILABLE_MESSAGE = "Cannot get available video sizes (mVideoSize)";
    public static String API_LABEL = "API";
}
