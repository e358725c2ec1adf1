/*
 * Builds shared, process-wide tables of camera output sizes and capture limits for the running
 * device. configure rebuilds every ConfigStore field, records the capability flags and zoom value,
 * maps the lowercased brand through a hash switch to an index, and hands off to one per-brand
 * method. That method picks a device by the passed model string, by Build.MODEL or by both, and
 * fills stores through the addSizes*, copySizesTo and CameraHelpers calls. Branches then point
 * activeConfig, activeCurrent, auxConfig, secondaryTarget and auxDefault either at one shared
 * store or at copy() results, and they change the single defaultConfig in place. The per-brand
 * methods dereference the stores without null checks, so configure has to run before any of them.
 */
package app.camera2;

import analytics.constants.AnalyticsConstants;

import android.os.Build;
import android.util.Size;
import app.camera.sizes.ConfigStore;
import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;

import camera.ids.CameraIds;

import coroutines.context.constants.StringConstants;

import java.util.ArrayList;
import alt.models.PixelModelsAlt;
import brand.names.ModelKeys;
import codes.device.DeviceCodesA;
import ids.lens.LensIds;
import pixel.models.PixelModels;
import variants.models.DeviceNamesA;
import androidx.core.graphics.drawable.MT.CameraPipelineStrings;
import motonames.primary.MotoModelName;
import handsetnames.moto.MotoHandsetName;
import com.google.android.gms.auth.api.signin.nyd.DeviceModelLookupStrings;
import cameraids.extra.CameraIdName;
import lgnames.release.LgReleaseName;
import phonenames.moto.MotoPhoneName;
import codes.camera.CameraCodes;
import codes.device.DeviceCodes;
import codes.model.ModelCodes;
import com.google.firebase.sessions.pbPb.CameraTaskStrings;
import androidx.appcompat.app.yI.CameraSizeConfigStrings;
import crashlytics.constants.ResolutionModelIdStrings;
import c2.xYpC.SmG988ModelStrings;
import c4.er.XiaomiVendorKeyStrings;
import d2.ZCwG.ModelAndRecordSourceStrings;
import j4.QPyQ.FoldModelCameraIdStrings;
import m.YLPs.RecordingDeviceMiscStrings;
import com.google.firebase.components.kIaW.CameraSettingsStrings;
import values.strings.StringTable;
import com.google.firebase.installations.Uh.CameraMiscStrings;
import java.util.Arrays;
import devices.names.DeviceNames;
import keys.camera.CameraKeys;
import keys.ids.CameraIdKeys;
import keys.lens.LensKeys;
import models.aliases.ModelAliases;
import models.codes.ModelCodeStrings;
import models.extra.ExtraModelNames;
import models.ids.ModelIds;
import models.list.DeviceModelNames;
import models.more.MoreModelNames;
import models.names.ModelNames;

/**
 * Per-brand camera size tables, filled by {@link #configure}. Contains a bunch of static variables.
 */
public abstract class CameraResolutionTable
{
    /**
     * Store for the largest capture sizes on many devices. Branches either fill it directly, as
     * setupLgResolutions and configureForDevice do, or point it at auxDefault. After a chain such
     * as auxConfig = auxDefault, a write through either field reaches the same object.
     */
    public static ConfigStore auxConfig;
    /**
     * Usually set at the end of a branch to the same object as auxConfig or auxDefault. In the
     * shown code only one applyModelProfile branch writes sizes through this field directly;
     * everywhere else it is only an assignment target.
     */
    public static ConfigStore secondaryTarget;
    /**
     * Many profiles fill this store with the 5760- to 7680-wide sizes and then expose it through
     * auxConfig and secondaryTarget. Some branches run the chain the other way (auxDefault =
     * auxConfig), so it then follows auxConfig instead.
     */
    public static ConfigStore auxDefault;
    /**
     * After activeConfig = activeCurrent = mainConfig it is the same object as mainConfig. Other
     * branches assign it a copy() result, and the writes that follow go through that reference
     * rather than through mainConfig. If a branch assigns neither, it stays the empty store
     * configure created.
     */
    public static ConfigStore activeConfig;
    public static ConfigStore activeCurrent;
    /**
     * Primary size table. Nearly every profile writes to it, keyed by the string passed as the
     * first argument to the add and copy calls ("0", "2", "52", "all", or a key held in a
     * constant).
     */
    public static ConfigStore mainConfig;
    public static ConfigStore fallbackConfig;
    public static ConfigStore backConfig;
    public static ConfigStore frontConfig;
    public static ConfigStore lowConfig;
    public static ConfigStore burstSizes;
    /**
     * Written only by a few branches, through addSizesAB, addSizeAB, setSizeB and copySizesTo.
     * Otherwise it stays the empty store from configure.
     */
    public static ConfigStore auxCamera;
    /**
     * lensCamera and backupCamera are made aliases of auxCamera in a single applyModelProfile
     * branch. In every other path they keep their own fresh stores from configure.
     */
    public static ConfigStore lensCamera;
    public static ConfigStore backupCamera;
    /**
     * configure replaces this with a SizeRegistry whose entries, keys and fallback lists start
     * empty. No shown method adds to those lists.
     */
    public static SizeRegistry cameraProfile;

    /**
     * One shared object, changed in place by setBaseConfig, setConfig, applyConfig and
     * CameraHelpers.putSize. configure rebuilds every store but never this one, so limits written
     * during an earlier call stay when a later call's profile sets none. configureSony also reads
     * its codecs list directly.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));

    /**
     * Copy of configure's is10BitActive argument. configureForDevice uses it to choose between two
     * size layouts for two model groups.
     */
    public static boolean autoSelect = false;
    /**
     * Copy of is8KActive. In configureForDevice it gates an applyConfig call and a 7680x4320
     * putSize at 60.
     */
    public static boolean configured = false;
    /**
     * Copy of is8K. When it is false, the fold group and the group after it in configureForDevice
     * fill their tables and select 60 fps with 4000x3000. When it is true, those fills are
     * skipped.
     */
    public static boolean applied = false;
    /**
     * Copy of maxZoomValue. configureForDevice compares it with 3.1f, together with the SDK level,
     * before adding one pair of lists.
     */
    public static float maxZoom = 0.0f;

