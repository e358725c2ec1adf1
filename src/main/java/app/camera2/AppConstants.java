package app.camera2;

import com.google.android.gms.auth.api.signin.nyd.DeviceModelLookupStrings;

import android.media.AudioManager;

import coroutines.context.constants.StringConstants;

public abstract class AppConstants {
    public static final Boolean FALSE_FLAG = false;

    public static final Integer ZERO = 0;

    public static final Boolean TRUE_FLAG = true;

    /**
     * Language codes in the listed order. Two entries are read from constants in other classes.
     */
    public static final String[] LANGUAGE_CODES = {"ar", "de", "en", "es", "fr", "hi", "in", StringConstants.japaneseLanguageCode, DeviceModelLookupStrings.KOREAN_LANGUAGE_CODE, "lv", "pt", "ru", "uk", "zh"};

    /** The volume keys act on the media stream while the app is in front. */
    public static final int VOLUME_STREAM = AudioManager.STREAM_MUSIC;
}
