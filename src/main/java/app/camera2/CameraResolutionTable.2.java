package app.camera2;

import android.os.Build;
import android.util.Size;

import alt.models.PixelModelsAlt;
import brand.names.ModelKeys;
import codes.device.DeviceCodesA;
import ids.lens.LensIds;
import pixel.models.PixelModels;
import app.camera.sizes.ConfigStore;
import variants.models.DeviceNamesA;

/*
 * Size tables and model-based profile methods for a set of known devices,
 * applied by model name or build model.
 */
public abstract class CameraResolutionTable {

    /**
     * None of these stores is initialized here. Every apply method dereferences some of them, so
     * they must be assigned before any profile runs, or a NullPointerException follows.
     */
    public static ConfigStore auxConfig;
    public static ConfigStore secondaryTarget;
    public static ConfigStore auxDefault;
    public static ConfigStore activeCurrent;
    public static ConfigStore activeConfig;
    public static ConfigStore mainConfig;
    public static ConfigStore fallbackConfig;
    public static ConfigStore backConfig;
    /**
     * The field is final, so profiles never replace this instance and instead pass new limits
     * through setBaseConfig or setConfig. Until one does, it holds 30 fps and 4096x3072.
     */
    public static final CaptureConfig defaultConfig = new CaptureConfig(30, new Size(4096, 3072));
    public static boolean applied = false;