    /**
     * Entry point. It resets the shared stores, records the flags, then runs at most one brand
     * profile, chosen from the lowercased brand. brand must be non-null because toLowerCase is
     * called on it. model is passed on to most profiles, and several of them dereference it. A
     * brand outside the recognized strings leaves the tables empty, and only the final is10Bit
     * check can still change defaultConfig.
     */
    public static void configure(String brand, String model, boolean is10Bit, boolean is10BitActive, boolean is8KActive,
                                 boolean is8K, float maxZoomValue) {
        // Every store is replaced with a new ConfigStore on each call, so sizes from an earlier
        // call do not pile up. This also undoes any aliasing an earlier profile set up, because
        // each field gets its own object again until the chosen profile re-links them.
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
        // The registry's three lists are created before it is assigned to cameraProfile, so that
        // field is set only once its lists exist.
        SizeRegistry sizeCache = new SizeRegistry();
        sizeCache.entries = new ArrayList<>();
        sizeCache.keys = new ArrayList<>();
        sizeCache.fallback = new ArrayList<>();
        cameraProfile = sizeCache;

        // The flags are stored before the brand dispatch because configureForDevice reads
        // autoSelect, configured, applied and maxZoom while choosing sizes. Assigning them
        // afterwards would make that method see the previous call's values.
        autoSelect = is10BitActive;
        configured = is8KActive;
        applied = is8K;
        maxZoom = maxZoomValue;
        // Lowercasing makes the brand match case-insensitive: "SG" and "sg" both reach index 7. A
        // null brand throws here, after the stores and flags have already been reset but before
        // any profile runs.
        String lowercaseBrand = brand.toLowerCase();
        // Map the brand to an index, then apply that brand's size tables below.
        char c = 65535;
        // The switch is on hashCode, and each case then checks equals on the full string, because
        // different strings can share a hash. c starts at 65535, a value the second switch has no
        // case for, so an unknown brand falls through both switches. For example, "sg" hashes to
        // 115*31+103 = 3668, hits that case, passes equals and sets c to 7.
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
                // The case label has to equal the hashCode of the PresetAndTimecodeStrings
                // constant's value. If that value changes and the label does not, index 14 can no
                // longer be reached.
                if (lowercaseBrand.equals(PresetAndTimecodeStrings.vivoBrand)) {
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
                // As with index 14, the label must be the hashCode of
                // AnalyticsConstants.BRAND_NAME's value for index 17 to be reachable.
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
        // Key read from CameraIds. Only the inline index 17 and index 20 branches use it, as a
        // copySizesTo target.
        String cameraId = CameraIds.DEFAULT_ID;
        // Dispatches on the brand index. Indices 7 and 18 share one method, and index 17 is
        // handled inline instead of through a helper method. No case handles 65535, so an
        // unmatched brand does nothing here.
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
                // This profile takes no model argument and decides from Build.MODEL alone, so
                // configure's model string has no effect on it.
                applyHuaweiModelCodeProfile();
                break;
            case 4:
                // Like index 3, this profile decides from Build.MODEL alone.
                configureRealmeDevice();
                break;
            case 5:
                // applyModelProfile receives configure's model string as its lowerCasedBrand
                // parameter, and it also inspects Build.MODEL on its own.
                applyModelProfile(model);
                break;
            case 6:
                setupMotorolaResolutions(model);
                break;
            // Two brand strings lead to the same per-name method, which then tells devices apart
            // by the model string.
            case 7:
            case 18:
                configureSharpLeica(model);
                break;
            case 8:
                // Decides from Build.MODEL only; configure's model string is not passed.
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
                configureVivo(model);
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
                // c is reused as the model index. Resetting it to 65535 makes any Build.MODEL
                // outside these five literals hit the default case and change nothing.
                c = 65535;
                // Matches the exact lowercased Build.MODEL, not configure's model argument. A
                // string with any extra character goes to default.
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
                switch (c) {
                    case 0:
                        // The first model gets only two sizes on key "0". activeCurrent and
                        // activeConfig then alias mainConfig, so later writes through any of the
                        // three reach one store. No limit is changed for this model.
                        mainConfig.addSizesEverywhere("0", new Size[]{
                                new Size(1920, 1080), new Size(2016, 1136)
                        });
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
                    // Two models share one table. mainConfig lists sizes from 6016x4512 downward,
                    // while auxDefault carries 7680x4320 plus the other very large sizes.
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
                        // Key "0" is copied to cameraId, "3" and "4" right after it is filled, so
                        // those keys start from the sizes "0" holds at that moment.
                        mainConfig.copySizesTo("0", cameraId);
                        mainConfig.copySizesTo("0", "3");
                        mainConfig.copySizesTo("0", "4");
                        // auxDefault "0" gets only the eight largest sizes. The first of them,
                        // 7680x4320, is not in mainConfig.
                        auxDefault.addSizesEverywhere("0", new Size[]{
                                new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                                new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                                new Size(5760, 3240), new Size(6016, 2776)
                        });
                        auxDefault.copySizesTo("0", cameraId);
                        auxDefault.copySizesTo("0", "3");
                        auxDefault.copySizesTo("0", "4");
                        // Key "1" is filled only through addSizesCD, with a longer list: the eight
                        // large sizes followed by mid-range ones down to 2560x1920.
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
                        // The two aux fields are pointed at auxDefault, so code reading either one
                        // sees the large-size table.
                        activeCurrent = mainConfig;
                        activeConfig = mainConfig;
                        auxConfig = auxDefault;
                        secondaryTarget = auxDefault;
                        // Raises the shared limits to 480 and 7680x4320, the largest size in
                        // auxDefault.
                        defaultConfig.setBaseConfig(480, new Size(7680, 4320));
                        break;
                    // Same layout as indices 2 and 3, with two differences. The mid-range list has
                    // 4096x3072 and 4096x2304 in place of the 4624-, 4608- and 4160-wide entries,
                    // and the addSizesCD target is StringConstants.CAMERA_KEY instead of "1".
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
                        // StringConstants here is the coroutines.context.constants class imported
                        // at the top, not the fully qualified app.constants2 class used in
                        // configureRealmeDevice.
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
                // Leaves the outer switch so the is10Bit check at the end still runs.
                break;
            case 19:
                configureForDevice(model);
                break;
            // Two model names are recognized, case-insensitively. Anything else breaks out before
            // any store is touched. A null model throws at the first equalsIgnoreCase.
            case 20:
                if (model.equalsIgnoreCase("nothingphone1")) {
                    // The first model gets eight sizes on "0", none larger than 2160x1080, and
                    // keeps the current limits because setBaseConfig is not called.
                    mainConfig.addSizesEverywhere("0", new Size[]{
                            new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                            new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960),
                            new Size(1440, 720), new Size(1280, 720)
                    });
                    activeCurrent = mainConfig;
                    activeConfig = mainConfig;
                    break;
                }
                if (!model.equalsIgnoreCase("nothingphone2")) {
                    break;
                }
                // The second model splits its "0" list. addSizesAB receives all twenty-five
                // entries, and addSizesCD below receives the same list without its first six
                // (4096x3072 through 4080x2304), so those six go only through the AB path.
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
                // The CD list starts at 3840x2160 and otherwise matches the tail of the AB list
                // above, entry for entry.
                mainConfig.addSizesCD("0", new Size[]{
                        new Size(3840, 2160), new Size(3280, 2464), new Size(4096, 1856),
                        new Size(4080, 1856), new Size(3280, 1856), new Size(2460, 2460),
                        new Size(2592, 1944), new Size(3280, 1476), new Size(1920, 1440),
                        new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1600, 720), new Size(1440, 720),
                        new Size(1280, 720)
                });
                // Only "0" is copied, to cameraId. Unlike the other inline branches, no aux store
                // is touched.
                mainConfig.copySizesTo("0", cameraId);
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                // Sets 120 with 4096x3072, the first and largest AB size above.
                defaultConfig.setBaseConfig(120, new Size(4096, 3072));
                break;
        }
        // Runs after every brand branch. When is10Bit is true, 960 and 20000x20000 replace
        // whatever limits the chosen profile set; when it is false, the profile's values stay.
        if (is10Bit) {
            defaultConfig.setBaseConfig(960, new Size(20000, 20000));
        }
    }

    /*
     * Size tables and model-based profile methods for a set of known devices,
     * applied by model name or build model.
     * None of these stores is initialized here. Every apply method dereferences some of them, so
     * they must be assigned before any profile runs, or a NullPointerException follows.
     * The field is final, so profiles never replace this instance and instead pass new limits
     * through setBaseConfig or setConfig. Until one does, it holds 30 fps and 4096x3072.
     */
    public static void applyAsusProfile(String model)
    {
        // Lowercased once and compared with equals. The variant check below instead calls
        // equalsIgnoreCase on the original model string.
        String key = model.toLowerCase();
        // Every matching branch assigns both limits, and the unmatched case returns at the final
        // else. That is why the setBaseConfig at the end always has both values assigned.
        Integer fpsMax;
        Size mpxMax;
        // Two models share the first table. mainConfig "0" and its copy "3" get sizes up to
        // 4096x3072, and auxDefault gets eight sizes from 6016x2776 up to 7680x4320.
        if (key.equals("asuszenfone10") || key.equals("asuszenfone9")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304), new Size(4096, 2160), new Size(4080, 1836), new Size(3840, 2160), new Size(3072, 3072), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizesTo("0", "3");
            // For the model in DeviceNamesA.VARIANT_MODEL, the eight large sizes go only through
            // addSizesAB. The other model in this branch gets them through addSizesEverywhere.
            if (!model.equalsIgnoreCase(DeviceNamesA.VARIANT_MODEL)) {
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            } else {
                auxDefault.addSizesAB("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            }
            auxDefault.copySizesTo("0", "3");
            // Key "2" gets its own 4032-wide list, which is not copied to any other key.
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4000, 1800), new Size(3840, 2160), new Size(3024, 3024), new Size(2944, 2208), new Size(2880, 2160), new Size(2208, 2208), new Size(2944, 1656), new Size(2896, 1304), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            // activeCurrent and activeConfig become mainConfig, and the next two assignments make
            // auxConfig and secondaryTarget both name auxDefault.
            activeCurrent = activeConfig = mainConfig;
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else if (key.equals("asusrogfon6")) {
            // This model fills only auxDefault "0" and exposes it through auxConfig. mainConfig,
            // the active fields and secondaryTarget keep the empty stores configure created.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296)});
            auxConfig = auxDefault;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else if (key.equals("asuszenfone8flip") || key.equals(ModelKeys.ALTERNATE_MODEL)) {
            // The second accepted name comes from ModelKeys.ALTERNATE_MODEL, so both names share
            // this table.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(3840, 2160), new Size(3432, 3432), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizesTo("0", "1");
            mainConfig.copySizesTo("0", "6");
            mainConfig.copySizesTo("0", "7");
            // A single 7680x4320 goes on the AB side of auxDefault "0" through the helper and is
            // copied to "1", "6" and "7". Key "1" also receives the full main list in the add that
            // follows those copies.
            CameraHelpers.addSizeAB(7680, 4320, auxDefault, "0");
            auxDefault.copySizesTo("0", "1");
            auxDefault.copySizesTo("0", "6");
            auxDefault.copySizesTo("0", "7");
            auxDefault.addSizesEverywhere("1", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(3840, 2160), new Size(3432, 3432), new Size(2880, 2160), new Size(2560, 1440), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            // Key "2" and its copy "4" get five sizes, up to 3840x2160.
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(3840, 2160), new Size(1920, 1080), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080)});
            mainConfig.copySizesTo("2", "4");

            // Key "10" gets a 24-size list that mixes 4576-, 4032- and 3264-wide entries, and "11"
            // is copied from it.
            mainConfig.addSizesEverywhere("10", new Size[]{new Size(4576, 2574), new Size(4560, 2052), new Size(4096, 2160), new Size(4032, 3024), new Size(4032, 2268), new Size(4000, 1800), new Size(3840, 2160), new Size(3432, 3432), new Size(3264, 2448), new Size(3264, 1836), new Size(3260, 1476), new Size(3024, 3024), new Size(2944, 2208), new Size(2880, 2160), new Size(2560, 1440), new Size(2448, 2448), new Size(2048, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080)});
            mainConfig.copySizesTo("10", "11");
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 30;
            mpxMax = new Size(7680, 4320);
        } else {
            // Unknown models return here, so defaultConfig keeps its current limits.
            return;
        }
        // Every recognized model in this method ends with 30 and 7680x4320.
        defaultConfig.setBaseConfig(fpsMax, mpxMax);
    }

    /**
     * Single-model profile keyed by DeviceCodesA.MODEL_NAME. It fills "0" and a shorter "1" list,
     * aliases the active fields to mainConfig, and sets 480 with 4000x3000, the first "0" size.
     * Any other name changes nothing.
     */
    public static void applyNamedDeviceProfile(String model) {
        if (model.equalsIgnoreCase(DeviceCodesA.MODEL_NAME)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4000, 3000), new Size(3240, 2464), new Size(4000, 2250), new Size(3840, 2160), new Size(2592, 1944), new Size(2592, 1940), new Size(3280, 1844), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            // Key "1" holds only the entries from 2592x1940 downward, each of which is also in
            // "0".
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2592, 1940), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            Integer fpsMax = 480;
            Size mpxMax = new Size(4000, 3000);
            defaultConfig.setBaseConfig(fpsMax, mpxMax);
        }
    }

    /**
     * Three groups of names. The first two names add to mainConfig "0" through addSizesAB. A
     * middle group of five names is recognized and skipped. The last group writes into
     * activeConfig. Only that last group changes defaultConfig, to 60 and 4096x3072. Names outside
     * all three groups change nothing.
     */
    public static void applyPixelProfile(String model)
    {
        // The test is negated: the first two names go to the else branch at the bottom, and every
        // other name continues into the nested checks.
        if (!model.equalsIgnoreCase("googlepixel4") && !model.equalsIgnoreCase("googlepixel4a")) {
            // Pixel 5 and 6 models keep their default tables.
            if (!model.equalsIgnoreCase("googlepixel5") && !model.equalsIgnoreCase("googlepixel5a") && !model.equalsIgnoreCase("googlepixel6a") && !model.equalsIgnoreCase("googlepixel6") && !model.equalsIgnoreCase("googlepixel6pro")) {
                // Three literals plus the EXTRA_LENS_MODEL constants from PixelModels and
                // PixelModelsAlt.
                if (model.equalsIgnoreCase("googlepixel7a") || model.equalsIgnoreCase("googlepixel7") || model.equalsIgnoreCase(PixelModels.EXTRA_LENS_MODEL) || model.equalsIgnoreCase("googlepixel8") || model.equalsIgnoreCase(PixelModelsAlt.EXTRA_LENS_MODEL)) {
                    // These sizes go into activeConfig, the store configure created, rather than
                    // mainConfig, which stays empty for this group. activeCurrent is pointed at
                    // the same object afterwards.
                    activeConfig.addSizesEverywhere("0", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    activeConfig.addSizesEverywhere("1", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
                    activeConfig.addSizesEverywhere("3", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    // Only the two constant-named models get key "4".
                    if (model.equalsIgnoreCase(PixelModels.EXTRA_LENS_MODEL) || model.equalsIgnoreCase(PixelModelsAlt.EXTRA_LENS_MODEL)) {
                        activeConfig.addSizesEverywhere("4", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
                    }
                    activeCurrent = activeConfig;
                    defaultConfig.setBaseConfig(60, new Size(4096, 3072));
                }
            }
        } else {
            // The first group adds ten sizes to mainConfig "0" through addSizesAB only. It does
            // not alias the active fields or change defaultConfig.
            mainConfig.addSizesAB("0", new Size[]{new Size(2560, 1280), new Size(1920, 1440), new Size(2688, 1512), new Size(2048, 1536), new Size(3264, 1836), new Size(2592, 1944), new Size(3840, 2160), new Size(4032, 2268), new Size(3200, 2400), new Size(3264, 2448)});
        }
    }

    public static void applyHonorProfile(String model)
    {
        Integer fpsMax;
        Size mpxMax;
        // The first name gets twenty-four sizes on "0", the active fields alias mainConfig, and
        // the limit is 240 with 4096x3072.
        if (model.equalsIgnoreCase("honormagic4ultimate")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4080, 3072), new Size(4032, 3024), new Size(4032, 2272), new Size(3024, 3024), new Size(3840, 2160), new Size(3264, 2448), new Size(4032, 1856), new Size(4032, 1728), new Size(3840, 1644), new Size(2560, 1440), new Size(2520, 1080), new Size(2360, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1260, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1576, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(960, 720)});
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 240;
            mpxMax = new Size(4096, 3072);
        } else if (model.equalsIgnoreCase("honor70")) {
            // Key "4" is filled first and then copied to "0", the reverse direction from most
            // profiles.
            mainConfig.addSizesEverywhere("4", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3072, 3072), new Size(2772, 1344), new Size(2560, 1440), new Size(2520, 1080), new Size(2392, 1080), new Size(2320, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1576, 720), new Size(1552, 720), new Size(1440, 1080), new Size(1440, 1008), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1260, 1080), new Size(1080, 1080), new Size(1024, 768), new Size(1024, 738)});
            mainConfig.copySizesTo("4", "0");
            activeCurrent = activeConfig = mainConfig;
            fpsMax = 240;
            mpxMax = new Size(4096, 3072);
        } else if (model.equalsIgnoreCase("honormagic5pro") || model.equalsIgnoreCase("honormagic6pro")) {
            // Two names share per-key single sizes. addSizeEverywhere puts one size each on "0",
            // "1", "2", "4", "5" and "6", and key "4" also gets seven sizes through addSizeAB.
            CameraHelpers.addSizeEverywhere(4096, 3072, mainConfig, "0");
            CameraHelpers.addSizeEverywhere(4064, 3048, mainConfig, "1");
            CameraHelpers.addSizeEverywhere(4096, 3072, mainConfig, "2");
            CameraHelpers.addSizeEverywhere(4032, 3024, mainConfig, "4");
            CameraHelpers.addSizeAB(4096, 3072, mainConfig, "4");
            CameraHelpers.addSizeAB(4096, 2304, mainConfig, "4");
            CameraHelpers.addSizeAB(4096, 1872, mainConfig, "4");
            CameraHelpers.addSizeAB(4096, 1760, mainConfig, "4");
            CameraHelpers.addSizeAB(4032, 3024, mainConfig, "4");
            CameraHelpers.addSizeAB(4032, 1840, mainConfig, "4");
            CameraHelpers.addSizeAB(3840, 2160, mainConfig, "4");
            CameraHelpers.addSizeEverywhere(4064, 3048, mainConfig, "5");
            CameraHelpers.addSizeEverywhere(4096, 3072, mainConfig, "6");
            activeCurrent = activeConfig = mainConfig;
            // auxDefault "0" gets six sizes from 7680x4320 down and is copied to "2", "4", "6" and
            // "7". Those copies run before "4" receives the seven AB sizes that follow.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
            auxDefault.copySizesTo("0", "2");
            auxDefault.copySizesTo("0", "4");
            auxDefault.copySizesTo("0", "6");
            auxDefault.copySizesTo("0", "7");
            CameraHelpers.addSizeAB(4096, 3072, auxDefault, "4");
            CameraHelpers.addSizeAB(4096, 2304, auxDefault, "4");
            CameraHelpers.addSizeAB(4096, 1872, auxDefault, "4");
            CameraHelpers.addSizeAB(4096, 1760, auxDefault, "4");
            CameraHelpers.addSizeAB(4032, 3024, auxDefault, "4");
            CameraHelpers.addSizeAB(4032, 1840, auxDefault, "4");
            CameraHelpers.addSizeAB(3840, 2160, auxDefault, "4");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            // Sets two fps and size pairs, 30 with 7680x4320 and 240 with 4096x3072, then returns
            // so the single-pair setBaseConfig at the end does not overwrite them.
            defaultConfig.setConfig(30, new Size(7680, 4320), 240, new Size(4096, 3072));
            return;
        } else {
            // Unmatched names return without touching defaultConfig.
            return;
        }
        defaultConfig.setBaseConfig(fpsMax, mpxMax);
    }

    /**
     * Decides from Build.MODEL only. Three ids change just the limits, to 30 and 4032x3024. One id
     * gets nine sizes up to 2160x1080 on mainConfig "0" through both addSizesAB and addSizesCD.
     * Other devices get nothing, and the active fields are not aliased here.
     */
    public static void applyHtcProfile() {
        String productId = Build.MODEL.toLowerCase();
        switch (productId) {
            case "htc_imedugl":
            case "htc 2q55100":
            case "htc_2q55100":
                defaultConfig.setBaseConfig(30, new Size(4032, 3024));
                return;
            case "htc_2q4d100": {
                // The same array is passed to both calls, so the AB and CD sides of "0" get
                // identical lists.
                Size[] szStatic = new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1600, 1200)};
                mainConfig.addSizesAB("0", szStatic);
                mainConfig.addSizesCD("0", szStatic);
                break;
            }
        }
    }

    /**
     * Matches Build.MODEL by substrings such as "col-", tested in order, and the first test that
     * matches wins. A model string containing two of these fragments therefore gets only the
     * earlier table. Unmatched models change nothing, and defaultConfig is not touched in this
     * method.
     */
    public static void applyHuaweiModelCodeProfile() {
        String productId = Build.MODEL;
        if (productId.toLowerCase().contains("col-")) {
            // setDefaultSize puts only 1920x1080 on "0", and the active fields are not aliased for
            // this fragment.
            CameraHelpers.setDefaultSize(1920, 1080, mainConfig, "0");
        } else if (productId.toLowerCase().contains("stf-")) {
            // Two sizes on "0", duplicated to "1".
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1536, 864), new Size(1920, 1080)});
            mainConfig.copySizesTo("0", "1");
        } else if (productId.toLowerCase().contains("oxf-")) {
            // Nineteen sizes on "0", copied to "2", then a separate twelve-size list on "4" that
            // reaches 4608x2592.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1536, 864), new Size(1088, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(3648, 1640), new Size(3264, 1840), new Size(2592, 1952), new Size(3648, 2056), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2448), new Size(2736, 2736), new Size(3648, 2736)});
            mainConfig.copySizesTo("0", "2");
            mainConfig.addSizesEverywhere("4", new Size[]{new Size(1536, 864), new Size(1312, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(4608, 2064), new Size(3840, 2160), new Size(2592, 2592), new Size(3456, 2592), new Size(4608, 2592)});
            activeCurrent = activeConfig = mainConfig;
        } else if (productId.toLowerCase().contains("clt-") || productId.toLowerCase().contains("eml-") || productId.toLowerCase().contains("yal-") || productId.toLowerCase().contains("alp-")) {
            // Four fragments share two AB-only sizes on "0": one is added through CameraHelpers
            // and one through the store method.
            CameraHelpers.addSizeAB(1920, 1080, mainConfig, "0");
            mainConfig.addSizeAB("0", new Size(2560, 1440));
        } else if (productId.toLowerCase().contains("vog-") || productId.toLowerCase().contains("ele-")) {
            // Three sizes everywhere and two AB sizes on "0", copied to "4". 3264x1840 is then
            // added to "0" only, after the copy, and "6" gets 1920x1080 as its default size.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536)});
            mainConfig.addSizesAB("0", new Size[]{new Size(2336, 1080), new Size(2560, 1440)});
            mainConfig.copySizesTo("0", "4");
            CameraHelpers.addSizeAB(3264, 1840, mainConfig, "0");
            CameraHelpers.setDefaultSize(1920, 1080, mainConfig, "6");
        } else if (productId.toLowerCase().contains("lio-") || productId.toLowerCase().contains("tas-")) {
            // Like the previous group, but "0" is split into four CD sizes up to 3840x2160 and
            // five AB sizes up to 2560x1440. The active fields are aliased before "0" is copied to
            // "4", which changes nothing because they already name mainConfig.
            mainConfig.addSizesCD("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536), new Size(3840, 2160)});
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(2336, 1080), new Size(2560, 1080), new Size(2560, 1440), new Size(2048, 1536)});
            activeCurrent = activeConfig = mainConfig;
            mainConfig.copySizesTo("0", "4");
            CameraHelpers.setDefaultSize(1920, 1080, mainConfig, "6");
        } else if (productId.toLowerCase().contains("els-")) {
            // The largest table in this method. Keys "0", the LensIds.CAMERA_ID key, "2", "4" and
            // "6" each get their own list, and "2" receives 4096x3072 on its AB side last.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
            mainConfig.addSizesEverywhere(LensIds.CAMERA_ID, new Size[]{new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1680), new Size(3264, 1504), new Size(1600, 1200), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1216, 912), new Size(1024, 768), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(3072, 3072), new Size(3264, 2448), new Size(2448, 2448), new Size(3120, 2340), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2688, 2016), new Size(2592, 1952), new Size(4096, 1864), new Size(3264, 1840), new Size(3648, 1824), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1088, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1712, 720), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.addSizesEverywhere("4", new Size[]{new Size(3840, 2592), new Size(2592, 2592), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2592, 1952), new Size(3840, 1920), new Size(3840, 1808), new Size(3840, 1744), new Size(2048, 1536), new Size(1456, 1456), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1280, 1080), new Size(1248, 1080), new Size(1200, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.addSizesEverywhere("6", new Size[]{new Size(2448, 2448), new Size(3840, 2160), new Size(3264, 1840), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2336, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1536, 864), new Size(1680, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            CameraHelpers.addSizeAB(4096, 3072, mainConfig, "2");
            activeCurrent = activeConfig = mainConfig;
        } else if (productId.toLowerCase().contains("ana-")) {
            // The same thirteen distinct sizes on "0" as the previous fragment, with no other keys
            // filled.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
            activeCurrent = activeConfig = mainConfig;
        }
    }

    /*
     * Per-device size tables. Every setup method writes into the shared static ConfigStore fields.
     * mainConfig, and whichever of auxConfig or auxDefault a branch reads, must already be non-null
     * before these methods run.
     * Final only as a reference. The setup methods change its contents through setConfig,
     * setBaseConfig and putSize. It starts at 30 with 4096x3072.
     */
    public static void setupLgResolutions(String releaseType) {
        // First of several exclusive checks on releaseType, which is configure's model string.
        // These two names fill mainConfig "0" with nine AB sizes up to 3840x2160, copy it to "2",
        // and put 4656x3492 on auxConfig.
        if (releaseType.equalsIgnoreCase("lgg7") || releaseType.equalsIgnoreCase("lgv35")) {
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160)});
            mainConfig.copySizesTo("0", "2");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // Sizes go straight into auxConfig, then the chain runs outward: secondaryTarget takes
            // auxConfig, and auxDefault takes secondaryTarget, so all three name the one filled
            // store.
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4656, 3492)});
            auxConfig.copySizesTo("0", "2");
            secondaryTarget = auxConfig;
            auxDefault = secondaryTarget;

        } else if (releaseType.equalsIgnoreCase(DeviceModelLookupStrings.LG_V60_RELEASE_TYPE)) {
            // The name comes from a DeviceModelLookupStrings constant. The main table is the same
            // as above, and auxConfig "0" gets seven sizes from 4656x3492 up to 7680x4320.
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160)});
            mainConfig.copySizesTo("0", "2");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4656, 3492), new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 2776), new Size(6016, 3384), new Size(7680, 3296), new Size(7680, 4320)});
            auxConfig.copySizesTo("0", "2");
            secondaryTarget = auxConfig;
            auxDefault = secondaryTarget;

        } else if (releaseType.equalsIgnoreCase("lgv50")) {
            // No aux sizes for this name. Key "0" has ten AB sizes reaching 4032x2272 and is
            // copied to "2" and "3".
            mainConfig.addSizesAB("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160), new Size(4032, 2272)});
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "3");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase("lgg8")) {
            // Key "2" repeats the "0" list and adds 4160x3120 and 4656x2620 at the end.
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(2268, 1080), new Size(2560, 1080), new Size(3280, 1560), new Size(3280, 1848), new Size(3840, 2160), new Size(4032, 2160), new Size(4032, 2272), new Size(3280, 2460), new Size(4032, 3024)});
            mainConfig.addSizesAB("2", new Size[]{new Size(1920, 1080), new Size(2268, 1080), new Size(2560, 1080), new Size(3280, 1560), new Size(3280, 1848), new Size(3840, 2160), new Size(4032, 2160), new Size(4032, 2272), new Size(3280, 2460), new Size(4032, 3024), new Size(4160, 3120), new Size(4656, 2620)});
            // Build.MODEL is checked as well here: only a model containing this fragment also
            // copies "0" to "5". The release name alone does not decide it.
            if (Build.MODEL.toLowerCase().contains("lm-g810ea")) {
                mainConfig.copySizesTo("0", "5");
            }
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase(LgReleaseName.releaseType)) {
            // The release name comes from LgReleaseName.releaseType. Keys "0" and "2" get separate
            // AB lists of about the same sizes.
            mainConfig.addSizesAB("0", new Size[]{new Size(4032, 2272), new Size(1920, 1080), new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1632), new Size(2048, 1536), new Size(1408, 1152), new Size(2560, 1080), new Size(2268, 1080), new Size(1440, 1080), new Size(1440, 960), new Size(1280, 960), new Size(1280, 768), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.addSizesAB("2", new Size[]{new Size(4032, 2272), new Size(3840, 2160), new Size(4160, 2080), new Size(3264, 1836), new Size(3264, 1632), new Size(2048, 1536), new Size(1408, 1152), new Size(2560, 1080), new Size(2268, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1440, 960), new Size(1280, 960), new Size(1280, 768), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            // setSizeB puts 1920x1080 on the key in CameraIdName.extraCameraId and 1280x768 on
            // "3".
            CameraHelpers.setSizeB(1920, 1080, mainConfig, CameraIdName.extraCameraId);
            CameraHelpers.setSizeB(1280, 768, mainConfig, "3");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase("lgvelvetg5")) {
            // Only 3840x2160, through setSizeA on "0".
            CameraHelpers.setSizeA(3840, 2160, mainConfig, "0");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        }
        // Outside the if-chain, so every call ends with 30 at 7680x4320 and 60 at 4160x3120,
        // including a name that matches no branch.
        defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4160, 3120));
    }

    /**
     * Two model names, matched after lowercasing. Other names leave every store and defaultConfig
     * unchanged. Both names fill mainConfig and auxDefault and make auxConfig and secondaryTarget
     * alias auxDefault, but only the first changes defaultConfig.
     */
    public static void setupMeizuResolutions(String releaseType) {
        switch (releaseType.toLowerCase()) {
            case "meizu20": {
                // Key "0" gets a long list ending with 5760x3240 and 6016x3384. Five larger sizes,
                // up to 7680x4320, go only to the CD side on the next call.
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(4080, 3060), new Size(4000, 3000), new Size(3060, 3060), new Size(4080, 2292), new Size(3520, 2640), new Size(2976, 2976), new Size(3840, 2160), new Size(3280, 2460), new Size(3264, 2448), new Size(3200, 2400), new Size(4080, 1836), new Size(2592, 1944), new Size(2592, 1940), new Size(2688, 1512), new Size(2048, 1536), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(5760, 3240), new Size(6016, 3384)});
                mainConfig.addSizesCD("0", new Size[]{new Size(5760, 4320), new Size(5792, 4344), new Size(7680, 3296), new Size(6016, 4512), new Size(7680, 4320)});
                // activeCurrent is set to mainConfig.copy() rather than to mainConfig, and the two
                // setSizeC calls go through activeCurrent. activeConfig is then taken from
                // activeCurrent.copy(), so mainConfig is not the target of those calls.
                activeCurrent = mainConfig.copy();
                CameraHelpers.setSizeC(5760, 4320, activeCurrent, "0");
                CameraHelpers.setSizeC(5792, 4344, activeCurrent, "0");
                activeConfig = activeCurrent.copy();
                // auxDefault "0" gets seven sizes from 5760x3240 to 7680x4320, both aux fields are
                // pointed at it, and the limit becomes 240 with 7680x4320.
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(5792, 4344), new Size(7680, 3296), new Size(6016, 4512), new Size(7680, 4320)});
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            }
            // Second name: seven AB sizes and a longer everywhere list on "0", with 7680x4320 put
            // on auxDefault "0" through setSizeB.
            case "meizu18pro": {
                mainConfig.addSizesAB("0", new Size[]{new Size(4080, 3060), new Size(4080, 2292), new Size(4080, 1836), new Size(4000, 3000), new Size(3060, 3060), new Size(3840, 2160), new Size(3280, 2460)});
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(3280, 1844), new Size(3280, 1476), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(2976, 2976), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448), new Size(2464, 2464), new Size(2304, 1728), new Size(2400, 1080), new Size(2048, 1080), new Size(2048, 1024), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1440, 720), new Size(1920, 960), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 738), new Size(1024, 768)});
                CameraHelpers.setSizeB(7680, 4320, auxDefault, "0");
                // The AB list goes to the key in CameraPipelineStrings.CAMERA_ID_3, while the
                // everywhere list goes to literal "3". copySizesTo then copies from "3" to "1".
                mainConfig.addSizesAB(CameraPipelineStrings.CAMERA_ID_3, new Size[]{new Size(4080, 3060), new Size(4080, 1836), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2460), new Size(3280, 1844), new Size(3280, 1476), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448)});
                mainConfig.addSizesEverywhere("3", new Size[]{new Size(2464, 2464), new Size(2304, 1728), new Size(2400, 1080), new Size(2048, 1080), new Size(2048, 1024), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1440, 720), new Size(1920, 960), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 738), new Size(1024, 768)});
                mainConfig.copySizesTo("3", "1");
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                // auxDefault "3" is built in two adds with the copy to "2" in between. That copy
                // runs when "3" holds only the first nine sizes, and the copy to "1" runs after
                // both adds.
                auxDefault.addSizesEverywhere("3", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448)});
                auxDefault.copySizesTo("3", "2");
                auxDefault.addSizesEverywhere("3", new Size[]{new Size(4080, 3060), new Size(4080, 2292), new Size(4080, 1836), new Size(4000, 3000), new Size(3060, 3060), new Size(3280, 2460), new Size(3280, 1844), new Size(3280, 1476), new Size(2976, 2976)});
                auxDefault.copySizesTo("3", "1");
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                // This name does not change defaultConfig, and the active fields alias mainConfig.
                break;
            }
        }
    }

    /**
     * Two independent stages: a switch on lowercased Build.MODEL, then checks on releaseType, so
     * one device can be changed by both. Neither stage changes anything for values it does not
     * recognize.
     */
    public static void setupMotorolaResolutions(String releaseType) {
        // The first stage ignores releaseType and matches exact lowercased Build.MODEL strings.
        String model = Build.MODEL.toLowerCase();
        switch (model) {
            case "motorola edge plus":
                // setSizeC puts 7680x4320 on auxDefault "0" before the aliasing, and putSize later
                // records 7680x4320 with 60 in defaultConfig.
                CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                // Twenty-four sizes on "0", up to 6016x4512.
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2340, 1080), new Size(2880, 1328), new Size(3008, 1388), new Size(3264, 1506), new Size(2880, 1620), new Size(3008, 1692), new Size(3840, 1776), new Size(3264, 1836), new Size(4608, 2126), new Size(2880, 2160), new Size(3840, 2160), new Size(3008, 2256), new Size(3264, 2448), new Size(4608, 2592), new Size(5760, 2658), new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(4608, 3456), new Size(5760, 4320), new Size(6016, 4512)});
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                CameraHelpers.putSize(7680, 4320, defaultConfig, 60);
                break;
            case "lake_n":
            case "xt1962-5":
            case "xt2019":
            case "moto g8 plus":
            case "moto g(8)":
            case "moto g8":
            case "moto g(7)":
            case "moto g7":
            case "xt1965":
                // Nine ids share one change: 1920x1080 through setSizeC on "0", then the active
                // fields are aliased to mainConfig.
                CameraHelpers.setSizeC(1920, 1080, mainConfig, "0");
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                break;
            // Fifteen sizes up to 4000x3000, and putSize records 4000x3000 with 60.
            case "motorola edge 20 pro":
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1920, 864), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2048, 1080), new Size(2560, 1440), new Size(3264, 1468), new Size(3840, 1728), new Size(4000, 1800), new Size(3264, 1836), new Size(3840, 2160), new Size(4000, 2250), new Size(3264, 2448), new Size(4000, 3000)});
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                CameraHelpers.putSize(4000, 3000, defaultConfig, 60);
                break;
            default:
                // Models held in string constants cannot be case labels
                if (model.equals(MotoModelName.fhdModel) || model.equals(MotoPhoneName.fhdModel) || model.equals(MotoHandsetName.fhdModel)) {
                    CameraHelpers.setSizeC(1920, 1080, mainConfig, "0");
                    activeCurrent = mainConfig;
                    activeConfig = activeCurrent;
                }
                break;
        }

        // The second stage tests releaseType case-insensitively. The first two names and the
        // fourth set auxDefault to 7680x4320, alias both aux fields to it, and record 7680x4320 at
        // 240. The third name only records 4096x3072 at 240.
        if (releaseType.equalsIgnoreCase("medge30pro") || releaseType.equalsIgnoreCase("medge30ultra")) {
            CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
        } else if (releaseType.equalsIgnoreCase("medge30")) {
            CameraHelpers.putSize(4096, 3072, defaultConfig, 240);
        } else if (releaseType.equalsIgnoreCase("motorolax40")) {
            CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
        }
    }

    /*
     * Holds the static size stores and the shared video default that applyDeviceProfile fills in for
     * the running device. mainConfig, auxDefault and auxCamera must be assigned before that call,
     * because it dereferences them without a null check.
     * The reference is final but the object is not: profiles below change it through setBaseConfig
     * or applyConfig. If neither the model nor deviceName matches, it keeps 30 and 4096x3072.
     */
	public static void applyDeviceProfile(String deviceName) {
		// Stage one picks a profile index from lowercased Build.MODEL. The deviceName parameter is
		// read only afterwards, inside the index 25 to 37 group and in the name checks after the
		// switch.
		String model = Build.MODEL.toLowerCase();
		// Map the device model to a profile index
		int profile = -1;
		// Hash switch followed by an equals check, as in configure. profile stays -1 for any other
		// model, which hits default. Each label must be the hashCode of its string, so changing a
		// literal or a referenced constant's value without updating the label makes that case
		// unreachable.
		switch (model.hashCode()) {
		case -2134817188: if (model.equals("oneplus 8t")) profile = 0; break;
		case -1243984882: if (model.equals("gm1900")) profile = 1; break;
		case -1243984851: if (model.equals("gm1910")) profile = 2; break;
		case -1243984850: if (model.equals("gm1911")) profile = 3; break;
		case -1243984848: if (model.equals("gm1913")) profile = 4; break;
		case -1243984846: if (model.equals("gm1915")) profile = 5; break;
		case -1243984844: if (model.equals("gm1917")) profile = 6; break;
		case -1243984820: if (model.equals("gm1920")) profile = 7; break;
		case -1223667420: if (model.equals("hd1900")) profile = 8; break;
		case -1223667419: if (model.equals("hd1901")) profile = 9; break;
		// Constants from CameraTaskStrings, ModelCodes and DeviceCodes fill four of these slots.
		// Their values must be lowercase to pass equals and must also hash to the label.
		case -1223667417: if (model.equals(CameraTaskStrings.MODEL_HD1903)) profile = 10; break;
		case -1223667415: if (model.equals("hd1905")) profile = 11; break;
		case -1223667413: if (model.equals(ModelCodes.hdModelLast)) profile = 12; break;
		case -1185781886: if (model.equals("in2010")) profile = 13; break;
		case -1185781885: if (model.equals("in2011")) profile = 14; break;
		case -1185781883: if (model.equals("in2013")) profile = 15; break;
		case -1185781881: if (model.equals("in2015")) profile = 16; break;
		case -1185781855: if (model.equals("in2020")) profile = 17; break;
		case -1185781852: if (model.equals(DeviceCodes.proModelSecond)) profile = 18; break;
		case -1185781850: if (model.equals(DeviceCodes.proModelThird)) profile = 19; break;
		case -1139605867: if (model.equals("kb2000")) profile = 20; break;
		case -1139605866: if (model.equals("kb2001")) profile = 21; break;
		case -1139605864: if (model.equals("kb2003")) profile = 22; break;
		case -1139605862: if (model.equals("kb2005")) profile = 23; break;
		case -1139605860: if (model.equals("kb2007")) profile = 24; break;
		case -1108205192: if (model.equals("le2100")) profile = 25; break;
		case -1108205191: if (model.equals("le2101")) profile = 26; break;
		case -1108205189: if (model.equals("le2103")) profile = 27; break;
		case -1108205187: if (model.equals("le2105")) profile = 28; break;
		case -1108205161: if (model.equals("le2110")) profile = 29; break;
		case -1108205160: if (model.equals("le2111")) profile = 30; break;
		case -1108205158: if (model.equals("le2113")) profile = 31; break;
		case -1108205156: if (model.equals("le2115")) profile = 32; break;
		case -1108205130: if (model.equals("le2120")) profile = 33; break;
		case -1108205129: if (model.equals("le2121")) profile = 34; break;
		case -1108205127: if (model.equals("le2123")) profile = 35; break;
		case -1108205125: if (model.equals("le2125")) profile = 36; break;
		case -1108205123: if (model.equals("le2127")) profile = 37; break;
		case -1065723195: if (model.equals("mt2110")) profile = 38; break;
		case -1065723194: if (model.equals("mt2111")) profile = 39; break;
		case -1050945898: if (model.equals("ne2210")) profile = 40; break;
		case -1050945897: if (model.equals("ne2211")) profile = 41; break;
		case -1050945895: if (model.equals("ne2213")) profile = 42; break;
		case -1050945893: if (model.equals("ne2215")) profile = 43; break;
		case -1050945891: if (model.equals("ne2217")) profile = 44; break;
		case -618101012: if (model.equals("guacamole")) profile = 45; break;
		case -474188715: if (model.equals("oneplusnordce")) profile = 46; break;
		default:
			break;
		}

		// Index groups let model variants of one device share a table. The switch chooses the
		// group; the order of the cases does not matter.
		switch (profile) {
		case 0:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// Indices 0 and 20 to 24: thirty-three sizes on "0" everywhere up to 2880x2160, then
			// ten larger ones up to 4000x3000 on the AB side only. Unlike most groups it does not
			// alias the active fields, so they stay configure's empty stores.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
					new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200), new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296),
					new Size(3168, 1440), new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644), new Size(2304, 1728),
					new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
					new Size(2752, 2064), new Size(2880, 2160),
			});
			mainConfig.addSizesAB("0", new Size[]{
					new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2464),
					new Size(3456, 2592), new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000),
			});
			defaultConfig.setBaseConfig(60, new Size(4000, 3000));
			break;

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 45:
			// Thirteen indices: eight everywhere sizes and six AB ones on "0", a twenty-two-size
			// list on "1", and three AB sizes on "2".
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
					new Size(3840, 2160),
			});
			mainConfig.addSizesAB("0", new Size[]{
					new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000),
			});
			mainConfig.addSizesEverywhere("1", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(2328, 1746),
					new Size(4000, 1800), new Size(4160, 1920), new Size(2592, 1944), new Size(4608, 2080), new Size(4608, 2112), new Size(3840, 2160),
					new Size(4096, 2304), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(4608, 2592), new Size(2976, 2976),
					new Size(3000, 3000), new Size(4000, 3000), new Size(3120, 3120), new Size(3456, 3456),
			});
			mainConfig.addSizesAB("2", new Size[]{
					new Size(1920, 1080), new Size(1440, 1080), new Size(1080, 1080),
			});
			activeConfig = activeCurrent = mainConfig;
			defaultConfig.setBaseConfig(60, new Size(4000, 3000));
			break;

		case 13:
		case 14:
		case 15:
		case 16:
			// Indices 13 to 16: all fourteen "0" sizes go everywhere, and "1" gets a fourteen-size
			// list up to 2328x1748. Both aux fields alias auxDefault, although this group adds
			// nothing to it.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
					new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000),
			});
			mainConfig.addSizesEverywhere("1", new Size[]{
					new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
					new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
					new Size(1600, 1200), new Size(2328, 1748),
			});
			activeConfig = activeCurrent = mainConfig;
			// auxConfig and secondaryTarget alias auxDefault in the same way, so later adds to
			// auxDefault show through both.
			auxConfig = secondaryTarget = CameraResolutionTable.auxDefault;
			defaultConfig.setBaseConfig(60, new Size(4000, 3000));
			break;

		case 17:
		case 18:
		case 19:
			// Indices 17 to 19: the "0" list extends the previous one with four sizes from
			// 5760x4320 down to 6016x2776. auxDefault "0" holds six sizes up to 7680x4320 and is
			// copied to "1", "2" and "3".
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
					new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000),
					new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			CameraResolutionTable.auxDefault.copySizesTo("0", "1");
			CameraResolutionTable.auxDefault.copySizesTo("0", "2");
			CameraResolutionTable.auxDefault.copySizesTo("0", "3");
			mainConfig.addSizesEverywhere("1", new Size[]{
					new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
					new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
					new Size(1600, 1200), new Size(2328, 1748),
			});
			// Key "2" gets a long list covering 1188x540 up to 6016x3384, and "3" is then copied
			// from it.
			mainConfig.addSizesEverywhere("2", new Size[]{
					new Size(4000, 3000), new Size(3120, 3120), new Size(4000, 2250), new Size(3000, 3000), new Size(3456, 2592), new Size(3840, 2160),
					new Size(3264, 2448), new Size(4160, 1890), new Size(4160, 1872), new Size(3200, 2400), new Size(4000, 1818), new Size(3840, 1644),
					new Size(2880, 2160), new Size(3264, 1836), new Size(2448, 2448), new Size(2592, 1944), new Size(3264, 1472), new Size(3168, 1440),
					new Size(2688, 1512), new Size(1944, 1944), new Size(2592, 1168), new Size(2376, 1080), new Size(2160, 1080), new Size(1920, 1080),
					new Size(1600, 1200), new Size(1920, 864), new Size(1920, 822), new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800),
					new Size(1280, 960), new Size(1080, 1080), new Size(1600, 720), new Size(1280, 768), new Size(1280, 720), new Size(1200, 540),
					new Size(1188, 540), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			mainConfig.copySizesTo("2", "3");
			activeConfig = activeCurrent = mainConfig;
			auxConfig = secondaryTarget = CameraResolutionTable.auxDefault;
			// The higher mpx limit, 7680x4320, matches the largest size in auxDefault.
			defaultConfig.setBaseConfig(60, new Size(7680, 4320));
			break;

		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
			// Indices 25 to 37: a long everywhere list on "0" up to 4000x3000, plus 6016x3384
			// added through the helper. Key "2" gets its own list topped by 4096x3072.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
					new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200), new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296),
					new Size(3168, 1440), new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644), new Size(2304, 1728),
					new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
					new Size(2752, 2064), new Size(2880, 2160), new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400), new Size(2448, 2448),
					new Size(3264, 2448), new Size(3280, 2464), new Size(3456, 2592), new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000),
			});
			CameraHelpers.addSizeEverywhere(6016, 3384, mainConfig, "0");
			mainConfig.addSizesEverywhere("2", new Size[]{
					new Size(4096, 3072), new Size(3072, 3072), new Size(4000, 3008), new Size(3008, 3008), new Size(4000, 3000), new Size(3000, 3000),
					new Size(3840, 2880), new Size(3456, 2592), new Size(3280, 2464), new Size(3264, 2448), new Size(3200, 2400), new Size(4000, 2250),
					new Size(3840, 2160), new Size(2880, 2160), new Size(2752, 2064), new Size(2592, 1944), new Size(1944, 1944), new Size(4096, 1862),
					new Size(4096, 1840), new Size(3264, 1836), new Size(4000, 1818), new Size(4000, 1800), new Size(2328, 1748), new Size(2304, 1728),
					new Size(3840, 1644), new Size(2688, 1512), new Size(3264, 1472), new Size(3168, 1440), new Size(2560, 1440), new Size(2304, 1296),
					new Size(3264, 1208), new Size(1600, 1200), new Size(1200, 1200), new Size(2592, 1168), new Size(2376, 1080), new Size(2160, 1080),
					new Size(2048, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1080, 1080), new Size(1280, 960), new Size(1920, 864),
					new Size(1920, 822), new Size(1600, 800), new Size(1280, 768), new Size(1024, 768), new Size(1600, 720), new Size(1584, 720),
					new Size(1280, 720),
			});
			// Only inside this group, two deviceName values also get five large sizes on
			// auxDefault "0" (copied to "2") and two 6016- and 5760-wide sizes on mainConfig "0"
			// and "2".
			if (deviceName.equalsIgnoreCase("oneplus9pro") || deviceName.equalsIgnoreCase("oneplus9")) {
				CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
						new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384), new Size(5760, 4320), new Size(5760, 3240),
				});
				CameraResolutionTable.auxDefault.copySizesTo("0", "2");
				mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
				mainConfig.addSizesEverywhere("2", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
			}
			auxConfig = secondaryTarget = CameraResolutionTable.auxDefault;
			activeConfig = activeCurrent = mainConfig;
			// 120 with 7680x4320 for the whole group, whether or not the deviceName addition ran.
			defaultConfig.setBaseConfig(120, new Size(7680, 4320));
			break;

		case 38:
		case 39:
			// Indices 38 and 39: everywhere sizes on "0" up to 6016x3384, and the active fields
			// alias mainConfig.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1024, 768), new Size(1280, 720), new Size(1280, 768), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1080, 1080),
					new Size(1280, 960), new Size(1600, 800), new Size(1200, 1200), new Size(1440, 1080), new Size(1920, 860), new Size(1920, 864), new Size(1600, 1200),
					new Size(1920, 1080), new Size(2160, 1080), new Size(2376, 1018), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1920, 1440),
					new Size(2304, 1296), new Size(2560, 1440), new Size(1944, 1944), new Size(2328, 1746), new Size(2328, 1728), new Size(2752, 1548), new Size(3216, 1440),
					new Size(2592, 1944), new Size(2752, 2064), new Size(3264, 1836), new Size(2464, 2464), new Size(3840, 1644), new Size(3840, 1728), new Size(4000, 1790),
					new Size(4096, 1840), new Size(3200, 2400), new Size(3264, 2448), new Size(3280, 2464), new Size(3840, 2160), new Size(3000, 3000), new Size(4000, 2250),
					new Size(3072, 3072), new Size(4096, 2304), new Size(4000, 3000), new Size(4096, 3072), new Size(5760, 3240), new Size(6016, 3384),
			});
			activeConfig = activeCurrent = mainConfig;
			// auxCamera "0" gets, on its AB side, the same list as main "0" without its last four
			// entries, so it stops at 4096x2304.
			auxCamera.addSizesAB("0", new Size[]{
					new Size(1024, 768), new Size(1280, 720), new Size(1280, 768), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1080, 1080),
					new Size(1280, 960), new Size(1600, 800), new Size(1200, 1200), new Size(1440, 1080), new Size(1920, 860), new Size(1920, 864), new Size(1600, 1200),
					new Size(1920, 1080), new Size(2160, 1080), new Size(2376, 1018), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1920, 1440),
					new Size(2304, 1296), new Size(2560, 1440), new Size(1944, 1944), new Size(2328, 1746), new Size(2328, 1728), new Size(2752, 1548), new Size(3216, 1440),
					new Size(2592, 1944), new Size(2752, 2064), new Size(3264, 1836), new Size(2464, 2464), new Size(3840, 1644), new Size(3840, 1728), new Size(4000, 1790),
					new Size(4096, 1840), new Size(3200, 2400), new Size(3264, 2448), new Size(3280, 2464), new Size(3840, 2160), new Size(3000, 3000), new Size(4000, 2250),
					new Size(3072, 3072), new Size(4096, 2304),
			});
			// auxDefault "0" gets four very large sizes, both aux fields alias it, and the limit
			// is 120 with 7680x4320.
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384), new Size(5760, 4320),
			});
			auxConfig = secondaryTarget = CameraResolutionTable.auxDefault;
			defaultConfig.setBaseConfig(120, new Size(7680, 4320));
			break;

		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
			// Indices 40 to 44: one twenty-three-size list on "0". The limit uses 4000x3008, the
			// first entry, rather than 4000x3000.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(4000, 3008), new Size(4000, 2252), new Size(3840, 2160), new Size(3280, 2464), new Size(3264, 2448), new Size(4000, 1792), new Size(3840, 1644),
					new Size(2592, 1944), new Size(3216, 1440), new Size(2560, 1440), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080), new Size(2160, 1080),
					new Size(1920, 1080), new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080), new Size(1608, 720),
					new Size(1280, 720), new Size(1024, 768),
			});
			activeConfig = activeCurrent = mainConfig;
			defaultConfig.setBaseConfig(120, new Size(4000, 3008));
			break;

		case 46:
			// Index 46: the same eleven sizes go to "0" and to the key in
			// CameraCodes.secondaryCameraId. There is no aliasing and no limit change.
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080),
			});
			mainConfig.addSizesEverywhere(CameraCodes.secondaryCameraId, new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080),
			});
			break;

		default:
			break;
		}

		// Stage two runs after the profile switch for every Build.MODEL, so these additions stack
		// on whatever stage one wrote. deviceName is compared case-insensitively and must be
		// non-null.
		if (deviceName.equalsIgnoreCase("oneplus115g")) {
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(4096, 3072), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2464), new Size(3136, 2352), new Size(3840, 1644), new Size(3136, 1760),
					new Size(3216, 1440), new Size(2304, 1728), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080),
					new Size(2304, 1032), new Size(2160, 1080), new Size(1920, 1080), new Size(1640, 1232), new Size(1440, 1080), new Size(1640, 928), new Size(1200, 1200),
					new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080), new Size(1608, 720), new Size(1280, 720), new Size(1024, 768),
			});
			// Two large sizes on the AB side only. After that, "0", holding both adds, is copied
			// to "2".
			mainConfig.addSizesAB("0", new Size[]{
					new Size(6016, 3384), new Size(5760, 3240),
			});
			mainConfig.copySizesTo("0", "2");
			activeConfig = activeCurrent = mainConfig;
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			CameraResolutionTable.auxDefault.copySizesTo("0", "2");
			auxConfig = secondaryTarget = CameraResolutionTable.auxDefault;
			// Three fps and size pairs: 30 at 7680x4320, 60 at 6016x3384, and 240 at 3840x2160.
			defaultConfig.applyConfig(30, new Size(7680, 4320), 60, new Size(6016, 3384), 240, new Size(3840, 2160));
		} else if (deviceName.equalsIgnoreCase("oneplus12")) {
			// This name sets per-key default sizes and identical six-size CD lists on "0", "1",
			// "3" and the CameraTaskStrings.CAMERA_ID_4 key, then sets the limit to 480 at
			// 7680x4320.
			CameraHelpers.setDefaultSize(4096, 3072, mainConfig, "0");
			CameraHelpers.setDefaultSize(3280, 2464, mainConfig, "1");
			CameraHelpers.setDefaultSize(4000, 3000, mainConfig, "3");
			CameraHelpers.setDefaultSize(4096, 3072, mainConfig, "4");
			CameraHelpers.setDefaultSize(4096, 3072, mainConfig, "5");
			mainConfig.addSizesCD("0", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD("1", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD("3", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD(CameraTaskStrings.CAMERA_ID_4, new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			activeConfig = activeCurrent = mainConfig;
			defaultConfig.setBaseConfig(480, new Size(7680, 4320));
		}
	}

    /*
     * Static camera configuration state and the device-specific resolution setup.
     * Baseline frame rate and size. Device branches below replace it through setBaseConfig, so a
     * model that matches no branch keeps 30 with 4096x3072.
     * These stay null until assigned elsewhere. Both configure methods dereference mainConfig and
     * auxDefault without checks, so a NullPointerException follows unless those are set before
     * either method is called.
     */
    public static void configureColorOsDevice(String modelLc) {
        // The first stage switches on lowercased Build.MODEL. The modelLc parameter, which is
        // configure's model string, is read only by the check after the switch, so one device can
        // be changed by both stages.
        switch (Build.MODEL.toLowerCase()){
            case "opg03":
            case "peem00":
            case "cph2173": {
                // Three ids share a long list on "0" up to 4096x3072. The block's closing brace
                // comes before the break, which still belongs to this case.
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1584, 720),
                        new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860),
                        new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200),
                        new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728),
                        new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
                        new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448),
                        new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072)});
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                defaultConfig.setBaseConfig(60, new Size(4096, 3072));
            }
            break;
            case "cph2023":
            case "cph2025":
                // Two ids: four sizes on "0" and no limit change.
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2160, 1080), new Size(3264, 1836), new Size(3840, 2160)});
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                break;
            case "cph2159": {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1024, 768), new Size(1280, 720),
                        new Size(1600, 720), new Size(1140, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440)});
                // The first two setSizeB calls use mainConfig directly. activeCurrent = mainConfig
                // is assigned inside the third call's argument, so that call and the next two also
                // write to mainConfig.
                CameraHelpers.setSizeB(2304, 1728, mainConfig, "0");
                CameraHelpers.setSizeB(3264, 1472, mainConfig, "0");
                CameraHelpers.setSizeC(2592, 1944, activeCurrent = mainConfig, "0");
                CameraHelpers.setSizeC(2448, 2448, activeCurrent, "0");
                CameraHelpers.setSizeC(3264, 1840, activeCurrent, "0");
                activeConfig = activeCurrent;
                break;
            }
            // The first group's list plus five sizes from 5760x3240 to 7680x4320, which auxDefault
            // also receives. The limit is 240 with 7680x4320.
            case "cph2305": {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1584, 720),
                        new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860), new Size(1920, 864),
                        new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(2304, 1296),
                        new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728), new Size(2328, 1746),
                        new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064),
                        new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448), new Size(2464, 2464),
                        new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072),
                        new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                auxConfig = secondaryTarget = auxDefault;

                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            }
        }

        // Second stage: 4096x3072 through setSizeA and five large sizes on mainConfig "0" and "3",
        // the same five on auxDefault "0" and "3", and the limit 240 with 7680x4320.
        if(modelLc.equalsIgnoreCase("oppofindx6pro")) {
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
            mainConfig.copySizesTo("0", "3");
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
            auxDefault.copySizesTo("0", "3");
            activeCurrent = mainConfig;
            activeConfig = mainConfig;
            auxConfig = secondaryTarget = auxDefault;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        }
    }

    /**
     * Decides by lowercased Build.MODEL only; configure passes no model. Each case writes
     * mainConfig "0", and some also write auxDefault. Only some cases alias the active fields; the
     * rest leave them as configure's empty stores.
     */
    public static void configureRealmeDevice() {
        final String modelLc = Build.MODEL.toLowerCase();
        switch (modelLc){
            // Fifteen sizes up to 2592x1944, with no aliasing and no limit change.
            case "rmx2170":
                mainConfig.addSizesEverywhere("0",
                        new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(1200, 1200),
                                new Size(1600, 1200), new Size(1920, 1440), new Size(3264, 1472), new Size(2304, 1728), new Size(2592, 1944)});
                break;
            case "rmx3709":
                // "all" is passed as the key to setSizeA. auxDefault is filled here, but auxConfig
                // and secondaryTarget are not pointed at it in this case.
                CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            case "rmx2202":
            case "rmx3366":
                // Two ids share a long list on "0" headed by 4096x3072, and the limit is 240 with
                // that size.
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304), new Size(4096, 1840), new Size(4000, 3000),
                        new Size(4000, 2256), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 2592), new Size(3280, 2464), new Size(3280, 1848),
                        new Size(3280, 1480), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3168, 1358), new Size(3072, 3072), new Size(3000, 3000),
                        new Size(2592, 1944), new Size(2464, 2464), new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2376, 1018), new Size(2592, 1168),
                        new Size(2304, 1728), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 860),
                        new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720), new Size(1536, 1152), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1280, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768),
                });
                defaultConfig.setBaseConfig(240, new Size(4096, 3072));
                break;
            // Ten sizes up to 1920x1080 on "0", with no aliasing and no limit change.
            case "rmx2063l1":
                mainConfig.addSizesEverywhere("0",
                        new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1024, 768),
                                new Size(1280, 720), new Size(1200, 1200), new Size(1152, 864), new Size(1080, 1080)});
                break;
            case "rmx3551":
            case "rmx3301":
            case "rmx3312": {
                final String bc = "0";
                mainConfig.addSizesEverywhere(bc,
                        new Size[]{new Size(4096, 3072), new Size(4080, 3060), new Size(4000, 3000), new Size(4096, 2304), new Size(3072, 3072),
                                new Size(4080, 3060), new Size(4080, 2304), new Size(3060, 3060), new Size(4000, 2250),
                                new Size(3840, 2160), new Size(3280, 2464), new Size(3264, 2448), new Size(3200, 2400), new Size(4096, 1834),
                                new Size(4080, 1834), new Size(4000, 1790), new Size(3840, 1644), new Size(2464, 2464),
                                new Size(3264, 1836), new Size(2752, 2064), new Size(2592, 1944), new Size(3216, 1440), new Size(2752, 1548),  new Size(2328, 1746), new Size(2304, 1728), new Size(1944, 1944),
                                new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080),
                                new Size(2400, 1080), new Size(2376, 1018), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                                new Size(1920, 864), new Size(1920, 860), new Size(1440, 1080), new Size(1200, 1200), new Size(1312, 984), new Size(1600, 800), new Size(1280, 960),
                                new Size(1080, 1080), new Size(1608, 720), new Size(1600, 720), new Size(1584, 720), new Size(1280, 768),
                                new Size(1280, 720), new Size(1024, 768), new Size(960, 720)});
                // 240 with 4096x3072 is set first. For one of the three ids the code then fills
                // auxDefault, aliases both aux fields to it, and records 7680x4320 at 240.
                defaultConfig.setBaseConfig(240, new Size(4096, 3072));
                if(modelLc.equalsIgnoreCase("rmx3551")) {
                    auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                    auxConfig = secondaryTarget = auxDefault;
                    CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
                }
                // The active fields are aliased after the id-specific check, so all three ids get
                // it.
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
            }
            break;
            case "rmx3370":
                // A list reaching 4608x3456 on "0". auxDefault gets 5760x3240 and 7680x4320
                // through setSizeB, and both aux fields alias it. No limit change.
                mainConfig.addSizesEverywhere("0",
                        new Size[]{new Size(4608, 3456), new Size(4608, 2592), new Size(4608, 2080), new Size(4000, 3000), new Size(4000, 2250),
                                new Size(4000, 1818), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 3456),
                                new Size(3456, 2592), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3200, 1440),
                                new Size(3000, 3000), new Size(2592, 1944), new Size(2520, 1080), new Size(2448, 2448),
                                new Size(2400, 1080), new Size(2328, 1748), new Size(2592, 1168), new Size(2304, 1728), new Size(2304, 1296),
                                new Size(2304, 1046), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080),
                                new Size(1920, 864), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720),
                                new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1024, 768), new Size(1280, 720),
                                new Size(1200, 1200), new Size(1080, 1080), new Size(960, 1080), new Size(960, 720)});
                CameraHelpers.setSizeB(5760, 3240, auxDefault, "0");
                CameraHelpers.setSizeB(7680, 4320, auxDefault, "0");
                auxConfig = secondaryTarget = auxDefault;
                break;
            case "rmx3700":
                // One AB size on "0" and a limit of 240 at 3840x2160.
                mainConfig.addSizeAB("0", new Size(3840, 2160));
                defaultConfig.setBaseConfig(240, new Size(3840, 2160));
                break;
            case "rmx3706":
                // Only 4096x3072 on "0", while the limit is 240 at 7680x4320.
                mainConfig.addSizeAB("0", new Size(4096, 3072));
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            default:
                // Models kept in shared string constants are matched here.
                if (modelLc.equals(app.constants2.StringConstants.defaultSizesModel)) {
                    mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
                    activeCurrent = mainConfig;
                    activeConfig = mainConfig;
                } else if (modelLc.equals(DeviceModelLookupStrings.RMX3363_MODEL)) {
                    mainConfig.addSizesEverywhere("0",
                            new Size[]{new Size(4096, 3072), new Size(2752, 1548), new Size(2592, 1944), new Size(2464, 2464),
                                    new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2304, 1728), new Size(2304, 1296),  new Size(2160, 1080),
                                    new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1632, 918), new Size(1600, 1200),
                                    new Size(1600, 800), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720),
                                    new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768),  new Size(960, 1080), new Size(960, 720) });
                }
                break;
        }
    }

    /*
     * Per-device camera resolution setup: picks size lists and capture configs for each known
     * model and sets the Sharp and Leica profiles by device name.
     * This is a single shared instance that the branches below change in place, so it keeps
     * whatever the last call set. 4096x3072 is 4:3, since 4096/3072 = 1.333.
     */
    public static void configureForDevice(String deviceName) {
        // Build.MODEL is lowercased separately in each test. Two if/else chains run one after the
        // other, the second starting after the fold group, so a model can take one branch from
        // each. deviceName is read only by the last branches of the second chain.
        String model = Build.MODEL;

        // First group: AB sizes on "0" copied to "52", separate AB lists on "1" and "3", and
        // putSize records 4032x3024 at 60. The active fields are not aliased.
        if (model.toLowerCase().contains("sm-n77")) {
            Size[] sizeList = {
                    new Size(4032, 2268), new Size(4032, 1816), new Size(3024, 3024), new Size(3840, 2160),
                    new Size(2400, 1080), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864),
                    new Size(1440, 1080), new Size(1280, 720), new Size(1088, 1088)
            };
            mainConfig.addSizesAB("0", sizeList);
            mainConfig.copySizesTo("0", "52");

            Size[] sizeList2 = {
                    new Size(3264, 1836), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1280, 720)
            };
            mainConfig.addSizesAB("1", sizeList2);

            Size[] sizeList3 = {
                    new Size(2640, 1488), new Size(2640, 1188), new Size(1968, 1968), new Size(2400, 1080), new Size(1920, 1440)
            };
            mainConfig.addSizesAB("3", sizeList3);
            CameraHelpers.putSize(4032, 3024, defaultConfig, 60);

        } else if (model.toLowerCase().contains("sm-n97") || model.toLowerCase().contains("sm-g97")) {
            // autoSelect, configure's is10BitActive, picks the layout. True gives a sparse "0"
            // with one C size and records 4608x3456 at 120. False gives ten AB sizes on "0" and
            // two B sizes on "1".
            if (autoSelect) {
                mainConfig.addSizeEverywhere("0", new Size(1920, 1080));
                mainConfig.addSizeC("0", new Size(2560, 1440));
                CameraHelpers.putSize(4608, 3456, defaultConfig, 120);
            } else {
                Size[] sizeList = {
                        new Size(1920, 1080), new Size(2288, 1080), new Size(1088, 1088), new Size(2048, 1152),
                        new Size(2560, 1440), new Size(3264, 1836), new Size(2160, 2160), new Size(2880, 2160),
                        new Size(3840, 2160), new Size(3264, 2448)
                };
                mainConfig.addSizesAB("0", sizeList);
                CameraHelpers.setSizeB(1920, 1080, mainConfig, "1");
                CameraHelpers.setSizeB(2560, 1440, mainConfig, "1");
                // configured, configure's is8KActive, adds an applyConfig call that passes null
                // for the middle fps and size and 4608x3456 for the 30 and 120 slots.
                if (configured) {
                    defaultConfig.applyConfig(30, new Size(4608, 3456), null, null, 120, new Size(4608, 3456));
                }
            }

        } else if (model.toLowerCase().contains("sm-g98")
                || model.toLowerCase().contains("scg01")
                || model.toLowerCase().contains("sc-51a")
                || model.toLowerCase().contains(ModelAndRecordSourceStrings.SC_52A_MODEL)
                || model.toLowerCase().contains("sm-g78")
                || model.toLowerCase().contains("sm-gm78")) {
            // With autoSelect set, auxConfig gets 7680x3296 on "52" and 7680x4320 on the
            // CameraTaskStrings.CAMERA_ID_54 key, and the limit becomes 120 at 7680x4320.
            if (autoSelect) {
                if (model.toLowerCase().contains(ResolutionModelIdStrings.SCG02_MODEL) || model.toLowerCase().contains(CameraSizeConfigStrings.SCG01_MODEL)
                        || model.toLowerCase().contains("sc-51a") || model.toLowerCase().contains("sm-n98")) {
                    Size[] sizeList1 = {
                            new Size(1920, 1080), new Size(3840, 2160)
                    };
                    mainConfig.addSizesEverywhere("0", sizeList1);
                    mainConfig.addSizeCD("0", new Size(2560, 1440));
                }

                // auxConfig here is the store configure created. This path does not alias
                // secondaryTarget or auxDefault to it.
                CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
                auxConfig.addSizeAB(CameraTaskStrings.CAMERA_ID_54, new Size(7680, 4320));
                defaultConfig.setBaseConfig(120, new Size(7680, 4320));
                // These two fragments add "1" and "3" lists and then set 30 at 4032x3024. Because
                // this call comes later, it replaces the 120 at 7680x4320 set just before.
                if (model.toLowerCase().contains("sm-g78") || model.toLowerCase().contains("sm-gm78")) {
                    Size[] sizeList1 = {
                            new Size(3264, 2448), new Size(3264, 1836), new Size(2448, 2448), new Size(3264, 1468), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)
                    };
                    mainConfig.addSizesEverywhere("1", sizeList1);
                    Size[] sizeList2 = {
                            new Size(2640, 1980), new Size(2640, 1488), new Size(1968, 1968), new Size(2640, 1188), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)
                    };
                    mainConfig.addSizesEverywhere("3", sizeList2);
                    defaultConfig.setBaseConfig(30, new Size(4032, 3024));
                }

            } else {
                // Without autoSelect: four everywhere sizes and 3840x2160 on the AB side of "0",
                // with later tests adding more for particular sub-models.
                Size[] sizeList = {
                        new Size(1280, 720), new Size(1440, 1080), new Size(1920, 1080), new Size(1088, 1088)
                };
                mainConfig.addSizesEverywhere("0", sizeList);
                mainConfig.addSizeAB("0", new Size(3840, 2160));
                if (model.toLowerCase().contains("sm-g78") || model.toLowerCase().contains("sm-gm78")) {
                    // these models get no extra sizes here
                }
                if (model.toLowerCase().contains("sm-n98")) {
                    Size[] sizeList1 = {
                            new Size(4000, 3000), new Size(2992, 2992), new Size(4000, 2252), new Size(4000, 1868)
                    };
                    mainConfig.addSizesAB("0", sizeList1);
                    Size[] sizeList2 = {
                            new Size(2320, 1080), new Size(1920, 896)
                    };
                    mainConfig.addSizesEverywhere("0", sizeList2);
                }

                if (model.toLowerCase().contains("sm-g98") || model.toLowerCase().contains("scg01")
                        || model.toLowerCase().contains(XiaomiVendorKeyStrings.SM_G981_MODEL)) {
                    // Both conditions must hold. For example, on SDK 30 with maxZoom 3.0 the two
                    // lists are added; on SDK 31, or with maxZoom 3.5, they are skipped, while the
                    // lists after this block are still added.
                    if (Build.VERSION.SDK_INT < 31 && maxZoom <= 3.1f) {
                        Size[] sizeList1 = {
                                new Size(4032, 3024), new Size(3024, 3024), new Size(4032, 2268), new Size(3840, 2106), new Size(1088, 1088)
                        };
                        mainConfig.addSizesAB("0", sizeList1);
                        Size[] sizeList2 = {
                                new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720)
                        };

                        mainConfig.addSizesEverywhere("0", sizeList2);
                    }
                    Size[] sizeList3 = {
                            new Size(1920, 864), new Size(2400, 1080)
                    };
                    mainConfig.addSizesEverywhere("0", sizeList3);
                    Size[] sizeList4 = {
                            new Size(4032, 2268), new Size(4032, 1816)
                    };
                    mainConfig.addSizesAB("0", sizeList4);
                }
                if (model.toLowerCase().contains(SmG988ModelStrings.SM_G988_MODEL)) {
                    Size[] sizeList1 = {
                            new Size(4000, 2252), new Size(3840, 2160), new Size(4000, 1800), new Size(2400, 1080), new Size(1920, 1080), new Size(1280, 720)
                    };
                    mainConfig.addSizesAB("2", sizeList1);
                }
                // After the sub-model additions, "1" gets two B sizes and the active fields alias
                // mainConfig.
                CameraHelpers.setSizeB(1920, 1080, mainConfig, "1");
                CameraHelpers.setSizeB(2560, 1440, mainConfig, "1");
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                // 7680x3296 goes on the literal "52" key and 7680x4320 on the
                // CameraSizeConfigStrings.CAMERA_ID_52 key. configured then adds 7680x4320 at 60.
                CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
                CameraHelpers.setSizeB(7680, 4320, auxConfig, CameraSizeConfigStrings.CAMERA_ID_52);
                if (configured) {
                    CameraHelpers.putSize(7680, 4320, defaultConfig, 60);
                }
            }
        } else if (model.toLowerCase().contains("sm-f91")
                || model.toLowerCase().contains("sm-f92")) {
            // This group only records 4000x3000 at 30.
            CameraHelpers.putSize(4000, 3000, defaultConfig, 30);

        } else if (model.toLowerCase().contains("sm-g99")) {
            // Within this group one sub-model uses a 4000-wide "0" list and the rest a 4032-wide
            // one. Both are copied to "2", the active fields alias mainConfig, and auxConfig "52"
            // gets the 7680-wide sizes.
            if (model.toLowerCase().contains("sm-g998")) {
                Size[] sizeList = {
                        new Size(4000, 3000), new Size(4000, 2252), new Size(4000, 1800), new Size(2992, 2992),
                        new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864),
                        new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720)
                };
                mainConfig.addSizesEverywhere("0", sizeList);
            } else {
                Size[] sizeList = {
                        new Size(4032, 3024), new Size(4032, 2268), new Size(4032, 1816), new Size(3024, 3024),
                        new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864),
                        new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)
                };
                mainConfig.addSizesEverywhere("0", sizeList);
            }
            mainConfig.copySizesTo("0", "2");
            activeConfig = mainConfig;
            activeCurrent = mainConfig;

            CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
            auxConfig.addSizeAB("52", new Size(7680, 4320));
            CameraHelpers.putSize(7680, 4320, defaultConfig, 60);

        } else if (model.toLowerCase().contains("sm-n99")) {
            // Six everywhere sizes, then four B sizes added one at a time through the helper, then
            // "0" is copied to "2". The limit is recorded as 7680x4320 at 60.
            Size[] sizeList = {
                    new Size(1280, 720), new Size(1920, 864), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(3840, 2160)
            };
            mainConfig.addSizesEverywhere("0", sizeList);
            CameraHelpers.setSizeB(1088, 1088, mainConfig, "0");
            CameraHelpers.setSizeB(4000, 2252, mainConfig, "0");
            CameraHelpers.setSizeB(2992, 2992, mainConfig, "0");
            CameraHelpers.setSizeB(4000, 3000, mainConfig, "0");
            mainConfig.copySizesTo("0", "2");
            activeConfig = mainConfig;
            activeCurrent = mainConfig;

            CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
            auxConfig.addSizeAB("52", new Size(7680, 4320));

            CameraHelpers.putSize(7680, 4320, defaultConfig, 60);
        } else if (model.toLowerCase().contains(FoldModelCameraIdStrings.SM_F94_MODEL)
                || model.toLowerCase().contains("sm-f93")
                || model.toLowerCase().contains("sm-f721")
                || model.toLowerCase().contains("sm-g721")) {
            // These are the values used when applied is true: videoFps 50 and 1920x1080. When
            // applied, configure's is8K, is false, the tables are filled and the values become 60
            // and 4000x3000. setConfig therefore gets 30 at 7680x4320 plus either 50 at 1920x1080
            // or 60 at 4000x3000.
            Size configurationSize = new Size(7680, 4320);
            Integer videoFps = 50;
            Size configModeVideoSize = new Size(1920, 1080);

            if (!applied) {
                // 4000x3000 through setSizeA on "0", then "0" is copied to "5", "2", "6" and the
                // FoldModelCameraIdStrings.CAMERA_ID_7 key. auxConfig gets 7680x4320 on "0",
                // copied to "2", "5", "6" and "7".
                CameraHelpers.setSizeA(4000, 3000, mainConfig, "0");
                mainConfig.copySizesTo("0", "5");
                mainConfig.copySizesTo("0", "2");
                mainConfig.copySizesTo("0", "6");
                mainConfig.copySizesTo("0", FoldModelCameraIdStrings.CAMERA_ID_7);
                activeConfig = mainConfig;
                activeCurrent = mainConfig;
                CameraHelpers.setSizeC(7680, 4320, auxConfig, "0");
                auxConfig.copySizesTo("0", "2");
                auxConfig.copySizesTo("0", "5");
                auxConfig.copySizesTo("0", "6");
                auxConfig.copySizesTo("0", "7");

                videoFps = 60;
                configModeVideoSize = new Size(4000, 3000);
            }
            defaultConfig.setConfig(30, configurationSize, videoFps, configModeVideoSize);

            // Runs whether or not applied is set: 3840x2160 goes on aux "6" and "7", then
            // secondaryTarget and auxDefault alias auxConfig.
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "6");
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "7");
            secondaryTarget = auxConfig;
            auxDefault = auxConfig;
        }
        // Start of the second chain. It is evaluated even when a branch of the first chain ran.
        if (model.toLowerCase().contains("sm-s91")
                || model.toLowerCase().contains(CameraPipelineStrings.SM_S71_MODEL)
                || model.toLowerCase().contains("sm-f94")
                || model.toLowerCase().contains("sm-f731")
                || model.toLowerCase().contains("sm-g731")
                || model.toLowerCase().contains("sm-s92")) {

            // When applied is false, this is the same fill as the fold group, but the main copy to
            // "2" uses ResolutionModelIdStrings.CAMERA_ID_2 and the last aux copy uses
            // RecordingDeviceMiscStrings.CAMERA_ID_7.
            if (!applied) {
                CameraHelpers.setSizeA(4000, 3000, mainConfig, "0");
                mainConfig.copySizesTo("0", "5");
                mainConfig.copySizesTo("0", ResolutionModelIdStrings.CAMERA_ID_2);
                mainConfig.copySizesTo("0", "6");
                mainConfig.copySizesTo("0", "7");
                activeConfig = mainConfig;
                activeCurrent = mainConfig;
                CameraHelpers.setSizeC(7680, 4320, auxConfig, "0");
                auxConfig.copySizesTo("0", "2");
                auxConfig.copySizesTo("0", "5");
                auxConfig.copySizesTo("0", "6");
                auxConfig.copySizesTo("0", RecordingDeviceMiscStrings.CAMERA_ID_7);

            } else {
                // When applied is true, only two of the six fragments change tables, putting
                // 3840x2160 on activeCurrent "0" and copying it to four keys. activeCurrent is not
                // reassigned first, so the writes go to whatever store it names at that point,
                // which is configure's own store unless the first chain aliased it.
                if (model.toLowerCase().contains("sm-s91")
                        || model.toLowerCase().contains("sm-s92")) {
                    CameraHelpers.setSizeA(3840, 2160, activeCurrent, "0");
                    activeCurrent.copySizesTo("0", "5");
                    activeCurrent.copySizesTo("0", "2");
                    activeCurrent.copySizesTo("0", "6");
                    activeCurrent.copySizesTo("0", "7");
                    activeConfig = activeCurrent;
                }
            }
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "6");
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "7");
            secondaryTarget = auxConfig;
            auxDefault = auxConfig;

            // The same limits for every model in this group, whatever applied is.
            defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4000, 3000));

        } else if (deviceName.equalsIgnoreCase("samsunga14")) {
            // These deviceName checks run only when the second chain's first test failed. Most of
            // them record a single putSize or set one size on "0".
            CameraHelpers.setSizeA(2400, 1080, mainConfig, "0");

        } else if (deviceName.equalsIgnoreCase("samsunga52g")
                || deviceName.equalsIgnoreCase("samsunga72g")) {
            CameraHelpers.putSize(4032, 3024, defaultConfig, 30);

        } else if (deviceName.equalsIgnoreCase("samsunga52s")) {
            CameraHelpers.putSize(3840, 2160, defaultConfig, 30);
            CameraHelpers.setSizeA(1920, 1080, mainConfig, "0");

        } else if (deviceName.equalsIgnoreCase("samsunga53")) {
            CameraHelpers.setSizeA(2400, 1080, mainConfig, "0");

        } else if (deviceName.equalsIgnoreCase("samsunga73")) {
            CameraHelpers.putSize(4000, 2252, defaultConfig, 30);

        } else if (deviceName.equalsIgnoreCase("samsunga54")
                || deviceName.equalsIgnoreCase("samsunga82")) {
            CameraHelpers.putSize(3840, 2160, defaultConfig, 30);
        }

    }

    /**
     * Reached for brand indices 7 and 18. Three lowercase names are handled: two share a table
     * whose largest aux size is 5472x3688, and the third uses 5184x3880. Each sets the limit to
     * 240 with its largest aux size and aliases auxDefault and secondaryTarget to auxConfig.
     * deviceName must be non-null.
     */
    public static void configureSharpLeica(String deviceName) {
        switch (deviceName.toLowerCase()) {
            case "sharpaquosr6":
            case "leicaleitz1":
                Size[] sizeList = {
                        new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200),
                        new Size(1920, 1080), new Size(1920, 1440), new Size(2048, 1152), new Size(2048, 1536),
                        new Size(3840, 2160), new Size(4864, 3648), new Size(5472, 3688)
                };
                // Eleven sizes on "0" up to 5472x3688, with the active fields aliased to
                // mainConfig.
                mainConfig.addSizesEverywhere("0", sizeList);
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                // 240 with 5472x3688, the last and largest entry in this list.
                defaultConfig.setBaseConfig(240, new Size(5472, 3688));

                // 5472x3688 also goes on the C side of auxConfig "0".
                CameraHelpers.setSizeC(5472, 3688, auxConfig, "0");
                if (deviceName.equalsIgnoreCase(RecordingDeviceMiscStrings.SAMSUNG_S23_ULTRA_DEVICE_NAME)) {
                    CameraHelpers.setSizeC(7680, 4320, auxConfig, "0");
                }

                auxDefault = auxConfig;
                secondaryTarget = auxConfig;
                break;
            case "sharpaquosr3":

                Size[] sizeList1 = {
                        new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200),
                        new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160),
                        new Size(4032, 3024)
                };
                // Keys "0" and "2" get identical nine-size lists up to 4032x3024, passed as two
                // separate arrays.
                mainConfig.addSizesEverywhere("0", sizeList1);
                Size[] sizeList2 = {
                        new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200),
                        new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160),
                        new Size(4032, 3024)
                };
                mainConfig.addSizesEverywhere("2", sizeList2);
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                // auxConfig "0" gets 4656x3492 and 5184x3880 on the C side, and the limit is set
                // to 240 with the larger one.
                CameraHelpers.setSizeC(4656, 3492, auxConfig, "0");
                CameraHelpers.setSizeC(5184, 3880, auxConfig, "0");
                auxDefault = auxConfig;
                secondaryTarget = auxConfig;

                defaultConfig.setBaseConfig(240, new Size(5184, 3880));

                break;
        }
    }

    /*
     * Every store is null until set elsewhere, and each configure branch dereferences some of them
     * without a null check.
     * The reference is final but the object is not. The configure methods change its contents in
     * place, starting from 30 at 4096x3072.
     */
    public static void configureSony(String modelID) {
        // Names are tested in sequence. The first four matches return early; the last three blocks
        // do not, but each tests different names, so at most one of them runs.
        if (modelID.equalsIgnoreCase("sonyfromxzp")) {
            // auxConfig gets two CD sizes, then secondaryTarget and auxDefault are pointed at it.
            // No limit change.
            auxConfig.addSizeCD("0", new Size(2880, 1620));
            auxConfig.addSizeCD("0", new Size(3040, 1710));
            secondaryTarget = auxDefault = auxConfig;
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromxz2")) {
            // Only records 3264x2448 at 24.
            CameraHelpers.putSize(3264, 2448, defaultConfig, 24);
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx1")) {
            // Key "0" gets 1920x1080 on the A and C sides and 2560x1440 on C, copied to "3" and
            // "4". The aux store gets the same two CD sizes as the first name.
            mainConfig.addSizeAC("0", new Size(1920, 1080));
            mainConfig.addSizeC("0", new Size(2560, 1440));
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "4");
            auxConfig.addSizeCD("0", new Size(2880, 1620));
            auxConfig.addSizeCD("0", new Size(3040, 1710));
            secondaryTarget = auxDefault = auxConfig;

            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx12")) {
            mainConfig.addSizeAC("0", new Size(1680, 720));
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644)});
            mainConfig.addSizeCD("0", new Size(2560, 1440));
            CameraHelpers.setSizeB(3840, 2160, mainConfig, "0");
            // The auxCamera sizes are added only on API 30 or higher.
            if (Build.VERSION.SDK_INT >= 30) {
                auxCamera.addSizesAB("0",
                        new Size[]{new Size(1280, 720),
                                new Size(1680, 720),
                                new Size(2520, 1080),
                                new Size(3840, 1644),
                                new Size(3840, 2160)});
            }
            mainConfig.addSizeAC("2", new Size(1680, 720));
            mainConfig.addSizeCD("2", new Size(2560, 1440));
            mainConfig.addSizeEverywhere("2", new Size(3840, 2160));
            // 60 with 4096x3072 is recorded first. On API 30 and up, the block below also sets "3"
            // and "4" and records 120.
            CameraHelpers.putSize(4096, 3072, defaultConfig, 60);

            if (Build.VERSION.SDK_INT >= 30) {
                CameraHelpers.setSizeC(1920, 1080, mainConfig, "3");
                mainConfig.copySizesTo("3", "4");
                CameraHelpers.putSize(4096, 3072, defaultConfig, 120);
            }
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx52") ||
                modelID.equalsIgnoreCase("sonyfromx13") ||
                modelID.equalsIgnoreCase("sonyfromx53") ||
                modelID.equalsIgnoreCase(StringTable.modelId)) {
            // Four names, one of which comes from StringTable.modelId.
            mainConfig.addSizeAC("0", new Size(1680, 720));
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644)});
            mainConfig.addSizeCD("0", new Size(2560, 1440));
            CameraHelpers.setSizeB(3840, 2160, mainConfig, "0");
            auxCamera.addSizesAB("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            auxCamera.copySizesTo("0", "2");
            mainConfig.addSizeAC("2", new Size(1680, 720));
            mainConfig.addSizeCD("2", new Size(2560, 1440));
            CameraHelpers.setSizeC(3840, 2160, mainConfig, "2");
            CameraHelpers.setSizeC(1920, 1080, mainConfig, "3");
            mainConfig.copySizesTo("3", "4");
            // activeCurrent is taken from mainConfig.copy() and then cleared on "0" and "2", and
            // activeConfig is taken from that result. The clearEntry calls go through
            // activeCurrent, not mainConfig.
            activeCurrent = mainConfig.copy();
            activeCurrent.clearEntry("0");
            activeCurrent.clearEntry("2");
            activeConfig = activeCurrent.copy();
            // 120 with 4096x3072 for these four names.
            defaultConfig.setBaseConfig(120, new Size(4096, 3072));
            // pick the size list of the matching frame rate bucket
            ArrayList list;
            if(120 > 60){
                list = defaultConfig.codecs;
            } else if (120 > 30){
                list = defaultConfig.sizes;
            } else {
                list = defaultConfig.frameRates;
            }
            // 1920x1080 is appended only if not already there, using Size equality on width and
            // height. Because defaultConfig is never rebuilt, a repeated configure call for this
            // device does not add it twice.
            if (list.contains(new Size(1920, 1080))) {
                return;
            }
            list.add(new Size(1920, 1080));
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx14") || modelID.equalsIgnoreCase("sonyfromx54")) {
            // The writes go through activeCurrent, which this branch has not reassigned, so they
            // land in configure's store and not in mainConfig. The same array fills the B and D
            // sides.
            ConfigStore store = activeCurrent;
            Size sizes[] = {new Size(3840, 2160), new Size(4032, 1728),
                    new Size(3840, 1644), new Size(2160, 2160),
                    new Size(2520, 1080), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1680, 720),
                    new Size(1080, 1080), new Size(1280, 720),
                    new Size(1080, 720), new Size(960, 720), new Size(720, 720)};
            store.addSizesB("0", sizes);
            store.addSizesD("0", sizes);
            store = activeCurrent;
            sizes = new Size[]{new Size(1920, 1080)};
            store.addSizesB("2", sizes);
            store.addSizesD("2", sizes);
            // Key "0" is copied to "3" and "4", and activeConfig takes a copy. putSize then
            // records 4096x3072 at 120.
            activeCurrent.copySizesTo("0", "3");
            activeCurrent.copySizesTo("0", "4");
            activeConfig = activeCurrent.copy();
            CameraHelpers.putSize(4096, 3072, defaultConfig, 120);
        }

        if (modelID.equalsIgnoreCase("sonyfromx15") || modelID.equalsIgnoreCase("sonyfromx55")) {
            // Eleven sizes go into activeCurrent "0" without mainConfig being written.
            // activeConfig takes a copy, and 3840x2160 at 120 is recorded.
            activeCurrent.addSizesEverywhere("0",
                    new Size[]{new Size(3840, 2160),
                            new Size(3840, 1644),
                            new Size(2520, 1080),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1088),
                            new Size(1440, 1080),
                            new Size(1280, 720),
                            new Size(1080, 720),
                            new Size(960, 720),
                            new Size(720, 720)});
            activeConfig = activeCurrent.copy();
            CameraHelpers.putSize(3840, 2160, defaultConfig, 120);
        }

        if (modelID.equalsIgnoreCase("sonyfromx16") || modelID.equalsIgnoreCase("sonyfromx56")){
            // An auxCamera AB list, then 4096x3072 through setSizeA on main "0", copied to "2".
            // The active fields are assigned from copy() calls, and 4096x3072 at 120 is recorded.
            auxCamera.addSizesAB("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            mainConfig.copySizesTo("0", "2");
            activeCurrent = mainConfig.copy();
            activeConfig = activeCurrent.copy();
            CameraHelpers.putSize(4096, 3072, defaultConfig, 120);
        }
    }

    /**
     * The checks are separate ifs, so the parameter is compared against every block, but each name
     * matches at most one. modelID must be non-null.
     */
    public static void configureVivo(String modelID) {
        // Two names share "0" up to 4080x3060, copied to "2", and a 3264-topped list on "1".
        if (modelID.equalsIgnoreCase("vivox70") ||
                modelID.equalsIgnoreCase("vivox80")) {
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(4080, 3060),
                            new Size(4080, 2296),
                            new Size(4080, 1836),
                            new Size(4032, 3024),
                            new Size(4032, 2268),
                            new Size(4000, 3000),
                            new Size(4000, 2252),
                            new Size(3840, 2160),
                            new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(3200, 1440),
                            new Size(2560, 1920),
                            new Size(2560, 1440),
                            new Size(2400, 1080),
                            new Size(2048, 1536),
                            new Size(1920, 1920),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1600, 720),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1280, 720)});

            mainConfig.copySizesTo("0", "2");
            mainConfig.addSizesEverywhere("1",
                    new Size[]{new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(3200, 1440),
                            new Size(2400, 1080),
                            new Size(1600, 720),
                            new Size(2560, 1920),
                            new Size(2560, 1440),
                            new Size(2048, 1536),
                            new Size(1920, 1920),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1280, 720)});
            // vivox80 fills the entry keyed by CameraSettingsStrings.CAMERA_ID_3 and entry "5". vivox70 fills
            // entry "4" instead.
            if (modelID.equalsIgnoreCase("vivox80")) {
                mainConfig.addSizesEverywhere(CameraSettingsStrings.CAMERA_ID_3,
                        new Size[]{
                                new Size(4080, 3060),
                                new Size(4032, 3024),
                                new Size(4000, 3000),
                                new Size(3268, 2448),
                                new Size(4080, 2296),
                                new Size(4032, 2268),
                                new Size(4000, 2252),
                                new Size(3860, 2160),
                                new Size(2560, 1920),
                                new Size(1920, 1920),
                                new Size(3263, 1836),
                                new Size(2048, 1536),
                                new Size(3264, 1472),
                                new Size(3200, 1440),
                                new Size(2560, 1440),
                                new Size(1920, 1440),
                                new Size(1632, 1224),
                                new Size(1600, 1200),
                                new Size(2400, 1080),
                                new Size(1920, 1080),
                                new Size(1440, 1080),
                                new Size(1260, 960),
                                new Size(1600, 720),
                                new Size(1280, 720)});
                mainConfig.addSizesEverywhere("5",
                        new Size[]{new Size(3264, 2448),
                                new Size(2560, 1920),
                                new Size(2048, 1536),
                                new Size(3200, 1440),
                                new Size(1920, 1080),
                                new Size(1280, 720),
                                new Size(800, 600)});
            } else {
                mainConfig.addSizesEverywhere("4",
                        new Size[]{new Size(4000, 3000),
                                new Size(3264, 2448),
                                new Size(4000, 2252),
                                new Size(3840, 2160),
                                new Size(2560, 1920),
                                new Size(1920, 1920),
                                new Size(3264, 1836),
                                new Size(2048, 1536),
                                new Size(3264, 1472),
                                new Size(3200, 1440),
                                new Size(2560, 1440),
                                new Size(1920, 1440),
                                new Size(1632, 1224),
                                new Size(1600, 1200),
                                new Size(2400, 1080),
                                new Size(1920, 1080),
                                new Size(1920, 1920),
                                new Size(1600, 720),
                                new Size(1440, 1080),
                                new Size(1280, 960),
                                new Size(1280, 720)});
            }
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // 480 with 4080x3060, the first entry on "0".
            defaultConfig.setBaseConfig(480, new Size(4080, 3060));
        }

        if (modelID.equalsIgnoreCase("vivox90")) {
            // configStore is just another name for mainConfig. Key "0" is copied to "2", "3", "5"
            // and "6" before "6" gets three more 4608-wide sizes.
            ConfigStore configStore = mainConfig;
            Size[] sizes = new Size[]{new Size(4096, 3072),
                    new Size(4096, 2304),
                    new Size(4096, 1848),
                    new Size(4000, 3000),
                    new Size(4000, 2252),
                    new Size(4000, 1800),
                    new Size(3840, 2160),
                    new Size(3264, 2448),
                    new Size(3264, 1836),
                    new Size(3264, 1472),
                    new Size(2400, 1080),
                    new Size(2048, 1536),
                    new Size(1920, 1920),
                    new Size(1920, 1440),
                    new Size(1920, 1080),
                    new Size(1632, 1224),
                    new Size(1600, 1200),
                    new Size(1600, 720),
                    new Size(1440, 1080),
                    new Size(1280, 960),
                    new Size(1280, 720),
                    new Size(1088, 1088)};
            configStore.addSizesEverywhere("0", sizes);
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "5");
            mainConfig.copySizesTo("0", "6");
            mainConfig.addSizesEverywhere("1",
                    new Size[]{new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(1920, 1920),
                            new Size(2048, 1536),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1088, 1088),
                            new Size(1600, 720),
                            new Size(1280, 720)});
            mainConfig.addSizesEverywhere("4",
                    new Size[]{new Size(4000, 3000),
                            new Size(4000, 2252),
                            new Size(3840, 2160),
                            new Size(3264, 2448),
                            new Size(4000, 1800),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(1920, 1920),
                            new Size(2048, 1536),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1088, 1088),
                            new Size(1600, 720),
                            new Size(1280, 720)});
            mainConfig.addSizesEverywhere("6",
                    new Size[]{new Size(4608, 3456),
                            new Size(4608, 2592),
                            new Size(4608, 2080)});
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // 480 with 4608x3456, the largest size added to "6".
            defaultConfig.setBaseConfig(480, new Size(4608, 3456));
        }

        if (modelID.equalsIgnoreCase("vivov21")) {
            // Twenty-one sizes on "0" copied to "1", the active fields aliased, and no limit
            // change.
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(2592, 1944),
                            new Size(2560, 1920),
                            new Size(2080, 1560),
                            new Size(2048, 1536),
                            new Size(3264, 1472),
                            new Size(2592, 1460),
                            new Size(2560, 1440),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(2080, 1172),
                            new Size(2592, 1168),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1440, 1080),
                            new Size(1440, 990),
                            new Size(1280, 960),
                            new Size(2080, 936),
                            new Size(1600, 900),
                            new Size(1024, 768),
                            new Size(1600, 720),
                            new Size(1280, 720)});
            mainConfig.copySizesTo("0", "1");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        }
        if (modelID.equalsIgnoreCase("vivox100ultra")) {
            // 4096x3072 on "0" copied to "3", "4" and "5", then three pairs: 30 at 7680x4320, 60
            // at 4096x3072 and 120 at 3840x2160.
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "4");
            mainConfig.copySizesTo("0", "5");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            defaultConfig.applyConfig(
                    30, new Size(7680, 4320),
                    60, new Size(4096, 3072),
                    120, new Size(3840, 2160));
        } else {
            // result is not used
            modelID.equalsIgnoreCase("vivox100spro");
        }
    }

    /*
     * Static table of per-device capture sizes. The class is abstract and every member is static, so
     * callers use it without an instance, and all state set here is shared process-wide.
     * The profile methods dereference these stores without null checks. Each store a branch
     * touches must be assigned before applyModelProfile or applyZteProfile runs. Many branches
     * point several fields at one object, so a write through one field shows through the others.
     * The reference is final but the object is not: branches change it with setBaseConfig or
     * setConfig. When no branch in either stage calls those, the values given here (30 and
     * 4096x3072) stay in place.
     * First applies the size tables matched by Build.MODEL, then the ones matched by the
     * lowercased brand and model name passed in.
     */
    public static void applyModelProfile(String lowerCasedBrand) {
        // Stage one checks the lowercased Build.MODEL with Arrays.asList(...).contains, which is
        // exact equality, so list entries and referenced constants have to be lowercase. The first
        // list that contains it wins.
        String modelName = Build.MODEL;
        String model = modelName.toLowerCase();
        if (Arrays.asList("jasmine", "daisy_sprout", "m1805d1sg", "m1805d2sg", "daisy", "jasmine_sprout")
                .contains(model)) {
            CameraHelpers.setSizeB(1920, 1080, mainConfig, "0");
        } else if (Arrays.asList("xrn7pro", "lavender", "redmi note 8", "redmi note 8t", "hmnote7pro", "violet",
                "redmi note 7 pro", "redmi 8").contains(model)) {
            CameraHelpers.setSizeB(1920, 1080, mainConfig, "0");
            CameraHelpers.setSizeB(1440, 1080, mainConfig, "0");
            CameraHelpers.setSizeB(1600, 1200, mainConfig, "0");
            // config, activeConfig and activeCurrent all name mainConfig here, so both
            // setDefaultSize calls and the final setSizeB land in the same store.
            ConfigStore config = mainConfig;
            activeConfig = config;
            activeCurrent = config;
            config.setDefaultSize("0", new Size(2688, 1512));
            activeCurrent.setDefaultSize("0", new Size(2688, 1512));
            CameraHelpers.setSizeB(2688, 1512, activeConfig, "0");
        } else if (Arrays.asList("redmi k30 5g", "m2001j11c", "m2001j11e", "m2001j11g", "m2004j11g", "m2004m11g",
                "m2006j10c", "redmi k30 pro", "k30pro", "poco f2 pro", "redmi k30 pro zoom edition", "poco f2", "lim",
                "pocophone f2 pro", "pocophone f2").contains(model)) {
            // Ten sizes on "0" are copied to "2" before two larger ones are added to "0". The
            // limit is 60 with 4624x3472, the larger of those two.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 1440),
                    new Size(2560, 1440), new Size(2592, 1940), new Size(2592, 1944), new Size(3840, 2160),
                    new Size(4096, 2160), new Size(3264, 2448), new Size(4208, 3120)});
            mainConfig.copySizesTo("0", "2");
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4624, 2600), new Size(4624, 3472)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4624, 3472));
        } else if (Arrays.asList("m2007j1sc", "m2007j1sg", "mi10 ultra", DeviceModelLookupStrings.MI_10_ULTRA_MODEL).contains(model)) {
            // Lists go on "0" and "1", and "0" is copied to the
            // CameraSizeConfigStrings.CAMERA_ID_2 key, the CameraKeys.mainLensId key and "4". Key
            // "3" gets three sizes up to 5184x3880, which becomes the limit at 240.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                    new Size(3840, 2160), new Size(4000, 3000)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            mainConfig.copySizesTo("0", CameraSizeConfigStrings.CAMERA_ID_2);
            mainConfig.copySizesTo("0", CameraKeys.mainLensId);
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(4096, 2160), new Size(4032, 3024), new Size(5184, 3880)});
            mainConfig.copySizesTo("0", "4");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(240, new Size(5184, 3880));
        } else if (Arrays.asList("m2007j35g", "m2007j3sc", "m2007j3sg", "m2007j3si", "m2007j3sy", "mi 10 pro",
                "mi10 t pro", "mi 10pro", "mi10 tpro", "mi10t pro", "mi10pro", "mi10 pro", "mi10tpro", "mi 10t pro")
                .contains(model)) {
            // Five per-key lists, with "0" reaching 6016x4512, which is the limit at 120.
            // auxCamera "0" gets 3840x2160 on its AB side.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 4512), new Size(6016, 3384), new Size(5792, 4344),
                    new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880), new Size(4512, 4512),
                    new Size(4344, 4344), new Size(4032, 3024), new Size(4032, 2268), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                    new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                    new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                    new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(5184, 3880), new Size(5120, 2880), new Size(4032, 3024),
                    new Size(4032, 2268), new Size(4096, 2160), new Size(3840, 2160), new Size(3264, 2448),
                    new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440),
                    new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                    new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                    new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("4", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(3840, 2160),
                    new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940),
                    new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940),
                    new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
            activeCurrent = activeConfig = mainConfig;
            auxCamera.addSizeAB("0", new Size(3840, 2160));
            defaultConfig.setBaseConfig(120, new Size(6016, 4512));
        } else if (Arrays.asList("redmi k20 pro", "k20pro", "mi9 t pro", "mi 9t pro", "mi9", "mi 9", "mi9t", "hmk20",
                "mi 9t", "mi 9 pro", "cepheus", "raphael", ModelNames.modelName, ExtraModelNames.modelName)
                .contains(model)) {
            // Four sizes on "0", plus 4000x3000 through setSizeB when the parameter equals a
            // CameraMiscStrings constant. "0" is then copied to the CameraIdKeys.cameraId key.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                    new Size(4000, 2250)});
            if (lowerCasedBrand.equalsIgnoreCase(CameraMiscStrings.XIAOMI_MI9_BRAND)) {
                CameraHelpers.setSizeB(4000, 3000, mainConfig, "0");
            }
            mainConfig.copySizesTo("0", CameraIdKeys.cameraId);
            // activeConfig has not been aliased in this branch, so it gets its own "0" list with
            // two more AB sizes and a copy to "21". activeCurrent takes a copy, and auxConfig gets
            // 5120x2880, copied to "20" and the LensKeys.cameraId key.
            activeConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                    new Size(4000, 2250)});
            activeConfig.addSizesAB("0", new Size[]{new Size(4000, 3000), new Size(5120, 2880)});
            activeConfig.copySizesTo("0", "21");
            activeCurrent = activeConfig.copy();
            CameraHelpers.setSizeB(5120, 2880, auxConfig, "0");
            auxConfig.copySizesTo("0", "20");
            auxConfig.copySizesTo("0", LensKeys.cameraId);
            secondaryTarget = auxDefault = auxConfig;
            defaultConfig.setBaseConfig(240, new Size(5120, 2880));
        } else if (Arrays.asList(ModelAliases.modelAlias, "m2012k11g", "redmi k40 pro", "k40pro", "m2012k11ac",
                "m2012k11ae", "m2012k11ag").contains(model)) {
            // Eleven sizes up to 3840x2160 on "0". auxDefault gets four very large sizes, and the
            // limit is 60 with 7680x4320.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(3840, 2160), new Size(3280, 2464), new Size(2592, 1940),
                    new Size(2592, 1458), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(5760, 4320)});
            secondaryTarget = auxConfig = auxDefault;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        } else if (Arrays.asList("redmi note 5", "whyred", "redmi note 5 pro", "hmn5", "hmn5p", "redmi 5")
                .contains(model)) {
            mainConfig.addSizeA("0", new Size(1920, 1080));
        } else if (Arrays.asList(MoreModelNames.modelName, "hm7", "rn7", "hmnote7", "redmi 7").contains(model)) {
            ConfigStore config = mainConfig;
            // One array goes on the A and C sides of "0", then 2688x1512 on C and D.
            Size[] sizes = {new Size(1280, 720), new Size(1440, 720), new Size(1280, 768),
                    new Size(1280, 960), new Size(1920, 1080), new Size(1440, 1080), new Size(1600, 1200)};
            config.addSizesA("0", sizes);
            config.addSizesC("0", sizes);
            mainConfig.addSizeCD("0", new Size(2688, 1512));
            activeCurrent = activeConfig = mainConfig;
        } else if (Arrays.asList("redmi note 9", "redmi note 9 pro").contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512)});
            activeCurrent = activeConfig = mainConfig;
        } else if (Arrays.asList("redmi note 10", "m2101k6c", "m2101k6g", "m2101k6i", "redmi note 10 pro")
                .contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                    new Size(1600, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080),
                    new Size(2400, 1080), new Size(1600, 1200), new Size(2320, 1744), new Size(2592, 1944)});
            activeCurrent = activeConfig = mainConfig;
        } else if (Arrays.asList("pocofonex3pro", "pocophonex3 pro", "poco x3 pro", "m2102j20sg", "m2102j20si",
                "m2102j20sl", "m2102j20st", "pocox3pro", "pocofone x3 pro", "pocophone x3 pro").contains(model)) {
            // Keys "0" and "1" get lists, the active fields alias mainConfig, and the limit is 60
            // with 4000x3000.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                    new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512),
                    new Size(2592, 1940), new Size(3840, 2160), new Size(4000, 2250), new Size(3264, 2248),
                    new Size(3000, 3000), new Size(4000, 3000)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                    new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4000, 3000));
        } else if (Arrays.asList("laurel", "mi a3", DeviceModelNames.modelName, "m1906f9sh").contains(model)) {
            ConfigStore config = mainConfig;
            // Five sizes on the A and C sides of "0", copied to "21".
            Size[] sizes = {new Size(1280, 720), new Size(1280, 760), new Size(1280, 960),
                    new Size(1440, 1080), new Size(1920, 1080)};
            config.addSizesA("0", sizes);
            config.addSizesC("0", sizes);
            mainConfig.copySizesTo("0", "21");
            activeCurrent = activeConfig = mainConfig;
        } else if (Arrays.asList("poco f3 pro", "poco f3", "pocophone f3 pro", "pocophone f3").contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(1920, 1440), new Size(3840, 2160),
                    new Size(4000, 2250), new Size(4000, 3000)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4000, 3000));
        } else if (Arrays.asList("mi 10t", "mi10 t", ModelCodeStrings.modelName, "mi 10", "mi10t").contains(model)) {
            // 4512x4512 and 4344x4344 go only on the AB side of "0". activeCurrent is assigned
            // mainConfig.copy() and then gets two 6016-wide AB sizes, and the limit is 120 with
            // 6016x4512.
            mainConfig.addSizesAB("0", new Size[]{new Size(4512, 4512), new Size(4344, 4344)});
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                    new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                    new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                    new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080)});
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                    new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                    new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080)});
            activeCurrent = mainConfig.copy();
            activeCurrent.addSizesAB("0", new Size[]{new Size(6016, 4512), new Size(6016, 3384)});
            activeConfig = activeCurrent.copy();
            defaultConfig.setBaseConfig(120, new Size(6016, 4512));
        } else if (Arrays.asList("m2007j20cg", "m2007j20ct", "pocox3", "poco x3", "pocofonex3", "pocofone x3",
                "pocophonex3", "pocophone x3").contains(model)) {
            // Key "0" is copied to "21" after both adds, and "1" gets two B sizes through the
            // helper. The limit is 60 with 4000x3000.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                    new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                    new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                    new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512)});
            mainConfig.addSizesAB("0", new Size[]{new Size(2304, 1728), new Size(2592, 1940), new Size(2592, 1944),
                    new Size(2608, 1960)});
            mainConfig.copySizesTo("0", "21");
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                    new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                    new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                    new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440)});
            CameraHelpers.setSizeB(2304, 1728, mainConfig, "1");
            CameraHelpers.setSizeB(2592, 1940, mainConfig, "1");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4000, 3000));
        } else if (Arrays.asList("renoir", "m2101k9ag", "m2101k9a", "m2101k9g", "m2101k9i", "m2101k9r",
                "m2101k9\u0441", "mi 11 youth").contains(model)) {
            // Key "0" is copied to "2" and "1" to "3", and the limit is 240 with 7680x4320.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                    new Size(3840, 2160)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("1", "3");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        } else if (Arrays.asList("m2102k1ac", "m2102k1ag", "m2011k2c", "m2011k2g", "m2102k1c", "m2102k1g", "mi11",
                "mi11 ultra", "mi11ultra", "mi11pro", "mi11 pro").contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1080, 1080),
                    new Size(1440, 1080), new Size(1600, 720), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1920, 1080), new Size(1920, 1440), new Size(2400, 1080), new Size(2592, 1940),
                    new Size(3200, 1440), new Size(3264, 2160), new Size(3840, 2160), new Size(4000, 3000),
                    new Size(4080, 3072)});
            mainConfig.addSizesAB("0", new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                    new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(6016, 3384)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            // Build.MODEL is lowercased again here and below; the result equals model.
            String lowerModel = modelName.toLowerCase();
            ConfigStore config = mainConfig;
            // Inside this group, some ids get their own "3" list. The rest get "1" copied to the
            // ModelCodeStrings.cameraId key.
            if (Arrays.asList(ModelIds.modelId, "m2102k1ag", ModelNames.altModelName, "m2102k1g", "mi11 ultra",
                    "mi11ultra").contains(lowerModel)) {
                config.addSizesEverywhere("3", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(1600, 1200), new Size(1920, 1440), new Size(3200, 1440),
                        new Size(2592, 1940), new Size(3840, 2160), new Size(3264, 2448),
                        new Size(4000, 3000)});
            } else {
                config.copySizesTo("1", ModelCodeStrings.cameraId);
            }
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "4");
            activeCurrent = activeConfig = mainConfig;
            // auxConfig gets ten large sizes everywhere and two of them again on AB. 6016x4512
            // goes to activeConfig "0" through setSizeB, and since activeConfig is mainConfig at
            // this point, mainConfig receives it. activeCurrent then takes a copy.
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                    new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                    new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
            auxConfig.addSizesAB("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
            CameraHelpers.setSizeB(6016, 4512, activeConfig, "0");
            activeCurrent = activeConfig.copy();
            String lowerModelAgain = modelName.toLowerCase();
            // Six of the ids copy aux "0" to "2" and "3". The rest put only 4208x3120 on aux "2".
            if (Arrays.asList("m2102k1ac", "m2102k1ag", "m2102k1c", "m2102k1g", "mi11 ultra", "mi11ultra")
                    .contains(lowerModelAgain)) {
                auxConfig.copySizesTo("0", "2");
                auxConfig.copySizesTo("0", "3");
            } else {
                CameraHelpers.setSizeB(4208, 3120, auxConfig, "2");
            }
            secondaryTarget = auxDefault = auxConfig;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        } else if (model.equals("m2012k11ai")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 960),
                    new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                    new Size(1600, 1200), new Size(1920, 1440), new Size(3840, 2160), new Size(4000, 2250),
                    new Size(4000, 3000)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4000, 3000));
        } else if (Arrays.asList("2107113sg", "2107113si", "2107113sr").contains(model)) {
            // Keys "0" and "1" get lists, followed by the same aux and active steps as the
            // previous group without the per-id split, and the limit is 240 with 7680x4320.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080),
                    new Size(1600, 720), new Size(1600, 1200), new Size(1920, 1080), new Size(2400, 1080),
                    new Size(2304, 1296), new Size(2304, 1728), new Size(2592, 1458), new Size(2592, 1944),
                    new Size(3280, 2464), new Size(3840, 2160), new Size(4000, 2252), new Size(4000, 3000)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                    new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                    new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
            auxConfig.addSizesAB("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
            CameraHelpers.setSizeB(6016, 4512, activeConfig, "0");
            activeCurrent = activeConfig.copy();
            secondaryTarget = auxDefault = auxConfig;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        } else if (model.equals("mi note 10 lite")) {
            CameraHelpers.setSizeB(1920, 1080, mainConfig, "0");
            ConfigStore config = mainConfig;
            activeCurrent = config;
            activeConfig = config;
        } else if (model.equals("mi note 10")) {
            // mainConfig "0" and "21" get 1920x1080 on C. activeCurrent, not reassigned here, gets
            // the same plus 3008x1692 on B, and activeConfig aliases it. If activeCurrent is still
            // configure's store, the 3008x1692 entries are not in mainConfig.
            CameraHelpers.setSizeC(1920, 1080, mainConfig, "0");
            CameraHelpers.setSizeC(1920, 1080, activeCurrent, "0");
            CameraHelpers.setSizeB(3008, 1692, activeCurrent, "0");
            CameraHelpers.setSizeC(1920, 1080, mainConfig, "21");
            CameraHelpers.setSizeC(1920, 1080, activeCurrent, "21");
            CameraHelpers.setSizeB(3008, 1692, activeCurrent, "21");
            activeConfig = activeCurrent;
        }

        // Stage two compares the parameter, which is configure's model string, case-insensitively.
        // It runs after stage one, so a device matching both gets both sets of writes, and a
        // setBaseConfig here replaces stage one's limit.
        if (lowerCasedBrand.equalsIgnoreCase("xiaomimi11t")) {
            CameraHelpers.setSizeA(3840, 2160, mainConfig, "0");
            activeCurrent = activeConfig = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12") || lowerCasedBrand.equalsIgnoreCase("xiaomi12x")) {
            // One of the two names gets five large sizes without 7680x4320 or 7680x3296; the other
            // gets seven that include them. Both then share the common list that follows.
            if (lowerCasedBrand.equalsIgnoreCase("xiaomi12x")) {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 4512), new Size(5792, 4344), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240)});
            } else {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                        new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240)});
            }
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4080, 3072), new Size(4080, 2296),
                    new Size(4080, 1836), new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            // Key "0" is copied to "4" after both adds.
            mainConfig.copySizesTo("0", "4");
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240)});
            auxDefault.copySizesTo("0", CameraKeys.extraLensId);
            secondaryTarget = auxConfig = auxDefault;
            // 60 with 7680x4320 for one name, and 480 for the other.
            if (lowerCasedBrand.equalsIgnoreCase("xiaomi12")) {
                defaultConfig.setBaseConfig(60, new Size(7680, 4320));
            } else {
                defaultConfig.setBaseConfig(480, new Size(7680, 4320));
            }
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomimi8")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(3840, 2160), new Size(2880, 2156), new Size(2688, 1512),
                    new Size(2592, 1940), new Size(2592, 1458), new Size(2592, 1296), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1280, 960), new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12lite")) {
            // Lists on "0" through "3", the active fields aliased, and the limit is 240 with
            // 4000x3000.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            mainConfig.addSizesEverywhere("2", new Size[]{new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(2592, 1944), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(240, new Size(4000, 3000));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12sultra")) {
            // A large auxDefault list is copied to "2", "3" and "4", and main gets 4096x3072 on
            // key "all" through setSizeA. auxCamera gets two B sizes copied to "8", and lensCamera
            // and backupCamera are aliased to it. No limit change.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "2");
            auxDefault.copySizesTo("0", "3");
            auxDefault.copySizesTo("0", "4");
            auxConfig = secondaryTarget = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            CameraHelpers.setSizeB(1280, 720, auxCamera, "0");
            CameraHelpers.setSizeB(1920, 1080, auxCamera, "0");
            auxCamera.copySizesTo("0", "8");
            lensCamera = backupCamera = auxCamera;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12tpro")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // The assignments sit inside the arguments. activeCurrent becomes mainConfig.copy()
            // and gets 5792x4344 on C; then activeConfig becomes activeCurrent.copy() and gets
            // 6016x4512 on C.
            CameraHelpers.setSizeC(5792, 4344, activeCurrent = mainConfig.copy(), "0");
            CameraHelpers.setSizeC(6016, 4512, activeConfig = activeCurrent.copy(), "0");
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            secondaryTarget = auxConfig = auxDefault;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12spro")) {
            // A long list copied to "1" through "4", then "4" gets one more add. The active fields
            // are not aliased in this branch, and the limit is 480 with 7680x4320.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4096, 2304), new Size(3072, 3072), new Size(4080, 2296),
                    new Size(4096, 2160), new Size(3840, 2160), new Size(4096, 1844),
                    new Size(4080, 1836), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1920, 960), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1600, 720), new Size(1280, 720), new Size(960, 720)});
            mainConfig.copySizesTo("0", "1");
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "4");
            mainConfig.addSizesEverywhere("4", new Size[]{new Size(2448, 2448)});
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomiredminote11")) {
            // 1920x1080 on B, then ten everywhere sizes on "0", copied to "1" through "4".
            CameraHelpers.setSizeB(1920, 1080, mainConfig, "0");
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1600, 1200), new Size(1920, 864), new Size(1440, 1080),
                    new Size(1600, 900), new Size(1200, 1200), new Size(1920, 960),
                    new Size(1080, 1080), new Size(1600, 720), new Size(1280, 720),
                    new Size(1024, 768)});
            mainConfig.copySizesTo("0", "1");
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "4");
            activeConfig = activeCurrent = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomipocof4")) {
            // Main "0" and "1" get lists. auxDefault "0" is split between everywhere and CD, and
            // auxDefault "1" gets a CD list copied to "2" and the
            // CameraSettingsStrings.AUX_CAMERA_ID_3 key. The limit is 240 with 7680x4320.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(2592, 1952),
                    new Size(2592, 1944), new Size(1952, 1952), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1280, 720)});
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320)});
            auxDefault.addSizesCD("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2592, 1952), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            auxDefault.addSizesCD("1", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240), new Size(6016, 2776)});
            auxDefault.copySizesTo("1", "2");
            auxDefault.copySizesTo("1", CameraSettingsStrings.AUX_CAMERA_ID_3);
            activeConfig = activeCurrent = mainConfig;
            auxConfig = secondaryTarget = auxDefault;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomipocox5pro")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(2304, 1728), new Size(2560, 1440), new Size(1944, 1944),
                    new Size(2304, 1296), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1440),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720), new Size(2592, 1952)});
            activeConfig = activeCurrent = mainConfig;
            defaultConfig.setBaseConfig(240, new Size(3840, 2160));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomipocof5pro")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            activeConfig = activeCurrent = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("pocom4pro5g")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1520, 720),
                    new Size(1560, 720), new Size(1600, 720), new Size(1080, 1080),
                    new Size(1280, 960), new Size(1440, 1080), new Size(1440, 1088),
                    new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1088),
                    new Size(2340, 1080), new Size(2400, 1080), new Size(1920, 1440),
                    new Size(2560, 1440)});
            activeCurrent = activeConfig = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi11lite5gne")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(3840, 2160), new Size(3280, 2464),
                    new Size(3200, 1800), new Size(2464, 2464), new Size(2592, 1944),
                    new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1600, 720),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1560, 720),
                    new Size(1440, 720), new Size(1280, 720)});
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(240, new Size(3840, 2160));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13pro")) {
            // A large list on auxDefault "0" is copied to "4" and "7", main gets 4096x3072 on key
            // "all", and the limit is 480 with 7680x4320.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "4");
            auxDefault.copySizesTo("0", "7");
            secondaryTarget = auxConfig = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13")) {
            // setSizeA per key: "0" and "7" get 4096x3072, the DeviceCodes.cameraKey key gets
            // 3648x2736, and "2" and "4" get 4000x3000.
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "7");
            CameraHelpers.setSizeA(3648, 2736, mainConfig, DeviceCodes.cameraKey);
            CameraHelpers.setSizeA(4000, 3000, mainConfig, "2");
            CameraHelpers.setSizeA(4000, 3000, mainConfig, "4");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase(DeviceNames.deviceName)) {
            // Same steps as the earlier branch that copies to "4" and "7", for the name held in
            // DeviceNames.deviceName.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "4");
            auxDefault.copySizesTo("0", "7");
            secondaryTarget = auxConfig = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13ultra")) {
            // Same pattern, except the aux list is copied to "5" and "8".
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "5");
            auxDefault.copySizesTo("0", "8");
            secondaryTarget = auxConfig = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13tpro")) {
            // The writes go through auxConfig, secondaryTarget and auxDefault without aliasing
            // them first. They name separate stores unless stage one already joined them, which
            // several stage-one branches do with secondaryTarget = auxDefault = auxConfig; in that
            // case all three adds land in one store.
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072)});
            auxConfig.copySizesTo("0", "6");
            secondaryTarget.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13t")) {
            // 3840x2160 goes through setSizeA on the ModelNames.cameraId key, then "7" is copied
            // to "0". auxConfig gets large sizes on "7", copied to "0". Only secondaryTarget is
            // aliased to auxConfig, and auxDefault is left as it was.
            CameraHelpers.setSizeA(3840, 2160, mainConfig, ModelNames.cameraId);
            mainConfig.copySizesTo("7", "0");
            activeCurrent = activeConfig = mainConfig;
            auxConfig.addSizesEverywhere("7", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxConfig.copySizesTo("7", "0");
            secondaryTarget = auxConfig;
            defaultConfig.setBaseConfig(60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi14ultra") || lowerCasedBrand.equalsIgnoreCase("xiaomi14pro")
                || lowerCasedBrand.equalsIgnoreCase("xiaomi14")) {
            // Three names: auxDefault "0" is copied to "2" and "5", and for one name also to "3"
            // and "4". The main key comes from CameraSizeConfigStrings.ALL_CAMERAS_KEY.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "2");
            if (lowerCasedBrand.equalsIgnoreCase("xiaomi14ultra")) {
                auxDefault.copySizesTo("0", "3");
                auxDefault.copySizesTo("0", "4");
            }
            auxDefault.copySizesTo("0", "5");
            secondaryTarget = auxConfig = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, CameraSizeConfigStrings.ALL_CAMERAS_KEY);
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("redminote13pro")) {
            CameraHelpers.setSizeA(1920, 1080, mainConfig, "0");
            CameraHelpers.setSizeA(1920, 1080, mainConfig, "1");
        } else if (lowerCasedBrand.equalsIgnoreCase("redminote13pro4g")) {
            // Only auxDefault "0" gets two sizes, and the aux fields alias it. mainConfig is not
            // touched.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(2560, 1440), new Size(1920, 1440)});
            secondaryTarget = auxConfig = auxDefault;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomimixfold3")) {
            // auxDefault "0" is copied to "10". Main gets setSizeA on "0", "10", "3" and "4", and
            // the limit is 60 with 7680x4320.
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "10");
            secondaryTarget = auxConfig = auxDefault;
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "10");
            CameraHelpers.setSizeA(1920, 1080, mainConfig, "3");
            CameraHelpers.setSizeA(1920, 1080, mainConfig, "4");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        }
    }

    /**
     * Two names, matched after lowercasing. The first fills mainConfig "0" with a large AB list
     * and a small everywhere list, copied to "2" and "3", fills the AB side of auxDefault "0" and
     * copies it, and sets 60 with 7680x4320. The second fills one "0" list and sets 60 with
     * 3840x2160. Neither aliases the active fields.
     */
    public static void applyZteProfile(String brand) {
        String lowerBrand = brand.toLowerCase();
        if (lowerBrand.equals("zteaxon40ultra")) {
            mainConfig.addSizesAB("0", new Size[]{new Size(4624, 3472), new Size(4608, 3456), new Size(4160, 3120), new Size(4080, 3072),
                    new Size(4000, 3000), new Size(4608, 2592), new Size(3616, 2720), new Size(4624, 2080),
                    new Size(2976, 2976), new Size(4096, 2160), new Size(3840, 2160), new Size(3280, 2460),
                    new Size(3264, 2448), new Size(2592, 1944), new Size(2560, 1920), new Size(2304, 1728),
                    new Size(2048, 1536), new Size(1920, 1440), new Size(2400, 1080)});
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1560, 720), new Size(1024, 1024), new Size(1280, 720), new Size(1024, 768)});
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "3");
            auxDefault.addSizesAB("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(5792, 4344)});
            auxDefault.copySizesTo("0", "2");
            auxDefault.copySizesTo("0", "3");
            auxDefault = secondaryTarget = auxConfig;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        } else if (lowerBrand.equals("zteaxon9pro")) {
            // Seventeen sizes on "0" up to 4032x3024, and the limit is 60 with 3840x2160.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4016, 2008), new Size(3934, 1890),
                    new Size(3840, 2160), new Size(2560, 1920), new Size(2560, 1280), new Size(2240, 2240),
                    new Size(1920, 1920), new Size(1920, 1080), new Size(1686, 810), new Size(1440, 720),
                    new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 768),
                    new Size(960, 720)});
            defaultConfig.setBaseConfig(60, new Size(3840, 2160));
        }
    }
}
