package app.camera2;

import android.os.Build;
import android.util.Size;
import androidx.core.graphics.drawable.MT.zwTbVVaeTdKjLX;
import motonames.primary.MotoModelName;

import handsetnames.moto.MotoHandsetName;

import com.google.android.gms.auth.api.signin.constants.YuhGBF;

import cameraids.extra.CameraIdName;

import app.camera.sizes.ConfigStore;

import lgnames.release.LgReleaseName;

import phonenames.moto.MotoPhoneName;

/**
 * Per-device size tables. Every setup method writes into the shared static ConfigStore fields.
 * mainConfig, and whichever of auxConfig or auxDefault a branch reads, must already be non-null
 * before these methods run.
 */
public abstract class CameraResolutionTable {

    public static ConfigStore mainConfig;
    public static ConfigStore auxDefault;
    public static ConfigStore activeConfig;
    public static ConfigStore activeCurrent;
    public static ConfigStore secondaryTarget;
    public static ConfigStore frontConfig;
    public static ConfigStore backConfig;
    public static ConfigStore lowConfig;
    public static ConfigStore auxConfig;
    /**
     * Final only as a reference. The setup methods change its contents through setConfig,
     * setBaseConfig and putSize. It starts at 30 with 4096x3072.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));
    public static boolean autoSelect = false;
    public static boolean applied = false;

    /**
     * releaseType must be non-null, because equalsIgnoreCase is called on it. Any value still
     * reaches the setConfig call at the end.
     */
    public static void setupLgResolutions(String releaseType) {
        if (releaseType.equalsIgnoreCase("lgg7") || releaseType.equalsIgnoreCase("lgv35")) {
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160)});
            // Runs after the add, so camera "2" gets the full "0" list.
            mainConfig.copySizesTo("0", "2");
            // activeCurrent and activeConfig end up as the same object as mainConfig, so later
            // changes through any one of them show in all three.
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4656, 3492)});
            auxConfig.copySizesTo("0", "2");
            // Here auxDefault and secondaryTarget follow auxConfig. The Meizu and Motorola paths
            // assign the other way, from auxDefault.
            secondaryTarget = auxConfig;
            auxDefault = secondaryTarget;

        } else if (releaseType.equalsIgnoreCase(YuhGBF.VcuByjsxhCIAbS)) {
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160)});
            mainConfig.copySizesTo("0", "2");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            auxConfig.addSizesEverywhere("0", new Size[]{new Size(4656, 3492), new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 2776), new Size(6016, 3384), new Size(7680, 3296), new Size(7680, 4320)});
            auxConfig.copySizesTo("0", "2");
            secondaryTarget = auxConfig;
            auxDefault = secondaryTarget;

        } else if (releaseType.equalsIgnoreCase("lgv50")) {
            mainConfig.addSizesAB("0", new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(1408, 1152), new Size(2048, 1536), new Size(3264, 1632), new Size(3264, 1836), new Size(3264, 2448), new Size(3492, 3492), new Size(3840, 2160), new Size(4032, 2272)});
            mainConfig.copySizesTo("0", "2");
            // Both extra ids copy "0" only after its list is complete.
            mainConfig.copySizesTo("0", "3");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase("lgg8")) {
            mainConfig.addSizesAB("0", new Size[]{new Size(1920, 1080), new Size(2268, 1080), new Size(2560, 1080), new Size(3280, 1560), new Size(3280, 1848), new Size(3840, 2160), new Size(4032, 2160), new Size(4032, 2272), new Size(3280, 2460), new Size(4032, 3024)});
            mainConfig.addSizesAB("2", new Size[]{new Size(1920, 1080), new Size(2268, 1080), new Size(2560, 1080), new Size(3280, 1560), new Size(3280, 1848), new Size(3840, 2160), new Size(4032, 2160), new Size(4032, 2272), new Size(3280, 2460), new Size(4032, 3024), new Size(4160, 3120), new Size(4656, 2620)});
            // Only models whose name contains lm-g810ea also get camera "5".
            if (Build.MODEL.toLowerCase().contains("lm-g810ea")) {
                mainConfig.copySizesTo("0", "5");
            }
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase(LgReleaseName.releaseType)) {
            mainConfig.addSizesAB("0", new Size[]{new Size(4032, 2272), new Size(1920, 1080), new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1632), new Size(2048, 1536), new Size(1408, 1152), new Size(2560, 1080), new Size(2268, 1080), new Size(1440, 1080), new Size(1440, 960), new Size(1280, 960), new Size(1280, 768), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            mainConfig.addSizesAB("2", new Size[]{new Size(4032, 2272), new Size(3840, 2160), new Size(4160, 2080), new Size(3264, 1836), new Size(3264, 1632), new Size(2048, 1536), new Size(1408, 1152), new Size(2560, 1080), new Size(2268, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1440, 960), new Size(1280, 960), new Size(1280, 768), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
            CameraHelpers.setSizeB(1920, 1080, mainConfig, CameraIdName.extraCameraId);
            CameraHelpers.setSizeB(1280, 768, mainConfig, "3");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        } else if (releaseType.equalsIgnoreCase("lgvelvetg5")) {
            CameraHelpers.setSizeA(3840, 2160, mainConfig, "0");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
        }
        // Unconditional, so it also runs when no release type above matched. In that case this is
        // the only change made.
        defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4160, 3120));
    }

    public static void setupMeizuResolutions(String releaseType) {
        // A String switch matches case-sensitively, so the value is lowercased first. A null
        // releaseType throws here, and types without a case change nothing.
        switch (releaseType.toLowerCase()) {
            case "meizu20": {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(4080, 3060), new Size(4000, 3000), new Size(3060, 3060), new Size(4080, 2292), new Size(3520, 2640), new Size(2976, 2976), new Size(3840, 2160), new Size(3280, 2460), new Size(3264, 2448), new Size(3200, 2400), new Size(4080, 1836), new Size(2592, 1944), new Size(2592, 1940), new Size(2688, 1512), new Size(2048, 1536), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(5760, 3240), new Size(6016, 3384)});
                mainConfig.addSizesCD("0", new Size[]{new Size(5760, 4320), new Size(5792, 4344), new Size(7680, 3296), new Size(6016, 4512), new Size(7680, 4320)});
                // Unlike the other branches, the active fields take the result of copy() rather
                // than mainConfig itself. The two setSizeC calls below therefore act on that
                // result, not on mainConfig.
                activeCurrent = mainConfig.copy();
                CameraHelpers.setSizeC(5760, 4320, activeCurrent, "0");
                CameraHelpers.setSizeC(5792, 4344, activeCurrent, "0");
                activeConfig = activeCurrent.copy();
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(5792, 4344), new Size(7680, 3296), new Size(6016, 4512), new Size(7680, 4320)});
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                // Only this Meizu case touches defaultConfig. meizu18pro leaves it as it was.
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            }
            case "meizu18pro": {
                mainConfig.addSizesAB("0", new Size[]{new Size(4080, 3060), new Size(4080, 2292), new Size(4080, 1836), new Size(4000, 3000), new Size(3060, 3060), new Size(3840, 2160), new Size(3280, 2460)});
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(3280, 1844), new Size(3280, 1476), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(2976, 2976), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448), new Size(2464, 2464), new Size(2304, 1728), new Size(2400, 1080), new Size(2048, 1080), new Size(2048, 1024), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1440, 720), new Size(1920, 960), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 738), new Size(1024, 768)});
                // This goes to auxDefault camera "0", even though it sits among the mainConfig
                // calls.
                CameraHelpers.setSizeB(7680, 4320, auxDefault, "0");
                mainConfig.addSizesAB(zwTbVVaeTdKjLX.inZ, new Size[]{new Size(4080, 3060), new Size(4080, 1836), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2460), new Size(3280, 1844), new Size(3280, 1476), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448)});
                mainConfig.addSizesEverywhere("3", new Size[]{new Size(2464, 2464), new Size(2304, 1728), new Size(2400, 1080), new Size(2048, 1080), new Size(2048, 1024), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1440, 720), new Size(1920, 960), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1080, 1080), new Size(1024, 738), new Size(1024, 768)});
                // Runs after the add for "3", so "1" receives that id's list. The list added on
                // the line above the previous call goes to its own id and is not part of this
                // copy.
                mainConfig.copySizesTo("3", "1");
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                auxDefault.addSizesEverywhere("3", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3264, 1836), new Size(3264, 1468), new Size(3200, 2400), new Size(3200, 1440), new Size(2840, 2132), new Size(2560, 1440), new Size(2448, 2448)});
                // Copied before the second batch is added to "3", so "2" holds only the first nine
                // sizes. "1", copied afterwards, holds all eighteen.
                auxDefault.copySizesTo("3", "2");
                auxDefault.addSizesEverywhere("3", new Size[]{new Size(4080, 3060), new Size(4080, 2292), new Size(4080, 1836), new Size(4000, 3000), new Size(3060, 3060), new Size(3280, 2460), new Size(3280, 1844), new Size(3280, 1476), new Size(2976, 2976)});
                auxDefault.copySizesTo("3", "1");
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                break;
            }
        }
    }

    public static void setupMotorolaResolutions(String releaseType) {
        // Lowercased because the case labels are lowercase and a String switch compares exactly.
        String model = Build.MODEL.toLowerCase();
        switch (model) {
            case "motorola edge plus":
                CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
                auxConfig = auxDefault;
                secondaryTarget = auxConfig;
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2340, 1080), new Size(2880, 1328), new Size(3008, 1388), new Size(3264, 1506), new Size(2880, 1620), new Size(3008, 1692), new Size(3840, 1776), new Size(3264, 1836), new Size(4608, 2126), new Size(2880, 2160), new Size(3840, 2160), new Size(3008, 2256), new Size(3264, 2448), new Size(4608, 2592), new Size(5760, 2658), new Size(6016, 2776), new Size(5760, 3240), new Size(6016, 3384), new Size(4608, 3456), new Size(5760, 4320), new Size(6016, 4512)});
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                // Motorola entries use putSize on defaultConfig instead of setConfig. This case
                // passes 60, while the release-type block below passes 240.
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
                // These models only get a 1920x1080 setSizeC on camera "0". The default branch
                // applies the same call for the models named in constants.
                CameraHelpers.setSizeC(1920, 1080, mainConfig, "0");
                activeCurrent = mainConfig;
                activeConfig = activeCurrent;
                break;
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

        // This chain runs after the model switch regardless of which case matched, so one device
        // can receive changes from both blocks. These calls come second.
        if (releaseType.equalsIgnoreCase("medge30pro") || releaseType.equalsIgnoreCase("medge30ultra")) {
            CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
        } else if (releaseType.equalsIgnoreCase("medge30")) {
            // 4096x3072 is the same size defaultConfig starts with. Unlike the branches around it,
            // this one leaves the auxiliary fields alone.
            CameraHelpers.putSize(4096, 3072, defaultConfig, 240);
        } else if (releaseType.equalsIgnoreCase("motorolax40")) {
            // Identical to the medge30pro/medge30ultra branch.
            CameraHelpers.setSizeC(7680, 4320, auxDefault, "0");
            auxConfig = auxDefault;
            secondaryTarget = auxConfig;
            CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
        }
    }

}
