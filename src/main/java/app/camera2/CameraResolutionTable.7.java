package app.camera2;

import android.os.Build;
import android.util.Size;
import com.google.firebase.components.strings.VQaKQgzHSrw;
import app.camera.sizes.ConfigStore;

import java.util.ArrayList;

import values.strings.StringTable;

public abstract class CameraResolutionTable {
    /**
     * Every store is null until set elsewhere, and each configure branch dereferences some of them
     * without a null check.
     */
    public static ConfigStore activeConfig = null;
    public static ConfigStore activeCurrent =null;
    public static ConfigStore auxConfig = null;
    public static ConfigStore auxDefault = null;
    public static boolean autoSelect = false;
    public static ConfigStore auxCamera = null;
    public static ConfigStore backConfig = null;
    public static boolean configured = false;
    public static ConfigStore frontConfig = null;
    public static ConfigStore mainConfig = null;
    public static float maxZoom = 0.0F;
    public static ConfigStore secondaryTarget = null;
    /**
     * The reference is final but the object is not. The configure methods change its contents in
     * place, starting from 30 at 4096x3072.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));
    public static boolean applied = false;
    public static ConfigStore backupCamera = null;
    public static ConfigStore extraConfig = null;

    /**
     * Applies the fixed size table for one Sony model id, matched case-insensitively. A null
     * modelID throws NullPointerException on the first test. The store a matching branch touches
     * (auxConfig, mainConfig, auxCamera or activeCurrent) must already be set, since the fields
     * start out null. The first five branches return; the later ones fall through, but their ids
     * are distinct, so at most one branch applies.
     */
    public static void configureSony(String modelID) {
        if (modelID.equalsIgnoreCase("sonyfromxzp")) {
            auxConfig.addSizeCD("0", new Size(2880, 1620));
            auxConfig.addSizeCD("0", new Size(3040, 1710));
            // Chained assignment of one reference, so secondaryTarget, auxDefault and auxConfig
            // all point to the same store, and a later change through any of them shows in all
            // three.
            secondaryTarget = auxDefault = auxConfig;
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromxz2")) {
            CameraHelpers.putSize(3264, 2448, defaultConfig, 24);
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx1")) {
            mainConfig.addSizeAC("0", new Size(1920, 1080));
            mainConfig.addSizeC("0", new Size(2560, 1440));
            // The copies run after the adds above, so entries "3" and "4" pick up the 1920x1080
            // and 2560x1440 sizes as well.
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
            // The auxiliary sizes are registered only on API 30 and up. Below that auxCamera is
            // never touched by this branch.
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
            CameraHelpers.putSize(4096, 3072, defaultConfig, 60);

            // Only API 30 and up registers 120 for 4096x3072 and fills entries "3" and "4". Older
            // releases keep just the 60 entry from the line above.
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
            // activeCurrent is built from mainConfig after all of its edits. Entries "0" and "2"
            // are then cleared on activeCurrent before activeConfig is derived from it, so this
            // order has to stay.
            activeCurrent = mainConfig.copy();
            activeCurrent.clearEntry("0");
            activeCurrent.clearEntry("2");
            activeConfig = activeCurrent.copy();
            defaultConfig.setBaseConfig(120, new Size(4096, 3072));
            // pick the size list of the matching frame rate bucket
            ArrayList list;
            // The bucket is chosen by rate: above 60 goes to codecs, above 30 to sizes, else
            // frameRates. With the rate of 120 set just above, the first test holds.
            if(120 > 60){
                list = defaultConfig.codecs;
            } else if (120 > 30){
                list = defaultConfig.sizes;
            } else {
                list = defaultConfig.frameRates;
            }
            // android.util.Size compares by width and height, so this check keeps 1920x1080 from
            // being added twice when the branch runs more than once.
            if (list.contains(new Size(1920, 1080))) {
                return;
            }
            list.add(new Size(1920, 1080));
            return;
        }

        if (modelID.equalsIgnoreCase("sonyfromx14") || modelID.equalsIgnoreCase("sonyfromx54")) {
            // Unlike the branch above, this one does not rebuild activeCurrent from mainConfig. It
            // writes into whatever activeCurrent already holds, so it must be non-null here.
            ConfigStore store = activeCurrent;
            Size sizes[] = {new Size(3840, 2160), new Size(4032, 1728),
                    new Size(3840, 1644), new Size(2160, 2160),
                    new Size(2520, 1080), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1680, 720),
                    new Size(1080, 1080), new Size(1280, 720),
                    new Size(1080, 720), new Size(960, 720), new Size(720, 720)};
            // The same array goes to both the B and D lists of entry "0".
            store.addSizesB("0", sizes);
            store.addSizesD("0", sizes);
            store = activeCurrent;
            sizes = new Size[]{new Size(1920, 1080)};
            store.addSizesB("2", sizes);
            store.addSizesD("2", sizes);
            // The copies to "3" and "4" follow the adds to "0", so they carry the full list.
            // Moving them earlier would leave those entries without it.
            activeCurrent.copySizesTo("0", "3");
            activeCurrent.copySizesTo("0", "4");
            // activeConfig is derived only after every edit to activeCurrent, so edits placed
            // after this line do not reach it through this step.
            activeConfig = activeCurrent.copy();
            CameraHelpers.putSize(4096, 3072, defaultConfig, 120);
        }

