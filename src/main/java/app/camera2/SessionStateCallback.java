/*
 * Capture-session callback whose kind picks one of two flows. Kind 0 wraps a CameraSessionTask: on
 * configuration it stores the session on the owning controller as high-speed or normal, runs the
 * start hook, resets the frame counter, and writes vendor- and model-specific HDR and focus keys
 * into the shared capture builder. It pushes the builder with setRepeatingRequest after each group
 * of changes, and only then clears previewRestarting and sets sessionReady. Any other kind wraps a
 * CameraController directly: it clears both session fields, closes the session unless
 * keepSessionOpen is set, marks it ready and starts two PreviewTask steps. On a configuration
 * failure both flows clear previewRestarting, show a message and close the session.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import app.camera.CameraConstants;
import app.camera.CameraKeys;
import app.camera.vendor.SamsungRequestKeys;
import camera.capture.CaptureKeys;
import camera.keys2.VivoCaptureKeys;
import com.google.firebase.installations.Uh.CameraMiscStrings;
import crashlytics.constants.ProjectStrings;
import xiaomi.XiaomiRequestKeys;

import lw.brivirio.mcpro24fps.R;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
	/**
	 * Read in every callback: 0 selects the CameraSessionTask flow, and any other value selects
	 * the CameraController flow.
	 */
	public final int kind;
	/**
	 * Cast to CameraSessionTask when kind is 0 and to CameraController otherwise; a mismatched
	 * object throws ClassCastException at the first callback that casts it.
	 */
	public final Object target;
	/**
	 * Used only in the kind 0 onConfigured path, and even when true, the controller's
	 * forceNormalSession makes the session be stored as a normal one.
	 */
	public final boolean highSpeed;

	public SessionStateCallback(int kind, Object target, boolean highSpeed) {
		super();
		this.kind = kind;
		this.target = target;
		this.highSpeed = highSpeed;
	}

	/**
	 * Both branches defer to the base class; onClosed, onReady and onSurfacePrepared follow the
	 * same pattern and add no behavior of their own.
	 */
	@Override
	public final void onActive(CameraCaptureSession cameraCaptureSession) {
		switch (this.kind) {
			case 0:
				super.onActive(cameraCaptureSession);
				return;
			default:
				super.onActive(cameraCaptureSession);
				return;
		}
	}

	@Override
	public final void onClosed(CameraCaptureSession cameraCaptureSession) {
		switch (this.kind) {
			case 0:
				super.onClosed(cameraCaptureSession);
				return;
			default:
				super.onClosed(cameraCaptureSession);
				return;
		}
	}

	/**
	 * Both branches clear previewRestarting, report through showMessage and close the failed
	 * session. Only the controller flow then queues PreviewTask step 2.
	 */
	@Override
	public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				// In the kind 0 flow the controller is reached through the session task's
				// encoderTask.
				CameraController owner = ((CameraSessionTask) target).encoderTask.owner;

				owner.previewRestarting = false;
				owner.showMessage(0, "Preview restart failed");

				cameraCaptureSession.close();
				return;
			default:
				CameraController owner2 = (CameraController) target;

				owner2.previewRestarting = false;
				owner2.showMessage(0, ProjectStrings.previewStartFailedMessage);

				cameraCaptureSession.close();

				// isShutdown is checked first because a shut-down executor would reject the task.
				if (!CameraController.executor.isShutdown()) {
					CameraController.executor.execute(new PreviewTask(this, 2));
					return;
				}
				return;
		}
	}

	@Override
	public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
		// Boxed constants are created once for the vendor keys: b is a Byte zero, while zero and
		// one are Integers, so each set call gets an object of the matching wrapper type.
		Byte b = (byte) 0;
		Integer zero = 0;
		Integer one = 1;
		int kind = this.kind;

		Object target = this.target;
		switch (kind) {
			case 0: {
				CameraSessionTask sessionHolder = (CameraSessionTask) target;
				CameraController owner = sessionHolder.encoderTask.owner;
				// Both fields are cleared before one is assigned, so afterward exactly one of them
				// refers to the new session.
				owner.highSpeedSession = null;
				owner.captureSession = null;

				if (this.highSpeed && !owner.forceNormalSession) {
					owner.highSpeedSession = (CameraConstrainedHighSpeedCaptureSession) cameraCaptureSession;
				} else {
					owner.captureSession = cameraCaptureSession;
				}

				// Hook failures are caught and printed so that the setup steps below still run.
				if (owner.sessionStartHook != null) {
					try {
						((CameraSessionTask) target).encoderTask.owner.sessionStartHook.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				EncoderTask session = sessionHolder.encoderTask;

				if (session.owner.renderer != null) {
					try {
						// Zeroing frameCount, ptsOffsetNs and lastTimestampNs and setting
						// useSensorTime restarts frame and timestamp tracking for this session.
						FrameCounter frameCounter = ((CameraSessionTask) target).encoderTask.owner.renderer;
						frameCounter.frameCount = 0;
						frameCounter.ptsOffsetNs = 0;
						frameCounter.lastTimestampNs = 0;
						frameCounter.useSensorTime = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				CameraController owner2 = session.owner;
				// The tag goes onto the builder only when requestTag is still null, but requestTag
				// becomes hidePause whenever a builder exists; with no builder neither changes.
				CaptureRequest.Builder builder = owner2.captureBuilder;
				if (builder != null) {
					if (owner2.requestTag == null) {
						builder.setTag("hidePause");
					}
					session.owner.requestTag = "hidePause";
				}

				// LG HDR video
				CameraController owner3 = session.owner;
				// Runs only for a matching manufacturer when vendorTweaksEnabled or
				// selectiveUpdate is set. A 10-bit, HDR-capable setup writes the on values, and
				// any other setup writes explicit off values instead of leaving what the builder
				// already holds.
				if (CameraController.manufacturer.equalsIgnoreCase("lge")
						&& (owner3.vendorTweaksEnabled || CameraController.selectiveUpdate)) {
					if (owner3.getBitDepth().equals(10) && owner3.isHdrCapable()) {
						CaptureRequest.Builder builder2 = owner3.captureBuilder;
						if (builder2 != null) {
							// Each key is set in its own try, so if one key is rejected the next
							// is still written.
							try {
								builder2.set(CameraKeys.HDR_VIDEO_MODE, CameraConstants.TWO_BYTE);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								owner3.captureBuilder.set(CameraKeys.HDR_MODE, one);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						CaptureRequest.Builder builder2 = owner3.captureBuilder;
						if (builder2 != null) {
							try {
								builder2.set(CameraKeys.HDR_VIDEO_MODE, CameraConstants.ZERO_BYTE);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								owner3.captureBuilder.set(CameraKeys.HDR_MODE, zero);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				CameraController owner4 = session.owner;
				// Runs for the listed models regardless of vendorTweaksEnabled and
				// selectiveUpdate.
				if (CameraController.deviceModel.equalsIgnoreCase("xiaomi12sultra")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomi13tpro")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomi13ultra")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomi13pro")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomi13")
						|| CameraController.deviceModel.equalsIgnoreCase("redmik70")) {
					owner4.captureBuilder.set(XiaomiRequestKeys.deviceFeatureKey, new int[]{162});
				}

				// Xiaomi HDR video
				CameraController owner5 = session.owner;
				if (CameraController.manufacturer.equalsIgnoreCase("xiaomi")
						&& (owner5.vendorTweaksEnabled || CameraController.selectiveUpdate)) {
					// isHdrEnabled comes from extendedVendorHdr and only decides whether the
					// extended keys after the model-specific key are also written.
					boolean isTenBit = owner5.getBitDepth().equals(10);
					boolean isHdrEnabled = owner5.extendedVendorHdr;
					if (isTenBit && owner5.isHdrCapable()) {
						if (owner5.captureBuilder != null) {
							// The ROM variant derived from the incremental build string widens
							// each model list, so a device can match a branch by model name or by
							// variant.
							String romVariant = CameraController.getRomVariant(Build.VERSION.INCREMENTAL);
							if (CameraController.deviceModel.equalsIgnoreCase("xiaomi12x")
									|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11tpro")
									|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11")
									|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11x")
									|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11lite")
									|| romVariant.equalsIgnoreCase("mcmi11pqrs") || romVariant.equalsIgnoreCase("mcmi11u")
									|| romVariant.equalsIgnoreCase("mcmi10pqrs") || romVariant.equalsIgnoreCase("mcmi10u")) {
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.legacyHdrModeKey;
									// Vendor key fields are null-checked before use, so an unset
									// key leaves that setting untouched.
									if (key != null) {
										// Writes 2 when cameraMode equals 1 and 1 for any other
										// mode; for example, cameraMode 0 writes (byte) 1.
										owner5.captureBuilder.set(key, (byte) (CameraController.cameraMode.equals(one) ? 2 : 1));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (CameraController.deviceModel.equalsIgnoreCase("xiaomi12")
									|| romVariant.equalsIgnoreCase("mc12pqrs") || romVariant.equalsIgnoreCase("mc12u")) {
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.videoHdrModeKey;
									if (key != null) {
										owner5.captureBuilder.set(key, (byte) 3);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.hdrLevelKey;
									if (key != null) {
										owner5.captureBuilder.set(key, 3);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.hdrEnabledKey;
									if (key != null) {
										owner5.captureBuilder.set(key, Boolean.TRUE);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// The type key is written only for the single model tested here,
							// before the extended key that every matching device gets.
							if (isHdrEnabled) {
								if (CameraController.deviceModel.equalsIgnoreCase("xiaomi13tpro")) {
									try {
										CaptureRequest.Key key = XiaomiRequestKeys.hdrTypeKey;
										if (key != null) {
											owner5.captureBuilder.set(key, new int[]{3});
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.extendedHdrKey;
									if (key != null) {
										owner5.captureBuilder.set(key, one);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} else if (owner5.captureBuilder != null) {
						String romVariant = CameraController.getRomVariant(Build.VERSION.INCREMENTAL);
						if (CameraController.deviceModel.equalsIgnoreCase("xiaomi12x")
								|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11tpro")
								|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11")
								|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11x")
								|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi11lite")
								|| romVariant.equalsIgnoreCase("mcmi11pqrs") || romVariant.equalsIgnoreCase("mcmi11u")
								|| romVariant.equalsIgnoreCase("mcmi10pqrs") || romVariant.equalsIgnoreCase("mcmi10u")) {
							try {
								CaptureRequest.Key key = XiaomiRequestKeys.legacyHdrModeKey;
								if (key != null) {
									owner5.captureBuilder.set(key, b);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (CameraController.deviceModel.equalsIgnoreCase("xiaomi12")
								|| romVariant.equalsIgnoreCase("mc12pqrs") || romVariant.equalsIgnoreCase("mc12u")) {
							try {
								CaptureRequest.Key key = XiaomiRequestKeys.videoHdrModeKey;
								if (key != null) {
									owner5.captureBuilder.set(key, b);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								CaptureRequest.Key key = XiaomiRequestKeys.hdrEnabledKey;
								if (key != null) {
									owner5.captureBuilder.set(key, Boolean.FALSE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// As on the on path, the extended keys are reset only when
						// extendedVendorHdr is set.
						if (isHdrEnabled) {
							if (CameraController.deviceModel.equalsIgnoreCase("xiaomi13tpro")) {
								try {
									CaptureRequest.Key key = XiaomiRequestKeys.hdrTypeKey;
									if (key != null) {
										owner5.captureBuilder.set(key, new int[]{0});
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							try {
								CaptureRequest.Key key = XiaomiRequestKeys.extendedHdrKey;
								if (key != null) {
									owner5.captureBuilder.set(key, zero);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// OnePlus HDR video
				CameraController owner6 = session.owner;
				if (CameraController.manufacturer.equalsIgnoreCase("oneplus")
						&& (owner6.vendorTweaksEnabled || CameraController.selectiveUpdate)) {
					// Both values are Byte objects: 2 is autoboxed for on, and the shared b is
					// used for off.
					if (owner6.getBitDepth().equals(10) && owner6.isHdrCapable()) {
						CaptureRequest.Builder builder2 = owner6.captureBuilder;
						if (builder2 != null) {
							try {
								builder2.set(CaptureKeys.hdrVideoModeKey, (byte) 2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						CaptureRequest.Builder builder2 = owner6.captureBuilder;
						if (builder2 != null) {
							try {
								builder2.set(CaptureKeys.hdrVideoModeKey, b);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// Samsung dynamic range mode
				CameraController owner7 = session.owner;
				if (CameraController.manufacturer.equalsIgnoreCase("samsung")
						&& (owner7.vendorTweaksEnabled || CameraController.selectiveUpdate)) {
					if (owner7.getBitDepth().equals(10) && owner7.isHdrCapable()) {
						CaptureRequest.Builder builder2 = owner7.captureBuilder;
						if (builder2 != null) {
							try {
								// With supportsDrMode and overrideCamera both set, the value
								// depends on the API. The new API on vendor UI version 5.1 or
								// later gets 1, and any other case gets 2; for example, the new
								// API on 5.0 writes 2. Without both flags the plain value 1 is
								// written.
								if (owner7.supportsDrMode && owner7.overrideCamera) {
									if (owner7.drModeNewApi && owner7.getVendorUiVersion() >= 5.1F) {
										owner7.captureBuilder.set(SamsungRequestKeys.recordingDrMode, one);
									} else {
										owner7.captureBuilder.set(SamsungRequestKeys.recordingDrMode, 2);
									}
								} else {
									builder2.set(SamsungRequestKeys.recordingDrMode, one);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						CaptureRequest.Builder builder2 = owner7.captureBuilder;
						if (builder2 != null) {
							try {
								builder2.set(SamsungRequestKeys.recordingDrMode, zero);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// Vivo HDR video
				CameraController owner8 = session.owner;
				// This block has no off branch, so a non-HDR setup leaves both keys as they
				// already are in the builder.
				if ((CameraController.deviceModel.equalsIgnoreCase("vivox70") || CameraController.deviceModel.equalsIgnoreCase("vivox80"))
						&& (owner8.vendorTweaksEnabled || CameraController.selectiveUpdate)
						&& owner8.getBitDepth().equals(10) && owner8.isHdrCapable()) {
					// Both keys share one try, so if the first set throws, the second is skipped.
					CaptureRequest.Builder builder2 = owner8.captureBuilder;
					if (builder2 != null) {
						try {
							builder2.set(VivoCaptureKeys.hdrVideoModeSessionKey, 3);
							owner8.captureBuilder.set(VivoCaptureKeys.hdrVideoModeStreamKey, 3);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// Huawei HDR video
				CameraController owner9 = session.owner;
				if (CameraController.manufacturer.equalsIgnoreCase("huawei")
						&& (owner9.vendorTweaksEnabled || CameraController.selectiveUpdate)) {
					if (owner9.getBitDepth().equals(10) && owner9.isHdrCapable()) {
						// Both the on and the off writes are limited to the two listed models.
						// Each key is null-checked, but they share one try, so a failure on the
						// first key skips the second.
						if (owner9.captureBuilder != null && (CameraController.deviceModel.equalsIgnoreCase("huaweimate50")
								|| CameraController.deviceModel.equalsIgnoreCase("huaweimate50pro"))) {
							try {
								CaptureRequest.Key stateKey = camera.metadata.CaptureKeys.cuvaStateVideoModeKey;
								if (stateKey != null) {
									owner9.captureBuilder.set(stateKey, 3);
								}
								CaptureRequest.Key metadataKey = camera.metadata.CaptureKeys.cuvaMetadataGenKey;
								if (metadataKey != null) {
									owner9.captureBuilder.set(metadataKey, 3);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (owner9.captureBuilder != null && (CameraController.deviceModel.equalsIgnoreCase("huaweimate50")
							|| CameraController.deviceModel.equalsIgnoreCase("huaweimate50pro"))) {
						try {
							CaptureRequest.Key stateKey = camera.metadata.CaptureKeys.cuvaStateVideoModeKey;
							if (stateKey != null) {
								owner9.captureBuilder.set(stateKey, zero);
							}
							CaptureRequest.Key metadataKey = camera.metadata.CaptureKeys.cuvaMetadataGenKey;
							if (metadataKey != null) {
								owner9.captureBuilder.set(metadataKey, zero);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// The builder is pushed here so the session takes the vendor keys before the video
				// and focus groups change the builder further.
				CameraController owner10 = session.owner;
				owner10.setRepeatingRequest(owner10.captureBuilder);
				Boolean selectiveUpdate = CameraController.selectiveUpdate;
				// Without selectiveUpdate every group runs. With it, a group runs only when its
				// changedSettings slot is 1: slot 15 for video and slot 19 for focus. For example,
				// selectiveUpdate true with slot 15 at 0 skips applyVideoSettings and its extra
				// repeating request.
				if (!selectiveUpdate || session.owner.changedSettings[15] == 1) {
					CameraController owner11 = session.owner;
					owner11.applyVideoSettings();
					CameraController owner12 = session.owner;
					owner12.setRepeatingRequest(owner12.captureBuilder);
				}
				if (!selectiveUpdate || session.owner.changedSettings[19] == 1) {
					CameraController owner11 = session.owner;
					// these Sony models use touch focus instead of auto focus above 60 fps
					if ((CameraController.deviceModel.equalsIgnoreCase("sonyfromx52")
							|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx12") && Build.VERSION.SDK_INT >= 30
							|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx13")
							|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx53")
							|| CameraController.deviceModel.equalsIgnoreCase("sonyproi"))
							&& CameraController.frameRate > 60
							&& CameraController.focusMode.equalsIgnoreCase("auto")) {
						CameraController.focusMode = "touch";
						owner11.savedFocusMode = "auto";
					}
					// Any mode other than manual or touch, auto included, falls through to
					// applyAutoFocus.
					switch (CameraController.focusMode) {
						case "manual":
							owner11.applyManualFocus();
							break;
						case "touch":
							owner11.applyTouchFocus();
							break;
						default:
							owner11.applyAutoFocus();
							break;
					}
					CameraController owner12 = session.owner;
					owner12.setRepeatingRequest(owner12.captureBuilder);
				}
				// Pending controls are applied on every configuration, whatever selectiveUpdate
				// says, and pushed with one more repeating request.
				CameraController.applyPendingControls(session.owner);
				CameraController owner13 = session.owner;
				owner13.setRepeatingRequest(owner13.captureBuilder);

				CameraController owner14 = session.owner;
				// For the listed models a PostTask of kind 2 is posted to the background handler;
				// the post is skipped while the handler is null.
				if (CameraController.deviceModel.equalsIgnoreCase("xiaomimi11")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi10")
						|| CameraController.deviceModel.equalsIgnoreCase("xiaomimi10tpro")) {
					Handler handler = owner14.backgroundHandler;
					if (handler != null) {
						try {
							handler.post(new PostTask(owner14, 2));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				CameraController owner15 = session.owner;
				// Manual focus is reapplied only when it is supported, manualFocusMode is 1,
				// focusDistance is nonzero and focusMode is manual. The quirk flags exclude camera
				// "0" at 5.11 (focusQuirkLow) or 6.64 (focusQuirkHigh): focusQuirkLow on camera
				// "0" at 5.11 skips the reapply, while camera "1" at 5.11 reapplies.
				if (owner15.manualFocusSupported && owner15.manualFocusMode.intValue() == 1
						&& !CameraController.focusDistance.equals(0.0F)
						&& (!owner15.focusQuirkLow || !owner15.cameraId.equals("0") || !CameraController.focusDistance.equals(5.11F))
						&& (!owner15.focusQuirkHigh || !owner15.cameraId.equals("0") || !CameraController.focusDistance.equals(6.64F))
						&& CameraController.focusMode.equalsIgnoreCase("manual")) {
					owner15.applyManualFocus();
					owner15.setRepeatingRequest(owner15.captureBuilder);
				}

				CameraController owner16 = session.owner;
				// Undoes the earlier touch swap by selecting the auto focus button, then
				// overwrites savedFocusMode with a stored constant.
				if ((CameraController.deviceModel.equalsIgnoreCase("sonyfromx52")
						|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx12") && Build.VERSION.SDK_INT >= 30
						|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx13")
						|| CameraController.deviceModel.equalsIgnoreCase("sonyfromx53")
						|| CameraController.deviceModel.equalsIgnoreCase("sonyproi"))
						&& CameraController.frameRate > 60
						&& owner16.savedFocusMode.equalsIgnoreCase("auto")) {
					owner16.selectFocusButton(R.id.focus_auto);
					owner16.savedFocusMode = CameraMiscStrings.EMPTY_FOCUS_MODE;
				}

				// Controls are refreshed and the preview state applied before previewRestarting is
				// cleared and sessionReady set, so both flags change only after the whole setup
				// has finished.
				session.owner.updateControls(true, true, true, session.owner.isRecording);
				CameraController owner17 = session.owner;
				owner17.applyPreviewState(owner17.previewState);
				CameraController owner18 = session.owner;
				owner18.previewRestarting = false;
				owner18.sessionReady = true;
				// A secondary session task also queues PostTask kind 4 while the executor is not
				// shut down.
				if (session.secondary && !CameraController.executor.isShutdown()) {
					CameraController.executor.execute(new PostTask(owner18, 4));
				}
				return;
			}
			default: {
				// In the controller flow neither session field keeps the new session, and unless
				// keepSessionOpen is set the session is closed at once; sessionReady is set either
				// way.
				CameraController owner = (CameraController) target;
				owner.highSpeedSession = null;
				owner.captureSession = null;
				if (!CameraController.keepSessionOpen) {
					try {
						cameraCaptureSession.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				owner.sessionReady = true;
				// The PreviewTask steps start only when a background handler exists: step 0 goes
				// on that handler and step 1 on the executor. Each start is caught separately, so
				// a failed post does not block the executor step, and execute failures are caught
				// here rather than checked beforehand.
				if (owner.backgroundHandler != null) {
					try {
						((CameraController) target).backgroundHandler.post(new PreviewTask(this, 0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						CameraController.executor.execute(new PreviewTask(this, 1));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
			}
		}
	}

	@Override
	public final void onReady(CameraCaptureSession cameraCaptureSession) {
		switch (this.kind) {
			case 0:
				super.onReady(cameraCaptureSession);
				return;
			default:
				super.onReady(cameraCaptureSession);
				return;
		}
	}

	/**
	 * As with the other pass-through callbacks, both kinds leave surface preparation to the base
	 * class.
	 */
	@Override
	public final void onSurfacePrepared(CameraCaptureSession cameraCaptureSession, Surface surface) {
		switch (this.kind) {
			case 0:
				super.onSurfacePrepared(cameraCaptureSession, surface);
				return;
			default:
				super.onSurfacePrepared(cameraCaptureSession, surface);
				return;
		}
	}

}
