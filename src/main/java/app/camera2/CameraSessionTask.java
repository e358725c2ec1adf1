/*
 * Opens a new camera capture session for the controller that owns the encoder task, using every
 * surface in surfaceGroups. run() closes the old session and reapplies capture settings, then
 * decides whether the session is high-speed and whether a custom session type applies. It wraps
 * each surface in an OutputConfiguration and picks one of six creation paths from advanced mode,
 * session type, device model, the high-speed flag and API level. All paths share one
 * SessionStateCallback, and unless an access or argument error occurs, the frame duration for
 * targetFps is then stored.
 */
package app.camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import compat.OutputConfigs;
import compat.SessionConfigs;

import app.coroutine.strings.AppStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraSessionTask implements Runnable {
   public final EncoderTask encoderTask;
   /**
    * Each element is a list of SurfaceWrapper objects; every creation path takes all surfaces from
    * all groups, in array order.
    */
   public final List[] surfaceGroups;

   public CameraSessionTask(EncoderTask encoderTask, List[] surfaceGroups) {
      this.encoderTask = encoderTask;
      this.surfaceGroups = surfaceGroups;
   }

   @Override
   public void run() {
      List[] surfaceGroups = this.surfaceGroups;
      EncoderTask encoderTask = this.encoderTask;
      CameraController.closeActiveSession(encoderTask.owner);
      CameraController controller = encoderTask.owner;
      CameraController.resetCaptureState(controller);
      CameraController.applyStabilizationMode(controller);
      CameraController.applyFrameRateRange(controller);
      // Judged from the static targetFps and videoSize; the result goes to the callback and also
      // selects the constrained high-speed path, which is taken only when no custom session is
      // set.
      boolean highSpeed = CameraController.isHighSpeedSession(CameraController.targetFps, CameraController.videoSize, controller);
      // Shared by the flattening loops below; exactly one branch runs per call, so at most one
      // loop uses it and it never needs resetting.
      int index = 0;
      SessionStateCallback callback = new SessionStateCallback(0, this, highSpeed);

      try {
         int sessionType = CameraController.getSessionType(controller);
         boolean customSession = true;
         // on API 28+ session type 1 only needs a custom session in advanced mode
         if (Build.VERSION.SDK_INT >= 28) {
            // Example: on API 30, sessionType 1 with advanced mode off gives false, while on API
            // 26 the same stays true, since below 28 only a type of zero or less turns it off.
            if (sessionType <= 0 || (sessionType == 0 || sessionType == 1) && !CameraController.advancedMode) {
               customSession = false;
            }
         } else if (sessionType <= 0) {
            customSession = false;
         }

         // Stored before any session is built because the branches below read it back through
         // isCustomSession.
         CameraController.setCustomSession(controller, customSession);
         ArrayList outputs = new ArrayList<>();
         int groupCount = surfaceGroups.length;

         for(int group = 0; group < groupCount; ++group) {
            for(Iterator iterator = surfaceGroups[group].iterator(); iterator.hasNext();) {
               SurfaceWrapper wrapper = (SurfaceWrapper)iterator.next();
               // These configurations feed only the SessionConfiguration and vendor paths; the
               // other paths pass raw Surfaces instead.
               OutputConfiguration configuration = new OutputConfiguration(wrapper.getSurface());
               int sdk = Build.VERSION.SDK_INT;
               // The physical camera id is attached only on API 28 and later and only when it is
               // non-empty.
               if (sdk >= 28 && !CameraController.getPhysicalCameraId(controller).isEmpty()) {
                  configuration.setPhysicalCameraId(CameraController.getPhysicalCameraId(controller));
               }

               // Dynamic range is enabled only for a fixed list of device models, the first six of
               // which also need isDynamicRangeAllowed, and always only on API 33+ with HDR on and
               // a bit depth of 10; a listed model at 8-bit gets a plain configuration.
               if ((CameraController.deviceModel.equalsIgnoreCase("googlepixel7pro") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("googlepixel7") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("googlepixel7a") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("googlepixel8pro") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("googlepixel8") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("googlepixel8a") && CameraController.isDynamicRangeAllowed(controller) || CameraController.deviceModel.equalsIgnoreCase("vivox90") || CameraController.deviceModel.equalsIgnoreCase("oneplus115g") || CameraController.deviceModel.equalsIgnoreCase(AppStrings.DeviceModelNubiaZ50Ultra) || CameraController.deviceModel.equalsIgnoreCase("nubia40spro") || CameraController.deviceModel.equalsIgnoreCase("nubiaz50spro") || CameraController.deviceModel.equalsIgnoreCase("xiaomi13tpro")) && sdk >= 33 && CameraController.isHdrEnabled(controller) && CameraController.getBitDepth(controller).equals(10)) {
                  OutputConfigs.enableDynamicRange(configuration);
               }

               outputs.add(configuration);
            }
         }

         ArrayList<Surface> surfaces;
         CameraDevice device;
         Handler handler;
         // Advanced mode with a non-negative customSessionType is checked first and uses
         // customSessionType in place of the computed sessionType.
         if (CameraController.advancedMode && CameraController.customSessionType.intValue() >= 0) {
            // customSessionApi picks the mechanism: 0 on API 28+ builds a SessionConfiguration, 2
            // uses the operation-mode path with a surface list, and anything else, including 0
            // below API 28, goes to createVendorSession.
            if (Build.VERSION.SDK_INT >= 28 && CameraController.customSessionApi.equals(0)) {
               // A shut-down executor would reject the session callbacks, so this is raised as
               // CameraAccessException and handled by the catch that releases the camera.
               if (CameraController.cameraExecutor.isShutdown()) {
                  throw new CameraAccessException(3);
               }

               SessionConfigs.prepare();
               SessionConfiguration sessionConfiguration = SessionConfigs.newSessionConfiguration(CameraController.customSessionType, outputs, CameraController.cameraExecutor, callback);
               CameraController.getCameraDevice(controller).createCaptureSession(sessionConfiguration);
            } else if (!CameraController.customSessionApi.equals(2)) {
               CameraController.createVendorSession(controller, CameraController.customSessionType, outputs, callback);
            } else {
               CameraController.setSessionOperationMode(controller, CameraController.customSessionType);
               surfaces = new ArrayList<>();
               int length = surfaceGroups.length;
               for(; index < length; ++index) {
                  for(Iterator iterator = surfaceGroups[index].iterator(); iterator.hasNext();) {
                     SurfaceWrapper wrapper = (SurfaceWrapper)iterator.next();
                     surfaces.add(wrapper.getSurface());
                  }
               }

               device = CameraController.getCameraDevice(controller);
               handler = CameraController.getCameraHandler(controller);
               device.createCaptureSession(surfaces, callback, handler);
            }
         } else if (CameraController.isCustomSession(controller) && CameraController.deviceModel.equalsIgnoreCase("honor70")) {
            CameraController.setSessionOperationMode(controller, sessionType);
            surfaces = new ArrayList<>();
            int length = surfaceGroups.length;
            for(; index < length; ++index) {
               for(Iterator iterator = surfaceGroups[index].iterator(); iterator.hasNext();) {
                  SurfaceWrapper wrapper = (SurfaceWrapper)iterator.next();
                  surfaces.add(wrapper.getSurface());
               }
            }

            device = CameraController.getCameraDevice(controller);
            handler = CameraController.getCameraHandler(controller);
            device.createCaptureSession(surfaces, callback, handler);
         } else if (CameraController.isCustomSession(controller) && Build.VERSION.SDK_INT < 28) {
            // Below API 28, other custom sessions go through the vendor call with the output
            // configurations.
            CameraController.createVendorSession(controller, sessionType, outputs, callback);
         } else if (highSpeed && !CameraController.isCustomSession(controller)) {
            ArrayList<Surface> highSpeedSurfaces = new ArrayList<>();
            int length = surfaceGroups.length;
            for(; index < length; ++index) {
               for(Iterator iterator = surfaceGroups[index].iterator(); iterator.hasNext();) {
                  SurfaceWrapper wrapper = (SurfaceWrapper)iterator.next();
                  highSpeedSurfaces.add(wrapper.getSurface());
               }
            }

            CameraController.getCameraDevice(controller).createConstrainedHighSpeedCaptureSession(highSpeedSurfaces, callback, CameraController.getCameraHandler(controller));
         } else if (Build.VERSION.SDK_INT >= 28) {
            if (CameraController.cameraExecutor.isShutdown()) {
               throw new CameraAccessException(3);
            }

            SessionConfigs.prepare();
            SessionConfiguration sessionConfiguration = SessionConfigs.newSessionConfiguration(sessionType, outputs, CameraController.cameraExecutor, callback);
            CameraController.getCameraDevice(controller).createCaptureSession(sessionConfiguration);
         } else {
            surfaces = new ArrayList<>();
            int length = surfaceGroups.length;
            for(; index < length; ++index) {
               for(Iterator iterator = surfaceGroups[index].iterator(); iterator.hasNext();) {
                  SurfaceWrapper wrapper = (SurfaceWrapper)iterator.next();
                  surfaces.add(wrapper.getSurface());
               }
            }

            device = CameraController.getCameraDevice(controller);
            handler = CameraController.getCameraHandler(controller);
            device.createCaptureSession(surfaces, callback, handler);
         }
      } catch (CameraAccessException | IllegalArgumentException e) {
         CameraController.onSessionError(controller);
         CameraController.releaseCamera(controller);
         return;
      } catch (Exception e) {
         CameraController.onSessionError(controller);
         e.printStackTrace();
      }

      // Durations are rounded up: at 30 fps, 1000000 / 30 is 33333.33, stored as 33334
      // microseconds; the nanosecond value follows the same rounding.
      CameraController.setFrameDurationMicros(controller, (long)Math.ceil(1000000.0F / CameraController.targetFps));
      CameraController.setFrameDurationNanos(controller, (long)Math.ceil(1.0E9F / CameraController.targetFps));
   }
}
