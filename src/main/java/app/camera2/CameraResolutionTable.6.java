package app.camera2;

import android.os.Build;
import android.util.Size;

import androidx.appcompat.app.constants.zGzNKg;
import androidx.core.graphics.drawable.MT.zwTbVVaeTdKjLX;

import app.camera.sizes.ConfigStore;

import crashlytics.constants.JLMEuSzsMRO;

import c2.xYpC.YVtJxP;

import c4.er.DMdeN;
import com.google.firebase.sessions.pbPb.WERBRfUYC;

import d2.ZCwG.NsitMUu;

import j4.QPyQ.dbejl;

import m.YLPs.kZqcsSwgqZrLs;

// Per-device camera resolution setup: picks size lists and capture configs for each known
// model and sets the Sharp and Leica profiles by device name.
public abstract class CameraResolutionTable {

    /**
     * This is a single shared instance that the branches below change in place, so it keeps
     * whatever the last call set. 4096x3072 is 4:3, since 4096/3072 = 1.333.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096, 3072));

    public static ConfigStore mainConfig;
    public static ConfigStore auxConfig;
    public static ConfigStore activeConfig;
    public static ConfigStore activeCurrent;
    public static ConfigStore auxDefault;
    public static ConfigStore secondaryTarget;

    public static boolean autoSelect = false;
    public static boolean configured = false;
    public static boolean applied = false;
    public static float maxZoom = 0.0f;
    public static ConfigStore backupCamera;
    public static ConfigStore backConfig;

    public static SizeCache cameraProfile;

    /**
     * Applies per-device sizes based on lowercase substrings of Build.MODEL, so "sm-n97" also
     * matches longer model names that contain it. In the first chain only the first matching
     * branch runs. mainConfig and auxConfig must be set before calling, and autoSelect,
     * configured, applied and maxZoom are read as they stand at call time.
     */
    public static void configureForDevice(String deviceName) {
        String model = Build.MODEL;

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
            // Auto-select adds only a few sizes. Otherwise the full list is added, and the
            // higher-rate defaultConfig applies only when configured is set.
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
                // Without configured, defaultConfig keeps the values it had before this call.
                if (configured) {
                    defaultConfig.applyConfig(30, new Size(4608, 3456), null, null, 120, new Size(4608, 3456));
                }
            }

        } else if (model.toLowerCase().contains("sm-g98")
                || model.toLowerCase().contains("scg01")
                || model.toLowerCase().contains("sc-51a")
                || model.toLowerCase().contains(NsitMUu.WnHOLygJb)
                || model.toLowerCase().contains("sm-g78")
                || model.toLowerCase().contains("sm-gm78")) {
            if (autoSelect) {
                // In auto-select mode, only these models get the 1920x1080 and 3840x2160
                // additions. All models in this group still get the 8K settings below.
                if (model.toLowerCase().contains(JLMEuSzsMRO.yHkvpZ) || model.toLowerCase().contains(zGzNKg.eZPqabcWRaW)
                        || model.toLowerCase().contains("sc-51a") || model.toLowerCase().contains("sm-n98")) {
                    Size[] sizeList1 = {
                            new Size(1920, 1080), new Size(3840, 2160)
                    };
                    mainConfig.addSizesEverywhere("0", sizeList1);
                    mainConfig.addSizeCD("0", new Size(2560, 1440));
                }

                // 7680x3296 has a 7680/3296 ≈ 2.33 ratio, about 21:9, which is wider than the 16:9
                // of 7680x4320.
                CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
                auxConfig.addSizeAB(WERBRfUYC.hOnsNVTDUqA, new Size(7680, 4320));
                defaultConfig.setBaseConfig(120, new Size(7680, 4320));
                if (model.toLowerCase().contains("sm-g78") || model.toLowerCase().contains("sm-gm78")) {
                    Size[] sizeList1 = {
                            new Size(3264, 2448), new Size(3264, 1836), new Size(2448, 2448), new Size(3264, 1468), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)
                    };
                    mainConfig.addSizesEverywhere("1", sizeList1);
                    Size[] sizeList2 = {
                            new Size(2640, 1980), new Size(2640, 1488), new Size(1968, 1968), new Size(2640, 1188), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)
                    };
                    mainConfig.addSizesEverywhere("3", sizeList2);
                    // This is a second setBaseConfig call after the one for 7680x4320, so these
                    // two models end with 30 and 4032x3024 as the last values passed.
                    defaultConfig.setBaseConfig(30, new Size(4032, 3024));
                }

            } else {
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
                        || model.toLowerCase().contains(DMdeN.rFW)) {
                    // The extra 4:3 and square sizes are added only below API 31 and when maxZoom
                    // is at most 3.1. The default maxZoom of 0.0 passes this check.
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
                if (model.toLowerCase().contains(YVtJxP.sKLQIgyfmXsRWU)) {
                    // 4000x2252 is about 16:9 (4000/2252 ≈ 1.78), and 4000x1800 is 20:9 (4000/1800
                    // ≈ 2.22).
                    Size[] sizeList1 = {
                            new Size(4000, 2252), new Size(3840, 2160), new Size(4000, 1800), new Size(2400, 1080), new Size(1920, 1080), new Size(1280, 720)
                    };
                    mainConfig.addSizesAB("2", sizeList1);
                }
                CameraHelpers.setSizeB(1920, 1080, mainConfig, "1");
                CameraHelpers.setSizeB(2560, 1440, mainConfig, "1");
                // Both fields point at the same mainConfig object.
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                CameraHelpers.setSizeB(7680, 3296, auxConfig, "52");
                CameraHelpers.setSizeB(7680, 4320, auxConfig, zGzNKg.IHWwJwcYJvRUu);
                // The 60 fps 8K default is applied only when configured is set.
                if (configured) {
                    CameraHelpers.putSize(7680, 4320, defaultConfig, 60);
                }
            }
        } else if (model.toLowerCase().contains("sm-f91")
                || model.toLowerCase().contains("sm-f92")) {
            CameraHelpers.putSize(4000, 3000, defaultConfig, 30);

        } else if (model.toLowerCase().contains("sm-g99")) {
            // "sm-g998" also contains "sm-g99", so it has to be tested inside this branch to
            // choose its own list.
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
        } else if (model.toLowerCase().contains(dbejl.DtRgFlUdtj)
                || model.toLowerCase().contains("sm-f93")
                || model.toLowerCase().contains("sm-f721")
                || model.toLowerCase().contains("sm-g721")) {
            // These starting values, 50 fps and 1920x1080, are what setConfig receives when
            // applied is true. The branch below raises them to 60 fps and 4000x3000.
            Size configurationSize = new Size(7680, 4320);
            Integer videoFps = 50;
            Size configModeVideoSize = new Size(1920, 1080);

            // This branch runs only when applied is false.
            if (!applied) {
                CameraHelpers.setSizeA(4000, 3000, mainConfig, "0");
                mainConfig.copySizesTo("0", "5");
                mainConfig.copySizesTo("0", "2");
                mainConfig.copySizesTo("0", "6");
                mainConfig.copySizesTo("0", dbejl.cHxlptiJvC);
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
            // This runs whether or not applied is set, using whichever fps and size the branch
            // above left.
            defaultConfig.setConfig(30, configurationSize, videoFps, configModeVideoSize);

            // These run in both cases, so auxConfig always ends with 3840x2160 under "6" and "7".
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "6");
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "7");
            secondaryTarget = auxConfig;
            auxDefault = auxConfig;
        }
        // This starts a new if chain rather than continuing the one above, so it is checked on
        // every call even after an earlier model branch has run. The deviceName checks below hang
        // off this chain, so they run only when none of these model substrings match.
        if (model.toLowerCase().contains("sm-s91")
                || model.toLowerCase().contains(zwTbVVaeTdKjLX.ERbxN)
                || model.toLowerCase().contains("sm-f94")
                || model.toLowerCase().contains("sm-f731")
                || model.toLowerCase().contains("sm-g731")
                || model.toLowerCase().contains("sm-s92")) {

            if (!applied) {
                CameraHelpers.setSizeA(4000, 3000, mainConfig, "0");
                mainConfig.copySizesTo("0", "5");
                mainConfig.copySizesTo("0", JLMEuSzsMRO.plVrhkAcyfsMAjF);
                mainConfig.copySizesTo("0", "6");
                mainConfig.copySizesTo("0", "7");
                activeConfig = mainConfig;
                activeCurrent = mainConfig;
                CameraHelpers.setSizeC(7680, 4320, auxConfig, "0");
                auxConfig.copySizesTo("0", "2");
                auxConfig.copySizesTo("0", "5");
                auxConfig.copySizesTo("0", "6");
                auxConfig.copySizesTo("0", kZqcsSwgqZrLs.xutpSFpDirHUm);

            } else {
                if (model.toLowerCase().contains("sm-s91")
                        || model.toLowerCase().contains("sm-s92")) {
                    // When applied is true, only sm-s91 and sm-s92 reach this, and activeCurrent
                    // must already be non-null. Other models in this group change only auxConfig
                    // and defaultConfig.
                    CameraHelpers.setSizeA(3840, 2160, activeCurrent, "0");
                    activeCurrent.copySizesTo("0", "5");
                    activeCurrent.copySizesTo("0", "2");
                    activeCurrent.copySizesTo("0", "6");
                    activeCurrent.copySizesTo("0", "7");
                    // After this, activeConfig and activeCurrent refer to the same object, so a
                    // change through either one shows through both.
                    activeConfig = activeCurrent;
                }
            }
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "6");
            CameraHelpers.setSizeC(3840, 2160, auxConfig, "7");
            secondaryTarget = auxConfig;
            auxDefault = auxConfig;

            defaultConfig.setConfig(30, new Size(7680, 4320), 60, new Size(4000, 3000));

        } else if (deviceName.equalsIgnoreCase("samsunga14")) {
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
     * Sets the Sharp and Leica profiles by lowercase device name. Any other name matches no case
     * and changes nothing. mainConfig and auxConfig must be non-null for the listed names.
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
                mainConfig.addSizesEverywhere("0", sizeList);
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                // The size passed here is the same 5472x3688 that is added to auxConfig below.
                defaultConfig.setBaseConfig(240, new Size(5472, 3688));

                CameraHelpers.setSizeC(5472, 3688, auxConfig, "0");
                // Both case labels reach this point, but 7680x4320 is added only when the name
                // also equals this constant.
                if (deviceName.equalsIgnoreCase(kZqcsSwgqZrLs.yAzONrbYyUiAfq)) {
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
                mainConfig.addSizesEverywhere("0", sizeList1);
                Size[] sizeList2 = {
                        new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200),
                        new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160),
                        new Size(4032, 3024)
                };
                mainConfig.addSizesEverywhere("2", sizeList2);
                activeConfig = mainConfig;
                activeCurrent = mainConfig;

                CameraHelpers.setSizeC(4656, 3492, auxConfig, "0");
                CameraHelpers.setSizeC(5184, 3880, auxConfig, "0");
                auxDefault = auxConfig;
                secondaryTarget = auxConfig;

                // Both Sharp profiles pass 240 to setBaseConfig. Here the size is the larger of
                // the two added to auxConfig.
                defaultConfig.setBaseConfig(240, new Size(5184, 3880));

                break;
        }
    }


}
