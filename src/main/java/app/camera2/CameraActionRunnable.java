/*
 * Runs one camera, preview or UI action chosen by the actionId given at construction, and casts
 * payload to the type that id expects, so a mismatched pair fails with ClassCastException when
 * run. Ids 6 and 8 queue new instances that wrap this one on CameraController.backgroundExecutor
 * as ids 5 and 7. Ids 15 and 20 pass ids 14 and 19 to the activity's runOnUiThread, so those
 * second steps reach their target through payload.payload. Any id outside 0 to 20 takes the
 * default case.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.view.View;

import tasks.TargetAction;

public final class CameraActionRunnable implements Runnable {
    public final int actionId;
    public final Object payload;

    public CameraActionRunnable(int action, Object payload) {
        this.actionId = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                CameraController.restartPreview("actionRestart", ((CameraActionTask) payload).controller, false);
                break;

            case 1: {
                // ZoomClickListener posts this after it stores a new exposure. The exposure goes
                // into the controller's captureBuilder first, and then that builder is sent as the
                // repeating request so the preview picks it up.
                CameraController.applyExposureTime(((ZoomClickListener) payload).controller);
                ((ZoomClickListener) payload).controller.setRepeatingRequest(((ZoomClickListener) payload).controller.captureBuilder);
                break;
            }
            case 2: {
                CaptureSessionCallback host2 = (CaptureSessionCallback) payload;
                host2.owner.settings.resetCamera();
                CaptureRequest.Builder builder = host2.owner.settings.captureBuilder;
                if (builder != null) {
                    // The "hidePause" tag goes onto the builder only when no requestTag was
                    // recorded yet, but requestTag is set on every pass that has a builder, so a
                    // repeated run leaves the builder's tag alone. A null builder skips both.
                    if (host2.owner.settings.requestTag == null) {
                        builder.setTag("hidePause");
                    }
                    host2.owner.settings.requestTag = "hidePause";
                }
                // restartPending is set before startPreview is called, so it is already true when
                // the preview start runs. The label passed along is built from the owner's
                // cameraId.
                host2.owner.settings.restartPending = true;
                host2.owner.settings.startPreview(host2.owner.cameraId + " > restartOrNotPreview > setUpCaptureRequestBuilder", host2.owner.flag);
                break;
            }
            case 3:
                // The background task runs only while the fragment still reports
                // backgroundTaskActive; otherwise this action does nothing.
                if (((ExecutorTask) payload).controller.fragment.backgroundTaskActive) {
                    CameraController.runBackgroundTask(((ExecutorTask) payload).controller.fragment);
                }
                break;

            case 4:
                if (((ExecutorTask) payload).controller.fragment.backgroundTaskActive) {
                    CameraController.runBackgroundTask(((ExecutorTask) payload).controller.fragment);
                }
                break;

            case 5:
                // The payload here is the id 6 runnable that queued this one, and its own payload
                // is the AudioEncoderCallback whose fragment is checked.
                if (((AudioEncoderCallback) ((CameraActionRunnable) payload).payload).owner.fragment.backgroundTaskActive) {
                    CameraController.runBackgroundTask(((AudioEncoderCallback) ((CameraActionRunnable) payload).payload).owner.fragment);
                }
                break;

            case 6: {
                // Queues the id 5 step with this instance as payload, and skips it once the
                // executor is shut down because a shut-down executor rejects new tasks.
                if (!CameraController.backgroundExecutor.isShutdown()) {
                    CameraController.backgroundExecutor.execute(new CameraActionRunnable(5, this));
                }
                break;
            }

            case 7:
                if (((AudioEncoderCallback) ((CameraActionRunnable) payload).payload).owner.fragment.backgroundTaskActive) {
                    CameraController.runBackgroundTask(((AudioEncoderCallback) ((CameraActionRunnable) payload).payload).owner.fragment);
                }
                break;

            case 8: {
                if (!CameraController.backgroundExecutor.isShutdown()) {
                    CameraController.backgroundExecutor.execute(new CameraActionRunnable(7, this));
                }
                break;
            }

            // Focus analysis is switched off, and sessionStartHook is stopped and then reset,
            // before the restart, so the restart begins with the hook cleared.
            case 9: {
                ((PostTask) payload).controller.focusAnalysisActive = false;
                ((PostTask) payload).controller.sessionStartHook.stop();
                ((PostTask) payload).controller.sessionStartHook.reset();

                // The static useAlternateRestart flag picks which of the two restart methods runs;
                // both get true and the controller's sessionTarget.
                if (CameraController.useAlternateRestart) {
                    CameraController.restartWithPrimaryPath(((PostTask) payload).controller, true, ((PostTask) payload).controller.sessionTarget);
                } else {
                    CameraController.restartWithAlternatePath(((PostTask) payload).controller, true, ((PostTask) payload).controller.sessionTarget);
                }
                break;
            }

            case 10: {
                ((PresetWheelListener) payload).cameraController.updateCaptureSettings(true);
                ((PresetWheelListener) payload).cameraController.settingsApplied = true;
                break;
            }

            case 11:
                // The white-balance keys are written only when autoWhiteBalanceSetting equals 1
                // and a builder exists, and the AWB lock copies awbLocked. The repeating request
                // is sent whether or not that block ran.
                if (CameraController.autoWhiteBalanceSetting.equals(1) && ((SettingsUpdateTask) payload).screen.captureBuilder != null) {
                    ((SettingsUpdateTask) payload).screen.captureBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, 1);
                    ((SettingsUpdateTask) payload).screen.captureBuilder.set(CaptureRequest.CONTROL_AWB_MODE, 1);
                    if (((SettingsUpdateTask) payload).screen.awbLocked) {
                        ((SettingsUpdateTask) payload).screen.captureBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, true);
                    } else {
                        ((SettingsUpdateTask) payload).screen.captureBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
                    }
                }
                ((SettingsUpdateTask) payload).screen.setRepeatingRequest(((SettingsUpdateTask) payload).screen.captureBuilder);
                break;

            case 12: {
                // after the AE lock toggle (SettingsUpdateTask 4): the lock goes into the request
                CameraController screen = ((SettingsUpdateTask) payload).screen;
                // The lock is written before applyColorSettings and setRepeatingRequest, so the
                // request sent at the end carries it.
                if (screen.captureBuilder != null) screen.captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, screen.aeLocked);
                ((SettingsUpdateTask) payload).screen.applyColorSettings();
                ((SettingsUpdateTask) payload).screen.setRepeatingRequest(((SettingsUpdateTask) payload).screen.captureBuilder);
                break;
            }
            case 13: {
                ((CameraBroadcastReceiver) payload).controller.refreshAfterBroadcast();
                break;
            }
            case 14: {
                // Second step of id 15: the payload is that runnable, whose GestureDispatcher
                // target is a TouchHandler, and that handler's host is restarted with the label
                // "touchRestart".
                CameraController.restartPreview("touchRestart", ((TouchHandler) ((GestureDispatcher) ((CameraActionRunnable) payload).payload).target).host, false);
                break;
            }

            // Runs the id 14 restart on the UI thread through the host activity's runOnUiThread,
            // wrapping this instance.
            case 15:
                ((TouchHandler) ((GestureDispatcher) payload).target).host.activity.runOnUiThread(new CameraActionRunnable(14, this));
                break;

            case 16: {
                ((CameraController) ((TargetAction) payload).target).meteringMode = 1;
                ((CameraController) ((TargetAction) payload).target).applyMeteringMode(((CameraController) ((TargetAction) payload).target).meteringMode, -1, -1);
                break;
            }
            case 17: {
                ((DialTouchListener) payload).controller.refreshControls();
                break;
            }
            case 18: {
                ((SettingsUpdateTask) payload).screen.refreshSettingsPanel();
                break;
            }
            case 19: {
                ((HdmiDisplayListener) ((CameraActionRunnable) payload).payload).owner.updateExternalDisplay(true);
                break;
            }

            case 20:
                ((HdmiDisplayListener) payload).owner.activity.runOnUiThread(new CameraActionRunnable(19, this));
                break;

            // Any id not listed above ends here and hides the screen's messageText, then empties
            // it.
            default: {
                ((SettingsUpdateTask) payload).screen.messageText.setVisibility(View.GONE);
                ((SettingsUpdateTask) payload).screen.messageText.setText("");
                break;
            }
        }
    }
}
