/*
 * Fills Robolectric's camera manager and codec list for a test. register builds one set of
 * characteristics per camera through characteristics, which uses tags to turn request and result
 * keys into metadata tags. It then adds three encoders through encoder and clears
 * StandInSession.lastRequest, so cameras and encoders exist only once register has run.
 */
package standin;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the camera device, which is not rebuilt: registers a back camera ("0") and a front
 * camera ("1") with Robolectric's ShadowCameraManager, with the characteristics of an ordinary
 * phone camera (4000x3000 sensor, video sizes up to 3840x2160, ISO 50-3200, manual sensor
 * capabilities, 10-bit output on the back camera), and the device's AVC and HEVC video and AAC audio encoders with
 * Robolectric's codec list, which lists none by itself. The app then opens them through
 * CameraManager and MediaCodec as on a device. What the camera and the encoders do then is
 * StandInSession's and StandInCodec's.
 */
public final class StandInCamera {
    private StandInCamera() {
    }

    public static void register(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK, 90));
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT, 270));
        StandInSession.lastRequest = null;
        encoder("c2.standin.avc.encoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 3840, 2160), MediaCodecInfo.CodecProfileLevel.AVCLevel52,
                MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10);
        encoder("c2.standin.hevc.encoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 3840, 2160), MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51,
                MediaCodecInfo.CodecProfileLevel.HEVCProfileMain, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10);
        encoder("c2.standin.aac.encoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), 0,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
    }

    /**
     * An encoder in the codec list with its profiles (video ones with variable and constant
     * bitrate), and its buffers (64 KiB, room for an audio read) under its name and type.
     */
    private static void encoder(String name, MediaFormat format, int level, int... profiles) {
        MediaCodecInfo.CodecProfileLevel[] profileLevels = new MediaCodecInfo.CodecProfileLevel[profiles.length];
        for (int i = 0; i < profiles.length; i++) {
            profileLevels[i] = new MediaCodecInfo.CodecProfileLevel();
            profileLevels[i].profile = profiles[i];
            profileLevels[i].level = level;
        }
        boolean video = format.getString(MediaFormat.KEY_MIME).startsWith("video/");
        if (video) format.setString("feature-bitrate-modes", "VBR,CBR");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                        .setProfileLevels(profileLevels)
                        .setColorFormats(video ? new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface} : new int[0]).build())
                .build());
        // The codec copies each input buffer unchanged into its output, where a device's encoder
        // compresses it.
        ShadowMediaCodec.CodecConfig buffers = new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder(name, buffers);
        ShadowMediaCodec.addEncoder(format.getString(MediaFormat.KEY_MIME), buffers);
    }

    private static CameraCharacteristics characteristics(int facing, int orientation) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics c = Shadow.extract(characteristics);
        c.set(CameraCharacteristics.LENS_FACING, facing);
        c.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        // Declared FULL, yet the capability list below has neither BURST_CAPTURE nor
        // READ_SENSOR_SETTINGS, which the platform requires every FULL device to list.
        c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        int[] capabilities = {
                CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE,
                CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR,
                CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING,
                CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT};
        // The front camera has no 10-bit output.
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, facing == CameraMetadata.LENS_FACING_BACK ? capabilities : java.util.Arrays.copyOf(capabilities, 3));
        c.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        c.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        c.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        c.set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100_000L, 500_000_000L));
        c.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 3200));
        c.set(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 800);
        c.set(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION, 500_000_000L);
        c.set(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN, new BlackLevelPattern(new int[] {64, 64, 64, 64}));
        c.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {facing == CameraMetadata.LENS_FACING_BACK ? 5.6f : 2.8f});
        c.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {1.8f});
        c.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        c.set(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE, 0.5f);
        c.set(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION, CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED);
        c.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[] {0, 1});
        c.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0, 1});
        c.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        c.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 6));
        c.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {0, 1, 2, 3});
        // The front camera knows only automatic anti-banding and none, listed as a HAL may list them, unsorted.
        c.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, facing == CameraMetadata.LENS_FACING_BACK ? new int[] {0, 1, 2, 3} : new int[] {3, 0});
        c.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {
                new Range<>(15, 30), new Range<>(24, 24), new Range<>(30, 30), new Range<>(60, 60)});
        c.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 2, 3, 4});
        c.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8});
        c.set(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE, true);
        c.set(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE, true);
        c.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        c.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        c.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 1);
        c.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 8f));
        c.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        c.set(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES, new int[] {0, 1, 2});
        c.set(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES, new int[] {0, 1, 2});
        c.set(CameraCharacteristics.SHADING_AVAILABLE_MODES, new int[] {0, 1, 2});
        c.set(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES, new int[] {0, 1, 2});
        c.set(CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS, 64);
        c.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraMetadata.LENS_FACING_BACK);
        int[] requestKeys = tags(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, CaptureRequest.SENSOR_SENSITIVITY,
                CaptureRequest.SENSOR_EXPOSURE_TIME, CaptureRequest.SENSOR_FRAME_DURATION, CaptureRequest.LENS_FOCUS_DISTANCE,
                CaptureRequest.COLOR_CORRECTION_GAINS, CaptureRequest.SCALER_CROP_REGION, CaptureRequest.NOISE_REDUCTION_MODE,
                CaptureRequest.EDGE_MODE, CaptureRequest.TONEMAP_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE);
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_REQUEST_KEYS, requestKeys);
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_SESSION_KEYS, tags(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_RESULT_KEYS, tags(CaptureResult.SENSOR_SENSITIVITY, CaptureResult.SENSOR_EXPOSURE_TIME,
                CaptureResult.LENS_FOCUS_DISTANCE, CaptureResult.COLOR_CORRECTION_GAINS, CaptureResult.SENSOR_TIMESTAMP));
        StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(3840, 2160), new Size(1920, 1080), new Size(1280, 720)}) {
            streams.addOutputSize(ImageFormat.PRIVATE, size);
            streams.addOutputSize(ImageFormat.YUV_420_888, size);
        }
        // The map takes the HAL's internal formats: still images are BLOB (0x21), not ImageFormat.JPEG.
        streams.addOutputSize(0x21, new Size(4000, 3000));
        c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
        return characteristics;
    }

    /** The metadata tags of the given keys, as the characteristics list them. */
    private static int[] tags(Object... keys) {
        int[] tags = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            tags[i] = keys[i] instanceof CaptureRequest.Key
                    ? ((CaptureRequest.Key<?>) keys[i]).getNativeKey().getTag()
                    : ((CaptureResult.Key<?>) keys[i]).getNativeKey().getTag();
        }
        return tags;
    }
}
