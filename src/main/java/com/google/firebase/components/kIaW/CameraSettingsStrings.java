/*
 * Gathers unrelated text values, such as device model names, camera ids, settings keys, media box
 * types, log labels and messages, as static fields that are read directly by name, with no
 * accessor or lookup between them.
 */
package com.google.firebase.components.kIaW;

/**
 * 字符串常量表
 */
public class CameraSettingsStrings {
    /**
     * Same rule as the other table: the fields are public, not final, and open to reassignment at
     * run time.
     */
    public static String SAMSUNG_SUPER_SLOW_MOTION_MODE_KEY = "samsung.android.control.superSlowMotionMode";
    public static String EMPTY_STRING = "";
    /**
     * All lowercase with no spaces, so a match needs a model string that is normalized the same
     * way.
     */
    public static String REALME_GT2_MODEL = "realmegt2";
    /**
     * Begins with a closing quote and a comma, so it follows a quoted value when a description is
     * concatenated.
     */
    public static String PARAMS_LABEL = "', params=";
    public static String LENSPRO_LONG_PREF_PREFIX = "lenspro_long_";
    public static String EMPTY_TEXT = "";
    public static String CAMERA_ID_3 = "3";
    public static String ORIGIN_KEY = "origin";
    /**
     * A dotted flag name under the same "measurement." prefix as the flags built in r7 and p8.
     */
    public static String SESSION_STITCHING_TOKEN_FLAG = "measurement.session_stitching_token_enabled";
    /**
     * Four characters, the length of a box type code in the ISO base media file format.
     */
    public static String MINF_BOX_TYPE = "minf";
    public static String GL_ERROR_LABEL = ": glError: ";
    public static String RhtKfCOiSjcEe = "000010";
    public static String SNRgieBqLlQGz = "LAUNCH_BILLING_FLOW";
    public static String PUT_LONG_METHOD_NAME = "putLong";
    public static String GPU_PRESET_BLACK_KEY = "gpu_preset_black";
    public static String VERY_LOW_LEVEL = "VERY_LOW";
    public static String SM7475_AB_CHIPSET = "sm7475-ab";
    /**
     * Includes the leading dot, so it can be appended to a base name or compared with a file
     * name's ending.
     */
    public static String MP1_EXTENSION = ".mp1";
    public static String MODEL_2107113SI = "2107113si";
    public static String YkGESRszcY = "app_store";
    public static String MAIN_PRESETS_KEY = "main_presets";
    public static String BLANK_STRING = "";
    public static String MSTOPSLOG_NAME = "mstopslog";
    public static String AUTO_MODE = "auto";
    public static String GPU_PRESET_DELOG_NAME = "GPU_PRESET_DELOG";
    public static String META_BOX_TYPE = "meta";
    /**
     * Same text as CAMERA_ID_3; the two fields are independent of each other.
     */
    public static String AUX_CAMERA_ID_3 = "3";
    public static String HAS_OWN_PROPERTY_NAME = "hasOwnProperty";
    public static String INSTANCE_ID_FAILURE_MESSAGE = "Failed to retrieve Firebase Instance Id";
    public static String IT_TOKEN = "it";
    public static String MODEL_2025TN = "2025tn";
    public static String COMMA_SEPARATOR = ", ";
    /**
     * Same text as COMMA_SEPARATOR; reassigning one does not change the other.
     */
    public static String LIST_SEPARATOR = ", ";
    /**
     * A single letter with no space, so it attaches directly to the number before it.
     */
    public static String MEGABYTE_UNIT_SUFFIX = "M";
    public static String MODEL_M2007J20CG = "m2007j20cg";
    public static String FRAGMENT_MANAGER_TAG = "FragmentManager";
    public static String APPLICATION_ID_KEY = "applicationId";
    /**
     * Two box types joined by a dot, naming the hdlr box nested inside mdia.
     */
    public static String MDIA_HDLR_BOX_PATH = "mdia.hdlr";
    public static String SONY_SO_03L_MODEL = "so-03l";
    public static String NAVIGATION_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
    public static String DEFAULT_EXECUTOR_SHUT_DOWN_MESSAGE = "DefaultExecutor was shut down. This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines, leaving coroutines in incomplete state. Please refer to Dispatchers.shutdown documentation for more details";
    public static String SERVICE_UCA_KEY = "service_uca";
    /**
     * Fourteen values separated by '|', with a leading bar, so splitting on '|' gives an empty
     * first piece.
     */
    public static String DEFAULT_PRESET_VALUES = "|1.0|1.0|0.435|0.51|1.0|0.5|0.5|0.5|0.0|0.0|0.0|0.0|0.5|0";
    /**
     * Starts with a comma and space and ends at "=", so the key follows with no gap.
     */
    public static String PARAMETER_KEY_LABEL = ", parameterKey=";
    public static String SAMSUNG_S22_MODEL = "samsungs22";
    /**
     * Ends with "Fragment " and a trailing space, so the fragment's description is appended
     * straight after it.
     */
    public static String MIXED_TRANSITIONS_ERROR_PREFIX = "Mixing framework transitions and AndroidX transitions is not allowed. Fragment ";
    public static String zOwbgrhD = "0001010";
}
