/*
 * Builds camera capture-request keys for vendor-specific parameter names by reflection and keeps
 * most of them in static fields, created in textual order when the class initializes. Every key
 * goes through createKey, so any field here may be null if that key could not be built.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

/**
 * 相机私有Key集合
 * 用于存储LG等厂商的私有相机参数Key
 */
public abstract class CameraKeys {
    /**
     * 创建相机Key的工厂方法
     * 通过反射创建android.hardware.camera2.CaptureRequest.Key实例
     * @param clazz 参数类型
     * @param name Key名称
     * @return 创建的Key实例，失败返回null
     */
    public static CaptureRequest.Key createKey(Class clazz, String name) {
        // Any failure, such as a missing class or constructor or a rejected call, is printed and
        // turned into null instead of being thrown, so initializing this class does not fail here.
        try {
            return (CaptureRequest.Key) Class.forName("android.hardware.camera2.CaptureRequest$Key")
                    .getConstructor(String.class, Class.class).newInstance(name, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** HDR视频模式Key */
    public static final CaptureRequest.Key<Byte> HDR_VIDEO_MODE =
            createKey(byte.class, "org.quic.camera2.streamconfigs.HDRVideoMode");

    /** MW对焦模式Key */
    public static final CaptureRequest.Key<Integer> MWFOCUS_MODE =
            createKey(Integer.class, "com.lge.camera.mwfocus.mode");

    /** 录制模式Key */
    public static final CaptureRequest.Key<Integer> RECORD_MODE =
            createKey(Integer.class, "com.lge.camera.record_mode");

    /** LG相机Key */
    public static final CaptureRequest.Key<Integer> LGCAMERA_MODE =
            createKey(Integer.class, "com.lge.camera.lgcamera");

    // 视频HDR模式Key：只创建，不保存
    static {
        // The key is built and then dropped; no field keeps it.
        createKey(Integer.class, "org.codeaurora.qcamera3.video_hdr_mode.vhdr_mode");
    }

    /** HDR模式Key */
    public static final CaptureRequest.Key<Integer> HDR_MODE =
            createKey(Integer.class, "com.lge.camera.hdr");

    // LG Shot Mode Key：只创建，不保存
    static {
        createKey(String.class, "com.lge.camera.shot_mode");
    }
}
