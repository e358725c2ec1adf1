package app.camera2;

import android.os.Build;
import android.util.Size;

import codes.camera.CameraCodes;
import codes.device.DeviceCodes;
import codes.model.ModelCodes;
import com.google.firebase.sessions.pbPb.WERBRfUYC;

import app.camera.sizes.ConfigStore;

/**
 * Holds the static size stores and the shared video default that applyDeviceProfile fills in for
 * the running device. mainConfig, auxDefault and auxCamera must be assigned before that call,
 * because it dereferences them without a null check.
 */
public abstract class CameraResolutionTable {
	public static ConfigStore auxConfig;
	public static ConfigStore sizesCurrent;
	public static ConfigStore auxDefault;
	public static ConfigStore activeCurrent;
	public static ConfigStore activeConfig;
	public static ConfigStore mainConfig;
	public static ConfigStore backConfig;
	public static ConfigStore burstSizes;
	public static ConfigStore auxCamera;
	/**
	 * The reference is final but the object is not: profiles below change it through setBaseConfig
	 * or applyConfig. If neither the model nor deviceName matches, it keeps 30 and 4096x3072.
	 */
	public static final VideoCapabilities defaultConfig = new VideoCapabilities(30, new Size(4096, 3072));
	public static boolean configured = false;
	public static boolean applied = false;

