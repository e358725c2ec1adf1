package app.camera2;

import analytics.constants.AnalyticsConstants;

import android.os.Build;
import android.util.Size;
import app.camera.sizes.ConfigStore;
import com.google.android.gms.measurement.components.JimS;

import camera.ids.CameraIds;

import coroutines.context.constants.StringConstants;

import java.util.ArrayList;

/**
 * Per-brand camera size tables, filled by {@link #configure}. Contains a bunch of static variables.
 */
public abstract class CameraResolutionTable
{
    public static ConfigStore auxConfig;
    public static ConfigStore secondaryTarget;
    public static ConfigStore auxDefault;
    public static ConfigStore activeConfig;
    public static ConfigStore activeCurrent;
    public static ConfigStore mainConfig;
    public static ConfigStore fallbackConfig;
    public static ConfigStore backConfig;
    public static ConfigStore frontConfig;
    public static ConfigStore lowConfig;
    public static ConfigStore burstSizes;
    public static ConfigStore auxCamera;
    public static ConfigStore lensCamera;
    public static ConfigStore backupCamera;
    public static SizeCache cameraProfile;

    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));

    public static boolean autoSelect = false;
    public static boolean configured = false;
    public static boolean applied = false;
    public static float maxZoom = 0.0f;

    /**
     * Rebuilds every table from scratch on each call, so sizes from an earlier call never carry
     * over. The one exception is defaultConfig, which is final and only mutated, so a call that
     * doesn't set it keeps whatever an earlier call left. Throws NullPointerException on a null
     * brand, and on a null model for brands that read it.
     */
    public static void configure(String brand, String model, boolean is10Bit, boolean is10BitActive, boolean is8KActive,
                                 boolean is8K, float maxZoomValue) {
        // Every store is replaced before any brand runs, so a brand or model that matches nothing
        // leaves all of them empty rather than null.
        auxConfig = new ConfigStore(19);
        secondaryTarget = new ConfigStore(19);
        auxDefault = new ConfigStore(19);
        activeConfig = new ConfigStore(19);
        activeCurrent = new ConfigStore(19);
        mainConfig = new ConfigStore(19);
        fallbackConfig = new ConfigStore(19);
        backConfig = new ConfigStore(19);
        frontConfig = new ConfigStore(19);
        lowConfig = new ConfigStore(19);
        burstSizes = new ConfigStore(19);
        auxCamera = new ConfigStore(19);
        lensCamera = new ConfigStore(19);
        backupCamera = new ConfigStore(19);
        // The cache's three lists are created here because nothing else in this method fills them.
        SizeCache sizeCache = new SizeCache();
        sizeCache.entries = new ArrayList<>();
        sizeCache.keys = new ArrayList<>();
        sizeCache.fallback = new ArrayList<>();
        cameraProfile = sizeCache;

        // The flags are stored exactly as passed. configured holds is8KActive, so it does not mark
        // whether this method has run.
        autoSelect = is10BitActive;
        configured = is8KActive;
        applied = is8K;
        maxZoom = maxZoomValue;
        String lowercaseBrand = brand.toLowerCase();
        // Map the brand to an index, then apply that brand's size tables below.
        char c = 65535;
        // Each hash case is only a fast pre-filter. The equals check decides, so a different
        // string with the same hash leaves c at 65535. A new brand needs both the exact lowercase
        // hash and the equals check.
        switch (lowercaseBrand.hashCode()) {
            case -1619859642:
                if (lowercaseBrand.equals("blackshark")) {
                    c = 0;
                    break;
                }
                break;
            case -1320380160:
                if (lowercaseBrand.equals("oneplus")) {
                    c = 1;
                    break;
                }
                break;
            case -1240244679:
                if (lowercaseBrand.equals("google")) {
                    c = 2;
                    break;
                }
                break;
            case -1206476313:
                if (lowercaseBrand.equals("huawei")) {
                    c = 3;
                    break;
                }
                break;
            case -934971466:
                if (lowercaseBrand.equals("realme")) {
                    c = 4;
                    break;
                }
                break;
            case -759499589:
                if (lowercaseBrand.equals("xiaomi")) {
                    c = 5;
                    break;
                }
                break;
            case -151542385:
                if (lowercaseBrand.equals("motorola")) {
                    c = 6;
                    break;
                }
                break;
            case 3668:
                if (lowercaseBrand.equals("sg")) {
                    c = 7;
                    break;
                }
                break;
            case 103639:
                if (!lowercaseBrand.equals("htc")) break;
                c = 8;
                break;
            case 107082:
                if (!lowercaseBrand.equals("lge")) break;
                c = 9;
                break;
            case 120939:
                if (!lowercaseBrand.equals("zte")) break;
                c = 10;
                break;
            case 3003984:
                if (lowercaseBrand.equals("asus")) {
                    c = 11;
                    break;
                }
                break;
            case 3418016:
                if (lowercaseBrand.equals("oppo")) {
                    c = 12;
                    break;
                }
                break;
            case 3536167:
                if (!lowercaseBrand.equals("sony")) break;
                c = 13;
                break;
            case 3620012:
                // The case value must stay equal to the hash of this constant. If the constant
                // changes without the case, the brand silently stops matching.
                if (lowercaseBrand.equals(JimS.UvQja)) {
                    c = 14;
                    break;
                }
                break;
            case 99462250:
                if (!lowercaseBrand.equals("honor")) break;
                c = 15;
                break;
            case 103777484:
                if (!lowercaseBrand.equals("meizu")) break;
                c = 16;
                break;
            case 105170387:
                // Same rule as above: this case value must track the hash of the constant.
                if (lowercaseBrand.equals(AnalyticsConstants.BRAND_NAME)) {
                    c = 17;
                    break;
                }
                break;
            case 109400042:
                if (lowercaseBrand.equals("sharp")) {
                    c = 18;
                    break;
                }
                break;
            case 1864941562:
                if (lowercaseBrand.equals("samsung")) {
                    c = 19;
                    break;
                }
                break;
            case 2129323981:
                if (lowercaseBrand.equals("nothing")) {
                    c = 20;
                    break;
                }
                break;
        }
        // Used as the copy target in the model branches below, next to the literal ids "0", "3"
        // and "4".
        String cameraId = CameraIds.DEFAULT_ID;
        // A c of 65535 falls through every case, so for an unknown brand only the is10Bit step at
        // the end can change anything.
        switch (c) {
            case 0:
                applyNamedDeviceProfile(model);
                break;
            case 1:
                applyDeviceProfile(model);
                break;
            case 2:
                applyPixelProfile(model);
                break;
            case 3:
                applyHuaweiModelCodeProfile();
                break;
            case 4:
                configureRealmeDevice();
                break;
            case 5:
                configureForDevice(model);
                break;
            case 6:
                applyMotorolaProfileOrSetup(model);
                break;
            // Two brands deliberately share one setup routine.
            case 7:
            case 18:
                configureSharpLeica(model);
                break;
            case 8:
                applyHtcProfile();
                break;
            case 9:
                setupLgResolutions(model);
                break;
            case 10:
                applyZteProfile(model);
                break;
            case 11:
                applyAsusProfile(model);
                break;
            case 12:
                configureColorOsDevice(model);
                break;
            case 13:
                configureSony(model);
                break;
            case 14:
                applyVendorProfile(model);
                break;
            case 15:
                applyHonorProfile(model);
                break;
            case 16:
                setupMeizuResolutions(model);
                break;
            case 17:
                // This brand is matched on Build.MODEL rather than on the given model name.
                String lowercaseModel = Build.MODEL.toLowerCase();
                // Reuses c as the model index. This brand ignores the model argument and switches
                // on Build.MODEL in lowercase, so it only matches the device it actually runs on.
                c = 65535;
                switch (lowercaseModel) {
                    case "nx563j":
                        c = 0;
                        break;
                    case "nx629j":
                        c = 1;
                        break;
                    case "nx702j":
                        c = 2;
                        break;
                    case "nx712j":
                        c = 3;
                        break;
                    case "nx713j":
                        c = 4;
                        break;
                    default:
                        break;
                }
                // Models outside the five listed get no sizes and keep the empty stores.
                switch (c) {
                    case 0:
                        mainConfig.addSizesEverywhere("0", new Size[]{
                                new Size(1920, 1080), new Size(2016, 1136)
                        });
                        // Both active fields now alias mainConfig, so a change through either is
                        // visible through the other. The stores created for them above are
                        // dropped.
                        activeCurrent = mainConfig;
                        activeConfig = mainConfig;
                        break;
                    case 1:
                        mainConfig.addSizesEverywhere("0", new Size[]{
                                new Size(1920, 1080), new Size(2560, 1440)
                        });
                        activeCurrent = mainConfig;
                        activeConfig = mainConfig;
                        break;
                    case 2:
                    case 3:
                        mainConfig.addSizesEverywhere("0", new Size[]{
                                new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776), new Size(4624, 3472),
                                new Size(4608, 3456), new Size(4160, 3120), new Size(4080, 3072),
                                new Size(4000, 3000), new Size(4608, 2592), new Size(4624, 2080),
                                new Size(2976, 2976), new Size(4096, 2160), new Size(3840, 2160),
                                new Size(3280, 2460), new Size(3264, 2448), new Size(4080, 1836),
                                new Size(2592, 1944), new Size(2560, 1920), new Size(2304, 1728),
                                new Size(2048, 1536), new Size(1920, 1440), new Size(1920, 1080),
                                new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                                new Size(1560, 720), new Size(1024, 1024), new Size(1280, 720),
                                new Size(1024, 768)
                        });
                        // These copies run after the "0" list is filled, so they have its sizes to
                        // copy from.
                        mainConfig.copySizesTo("0", cameraId);
                        mainConfig.copySizesTo("0", "3");
                        mainConfig.copySizesTo("0", "4");
                        auxDefault.addSizesEverywhere("0", new Size[]{
                                new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776)
                        });
                        auxDefault.copySizesTo("0", cameraId);
                        auxDefault.copySizesTo("0", "3");
                        auxDefault.copySizesTo("0", "4");
                        // The list for camera "1" repeats the first 23 entries of the main "0"
                        // list, plus 7680x4320 at the front.
                        auxDefault.addSizesCD("1", new Size[]{
                                new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776), new Size(4624, 3472),
                                new Size(4608, 3456), new Size(4160, 3120), new Size(4080, 3072),
                                new Size(4000, 3000), new Size(4608, 2592), new Size(4624, 2080),
                                new Size(2976, 2976), new Size(4096, 2160), new Size(3840, 2160),
                                new Size(3280, 2460), new Size(3264, 2448), new Size(4080, 1836),
                                new Size(2592, 1944), new Size(2560, 1920)
                        });
                        // Makes the aux fields and the active fields point at shared stores, the
                        // same way as for mainConfig.
                        activeCurrent = mainConfig;
                        activeConfig = mainConfig;
                        auxConfig = auxDefault;
                        secondaryTarget = auxDefault;
                        // Raises the default from 30 and 4096x3072 to 480 and 7680x4320 for these
                        // models. The is10Bit step at the end can still override it.
                        defaultConfig.setBaseConfig(480, new Size(7680, 4320));
                        break;
                    case 4:
                        mainConfig.addSizesEverywhere("0", new Size[]{
                                new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776), new Size(4096, 3072),
                                new Size(4080, 3072), new Size(4000, 3000), new Size(4096, 2304),
                                new Size(2976, 2976), new Size(4096, 2160), new Size(3840, 2160),
                                new Size(3280, 2460), new Size(3264, 2448), new Size(4080, 1836),
                                new Size(2592, 1944), new Size(2560, 1920), new Size(2304, 1728),
                                new Size(2048, 1536), new Size(1920, 1440), new Size(1920, 1080),
                                new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                                new Size(1560, 720), new Size(1024, 1024), new Size(1280, 720),
                                new Size(1024, 768)
                        });
                        mainConfig.copySizesTo("0", cameraId);
                        mainConfig.copySizesTo("0", "3");
                        mainConfig.copySizesTo("0", "4");
                        auxDefault.addSizesEverywhere("0", new Size[]{
                                new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776)
                        });
                        auxDefault.copySizesTo("0", cameraId);
                        auxDefault.copySizesTo("0", "3");
                        auxDefault.copySizesTo("0", "4");
                        // Same shape as the branch for models 2 and 3, but keyed by
                        // StringConstants.CAMERA_KEY instead of "1".
                        auxDefault.addSizesCD(StringConstants.CAMERA_KEY, new Size[]{
                                new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776), new Size(4096, 3072),
                                new Size(4080, 3072), new Size(4000, 3000), new Size(4096, 2304),
                                new Size(2976, 2976), new Size(4096, 2160), new Size(3840, 2160),
                                new Size(3280, 2460), new Size(3264, 2448), new Size(4080, 1836),
                                new Size(2592, 1944), new Size(2560, 1920)
                        });
                        activeCurrent = mainConfig;
                        activeConfig = mainConfig;
                        auxConfig = auxDefault;
                        secondaryTarget = auxDefault;
                        defaultConfig.setBaseConfig(480, new Size(7680, 4320));
                        break;
                    default:
                        break;
                }
                break;
            case 19:
                applySamsungProfile(model);
                break;
            case 20:
                // The model is compared ignoring case, unlike the other brand, which lowercases
                // Build.MODEL.
                if (model.equalsIgnoreCase("nothingphone1")) {
                    mainConfig.addSizesEverywhere("0", new Size[]{
                            new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                            new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960),
                            new Size(1440, 720), new Size(1280, 720)
                    });
                    activeCurrent = mainConfig;
                    activeConfig = mainConfig;
                    break;
                }
                // Any other model of this brand gets no tables.
                if (!model.equalsIgnoreCase("nothingphone2")) {
                    break;
                }
                // This list has 4096x2304 twice. How the store treats duplicates is up to
                // ConfigStore.
                mainConfig.addSizesAB("0", new Size[]{
                        new Size(4096, 3072), new Size(4080, 3072), new Size(4096, 2304),
                        new Size(4096, 2304), new Size(3072, 3072), new Size(4080, 2304),
                        new Size(3840, 2160), new Size(3280, 2464), new Size(4096, 1856),
                        new Size(4080, 1856), new Size(3280, 1856), new Size(2460, 2460),
                        new Size(2592, 1944), new Size(3280, 1476), new Size(1920, 1440),
                        new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1600, 720), new Size(1440, 720),
                        new Size(1280, 720)
                });
                // The CD list is the AB list with its first five entries removed, so it starts at
                // 3840x2160.
                mainConfig.addSizesCD("0", new Size[]{
                        new Size(3840, 2160), new Size(3280, 2464), new Size(4096, 1856),
                        new Size(4080, 1856), new Size(3280, 1856), new Size(2460, 2460),
                        new Size(2592, 1944), new Size(3280, 1476), new Size(1920, 1440),
                        new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1600, 720), new Size(1440, 720),
                        new Size(1280, 720)
                });
                // Only cameraId receives a copy here. Ids "3" and "4" are not filled for this
                // model.
                mainConfig.copySizesTo("0", cameraId);
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                // Sets the default to the same 4096x3072 size as the initial value, but with 120
                // in place of 30.
                defaultConfig.setBaseConfig(120, new Size(4096, 3072));
                break;
        }
        // This must stay after the brand switch so it wins over any brand's setBaseConfig call.
        // When is10Bit is false, the default keeps the brand's value or whatever an earlier call
        // left.
        if (is10Bit) {
            defaultConfig.setBaseConfig(960, new Size(20000, 20000));
        }
    }

}
