package xiaomi;

import android.hardware.camera2.CaptureRequest;

import camera.keys.VendorCaptureKeys;

/**
 * Request keys of the Xiaomi HDR video families that SessionStateCallback sets on the repeating
 * request (legacy mode byte, video HDR mode byte with its level, a boolean switch, the HDR type and
 * extended HDR) and the device feature list. A field is null if its key cannot be built.
 */
public abstract class XiaomiRequestKeys {
    public static final CaptureRequest.Key legacyHdrModeKey = VendorCaptureKeys.createKey(byte.class, "xiaomi.video.hdrMode");
    public static final CaptureRequest.Key videoHdrModeKey = VendorCaptureKeys.createKey(byte.class, "xiaomi.videoHdr.mode");
    public static final CaptureRequest.Key hdrLevelKey = VendorCaptureKeys.createKey(int.class, "xiaomi.videoHdr.level");
    public static final CaptureRequest.Key hdrEnabledKey = VendorCaptureKeys.createKey(boolean.class, "xiaomi.videoHdr.enabled");
    public static final CaptureRequest.Key hdrTypeKey = VendorCaptureKeys.createKey(int[].class, "xiaomi.videoHdr.type");
    public static final CaptureRequest.Key extendedHdrKey = VendorCaptureKeys.createKey(int.class, "xiaomi.videoHdr.extended");
    public static final CaptureRequest.Key deviceFeatureKey = VendorCaptureKeys.createKey(int[].class, "xiaomi.device.feature");
}