	/**
	 * deviceName must be non-null, because the final if compares it whatever profile matched. Each
	 * call adds to the same static stores and the same defaultConfig again, and nothing here
	 * prevents a repeated call.
	 */
	public static void applyDeviceProfile(String deviceName) {
		// Lowercased, so every literal below must be lowercase. A literal containing an uppercase
		// letter can never match.
		String model = Build.MODEL.toLowerCase();
		// Map the device model to a profile index
		int profile = -1;
		// Each case value must equal String.hashCode() of the literal it is paired with, and the
		// equals check guards against another model with the same hash. For example, "gm1900"
		// hashes to -1243984882. "gm1910" differs by one in the character just before the last,
		// which has weight 31, so its hash is 31 higher, -1243984851. Renaming a model means
		// recomputing its case value, or the branch is never reached.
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
		// The case value has to be the hash of whatever this constant holds. If the constant
		// changes, this branch stops matching.
		case -1223667417: if (model.equals(WERBRfUYC.eWEXwxgxVAkp)) profile = 10; break;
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

		// All indices in one group get identical sizes and settings.
		switch (profile) {
		case 0:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
					new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200), new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296),
					new Size(3168, 1440), new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644), new Size(2304, 1728),
					new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
					new Size(2752, 2064), new Size(2880, 2160),
			});
			// The 25 to 37 group passes these same ten sizes through addSizesEverywhere. Here they
			// are kept apart through addExtraSizes.
			mainConfig.addExtraSizes("0", new Size[]{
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
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
					new Size(3840, 2160),
			});
			mainConfig.addExtraSizes("0", new Size[]{
					new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000),
			});
			mainConfig.addSizesEverywhere("1", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(2328, 1746),
					new Size(4000, 1800), new Size(4160, 1920), new Size(2592, 1944), new Size(4608, 2080), new Size(4608, 2112), new Size(3840, 2160),
					new Size(4096, 2304), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(4608, 2592), new Size(2976, 2976),
					new Size(3000, 3000), new Size(4000, 3000), new Size(3120, 3120), new Size(3456, 3456),
			});
			mainConfig.addExtraSizes("2", new Size[]{
					new Size(1920, 1080), new Size(1440, 1080), new Size(1080, 1080),
			});
			// activeConfig and activeCurrent now refer to the same mainConfig object, so sizes
			// added to mainConfig later in this method show through both.
			activeConfig = activeCurrent = mainConfig;
			defaultConfig.setBaseConfig(60, new Size(4000, 3000));
			break;

		case 13:
		case 14:
		case 15:
		case 16:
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
			// auxConfig and sizesCurrent alias auxDefault in the same way, so later adds to
			// auxDefault show through both.
			auxConfig = sizesCurrent = CameraResolutionTable.auxDefault;
			defaultConfig.setBaseConfig(60, new Size(4000, 3000));
			break;

		case 17:
		case 18:
		case 19:
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080), new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
					new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448), new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000),
					new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			// These copies must stay after the add to camera "0" above so that they start from the
			// sizes just added.
			CameraResolutionTable.auxDefault.copySizesTo("0", "1");
			CameraResolutionTable.auxDefault.copySizesTo("0", "2");
			CameraResolutionTable.auxDefault.copySizesTo("0", "3");
			mainConfig.addSizesEverywhere("1", new Size[]{
					new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
					new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
					new Size(1600, 1200), new Size(2328, 1748),
			});
			mainConfig.addSizesEverywhere("2", new Size[]{
					new Size(4000, 3000), new Size(3120, 3120), new Size(4000, 2250), new Size(3000, 3000), new Size(3456, 2592), new Size(3840, 2160),
					new Size(3264, 2448), new Size(4160, 1890), new Size(4160, 1872), new Size(3200, 2400), new Size(4000, 1818), new Size(3840, 1644),
					new Size(2880, 2160), new Size(3264, 1836), new Size(2448, 2448), new Size(2592, 1944), new Size(3264, 1472), new Size(3168, 1440),
					new Size(2688, 1512), new Size(1944, 1944), new Size(2592, 1168), new Size(2376, 1080), new Size(2160, 1080), new Size(1920, 1080),
					new Size(1600, 1200), new Size(1920, 864), new Size(1920, 822), new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800),
					new Size(1280, 960), new Size(1080, 1080), new Size(1600, 720), new Size(1280, 768), new Size(1280, 720), new Size(1200, 540),
					new Size(1188, 540), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776),
			});
			// The copy must follow the fill of "2" for the same reason.
			mainConfig.copySizesTo("2", "3");
			activeConfig = activeCurrent = mainConfig;
			auxConfig = sizesCurrent = CameraResolutionTable.auxDefault;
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
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 822),
					new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
					new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200), new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296),
					new Size(3168, 1440), new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644), new Size(2304, 1728),
					new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944),
					new Size(2752, 2064), new Size(2880, 2160), new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400), new Size(2448, 2448),
					new Size(3264, 2448), new Size(3280, 2464), new Size(3456, 2592), new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000),
			});
			ResolutionUtils.extendSize(6016, 3384, mainConfig, "0");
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
			// This block needs both a model from profiles 25 to 37 and one of these two device
			// names. A matching name on any other model never reaches it.
			if (deviceName.equalsIgnoreCase("oneplus9pro") || deviceName.equalsIgnoreCase("oneplus9")) {
				CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
						new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384), new Size(5760, 4320), new Size(5760, 3240),
				});
				CameraResolutionTable.auxDefault.copySizesTo("0", "2");
				mainConfig.addSizesEverywhere("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
				mainConfig.addSizesEverywhere("2", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
			}
			// This is set for every model in the group, whether or not the block above added
			// anything to auxDefault.
			auxConfig = sizesCurrent = CameraResolutionTable.auxDefault;
			activeConfig = activeCurrent = mainConfig;
			defaultConfig.setBaseConfig(120, new Size(7680, 4320));
			break;

		case 38:
		case 39:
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
			// The same list as mainConfig "0" above without its last four sizes: 4000x3000,
			// 4096x3072, 5760x3240 and 6016x3384.
			auxCamera.addExtraSizes("0", new Size[]{
					new Size(1024, 768), new Size(1280, 720), new Size(1280, 768), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1080, 1080),
					new Size(1280, 960), new Size(1600, 800), new Size(1200, 1200), new Size(1440, 1080), new Size(1920, 860), new Size(1920, 864), new Size(1600, 1200),
					new Size(1920, 1080), new Size(2160, 1080), new Size(2376, 1018), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1920, 1440),
					new Size(2304, 1296), new Size(2560, 1440), new Size(1944, 1944), new Size(2328, 1746), new Size(2328, 1728), new Size(2752, 1548), new Size(3216, 1440),
					new Size(2592, 1944), new Size(2752, 2064), new Size(3264, 1836), new Size(2464, 2464), new Size(3840, 1644), new Size(3840, 1728), new Size(4000, 1790),
					new Size(4096, 1840), new Size(3200, 2400), new Size(3264, 2448), new Size(3280, 2464), new Size(3840, 2160), new Size(3000, 3000), new Size(4000, 2250),
					new Size(3072, 3072), new Size(4096, 2304),
			});
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384), new Size(5760, 4320),
			});
			auxConfig = sizesCurrent = CameraResolutionTable.auxDefault;
			defaultConfig.setBaseConfig(120, new Size(7680, 4320));
			break;

		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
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
			// Profile 46 only adds sizes. The active and aux references and defaultConfig stay as
			// they were.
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

		// This runs after the model switch whatever profile matched. It adds to stores the profile
		// may already have filled and can replace the profile's defaultConfig values. At most one
		// of these two names applies, and any other name changes nothing more.
		if (deviceName.equalsIgnoreCase("oneplus115g")) {
			mainConfig.addSizesEverywhere("0", new Size[]{
					new Size(4096, 3072), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2464), new Size(3136, 2352), new Size(3840, 1644), new Size(3136, 1760),
					new Size(3216, 1440), new Size(2304, 1728), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080),
					new Size(2304, 1032), new Size(2160, 1080), new Size(1920, 1080), new Size(1640, 1232), new Size(1440, 1080), new Size(1640, 928), new Size(1200, 1200),
					new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080), new Size(1608, 720), new Size(1280, 720), new Size(1024, 768),
			});
			mainConfig.addExtraSizes("0", new Size[]{
					new Size(6016, 3384), new Size(5760, 3240),
			});
			// This comes after both adds to "0" so that the copy starts from the full list.
			mainConfig.copySizesTo("0", "2");
			activeConfig = activeCurrent = mainConfig;
			CameraResolutionTable.auxDefault.addSizesEverywhere("0", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			// This comes after the add to auxDefault "0" for the same reason.
			CameraResolutionTable.auxDefault.copySizesTo("0", "2");
			auxConfig = sizesCurrent = CameraResolutionTable.auxDefault;
			// This is the only place that passes three rate and size pairs instead of one base
			// setting.
			defaultConfig.applyConfig(30, new Size(7680, 4320), 60, new Size(6016, 3384), 240, new Size(3840, 2160));
		} else if (deviceName.equalsIgnoreCase("oneplus12")) {
			// These calls act on the stores as the model step left them. The addSizesCD calls come
			// after them.
			ResolutionUtils.restrictSize(4096, 3072, mainConfig, "0");
			ResolutionUtils.restrictSize(3280, 2464, mainConfig, "1");
			ResolutionUtils.restrictSize(4000, 3000, mainConfig, "3");
			ResolutionUtils.restrictSize(4096, 3072, mainConfig, "4");
			ResolutionUtils.restrictSize(4096, 3072, mainConfig, "5");
			mainConfig.addSizesCD("0", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD("1", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD("3", new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			mainConfig.addSizesCD(WERBRfUYC.aPoghCuwiDyDiE, new Size[]{
					new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344), new Size(7680, 4320), new Size(7680, 3296),
			});
			activeConfig = activeCurrent = mainConfig;
			// Like the oneplus115g branch, this replaces whatever defaultConfig values the model
			// profile set.
			defaultConfig.setBaseConfig(480, new Size(7680, 4320));
		}
	}
}
