package app.camera2;

import android.os.Build;
import android.util.Size;

import app.camera.sizes.ConfigStore;
import app.constants2.StringConstants;
import com.google.android.gms.auth.api.signin.constants.YuhGBF;

// Static camera configuration state and the device-specific resolution setup.
public abstract class CameraResolutionTable {
    /**
     * Baseline frame rate and size. Device branches below replace it through setBaseConfig, so a
     * model that matches no branch keeps 30 with 4096x3072.
     */
    public static final CameraConfig defaultConfig = new CameraConfig(30, new Size(4096,  3072));

    public static boolean autoSelect = false;
    public static boolean configured = false;

    /**
     * These stay null until assigned elsewhere. Both configure methods dereference mainConfig and
     * auxDefault without checks, so a NullPointerException follows unless those are set before
     * either method is called.
     */
    public static ConfigStore backConfig, mainConfig, auxConfig, auxCamera;

    public static ConfigStore activeConfig, activeCurrent;

    public static boolean applied = false;
    public static ConfigStore secondaryTarget;
    public static ConfigStore auxDefault;

    /**
     * The switch matches on Build.MODEL lowercased, not on modelLc. The parameter only feeds the
     * check after the switch, and case labels must be lowercase to match at all.
     */
    public static void configureColorOsDevice(String modelLc) {
        switch (Build.MODEL.toLowerCase()){
            case "opg03":
            case "peem00":
            case "cph2173": {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1280, 720), new Size(1584, 720),
                        new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860),
                        new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200),
                        new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728),
                        new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
                        new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448),
                        new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072)});
                // Both active references point at the same object, so a change made through either
                // is seen through the other.
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                defaultConfig.setBaseConfig(60, new Size(4096, 3072));
            }
            break;
            case "cph2023":
            case "cph2025":
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1920, 1080), new Size(2160, 1080), new Size(3264, 1836), new Size(3840, 2160)});
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
                break;
            case "cph2159": {
                mainConfig.addSizesEverywhere("0", new Size[]{new Size(1024, 768), new Size(1280, 720),
                        new Size(1600, 720), new Size(1140, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440)});
                CameraHelpers.setSizeB(2304, 1728, mainConfig, "0");
                CameraHelpers.setSizeB(3264, 1472, mainConfig, "0");
                // The assignment inside the argument sets activeCurrent before the next two calls
                // read it. Moving or dropping it would hand those calls whatever activeCurrent
                // held before.
                CameraHelpers.setSizeC(2592, 1944, activeCurrent = mainConfig, "0");
                CameraHelpers.setSizeC(2448, 2448, activeCurrent, "0");
                CameraHelpers.setSizeC(3264, 1840, activeCurrent, "0");
                activeConfig = activeCurrent;
                break;
            }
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
                // auxConfig and secondaryTarget both end up as the very object held in auxDefault.
                auxConfig = secondaryTarget = auxDefault;

                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            }
        }

        // This runs after the switch whatever it matched, so for a model hitting both, this base
        // config of 240 with 7680x4320 is the one left standing. Unlike the switch, the comparison
        // ignores case.
        if(modelLc.equalsIgnoreCase("oppofindx6pro")) {
            CameraHelpers.setSizeA(4096, 3072, mainConfig, "0");
            mainConfig.addSizesEverywhere("0",
                    new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
            // This comes after the additions to "0", so they are already in place when "0" is
            // copied to "3".
            mainConfig.copySizesTo("0", "3");
            auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
            // The same ordering applies to auxDefault: it is filled first, then copied.
            auxDefault.copySizesTo("0", "3");
            activeCurrent = mainConfig;
            activeConfig = mainConfig;
            auxConfig = secondaryTarget = auxDefault;
            defaultConfig.setBaseConfig(240, new Size(7680, 4320));
        }
    }

    public static void configureRealmeDevice() {
        // The model is lowercased once, so every case label and the equals checks in default
        // compare against lowercase text.
        final String modelLc = Build.MODEL.toLowerCase();
        switch (modelLc){
            // Only the rmx3551/rmx3301/rmx3312 group and the first default match assign
            // activeCurrent and activeConfig. Every other case leaves them as they were before the
            // call.
            case "rmx2170":
                mainConfig.addSizesEverywhere("0",
                        new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(1200, 1200),
                                new Size(1600, 1200), new Size(1920, 1440), new Size(3264, 1472), new Size(2304, 1728), new Size(2592, 1944)});
                break;
            case "rmx3709":
                CameraHelpers.setSizeA(4096, 3072, mainConfig, "all");
                auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            case "rmx2202":
            case "rmx3366":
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
                defaultConfig.setBaseConfig(240, new Size(4096, 3072));
                // Of the three models sharing this block, only rmx3551 gets the auxiliary sizes.
                // The check sits after setBaseConfig, so putSize runs once the 240 base is already
                // set.
                if(modelLc.equalsIgnoreCase("rmx3551")) {
                    auxDefault.addSizesEverywhere("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320)});
                    // Like the ColorOS branches, auxConfig and secondaryTarget are pointed at
                    // auxDefault only after it has been filled.
                    auxConfig = secondaryTarget = auxDefault;
                    CameraHelpers.putSize(7680, 4320, defaultConfig, 240);
                }
                activeCurrent = mainConfig;
                activeConfig = mainConfig;
            }
            break;
            case "rmx3370":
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
                mainConfig.addSize("0", new Size(3840, 2160));
                defaultConfig.setBaseConfig(240, new Size(3840, 2160));
                break;
            case "rmx3706":
                mainConfig.addSize("0", new Size(4096, 3072));
                defaultConfig.setBaseConfig(240, new Size(7680, 4320));
                break;
            default:
                // Models kept in shared string constants are matched here.
                if (modelLc.equals(StringConstants.defaultSizesModel)) {
                    mainConfig.setDefaultSize("0", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
                    activeCurrent = mainConfig;
                    activeConfig = mainConfig;
                } else if (modelLc.equals(YuhGBF.qrTXgKU)) {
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

}