        if (modelID.equalsIgnoreCase("sonyfromx15") || modelID.equalsIgnoreCase("sonyfromx55")) {
            // Like the previous branch, this writes into the existing activeCurrent, which must
            // already be set.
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
            auxCamera.addSizesAB("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            // Copied after setSizeA, so entry "2" gets the 4096x3072 size too.
            mainConfig.copySizesTo("0", "2");
            activeCurrent = mainConfig.copy();
            activeConfig = activeCurrent.copy();
            CameraHelpers.putSize(4096, 3072, defaultConfig, 120);
        }
    }

    /**
     * Applies the fixed size table for one vivo model id, matched case-insensitively. A null
     * modelID throws NullPointerException, and mainConfig must already be set. No branch returns,
     * but the ids are distinct, so at most one table is applied.
     */
    public static void configureVivo(String modelID) {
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

            // Entry "2" is copied from "0" before "1" is filled, so it gets only the "0" list.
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
            // vivox80 fills the entry keyed by VQaKQgzHSrw.KIRbTBVD and entry "5". vivox70 fills
            // entry "4" instead.
            if (modelID.equalsIgnoreCase("vivox80")) {
                mainConfig.addSizesEverywhere(VQaKQgzHSrw.KIRbTBVD,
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
            // Plain reference assignment with no copy, unlike the Sony branches. activeCurrent and
            // activeConfig are the same object as mainConfig, so later changes to any of them show
            // in all three.
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // Base is 480 at 4080x3060, the largest size in entry "0" above.
            defaultConfig.setBaseConfig(480, new Size(4080, 3060));
        }

        if (modelID.equalsIgnoreCase("vivox90")) {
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
            // The copies to "2", "3", "5" and "6" run after entry "0" is filled, so they carry
            // this list.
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
            // These are added after the copy above, so they land in entry "6" only, not in "0",
            // "2", "3" or "5".
            mainConfig.addSizesEverywhere("6",
                    new Size[]{new Size(4608, 3456),
                            new Size(4608, 2592),
                            new Size(4608, 2080)});
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // The base size 4608x3456 is the largest size in entry "6".
            defaultConfig.setBaseConfig(480, new Size(4608, 3456));
        }

        if (modelID.equalsIgnoreCase("vivov21")) {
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
        // This is a separate if, not an else-if, so it is tested even when an earlier vivo branch
        // matched.
        if (modelID.equalsIgnoreCase("vivox100ultra")) {
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            mainConfig.copySizesTo("0", "3");
            mainConfig.copySizesTo("0", "4");
            mainConfig.copySizesTo("0", "5");
            activeCurrent = mainConfig;
            activeConfig = activeCurrent;
            // Three rate/size pairs: 30 at 7680x4320, 60 at 4096x3072, 120 at 3840x2160.
            defaultConfig.applyConfig(
                    30, new Size(7680, 4320),
                    60, new Size(4096, 3072),
                    120, new Size(3840, 2160));
        } else {
            // result is not used
            modelID.equalsIgnoreCase("vivox100spro");
        }
    }
}
