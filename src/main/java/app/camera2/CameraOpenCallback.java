/*
 * Handles the camera2 device lifecycle for a CameraController, writing every result into the
 * controller's fields and static settings. When the device opens and characteristics are
 * requested, it reads the CameraCharacteristics once. From them it derives capability flags,
 * default modes, a metering region, frame-size lists and white-balance lists, then sets up
 * surfaces and, for an already initialized controller, restarts capture. Disconnect and error
 * release the controller's lock, close the device, clear the controller's device reference and
 * report an error. Close clears isOpening and runs any pending closeAfterOpen request.
 */
package app.camera2;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Size;

import androidx.activity.f_2;

import app.measurement.CallbackWrapper;

import camera.keys.VendorKeys;
import camera.keys.VendorCaptureKeys;

import com.google.android.gms.auth.api.signin.nyd.DeviceModelLookupStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ralvotra.CaptureKeys;

public final class CameraOpenCallback extends CameraDevice.StateCallback {
  public final CameraController camera;
  /**
   * Passed unchanged to notifyOpened once onOpened reaches its end.
   */
  public final boolean previewOnOpen;
  
  /**
   * When false, onOpened skips all characteristic reading and post-open setup and goes straight to
   * finishOpen and notifyOpened.
   */
  public final boolean readCharacteristics;
  
  public CameraOpenCallback(CameraController camera, boolean readCharacteristics, boolean previewOnOpen) {
    this.camera = camera;
    this.readCharacteristics = readCharacteristics;
    this.previewOnOpen = previewOnOpen;
  }
  
  @Override
  public final void onClosed(CameraDevice device) {
    super.onClosed(device);
    CameraController cameraController = this.camera;
    cameraController.isOpening = false;
    // The flag is reset after closeCameraNow so that the next onClosed does not close again.
    if (cameraController.closeAfterOpen) {
      cameraController.closeCameraNow();
      this.camera.closeAfterOpen = false;
    } 
  }
  