    public static void applyAsusProfile(String model)
    {
        // model must not be null. The key is lowercased and then compared with equals, so a
        // constant such as ModelKeys.ALTERNATE_MODEL matches only if it is itself all lowercase.
        String key = model.toLowerCase();
        Integer fpsMax;
        Size mpxMax;
        if (key.equals("asuszenfone10") || key.equals("asuszenfone9")) {
            mainConfig.setSizes("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304), new Size(4096, 2160), new Size(4080, 1836), new Size(3840, 2160), new Size(3072, 3072), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizes("0", "3");
            // This compares the raw model ignoring case, not key. The matching variant gets
            // addSizes with the same list instead of setSizes.
            if (!model.equalsIgnoreCase(DeviceNamesA.VARIANT_MODEL)) {
                auxDefault.setSizes("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            } else {
                auxDefault.addSizes("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            }
            // This runs after "0" is filled, so "3" receives the list just written.
            auxDefault.copySizes("0", "3");
            mainConfig.setSizes("2", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4000, 1800), new Size(3840, 2160), new Size(3024, 3024), new Size(2944, 2208), new Size(2880, 2160), new Size(2208, 2208), new Size(2944, 1656), new Size(2896, 1304), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            // The chained assignment makes activeCurrent, activeConfig and mainConfig name the
            // same store, so later writes through any of them show through all three.
            activeCurrent = activeConfig = mainConfig;
            auxConfig = auxDefault;
            // This must follow the line above. Swapping the two would leave secondaryTarget on the
            // previous auxConfig.
            secondaryTarget = auxConfig;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else if (key.equals("asusrogfon6")) {
            auxDefault.setSizes("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            auxConfig = auxDefault;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else if (key.equals("asuszenfone8flip") || key.equals(ModelKeys.ALTERNATE_MODEL)) {
            mainConfig.setSizes("0", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(3840, 2160), new Size(3432, 3432), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizes("0", "1");
            mainConfig.copySizes("0", "6");
            mainConfig.copySizes("0", "7");
            CameraHelpers.addSize(7680, 4320, auxDefault, "0");
            auxDefault.copySizes("0", "1");
            auxDefault.copySizes("0", "6");
            auxDefault.copySizes("0", "7");
            // Ids "6" and "7" keep their copy of "0", including the 7680x4320 entry. Id "1" was
            // copied too, but here it is given its own list.
            auxDefault.setSizes("1", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(3840, 2160), new Size(3432, 3432), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            mainConfig.setSizes("2", new Size[]{new Size(3840, 2160), new Size(1920, 1080), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080)});
            mainConfig.copySizes("2", "4");

            mainConfig.setSizes("10", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(4032, 3024), new Size(4032, 2268), new Size(4000, 1800), new Size(3840, 2160), new Size(3432, 3432), new Size(3264, 2448), new Size(3264, 1836), new Size(3260, 1476), new Size(3024, 3024), new Size(2944, 2208), new Size(2880, 2160), new Size(2560, 1440), new Size(2448, 2448), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizes("10", "11");
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else {
            // Unknown models leave every store and defaultConfig untouched.
            return;
        }
        // This is reached only from the three matching branches, and each of them assigns both
        // fpsMax and mpxMax first.
        defaultConfig.setBaseConfig(fpsMax, mpxMax);
    }

    public static void applyNamedDeviceProfile(String model) {
        if (model.equalsIgnoreCase(DeviceCodesA.MODEL_NAME)) {
            mainConfig.setSizes("0", new Size[]{new Size(4000, 3000), new Size(3240, 2464), new Size(4000, 2250), new Size(3840, 2160), new Size(2592, 1944), new Size(2592, 1940), new Size(3280, 1844), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            mainConfig.setSizes("1", new Size[]{new Size(2592, 1940), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            Integer fpsMax = 480;
            Size mpxMax = new Size(4000, 3000);
            // Only the model matching DeviceCodesA.MODEL_NAME, ignoring case, is changed. Its
            // limits become 480 fps and 4000x3000.
            defaultConfig.setBaseConfig(fpsMax, mpxMax);
        }
    }

    public static void applyPixelProfile(String model)
    {
        // Pixel 4 and 4a fall to the else branch. Only the Pixel 7 and 8 group below changes
        // activeConfig and defaultConfig.
        if (!model.equalsIgnoreCase("googlepixel4") && !model.equalsIgnoreCase("googlepixel4a")) {
            // Pixel 5 and 6 models keep their default tables.
            if (!model.equalsIgnoreCase("googlepixel5") && !model.equalsIgnoreCase("googlepixel5a") && !model.equalsIgnoreCase("googlepixel6a") && !model.equalsIgnoreCase("googlepixel6") && !model.equalsIgnoreCase("googlepixel6pro")) {
                if (model.equalsIgnoreCase("googlepixel7a") || model.equalsIgnoreCase("googlepixel7") || model.equalsIgnoreCase(PixelModels.EXTRA_LENS_MODEL) || model.equalsIgnoreCase("googlepixel8") || model.equalsIgnoreCase(PixelModelsAlt.EXTRA_LENS_MODEL)) {
                    // These writes go to whatever store activeConfig currently references, which
                    // need not be mainConfig. activeCurrent is then pointed at that same store.
                    activeConfig.setSizes("0", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    activeConfig.setSizes("1", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
                    activeConfig.setSizes("3", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    // Only the two EXTRA_LENS_MODEL constants get an id "4" table.
                    if (model.equalsIgnoreCase(PixelModels.EXTRA_LENS_MODEL) || model.equalsIgnoreCase(PixelModelsAlt.EXTRA_LENS_MODEL)) {
                        activeConfig.setSizes("4", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    }
                    activeCurrent = activeConfig;
                    defaultConfig.setBaseConfig(60, new Size(4096, 3072));
                }
            }
        } else {
            // Pixel 4 and 4a only extend id "0" of mainConfig. The active references and
            // defaultConfig are left as they were.
            mainConfig.addSizes("0", new Size[]{new Size(2560, 1280), new Size(1920, 1440), new Size(2688, 1512), new Size(2048, 1536), new Size(3264, 1836), new Size(2592, 1944), new Size(3840, 2160), new Size(4032, 2268), new Size(3200, 2400), new Size(3264, 2448)});
        }
    }

    public static void applyHonorProfile(String model)
    {
        Integer fpsMax;
        Size mpxMax;
        // This compares the raw model ignoring case, unlike the lowercased key in
        // applyAsusProfile.
        if (model.equalsIgnoreCase("honormagic4ultimate")) {
            mainConfig.setSizes("0", new Size[]{new Size(4080, 3072), new Size(4032, 3024), new Size(4032, 2272), new Size(3024, 3024), new Size(3840, 2160), new Size(3264, 2448), new Size(4032, 1856), new Size(4032, 1728), new Size(3840, 1644), new Size(2560, 1440), new Size(2520, 1080), new Size(2360, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1260, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1576, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(960, 720)});
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 240;
            mpxMax = new Size(4096, 3072);
        } else if (model.equalsIgnoreCase("honor70")) {
            mainConfig.setSizes("4", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3072, 3072), new Size(2772, 1344), new Size(2560, 1440), new Size(2520, 1080), new Size(2392, 1080), new Size(2320, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1576, 720), new Size(1552, 720), new Size(1440, 1080), new Size(1440, 1008), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1260, 1080), new Size(1080, 1080), new Size(1024, 768), new Size(1024, 738)});
            // "4" is filled first and then copied to "0", so both ids get the same list.
            mainConfig.copySizes("4", "0");
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 240;
            mpxMax = new Size(4096, 3072);
        } else if (model.equalsIgnoreCase("honormagic5pro") || model.equalsIgnoreCase("honormagic6pro")) {
            CameraHelpers.setSize(4096, 3072, mainConfig, "0");
            CameraHelpers.setSize(4064, 3048, mainConfig, "1");
            CameraHelpers.setSize(4096, 3072, mainConfig, "2");
            CameraHelpers.setSize(4032, 3024, mainConfig, "4");
            CameraHelpers.addSize(4096, 3072, mainConfig, "4");
            CameraHelpers.addSize(4096, 2304, mainConfig, "4");
            CameraHelpers.addSize(4096, 1872, mainConfig, "4");
            CameraHelpers.addSize(4096, 1760, mainConfig, "4");
            CameraHelpers.addSize(4032, 3024, mainConfig, "4");
            CameraHelpers.addSize(4032, 1840, mainConfig, "4");
            CameraHelpers.addSize(3840, 2160, mainConfig, "4");
            CameraHelpers.setSize(4064, 3048, mainConfig, "5");
            CameraHelpers.setSize(4096, 3072, mainConfig, "6");
            activeCurrent = activeConfig = mainConfig;
            auxDefault.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
            // The copies are taken before the extra sizes are added to "4". As a result "4" ends
            // up with the list above plus those entries, while "2", "6" and "7" get only the list.
            auxDefault.copySizes("0", "2");
            auxDefault.copySizes("0", "4");
            auxDefault.copySizes("0", "6");
            auxDefault.copySizes("0", "7");
            CameraHelpers.addSize(4096, 3072, auxDefault, "4");
            CameraHelpers.addSize(4096, 2304, auxDefault, "4");
            CameraHelpers.addSize(4096, 1872, auxDefault, "4");
            CameraHelpers.addSize(4096, 1760, auxDefault, "4");
            CameraHelpers.addSize(4032, 3024, auxDefault, "4");
            CameraHelpers.addSize(4032, 1840, auxDefault, "4");
            CameraHelpers.addSize(3840, 2160, auxDefault, "4");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            // These models pass two fps and size pairs through setConfig and return, so they skip
            // the single-pair setBaseConfig at the end.
            defaultConfig.setConfig(30, new Size(7680, 4320), 240, new Size(4096, 3072));
            return;
        } else {
            return;
        }
        // Only honormagic4ultimate and honor70 reach this line; every other model returns earlier.
        defaultConfig.setBaseConfig(fpsMax, mpxMax);
    }

    public static void applyHtcProfile() {
        // This method takes no model argument and reads Build.MODEL directly. The first three
        // cases cover spelling variants of a model and only set limits.
        String productId = Build.MODEL.toLowerCase();
        switch (productId) {
            case "htc_imedugl":
            case "htc 2q55100":
            case "htc_2q55100":
                defaultConfig.setBaseConfig(30, new Size(4032, 3024));
                return;
            case "htc_2q4d100": {
                // The same list is passed for both preview and picture sizes of id "0".
                // defaultConfig is left unchanged for this model.
                Size[] szStatic = new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1600, 1200)};
                mainConfig.setPreviewSizes("0", szStatic);
                mainConfig.setPictureSizes("0", szStatic);
                break;
            }
        }
    }

    /**
     * None of these branches touches defaultConfig, so the frame-rate and size limits stay as they
     * were.
     */
    public static void applyHuaweiModelCodeProfile() {
        String productId = Build.MODEL;
        // Matching is by lowercase substring, and the first matching prefix in this chain wins.
        // The order matters if a model string contains more than one prefix.
        if (productId.toLowerCase().contains("col-")) {
            CameraHelpers.useSize(1920, 1080, mainConfig, "0");
        } else if (productId.toLowerCase().contains("stf-")) {
            mainConfig.setSizes("0", new Size[]{new Size(1536, 864), new Size(1920, 1080)});
            mainConfig.copySizes("0", "1");
        } else if (productId.toLowerCase().contains("oxf-")) {
            mainConfig.setSizes("0", new Size[]{new Size(1536, 864), new Size(1088, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(3648, 1640), new Size(3264, 1840), new Size(2592, 1952), new Size(3648, 2056), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2448), new Size(2736, 2736), new Size(3648, 2736)});
            mainConfig.copySizes("0", "2");
            mainConfig.setSizes("4", new Size[]{new Size(1536, 864), new Size(1312, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(4608, 2064), new Size(3840, 2160), new Size(2592, 2592), new Size(3456, 2592), new Size(4608, 2592)});
            activeCurrent = activeConfig = mainConfig;
        } else if (productId.toLowerCase().contains("clt-") || productId.toLowerCase().contains("eml-") || productId.toLowerCase().contains("yal-") || productId.toLowerCase().contains("alp-")) {
            CameraHelpers.addSize(1920, 1080, mainConfig, "0");
            mainConfig.addSize("0", new Size(2560, 1440));
        } else if (productId.toLowerCase().contains("vog-") || productId.toLowerCase().contains("ele-")) {
            mainConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536)});
            mainConfig.addSizes("0", new Size[]{new Size(2336, 1080), new Size(2560, 1440)});
            mainConfig.copySizes("0", "4");
            CameraHelpers.addSize(3264, 1840, mainConfig, "0");
            CameraHelpers.useSize(1920, 1080, mainConfig, "6");
        } else if (productId.toLowerCase().contains("lio-") || productId.toLowerCase().contains("tas-")) {
            mainConfig.replaceSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536), new Size(3840, 2160)});
            mainConfig.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2336, 1080), new Size(2560, 1080), new Size(2560, 1440), new Size(2048, 1536)});
            // This assignment comes before the copy below. Because these names alias mainConfig,
            // the copy into "4" is still visible through them.
            activeCurrent = activeConfig = mainConfig;
            mainConfig.copySizes("0", "4");
            CameraHelpers.useSize(1920, 1080, mainConfig, "6");
        } else if (productId.toLowerCase().contains("els-")) {
            mainConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
            // This table is keyed by LensIds.CAMERA_ID rather than by a literal id.
            mainConfig.setSizes(LensIds.CAMERA_ID, new Size[]{new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1680), new Size(3264, 1504), new Size(1600, 1200), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1216, 912), new Size(1024, 768), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.setSizes("2", new Size[]{new Size(3072, 3072), new Size(3264, 2448), new Size(2448, 2448), new Size(3120, 2340), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2688, 2016), new Size(2592, 1952), new Size(4096, 1864), new Size(3264, 1840), new Size(3648, 1824), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1088, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1712, 720), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.setSizes("4", new Size[]{new Size(3840, 2592), new Size(2592, 2592), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2592, 1952), new Size(3840, 1920), new Size(3840, 1808), new Size(3840, 1744), new Size(2048, 1536), new Size(1456, 1456), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1280, 1080), new Size(1248, 1080), new Size(1200, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.setSizes("6", new Size[]{new Size(2448, 2448), new Size(3840, 2160), new Size(3264, 1840), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2336, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1536, 864), new Size(1680, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            CameraHelpers.addSize(4096, 3072, mainConfig, "2");
            activeCurrent = activeConfig = mainConfig;
        } else if (productId.toLowerCase().contains("ana-")) {
            mainConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
            activeCurrent = activeConfig = mainConfig;
        }
    }
}
