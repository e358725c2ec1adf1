package app.camera2;

import android.os.Build;
import android.util.Size;

import androidx.appcompat.app.constants.zGzNKg;

import com.google.android.gms.auth.api.signin.constants.YuhGBF;
import com.google.firebase.components.strings.VQaKQgzHSrw;
import com.google.firebase.installations.Uh.njPNFIug;

import java.util.Arrays;

import app.camera.sizes.ConfigStore;

import codes.device.DeviceCodes;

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
 * Static table of per-device capture sizes. The class is abstract and every member is static, so
 * callers use it without an instance, and all state set here is shared process-wide.
 */
public abstract class CameraResolutionTable {

    /**
     * The profile methods dereference these stores without null checks. Each store a branch
     * touches must be assigned before applyModelProfile or applyZteProfile runs. Many branches
     * point several fields at one object, so a write through one field shows through the others.
     */
    public static ConfigStore auxConfig;
    public static ConfigStore secondaryTarget;
    public static ConfigStore auxDefault;
    public static ConfigStore activeConfig;
    public static ConfigStore activeCurrent;
    public static ConfigStore mainConfig;
    public static ConfigStore backConfig;
    public static ConfigStore burstSizes;
    public static ConfigStore lowConfig;
    public static ConfigStore frontConfig;
    public static ConfigStore auxCamera;
    public static ConfigStore lensCamera;
    public static ConfigStore backupCamera;
    public static SizeCache cameraProfile;
    /**
     * The reference is final but the object is not: branches change it with setBaseConfig or
     * setConfig. When no branch in either stage calls those, the values given here (30 and
     * 4096x3072) stay in place.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));
    public static boolean configured = false;
    public static boolean applied = false;

    // First applies the size tables matched by Build.MODEL, then the ones matched by the
    // lowercased brand and model name passed in.
    public static void applyModelProfile(String lowerCasedBrand) {
        // Build.MODEL is lowercased and List.contains uses exact equals. Every literal in these
        // lists must therefore be lowercase and complete, because a prefix or a name with extra
        // spaces will not match. The first matching branch wins. When no list matches, this stage
        // changes nothing.
        String modelName = Build.MODEL;
        String model = modelName.toLowerCase();
        if (Arrays.asList("jasmine", "daisy_sprout", "m1805d1sg", "m1805d2sg", "daisy", "jasmine_sprout")
                .contains(model)) {
            // Only this one size is set. activeConfig and activeCurrent keep whatever they
            // referenced before the call.
            SizeTools.setSizeB(1920, 1080, mainConfig, "0");
        } else if (Arrays.asList("xrn7pro", "lavender", "redmi note 8", "redmi note 8t", "hmnote7pro", "violet",
                "redmi note 7 pro", "redmi 8").contains(model)) {
            SizeTools.setSizeB(1920, 1080, mainConfig, "0");
            SizeTools.setSizeB(1440, 1080, mainConfig, "0");
            SizeTools.setSizeB(1600, 1200, mainConfig, "0");
            // From here mainConfig, activeConfig and activeCurrent are one object, so the putSize
            // calls and the setSizeB below all write into that single store.
            ConfigStore config = mainConfig;
            activeConfig = config;
            activeCurrent = config;
            config.putSize("0", new Size(2688, 1512));
            activeCurrent.putSize("0", new Size(2688, 1512));
            SizeTools.setSizeB(2688, 1512, activeConfig, "0");
        } else if (Arrays.asList("redmi k30 5g", "m2001j11c", "m2001j11e", "m2001j11g", "m2004j11g", "m2004m11g",
                "m2006j10c", "redmi k30 pro", "k30pro", "poco f2 pro", "redmi k30 pro zoom edition", "poco f2", "lim",
                "pocophone f2 pro", "pocophone f2").contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 1440),
                    new Size(2560, 1440), new Size(2592, 1940), new Size(2592, 1944), new Size(3840, 2160),
                    new Size(4096, 2160), new Size(3264, 2448), new Size(4208, 3120)});
            // This copy runs before the two 4624-wide sizes are added to "0" on the next line.
            // Keep that order if "2" should not receive them.
            mainConfig.copySizesTo("0", "2");
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4624, 2600), new Size(4624, 3472)});
            // Chained assignment runs right to left, so both active fields end up referring to
            // mainConfig's object rather than to separate stores.
            activeCurrent = activeConfig = mainConfig;
            // The size passed is the largest one added to "0" just above, 4624x3472.
            defaultConfig.setBaseConfig(60, new Size(4624, 3472));
        } else if (Arrays.asList("m2007j1sc", "m2007j1sg", "mi10 ultra", YuhGBF.RyxV).contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                    new Size(3840, 2160), new Size(4000, 3000)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            mainConfig.copySizesTo("0", zGzNKg.ZbFgP);
            mainConfig.copySizesTo("0", CameraKeys.mainLensId);
            mainConfig.addSizesEverywhere("3", new Size[]{new Size(4096, 2160), new Size(4032, 3024), new Size(5184, 3880)});
            mainConfig.copySizesTo("0", "4");
            activeCurrent = activeConfig = mainConfig;
            // The base size 5184x3880 is one that only camera "3" receives in this branch.
            defaultConfig.setBaseConfig(240, new Size(5184, 3880));
        } else if (Arrays.asList("m2007j35g", "m2007j3sc", "m2007j3sg", "m2007j3si", "m2007j3sy", "mi 10 pro",
                "mi10 t pro", "mi 10pro", "mi10 tpro", "mi10t pro", "mi10pro", "mi10 pro", "mi10tpro", "mi 10t pro")
                .contains(model)) {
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
            // auxCamera is not reassigned here, so this size goes into whatever object auxCamera
            // held on entry.
            auxCamera.addSizeAB("0", new Size(3840, 2160));
            defaultConfig.setBaseConfig(120, new Size(6016, 4512));
        } else if (Arrays.asList("redmi k20 pro", "k20pro", "mi9 t pro", "mi 9t pro", "mi9", "mi 9", "mi9t", "hmk20",
                "mi 9t", "mi 9 pro", "cepheus", "raphael", ModelNames.modelName, ExtraModelNames.modelName)
                .contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                    new Size(4000, 2250)});
            // This check reads the brand argument inside a Build.MODEL branch, so whether "0" gets
            // 4000x3000 depends on both inputs.
            if (lowerCasedBrand.equalsIgnoreCase(njPNFIug.NzTVqPt)) {
                SizeTools.setSizeB(4000, 3000, mainConfig, "0");
            }
            mainConfig.copySizesTo("0", CameraIdKeys.cameraId);
            // activeConfig is not reassigned in this branch before these calls, so the sizes go
            // into whatever store it referenced on entry, which may be mainConfig itself.
            activeConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                    new Size(4000, 2250)});
            activeConfig.addSizesAB("0", new Size[]{new Size(4000, 3000), new Size(5120, 2880)});
            activeConfig.copySizesTo("0", "21");
            activeCurrent = activeConfig.copy();
            SizeTools.setSizeB(5120, 2880, auxConfig, "0");
            auxConfig.copySizesTo("0", "20");
            auxConfig.copySizesTo("0", LensKeys.cameraId);
            // auxDefault and secondaryTarget become aliases of auxConfig, so the 5120x2880 entry
            // and its copies are visible through all three fields.
            secondaryTarget = auxDefault = auxConfig;
            defaultConfig.setBaseConfig(240, new Size(5120, 2880));
        } else if (Arrays.asList(ModelAliases.modelAlias, "m2012k11g", "redmi k40 pro", "k40pro", "m2012k11ac",
                "m2012k11ae", "m2012k11ag").contains(model)) {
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
            // Only addSizeA is used, and no active field is reassigned, so both keep their earlier
            // stores.
            mainConfig.addSizeA("0", new Size(1920, 1080));
        } else if (Arrays.asList(MoreModelNames.modelName, "hm7", "rn7", "hmnote7", "redmi 7").contains(model)) {
            ConfigStore config = mainConfig;
            // The same array goes to addSizesA and addSizesC, so both receive these seven sizes in
            // this order.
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
            // The two square sizes go only through addSizesAB, unlike the list on the next line.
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
            // The two 6016-wide sizes are added to the object returned by copy(), not through
            // mainConfig. activeConfig is copied after that, so it starts with them as well.
            activeCurrent = mainConfig.copy();
            activeCurrent.addSizesAB("0", new Size[]{new Size(6016, 4512), new Size(6016, 3384)});
            activeConfig = activeCurrent.copy();
            defaultConfig.setBaseConfig(120, new Size(6016, 4512));
        } else if (Arrays.asList("m2007j20cg", "m2007j20ct", "pocox3", "poco x3", "pocofonex3", "pocofone x3",
                "pocophonex3", "pocophone x3").contains(model)) {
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
            // These two sizes reached "0" through addSizesAB. For "1" they are set with setSizeB
            // after the shared list instead.
            SizeTools.setSizeB(2304, 1728, mainConfig, "1");
            SizeTools.setSizeB(2592, 1940, mainConfig, "1");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4000, 3000));
        } else if (Arrays.asList("renoir", "m2101k9ag", "m2101k9a", "m2101k9g", "m2101k9i", "m2101k9r",
                "m2101k9\u0441", "mi 11 youth").contains(model)) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                    new Size(3840, 2160)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                    new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
            // Camera "2" takes the "0" list and "3" takes the "1" list. Both copies run after
            // their sources are filled.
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
            String lowerModel = modelName.toLowerCase();
            ConfigStore config = mainConfig;
            // Only this subset of the outer models gets its own list on camera "3". The rest copy
            // camera "1" to ModelCodeStrings.cameraId instead.
            if (Arrays.asList(ModelIds.modelId, "m2102k1ag", ModelNames.altModelName, "m2102k1g", "mi11 ultra",
                    "mi11ultra").contains(lowerModel)) {
                config.addSizesEverywhere("3", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(1600, 1200), new Size(1920, 1440), new Size(3200, 1440),
                        new Size(2592, 1940), new Size(3840, 2160), new Size(3264, 2448),
                        new Size(4000, 3000)});
            } else {
                config.copySizesTo("1", ModelCodeStrings.cameraId);
            }
            // These copies run after "0" has both its addSizesEverywhere and its addSizesAB
            // entries.
            mainConfig.copySizesTo("0", "2");
            mainConfig.copySizesTo("0", "4");
            activeCurrent = activeConfig = mainConfig;
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                    new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                    new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
            auxConfig.addSizesAB("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
            SizeTools.setSizeB(6016, 4512, activeConfig, "0");
            activeCurrent = activeConfig.copy();
            String lowerModelAgain = modelName.toLowerCase();
            // Only these six names copy the aux "0" list to "2" and "3". Other models in this
            // branch get a single 4208x3120 entry on aux "2".
            if (Arrays.asList("m2102k1ac", "m2102k1ag", "m2102k1c", "m2102k1g", "mi11 ultra", "mi11ultra")
                    .contains(lowerModelAgain)) {
                auxConfig.copySizesTo("0", "2");
                auxConfig.copySizesTo("0", "3");
            } else {
                SizeTools.setSizeB(4208, 3120, auxConfig, "2");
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
            SizeTools.setSizeB(6016, 4512, activeConfig, "0");
            activeCurrent = activeConfig.copy();
            secondaryTarget = auxDefault = auxConfig;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        } else if (model.equals("mi note 10 lite")) {
            SizeTools.setSizeB(1920, 1080, mainConfig, "0");
            ConfigStore config = mainConfig;
            activeCurrent = config;
            activeConfig = config;
        } else if (model.equals("mi note 10")) {
            SizeTools.setSizeC(1920, 1080, mainConfig, "0");
            SizeTools.setSizeC(1920, 1080, activeCurrent, "0");
            SizeTools.setSizeB(3008, 1692, activeCurrent, "0");
            SizeTools.setSizeC(1920, 1080, mainConfig, "21");
            SizeTools.setSizeC(1920, 1080, activeCurrent, "21");
            SizeTools.setSizeB(3008, 1692, activeCurrent, "21");
            activeConfig = activeCurrent;
        }

        if (lowerCasedBrand.equalsIgnoreCase("xiaomimi11t")) {
            SizeTools.setSizeA(3840, 2160, mainConfig, "0");
            activeCurrent = activeConfig = mainConfig;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12") || lowerCasedBrand.equalsIgnoreCase("xiaomi12x")) {
            // Both names enter this branch. equalsIgnoreCase is exact apart from case, so
            // "xiaomi12x" never passes the "xiaomi12" test, and the nested checks tell the two
            // apart. The 12x list is the 12 list without its two 7680-wide sizes. The shared list
            // below follows for both.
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
            // Camera "4" is copied after the model-specific list and the shared list are both in
            // "0".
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
            // Both names get 7680x4320. xiaomi12 passes 60 and xiaomi12x passes 480.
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
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "2");
            auxDefault.copySizesTo("0", "3");
            auxDefault.copySizesTo("0", "4");
            auxConfig = secondaryTarget = auxDefault;
            // The id "all" is passed in place of a numbered camera id, here and in several
            // branches below.
            SizeTools.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            // Two setSizeB calls on the same id run in order, and the copy to "8" follows them.
            // lensCamera and backupCamera then become aliases of auxCamera.
            SizeTools.setSizeB(1280, 720, auxCamera, "0");
            SizeTools.setSizeB(1920, 1080, auxCamera, "0");
            auxCamera.copySizesTo("0", "8");
            lensCamera = backupCamera = auxCamera;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12tpro")) {
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // The assignments inside the arguments run first. activeCurrent becomes a copy of
            // mainConfig and gets 5792x4344. activeConfig is then copied from that and gets
            // 6016x4512. So activeConfig ends up with both sizes, activeCurrent with only the
            // first, and neither is added through mainConfig.
            SizeTools.setSizeC(5792, 4344, activeCurrent = mainConfig.copy(), "0");
            SizeTools.setSizeC(6016, 4512, activeConfig = activeCurrent.copy(), "0");
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            secondaryTarget = auxConfig = auxDefault;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi12spro")) {
            // This branch reassigns none of the active or aux fields, so they keep what the model
            // stage or earlier state left in them.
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
            // The setSizeB for 1920x1080 runs before the list, and the copies to "1" through "4"
            // run after both.
            SizeTools.setSizeB(1920, 1080, mainConfig, "0");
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
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(2592, 1952),
                    new Size(2592, 1944), new Size(1952, 1952), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1280, 720)});
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320)});
            // The three widest sizes (6016x3384, 5760x3240, 6016x2776) go in through addSizesCD
            // only. The others use addSizesEverywhere.
            auxDefault.addSizesCD("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
            mainConfig.addSizesEverywhere("1", new Size[]{new Size(2592, 1952), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            auxDefault.addSizesCD("1", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240), new Size(6016, 2776)});
            // Camera "1" of auxDefault is filled through addSizesCD alone, then copied to "2" and
            // to one more id.
            auxDefault.copySizesTo("1", "2");
            auxDefault.copySizesTo("1", VQaKQgzHSrw.gjxaYOPwPuBLnS);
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
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "4");
            auxDefault.copySizesTo("0", "7");
            secondaryTarget = auxConfig = auxDefault;
            SizeTools.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13")) {
            SizeTools.setSizeA(4096, 3072, mainConfig, "0");
            SizeTools.setSizeA(4096, 3072, mainConfig, "7");
            SizeTools.setSizeA(3648, 2736, mainConfig, DeviceCodes.cameraKey);
            SizeTools.setSizeA(4000, 3000, mainConfig, "2");
            SizeTools.setSizeA(4000, 3000, mainConfig, "4");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase(DeviceNames.deviceName)) {
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "4");
            auxDefault.copySizesTo("0", "7");
            secondaryTarget = auxConfig = auxDefault;
            SizeTools.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13ultra")) {
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "5");
            auxDefault.copySizesTo("0", "8");
            secondaryTarget = auxConfig = auxDefault;
            SizeTools.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(480, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13tpro")) {
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072)});
            auxConfig.copySizesTo("0", "6");
            // secondaryTarget and auxDefault are not reassigned in this branch, so these sizes go
            // into whatever stores they held on entry. If those alias auxConfig, the same three
            // sizes reach it again.
            secondaryTarget.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            SizeTools.setSizeA(4096, 3072, mainConfig, "all");
            activeCurrent = activeConfig = mainConfig;
            // This branch calls setConfig with two pairs, 30 with 7680x4320 and 60 with 4096x3072,
            // instead of setBaseConfig.
            defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi13t")) {
            // Camera "7" is copied into "0" after this set, so the copy carries whatever "7" holds
            // at that point.
            SizeTools.setSizeA(3840, 2160, mainConfig, ModelNames.cameraId);
            mainConfig.copySizesTo("7", "0");
            activeCurrent = activeConfig = mainConfig;
            auxConfig.addSizesEverywhere("7", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxConfig.copySizesTo("7", "0");
            // Only secondaryTarget is pointed at auxConfig. auxDefault keeps its previous object.
            secondaryTarget = auxConfig;
            defaultConfig.setBaseConfig(60, new Size(4096, 3072));
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomi14ultra") || lowerCasedBrand.equalsIgnoreCase("xiaomi14pro")
                || lowerCasedBrand.equalsIgnoreCase("xiaomi14")) {
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "2");
            // All three names copy to "2" and "5", and only the ultra also copies to "3" and "4".
            if (lowerCasedBrand.equalsIgnoreCase("xiaomi14ultra")) {
                auxDefault.copySizesTo("0", "3");
                auxDefault.copySizesTo("0", "4");
            }
            auxDefault.copySizesTo("0", "5");
            secondaryTarget = auxConfig = auxDefault;
            SizeTools.setSizeA(4096, 3072, mainConfig, zGzNKg.fglHF);
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        } else if (lowerCasedBrand.equalsIgnoreCase("redminote13pro")) {
            // Neither of these two branches touches defaultConfig, and only the second reassigns
            // any field. Values from the model stage stay in place.
            SizeTools.setSizeA(1920, 1080, mainConfig, "0");
            SizeTools.setSizeA(1920, 1080, mainConfig, "1");
        } else if (lowerCasedBrand.equalsIgnoreCase("redminote13pro4g")) {
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(2560, 1440), new Size(1920, 1440)});
            secondaryTarget = auxConfig = auxDefault;
        } else if (lowerCasedBrand.equalsIgnoreCase("xiaomimixfold3")) {
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            auxDefault.copySizesTo("0", "10");
            secondaryTarget = auxConfig = auxDefault;
            SizeTools.setSizeA(4096, 3072, mainConfig, "0");
            SizeTools.setSizeA(4096, 3072, mainConfig, "10");
            SizeTools.setSizeA(1920, 1080, mainConfig, "3");
            SizeTools.setSizeA(1920, 1080, mainConfig, "4");
            activeCurrent = activeConfig = mainConfig;
            defaultConfig.setBaseConfig(60, new Size(7680, 4320));
        }
    }

    /**
     * The argument is lowercased and compared with equals, so input in any case works, but a null
     * brand throws NullPointerException. Only two names are handled, and any other value leaves
     * every store unchanged. Unlike applyModelProfile, nothing here points the active fields at
     * mainConfig.
     */
    public static void applyZteProfile(String brand) {
        String lowerBrand = brand.toLowerCase();
        if (lowerBrand.equals("zteaxon40ultra")) {
            // Large sizes go in through addSizesAB and the common small ones through
            // addSizesEverywhere. The copies to "2" and "3" come after both.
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
            // This branch fills only camera "0" of mainConfig. The aux stores and active fields
            // are left as they were.
            mainConfig.addSizesEverywhere("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4016, 2008), new Size(3934, 1890),
                    new Size(3840, 2160), new Size(2560, 1920), new Size(2560, 1280), new Size(2240, 2240),
                    new Size(1920, 1920), new Size(1920, 1080), new Size(1686, 810), new Size(1440, 720),
                    new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 768),
                    new Size(960, 720)});
            defaultConfig.setBaseConfig(60, new Size(3840, 2160));
        }
    }
}