  @Override
  public final void onDisconnected(CameraDevice device) {
    // The lock is released first so that it is freed even on the early return for ignoreDisconnect
    // below.
    this.camera.cameraLock.release();
    if (this.camera.shouldCancel)
      this.camera.cancelCaptureTasks(); 
    // ignoreDisconnect swallows one disconnect: the flag is cleared, the device stays open, no
    // error is reported and isOpening is left as it was.
    if (this.camera.ignoreDisconnect) {
      this.camera.ignoreDisconnect = false;
      return;
    } 
    // A failing close is only printed, so the device reference is still cleared and the error
    // still reported.
    try {
      device.close();
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    this.camera.cameraDevice = null;
    this.camera.onCameraError();
    this.camera.isOpening = false;
  }
  
  @Override
  public final void onError(CameraDevice device, int error) {
    // Same steps as onDisconnected but without the ignoreDisconnect skip; the error code is not
    // examined.
    this.camera.cameraLock.release();
    if (this.camera.shouldCancel)
      this.camera.cancelCaptureTasks(); 
    try {
      device.close();
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    this.camera.cameraDevice = null;
    this.camera.onCameraError();
    this.camera.isOpening = false;
  }
  
  @Override
  public final void onOpened(CameraDevice device) {
    // Released before any check so that none of the early returns below leaves the lock held.
    this.camera.cameraLock.release();
    // With no live activity the new device is closed at once, and finishOpen, the isOpening reset
    // and notifyOpened are all skipped.
    if (this.camera.activity == null || this.camera.activity.isFinishing()) {
      if (device != null)
        device.close(); 
      return;
    } 
    // Stored before the null check, so a null device leaves cameraDevice null when onCameraError
    // runs.
    this.camera.cameraDevice = device;
    if (device == null) {
      this.camera.onCameraError();
      return;
    } 
    if (this.readCharacteristics) {
      CameraController cameraController = this.camera;
      cameraController.cameraId = device.getId();
      this.camera.characteristics = null;
      // If the lookup throws, characteristics stays null and the whole block below is skipped, but
      // resetAudio, setFocusPoint and applyPostOpen still run.
      try {
        this.camera.characteristics = this.camera.cameraManager.getCameraCharacteristics(this.camera.cameraId);
      } catch (CameraAccessException cameraAccessException) {
        cameraAccessException.printStackTrace();
      } 
      if (this.camera.characteristics != null) {
        this.camera.lensFacing = this.camera.characteristics.get(CameraCharacteristics.LENS_FACING);
        boolean isFront = false;
        // LENS_FACING 0 is the front lens, 1 the back lens and 2 an external lens.
        if (this.camera.lensFacing.intValue() == 0)
          isFront = true; 
        this.camera.frontFacing = isFront;
        CameraController.setupLensMode(this.camera);
        // The camera tag is saved under "camera" for front and back lenses only, never for an
        // external one.
        if (!this.camera.lensFacing.equals(Integer.valueOf(2)))
          this.camera.appStateHelper.saveString("camera", CameraController.cameraTag); 
        CameraController.applyCharacteristics(this.camera, this.camera.characteristics);
        cameraController = this.camera;
        CameraCharacteristics cameraCharacteristics = this.camera.characteristics;
        cameraController.sonyCompatible = CameraController.readCapability(cameraCharacteristics, 1);
        CameraController.readCapability(cameraCharacteristics, 0);
        int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        CameraController.applyAfDefaults(this.camera, this.camera.characteristics);
        this.camera.sessionKeys = null;
        // Session keys are read only on API 30 and above and only when supportsSessionKeys is set;
        // otherwise sessionKeys stays null.
        if (Build.VERSION.SDK_INT >= 30 && CameraController.supportsSessionKeys)
          this.camera.sessionKeys = this.camera.characteristics.getAvailableSessionKeys(); 
        CameraController.applyMeteringDefaults(this.camera, this.camera.characteristics);
        cameraController = this.camera;
        cameraCharacteristics = this.camera.characteristics;
        cameraController.apertureValues = null;
        // Aperture values are read only when highSpeedEnabled is set and the lens faces back or
        // front; they are sorted ascending, and an unset (negative) focalLengthIndex becomes 1.
        if (this.camera.highSpeedEnabled && (this.camera.lensFacing.equals(Integer.valueOf(1)) || this.camera.lensFacing.equals(Integer.valueOf(0)))) {
          this.camera.apertureValues = (float[])cameraCharacteristics.get(CaptureKeys.apertures);
          if (this.camera.apertureValues != null) {
            Arrays.sort(this.camera.apertureValues);
            if (CameraController.focalLengthIndex.intValue() < 0)
              CameraController.focalLengthIndex = Integer.valueOf(1); 
          } 
        } 
        this.camera.focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (this.camera.focalLengths != null) {
          if (CameraController.focalLengthIndex.intValue() < 0)
            CameraController.focalLengthIndex = Integer.valueOf(1); 
          // A focal length of 0 counts as unset and takes the first entry the device lists.
          if (CameraController.focalLength.equals(Float.valueOf(0.0F)))
            CameraController.focalLength = this.camera.focalLengths[0]; 
        } 
        CameraController.applyIsoDefaults(this.camera, this.camera.characteristics);
        CameraController.applyFlashDefaults(this.camera, this.camera.characteristics);
        // Read only for an external lens with useVendorKeys set and the key listed in requestKeys;
        // a missing value becomes an empty array, so later readers get an array rather than null.
        if (this.camera.useVendorKeys && this.camera.lensFacing.equals(Integer.valueOf(2)) && this.camera.requestKeys.contains(CaptureKeys.vendorKeys.getName())) {
          this.camera.vendorKeys = (int[])this.camera.characteristics.get(CaptureKeys.vendorKeys);
          if (this.camera.vendorKeys == null)
            this.camera.vendorKeys = new int[0]; 
        } 
        if (!this.camera.pendingKeys.isEmpty()) {
          // Any pending keys force the frame-rate index back to -1 and fpsValue to be chosen again
          // by pickFpsRange.
          CameraController.fpsIndex = Integer.valueOf(-1);
          CameraController.fpsValue = this.camera.pickFpsRange();
        } 
        CameraController.applyZoomDefaults(this.camera, this.camera.characteristics);
        this.camera.vendorSupportedKeys = null;
        if (this.camera.vendorEnabled) {
          // vendor keys may be missing on this device; failures are ignored
          try {
            this.camera.vendorSupportedKeys = (int[])this.camera.characteristics.get(VendorKeys.supportedKeys);
          } catch (Exception exception) {}
          try {
            // If either lookup throws, the corresponding flag keeps its earlier value.
            this.camera.vendorIsoSupported = this.camera.requestKeys.contains(VendorCaptureKeys.mfnrEnabled.getName());
          } catch (Exception exception) {}
          try {
            this.camera.vendorApertureSupported = this.camera.requestKeys.contains(VendorCaptureKeys.enableMFNR.getName());
          } catch (Exception exception) {}
        } 
        CameraController.applyAwbDefaults(this.camera, this.camera.characteristics);
        CameraController.applyNrDefaults(this.camera, this.camera.characteristics);
        CameraController.applyDrcDefaults(this.camera, this.camera.characteristics);
        CameraController.applyEdgeDefaults(this.camera, this.camera.characteristics);
        this.camera.exposureRange = this.camera.characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        this.camera.maxIso = this.camera.characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        // A device without a maximum analog sensitivity gets this fixed ceiling instead.
        if (this.camera.maxIso == null)
          this.camera.maxIso = Integer.valueOf(1638400); 
        this.camera.aeCompRange = this.camera.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        this.camera.hasAeComp = false;
        // Compensation counts as supported unless the range is exactly [0, 0]: for [-12, 12]
        // hasAeComp becomes true and the step is read, while for [0, 0] the step is left
        // untouched.
        if (this.camera.aeCompRange != null && (
          !((Integer)this.camera.aeCompRange.getLower()).equals(Integer.valueOf(0)) || !((Integer)this.camera.aeCompRange.getUpper()).equals(Integer.valueOf(0)))) {
          this.camera.hasAeComp = true;
          this.camera.aeCompStep = this.camera.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        } 
        CameraController.applyAeDefaults(this.camera, this.camera.characteristics);
        this.camera.sensorOrientation = this.camera.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        CameraController.applyShadingDefaults(this.camera, this.camera.characteristics);
        this.camera.shadingHigh = false;
        this.camera.shadingMedium = false;
        this.camera.shadingOff = false;
        try {
          // Shading modes are 0 off, 1 fast and 2 high quality; each one listed sets its own flag.
          int[] shadingModes = this.camera.characteristics.get(CameraCharacteristics.SHADING_AVAILABLE_MODES);
          if (shadingModes != null) {
            int n = shadingModes.length;
            for (int m = 0; m < n; m++) {
              int i = shadingModes[m];
              if (i == 2) {
                this.camera.shadingHigh = true;
              } else if (i == 1) {
                this.camera.shadingMedium = true;
              } else if (i == 0) {
                this.camera.shadingOff = true;
              } 
            } 
          } 
        } catch (NullPointerException nullPointerException) {
          nullPointerException.printStackTrace();
        } 
        // A shadingMode of -1 means unset; the best listed mode is taken, high before medium
        // before off, and it stays -1 if none is listed.
        if (CameraController.shadingMode.equals(Integer.valueOf(-1))) {
          if (this.camera.shadingHigh) {
            CameraController.shadingMode = Integer.valueOf(2);
          } else if (this.camera.shadingMedium) {
            CameraController.shadingMode = Integer.valueOf(1);
          } else if (this.camera.shadingOff) {
            CameraController.shadingMode = Integer.valueOf(0);
          } 
        } 
        int[] antibandingModes = this.camera.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        this.camera.antibandingModes = antibandingModes;
        if (antibandingModes != null) {
          // After the sort only the four standard modes are kept (0 off, 1 50 Hz, 2 60 Hz, 3
          // auto), so for [3, 1, 0] the list becomes [0, 1, 3].
          Arrays.sort(this.camera.antibandingModes);
          ArrayList<Integer> knownModes = new ArrayList<Integer>();
          antibandingModes = this.camera.antibandingModes;
          int n = antibandingModes.length;
          for (int m = 0; m < n; m++) {
            int i = antibandingModes[m];
            if (i == 0 || i == 3 || i == 1 || i == 2)
              knownModes.add(Integer.valueOf(i)); 
          } 
          this.camera.antibandingModes = CameraController.toIntArray(knownModes);
          // An unset antibanding value takes the lowest kept mode and saves it under a key built
          // from "ab_" and the camera tag.
          if (CameraController.antibanding.intValue() < 0) {
            CameraController.antibanding = Integer.valueOf(this.camera.antibandingModes[0]);
            CallbackWrapper appStateHelper = this.camera.appStateHelper;
            StringBuilder keyBuilder = CameraHelpers.newBuilderFor(appStateHelper, "ab_");
            keyBuilder.append(CameraController.cameraTag);
            String key = keyBuilder.toString();
            appStateHelper.saveInt(key, CameraController.antibanding);
            this.camera.refreshSettings(); // the settings page shows the chosen mode
          } 
        } 
        BlackLevelPattern blackLevelPattern = this.camera.characteristics.get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
        if (blackLevelPattern != null) {
          blackLevelPattern.getOffsetForIndex(0, 0);
          blackLevelPattern.getOffsetForIndex(1, 0);
          blackLevelPattern.getOffsetForIndex(0, 1);
          blackLevelPattern.getOffsetForIndex(1, 1);
        } 
        this.camera.flashAvailable = this.camera.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // forceFlash marks flash as present, but only for camera tag "0".
        if (this.camera.forceFlash && CameraController.cameraTag.equals("0"))
          this.camera.flashAvailable = Boolean.TRUE; 
        Size size = this.camera.characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        this.camera.maxAfRegions = this.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        this.camera.maxAeRegions = this.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        this.camera.meteringRegions = null;
        this.camera.activeArray = this.camera.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (this.camera.activeArray != null) {
          int width = this.camera.activeArray.width() - 1;
          int height = this.camera.activeArray.height() - 1;
          // The full-sensor rectangle uses inclusive edges: a 4032x3024 active array gives (0, 0,
          // 4031, 3023).
          this.camera.activeRect = new Rect(0, 0, width, height);
          int left;
          int top;
          if (!CameraController.deviceModel.equalsIgnoreCase("xiaomimia3")) {
            // a 3840x2160 area centred in the active array
            left = (this.camera.activeArray.width() - 3841) / 2;
            top = (this.camera.activeArray.height() - 2161) / 2;
            width = 3840;
            height = 2160;
          } else {
            left = 0;
            top = 0;
          } 
          // On an array narrower than 3841 or lower than 2161 the offset goes negative and the
          // full extent is used instead: 1920x1080 gives left (1920-3841)/2 = -960, so width 1919
          // and left 0, and top -540, so height 1079 and top 0.
          if (left < 0) {
            width = this.camera.activeArray.width() - 1;
            left = 0;
          } 
          if (top < 0) {
            height = this.camera.activeArray.height() - 1;
            top = 0;
          } 
          // Built with weight 0; for 4032x3024 it covers 3840x2160 at (95, 431).
          MeteringRectangle meteringRectangle = new MeteringRectangle(left, top, width, height, 0);
          // The region is kept only when the device reports at least one AF region and the model
          // is not in the excluded list; otherwise meteringRegions stays null.
          if (this.camera.maxAfRegions != null && this.camera.maxAfRegions.intValue() > 0 && !CameraController.deviceModel.equalsIgnoreCase("lgv30") && !CameraController.deviceModel.equalsIgnoreCase("htcu12plus") && !CameraController.deviceModel.equalsIgnoreCase("huaweip20") && !CameraController.deviceModel.equalsIgnoreCase("huaweip20pro")) {
            this.camera.meteringRegions = new MeteringRectangle[1];
            this.camera.meteringRegions[0] = meteringRectangle;
          } 
          if (this.camera.maxAeRegions != null)
            this.camera.maxAeRegions.intValue(); 
        } 
        // collectKeys runs on requestKeys before the frame-duration check below looks up its key
        // name there.
        this.camera.collectKeys(this.camera.requestKeys);
        // Frame sizes are read only on the listed models or with allowAllSizes, for back or front
        // lenses, and only when the frame-duration key is listed.
        if ((CameraController.deviceModel.equalsIgnoreCase("sonyfromxzp") || CameraController.deviceModel.equalsIgnoreCase("sonyfromxz2") || this.camera.allowAllSizes) && (this.camera.lensFacing.intValue() == 1 || this.camera.lensFacing.intValue() == 0) && this.camera.requestKeys.contains(CaptureKeys.frameDurations.getName())) {
          // entries come in groups of four: the second is the width, the third the height, the fourth the frame duration in ns
          long[] frameDurations = (long[])this.camera.characteristics.get(CaptureKeys.frameDurations);
          int width = 0;
          int height = 0;
          int field = 0;
          // field counts 0 to 3 within each group of four and wraps after the fourth entry; the
          // first entry of a group is not read.
          for (long l : frameDurations) {
            if (field == 1) {
              width = (int)l;
            } else if (field == 2) {
              height = (int)l;
            } else if (field == 3) {
              // The duration is in nanoseconds: 33,333,333 ns gives 30 fps and adds the size to
              // all three lists, while 40,000,000 ns gives 25 fps and adds it to sizes25 and
              // sizes24 only.
              long fps = 1000000000L / l;
              boolean added = false;
              // Sizes taller than 1536 are skipped unless allowAllSizes is set.
              if (fps >= 30L && (height <= 1536 || this.camera.allowAllSizes)) {
                this.camera.sizes30.add(new Size(width, height));
                added = true;
              } 
              if (fps >= 25L && (height <= 1536 || this.camera.allowAllSizes)) {
                this.camera.sizes25.add(new Size(width, height));
                added = true;
              } 
              if (fps >= 24L && (height <= 1536 || this.camera.allowAllSizes)) {
                this.camera.sizes24.add(new Size(width, height));
                added = true;
              } 
              // Any size accepted at 24 fps or more is also added to all three highSpeed lists.
              if (added) {
                this.camera.highSpeed30.add(new Size(width, height));
                this.camera.highSpeed25.add(new Size(width, height));
                this.camera.highSpeed24.add(new Size(width, height));
              } 
            } 
            if (field == 3) {
              field = 0;
            } else {
              field++;
            } 
          } 
        } 
        CameraController.applyPreviewFormats(this.camera, this.camera.characteristics);
        this.camera.manualExposureSupported = Boolean.FALSE;
        int[] aeModes = this.camera.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (aeModes != null) {
          int n = aeModes.length;
          for (int m = 0; m < n; m++) {
            int i = aeModes[m];
            // Manual exposure needs AE mode 0 (off) to be listed and both exposureRange and
            // tonemapRange to be known.
            if (this.camera.exposureRange != null && this.camera.tonemapRange != null && i == 0)
              this.camera.manualExposureSupported = Boolean.TRUE; 
          } 
        } 
        // A failed support check leaves the surfaces unset and skips finishOpen, the isOpening
        // reset and notifyOpened.
        if (!this.camera.checkSupport(this.camera.characteristics))
          return; 
        CameraController.prepareSurfaces(this.camera);
        this.camera.initOverlay();
        CameraController.configureSurfaces(this.camera);
        this.camera.initPreview();
        CameraController.bindSurfaces(this.camera);
        this.camera.initListeners();
        CameraHelpers.postControllerAction(this.camera, 21, this.camera.activity);
        if (CameraController.previewSurface == null)
          this.camera.showMessage(1, DeviceModelLookupStrings.VIDEO_SIZES_UNAVAILABLE_MESSAGE); 
        // Cleared so that reopening a camera does not add onto the lists of the previous one.
        this.camera.awbModes.clear();
        this.camera.awbAll.clear();
        this.camera.awbNames.clear();
        this.camera.awbIndices.clear();
        this.camera.awbValues.clear();
        this.camera.awbAuto = Boolean.FALSE;
        this.camera.skipAwb = false;
        int[] availableAwbModes = this.camera.characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (availableAwbModes != null) {
          int n = availableAwbModes.length;
          for (int m = 0; m < n; m++) {
            int i = availableAwbModes[m];
            Integer integer = i;
            // Mode 0 (off) sets awbAuto unless the manufacturer and model checks exclude it;
            // supportsSessionKeys allows it regardless.
            if (integer.equals(Integer.valueOf(0))) {
              if (((this.camera.sonyCompatible || !CameraController.manufacturer.equalsIgnoreCase("sony")) && !CameraController.deviceModel.equalsIgnoreCase("huaweip20") && !CameraController.deviceModel.equalsIgnoreCase("huaweip20pro")) || CameraController.supportsSessionKeys)
                this.camera.awbAuto = Boolean.TRUE; 
            } else if (integer.equals(Integer.valueOf(1))) {
              // Mode 1 (auto) goes first in awbModes, ahead of mode 0 and the other modes added
              // later.
              this.camera.awbModes.add(integer); 
            } 
          } 
        } 
        this.camera.colorCorrection = this.camera.awbDefault = Boolean.FALSE;
        if (this.camera.awbAuto) {
          // colorCorrection becomes true only with awbAuto set and COLOR_CORRECTION_GAINS listed
          // among the request keys.
          if (this.camera.requestKeys.contains(CaptureResult.COLOR_CORRECTION_GAINS.getName()))
            this.camera.colorCorrection = Boolean.TRUE; 
          this.camera.awbModes.add(Integer.valueOf(0));
          this.camera.awbNames.add("0");
          this.camera.awbIndices.add(Integer.valueOf(0));
          // Saved presets are sorted with SortComparator2; each stored value is split on "|" and
          // its first part parsed as an index, which throws NumberFormatException if that part is
          // not a number.
          ArrayList<String> prefKeys = new ArrayList<String>();
          prefKeys.addAll(this.camera.wbPrefs.getAll().keySet());
          Collections.sort(prefKeys, new SortComparator2(1, this));
          for (String prefKey : prefKeys) {
            String value = this.camera.wbPrefs.getString(prefKey, null);
            if (value != null) {
              this.camera.awbValues.add(value);
              String[] parts = value.split("\\|");
              this.camera.awbIndices.add(Integer.valueOf(parts[0]));
            } 
          } 
          this.camera.awbAll.addAll(Arrays.asList(new Integer[] { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(10), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(11), Integer.valueOf(9), Integer.valueOf(12) }));
        } 
        // The remaining modes follow in device order, so for listed [0, 1, 2, 3] with awbAuto set
        // awbModes becomes [1, 0, 2, 3].
        if (availableAwbModes != null) {
          int n = availableAwbModes.length;
          for (int m = 0; m < n; m++) {
            int i = availableAwbModes[m];
            Integer integer = i;
            if (!integer.equals(Integer.valueOf(0)) && !integer.equals(Integer.valueOf(1)))
              this.camera.awbModes.add(integer); 
          } 
        } 
        CameraController.applyStreamDefaults(this.camera, this.camera.characteristics);
        // An sdkLevel below 16, or one of the listed models without session keys (two of them only
        // below API 30), forces the SDK level to 0 and turns legacyMode 3 into 0.
        if (this.camera.sdkLevel.intValue() < 16 || ((CameraController.deviceModel.equalsIgnoreCase("htcu12plus") || (CameraController.deviceModel.equalsIgnoreCase("googlepixel4") && Build.VERSION.SDK_INT < 30) || (CameraController.deviceModel.equalsIgnoreCase("googlepixel4a") && Build.VERSION.SDK_INT < 30) || CameraController.deviceModel.equalsIgnoreCase("huaweip30") || CameraController.deviceModel.equalsIgnoreCase("huaweip30pro") || CameraController.deviceModel.equalsIgnoreCase("honor20")) && !CameraController.supportsSessionKeys)) {
          CameraController.sdkOverride = Integer.valueOf(0);
          this.camera.sdkLevel = Integer.valueOf(0);
          if (CameraController.legacyMode.equals(Integer.valueOf(3)))
            CameraController.legacyMode = Integer.valueOf(0); 
        } 
        this.camera.useAvc = (this.camera.avcSupported && CameraController.codec.equalsIgnoreCase("avc"));
        this.camera.pendingFlag = false;
        // The capture pipeline is rebuilt here only for a controller that is already initialized;
        // manual-exposure support picks video capture, otherwise a CameraActionTask is posted to
        // the UI thread and still capture starts.
        if (this.camera.initialized) {
          this.camera.resetPreviewState();
          this.camera.stopAudio();
          this.camera.initSensors();
          this.camera.initFocus();
          this.camera.initExposure();
          CameraController.applyCaptureMode(this.camera);
          CameraController.applyHdrMode(this.camera);
          CameraController.applyStabilization(this.camera);
          this.camera.setRecording(true);
          this.camera.updateUi();
          this.camera.startTimers();
          CameraController.applyOisMode(this.camera);
          CameraController.applyLensShade(this.camera);
          CameraController.applyColorMode(this.camera);
          if (this.camera.manualExposureSupported) {
            CameraController.startVideoCapture(this.camera);
          } else {
            this.camera.activity.runOnUiThread(new CameraActionTask(this.camera, 0));
            CameraController.startStillCapture(this.camera);
          } 
          CameraController.applyFpsOverride(this.camera);
        } 
      } 
      // Runs whenever characteristics were requested, even if reading them failed.
      this.camera.resetAudio();
      this.camera.setFocusPoint(1, -1.0F, -1.0F);
      CameraController.applyPostOpen(this.camera);
      // The delayed task runs 5000 ms later, and only when the controller has a handler.
      if (this.camera.handler != null)
        this.camera.handler.postDelayed(new f_2(24, this), 5000L); 
    } 
    // Reached when readCharacteristics is false or the characteristic path finished without an
    // early return.
    CameraController.finishOpen(this.camera);
    this.camera.isOpening = false;
    this.camera.notifyOpened(this.previewOnOpen);
  }
}
