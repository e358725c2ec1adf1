/*
 * Runs after a gamma wheel change, with the branch chosen by kind: 0 for focus, 1 for zoom, and
 * any other value runs the owner's pending update. The focus and zoom branches build factors from
 * the wheel's pending value and from the current static gamma, then remap the stored counters
 * through applyGamma using both factors. Next they refresh the curve, re-apply the position and
 * resend the repeating request. Finally they save the gamma under a per-camera key, along with the
 * limit settings.
 */
package app.camera2;

import app.measurement.CallbackWrapper;

public final class GammaApplyTask implements Runnable {

    public final int kind;
    public final WheelChangeListener2 request;

    public GammaApplyTask(WheelChangeListener2 wheelChangeListener, int type) {
        kind = type;
        request = wheelChangeListener;
    }

    @Override
    public void run() {
        float g1;
        float g2;
        switch (kind) {
            case 0:
                int limitA = request.pendingValue;
                int limitB = CameraController.focusGamma;
                CameraController owner = request.owner;
                // g1 comes from the wheel's pending value and g2 from the gamma currently stored.
                // applyGamma receives both, in that order.
                g1 = CameraController.gammaFactor(limitA);
                g2 = CameraController.gammaFactor(limitB);
                // The minimum is remapped only when positive, and the maximum only when positive
                // and below counterLimit. The current counter is always remapped.
                if (CameraController.firstCounterMin > 0L) {
                    CameraController.firstCounterMin = CameraController.applyGamma(CameraController.firstCounterMin, g1, g2);
                }
                if (CameraController.firstCounterMax > 0L && CameraController.firstCounterMax < CameraController.counterLimit) {
                    CameraController.firstCounterMax = CameraController.applyGamma(CameraController.firstCounterMax, g1, g2);
                }
                CameraController.firstCounter = CameraController.applyGamma(CameraController.firstCounter, g1, g2);
                // The counters are updated before the curve refresh and the position apply, so
                // those steps see the remapped values.
                owner.refreshFocusCurve();
                CameraController.applyFocusPosition(owner);
                owner.setRepeatingRequest(owner.captureBuilder);
                CallbackWrapper prefs = owner.appStateHelper;
                // The key ends with the camera id, so each camera keeps its own focus gamma.
                StringBuilder sb = CameraHelpers.newBuilderFor(prefs, "mechafocus_gamma_a_");
                sb.append(CameraController.cameraId);
                prefs.saveInt(sb.toString(), CameraController.focusGamma);
                owner.appStateHelper.saveFocusLimits();
                owner.appStateHelper.saveLensProLong();
                break;
            case 1:
                limitA = request.pendingValue;
                limitB = CameraController.zoomGamma;
                owner = request.owner;
                g1 = CameraController.gammaFactor(limitA);
                g2 = CameraController.gammaFactor(limitB);
                if (CameraController.secondCounterMin > 0L) {
                    CameraController.secondCounterMin = CameraController.applyGamma(CameraController.secondCounterMin, g1, g2);
                }
                if (CameraController.secondCounterMax > 0L && CameraController.secondCounterMax < CameraController.counterLimit) {
                    CameraController.secondCounterMax = CameraController.applyGamma(CameraController.secondCounterMax, g1, g2);
                }
                CameraController.secondCounter = CameraController.applyGamma(CameraController.secondCounter, g1, g2);
                owner.refreshZoomCurve();
                CameraController.applyZoomPosition(owner);
                owner.setRepeatingRequest(owner.captureBuilder);
                prefs = owner.appStateHelper;
                // Zoom gamma is saved per camera in the same way, under its own key prefix.
                sb = CameraHelpers.newBuilderFor(prefs, "mechazoom_gamma_a_");
                sb.append(CameraController.cameraId);
                prefs.saveInt(sb.toString(), CameraController.zoomGamma);
                owner.appStateHelper.saveMaxZoomLimits();
                owner.appStateHelper.saveZoomLong();
                break;
            default:
                owner = request.owner;
                owner.applyPendingUpdate();
        }
    }
}
