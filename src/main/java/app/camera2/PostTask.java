package app.camera2;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

import android.graphics.Color;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import lv.brivirio.mcpro24fps.MainActivity;

import lw.brivirio.mcpro24fps.R;

import m.YLPs.RecordingDeviceMiscStrings;

import app.compat2.SwitchingProvider;
import app.camera.CameraKeys;
import app.camera.CameraConstants;
import app.clock.ClockUtil;

// Runs one of the camera, recording or UI tasks selected by taskId.
public final class PostTask implements Runnable {
    public final int taskId;
    public final app.camera2.CameraController controller;

    /**
     * taskId picks the branch in run(). View tasks must run on the UI thread, and task 3 blocks
     * its thread until capture ends.
     */
    public PostTask(app.camera2.CameraController controller, int taskId) {
        this.taskId = taskId;
        this.controller = controller;
    }

    // Prepares buffers, encoders, muxer and UI state before recording starts.
    private void prepare() {
        final CameraController act = (CameraController) this.controller;
        CameraController.soundState = act.readSoundState();
        // An unreadable sound state with a sound setting in place is reported, but preparation
        // continues.
        if (CameraController.soundSetting > -1 && CameraController.soundState.equals(-1)) {
            act.showMessage(1, "Sound is off");
        }

        act.startTime = 0L;
        act.context.getString(R.string.m_permission_request);
        // highFps is chosen in video mode unless dual rate is on with highFps above baseFps and
        // baseFps is not 1. In every other case baseFps is used.
        act.targetFps = (act.isVideoMode() && (!CameraController.dualRateEnabled || CameraController.highFps <= CameraController.baseFps || CameraController.baseFps.equals(1))) ? CameraController.highFps : CameraController.baseFps;
        // With useFpsRatio, fpsRatioA is baseFps divided by the whole number of targetFrameRate
        // periods that fit into baseFps, and fpsRatioB is its reciprocal. For example, baseFps 120
        // and targetFrameRate 24 give floor(5) = 5, so A = 24.0 and B = 5/120 ≈ 0.0417. Without
        // useFpsRatio, both stay 1.0.
        act.fpsRatioA = (act.useFpsRatio()) ? (CameraController.baseFps / Math.floor((double) CameraController.baseFps / act.targetFrameRate)) : 1.0d;
        act.fpsRatioB = (act.useFpsRatio()) ? (Math.floor((double) CameraController.baseFps / act.targetFrameRate) / CameraController.baseFps) : 1.0d;
        act.fixedSoundMode = false;

        final int[] audioRates = act.getAudioRates();
        int minBufferSize = 0;
        int requiredPerFrameSamplesOrPackets = 0;
        int samplesPerPacket = 1;
        // An audioMode from 1 to 8999 is taken as a fixed buffer size. Values of 9000 and up are
        // mode codes such as 9997, 9998 and 10000, handled below and in task 3.
        if (CameraController.soundState > -1 && CameraController.audioMode > 0 && CameraController.audioMode < 9000) {
            minBufferSize = CameraController.audioMode;
            if (act.isVideoMode()) {
                // The buffer is widened by the ceiling of the larger rate over the smaller. For
                // example, rates 24 and 120 give 5, so the size becomes audioMode × 5.
                samplesPerPacket = (int) Math.ceil((double) Math.max(CameraController.baseFps, CameraController.highFps) / Math.min(CameraController.baseFps, CameraController.highFps));
                minBufferSize = CameraController.audioMode * samplesPerPacket;
            }
            act.fixedSoundMode = true;

        } else if (CameraController.dualRateEnabled && CameraController.soundState > -1) {
            if (CameraController.audioMode.equals(9997)) {
                // This is the larger of the two rates times 32 per 1000. For example, 48000 gives
                // 1536. Mode 9998 uses 64 per 1000 (48000 gives 3072) and is also the float
                // capture mode in task 3.
                minBufferSize = Math.max(audioRates[1], audioRates[0]) * 32 / 1000;
                requiredPerFrameSamplesOrPackets = CameraController.units * CameraController.bufferMultiplier;

            } else if (CameraController.audioMode.equals(9998)) {
                minBufferSize = Math.max(audioRates[1], audioRates[0]) * 64 / 1000;
                requiredPerFrameSamplesOrPackets = CameraController.units * CameraController.bufferMultiplier;
            }
        }

        // Memory headroom is maxMemory minus the heap currently in use, which is the room the heap
        // can still grow into. The buffer length is scaled by fpsRatioA and rounded. For example,
        // 48 × 24.0 gives 1152.
        act.sampleQueue = new CodecSampleQueue((int) Math.round(CameraController.bitrate * act.fpsRatioA), CameraController.baseFps, Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()), minBufferSize, CameraController.useGyroData, CameraController.maxBufferSize, (long) ClockUtil.getTimeScale(act.clock), requiredPerFrameSamplesOrPackets, samplesPerPacket);
        // Only statusCode 1 lets recording go on. Every other code reports an error and returns
        // before any running state, UI lock or muxer is touched.
        if (!act.sampleQueue.status.equals(1)) {
            String errorMessage;
            if (act.sampleQueue.status == -2) {
                errorMessage = "Available memory is less than required";
            } else {
                final String rMsg = RecordingDeviceMiscStrings.RECORDING_BUFFER_MEMORY_ERROR;
                if (act.sampleQueue.status == -3 || act.sampleQueue.status == -4) {
                    errorMessage = rMsg;
                } else if (act.sampleQueue.status == -5) {
                    errorMessage = "Gyrodata buffer was not initialized";
                } else errorMessage = "Buffer is not ready";
            }

            act.showMessage(1, errorMessage);
            return;
        }

        // Stop and flush flags from a previous run are cleared before isRunning is set, so the new
        // recording does not stop at once.
        act.flushPending();
        act.pendingFrame = false;
        act.pendingFlush = false;
        act.isPaused = false;
        if (CameraController.videoSwitchMode == 1 && !act.needVideoSwitch && CameraController.videoSwitchCount > 0) {
            CameraController.scheduleVideoSwitch(act);
        }
        if (CameraController.audioSwitchMode == 1 && !act.needAudioSwitch && CameraController.audioSwitchCount > 0) {
            CameraController.scheduleAudioSwitch(act);
        }

        // Analytics is turned off while recording unless keepAnalyticsOff is set. Task 6 restores
        // it to analyticsSetting.
        if (!CameraController.keepAnalyticsOff) {
            SwitchingProvider.disableAnalytics(act.activity, false);
        }
        act.isRunning = Boolean.TRUE;
        act.updateControls(false, false, false, true);
        act.lockControls();
        act.setRecordingUi(true);
        act.updateRecordingIndicators();
        // Dual rate only applies in a high-speed video session where highFps is above baseFps.
        act.useDualRate = (CameraController.dualRateEnabled && act.isVideoMode() && act.highSpeedSession != null && CameraController.highFps > CameraController.baseFps);
        // For example, highFps 120 and baseFps 24 give a ratio of 5.0.
        act.ratioCr = (double) CameraController.highFps / (double) CameraController.baseFps;
        act.lastFrameTime = 0L;
        act.frameIndex = 0;
        // This is a third of baseFps, rounded up. For example, 24 gives 8 and 25 gives 9. It is
        // set to 0 further down when baseFps is 1.
        act.sampleCountQ = (int) Math.ceil((float) CameraController.baseFps / 3.0f);

        if (act.activity != null) {
            int rotation = act.display.getRotation();
            DisplayMetrics dm = new DisplayMetrics();
            act.display.getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int orientation;
            // If the display is taller than wide at rotation 0 or 180, or wider than tall at 90 or
            // 270, the device's natural orientation is portrait. The first table applies then;
            // otherwise the landscape table applies. Either way, the orientation in use when
            // recording starts is locked until task 5 or 8 releases it.
            if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        orientation = SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_90:
                        orientation = SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_270:
                        orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        orientation = SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }

            } else {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        orientation = SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_90:
                        orientation = SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_180:
                        orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    case Surface.ROTATION_270:
                        orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    default:
                        orientation = SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
            }
            act.activity.setRequestedOrientation(orientation);
        }

        if (CameraController.histogramMode.equals(2) || CameraController.assistMode.equals(2)) {
            act.showHistogram();
        }
        if (CameraController.zebraMode.equals(2) || CameraController.assistMode.equals(2)) {
            act.showZebra();
        }
        if (CameraController.peakingMode.equals(2) || CameraController.assistMode.equals(2)) {
            act.showPeaking();
        }

        act.startTimers();
        act.startMonitors();
        if (CameraController.levelMeter == 2) {
            if (act.overlay != null) {
                act.overlay.setActiveFlag(false);
            }
            act.resetAudioMeter();
        }

        // Timestamps, gaps and counters are zeroed so that values from the previous recording do
        // not carry over into the new file's timing.
        act.lastVideoTs = 0L;
        act.lastAudioTs = 0L;
        act.lastExtraTs = 0L;
        act.videoDelta = 0L;
        act.audioDelta = 0L;
        act.extraDelta = 0L;
        act.syncTs = 0L;
        act.baseTs = 0L;
        act.dropCount = 0;
        act.audioEnabled = false;
        act.muxerStarted = false;
        act.encoderFinished = false;
        act.gapA = 0L;
        act.gapCount = 0;
        act.gapB = 0L;
        act.gapC = 0L;
        act.lastBitrate = 0;
        act.skippedFrames = 0;
        act.resetFrameStats();
        act.queuedFrames = 0;
        act.videoEosSent = false;
        act.audioEosSent = false;
        act.firstFrame = true;
        act.flushRequested = false;
        new AudioTimestamp();
        act.speedFactor = 0.0f;

        if (act.overlay != null) {
            act.overlay.indicatorsReady = true;
            act.overlay.setDimmed(false);
            act.overlay.autoLabel = String.valueOf(0);
            act.overlay.zeroLabel = String.valueOf(0);
            act.overlay.dirty = true;
        }

        act.pauseCount = 0;
        act.frameDropIndex = 0;
        // The buffer size is computed before the evaluator allocates its buffers.
        act.bufferLimit = act.computeBufferSize();
        act.sampleQueue.prepareBuffers();

        if (CameraController.baseFps.equals(1)) {
            act.sampleCountQ = 0;
        }

        int surfaceRotation = act.display.getRotation();
        if (act.mirrored) {
            // In the mirrored case the correction comes from this table. A sensorOrientation other
            // than 0, 90, 180 or 270 matches no case and leaves dcCorrection unchanged.
            switch (surfaceRotation) {
                case Surface.ROTATION_0:
                    act.dcCorrection = CameraController.computeDc(act.sensorOrientation, act.cameraId);
                    break;
                case Surface.ROTATION_90:
                    switch (act.sensorOrientation) {
                        case 0:
                            act.dcCorrection = CameraController.computeDc(270, act.cameraId);
                            break;
                        case 90:
                            act.dcCorrection = CameraController.computeDc(0, act.cameraId);
                            break;
                        case 180:
                            act.dcCorrection = CameraController.computeDc(90, act.cameraId);
                            break;
                        case 270:
                            act.dcCorrection = CameraController.computeDc(0, act.cameraId);
                            break;
                    }
                    break;
                case Surface.ROTATION_180:
                    switch (act.sensorOrientation) {
                        case 0:
                            act.dcCorrection = CameraController.computeDc(180, act.cameraId);
                            break;
                        case 90:
                            act.dcCorrection = CameraController.computeDc(270, act.cameraId);
                            break;
                        case 180:
                            act.dcCorrection = CameraController.computeDc(0, act.cameraId);
                            break;
                        case 270:
                            act.dcCorrection = CameraController.computeDc(90, act.cameraId);
                            break;
                    }
                    break;
                case Surface.ROTATION_270:
                    switch (act.sensorOrientation) {
                        case 0:
                            act.dcCorrection = CameraController.computeDc(90, act.cameraId);
                            break;
                        case 90:
                            act.dcCorrection = CameraController.computeDc(180, act.cameraId);
                            break;
                        case 180:
                            act.dcCorrection = CameraController.computeDc(270, act.cameraId);
                            break;
                        case 270:
                            act.dcCorrection = CameraController.computeDc(180, act.cameraId);
                            break;
                    }
                    break;
            }
        } else {
            switch (surfaceRotation) {
                case Surface.ROTATION_0:
                    // The unmirrored formula adds the display rotation offset to the sensor
                    // orientation. For example, a sensor at 90 gives (270 + 90) % 360 = 0 at
                    // ROTATION_90, and (90 + 90) % 360 = 180 at ROTATION_270.
                    act.dcCorrection = CameraController.computeDc(act.sensorOrientation % 360, act.cameraId);
                    break;
                case Surface.ROTATION_90:
                    act.dcCorrection = CameraController.computeDc((270 + (act.sensorOrientation % 180)) % 360, act.cameraId);
                    break;
                case Surface.ROTATION_180:
                    act.dcCorrection = CameraController.computeDc((180 + act.sensorOrientation) % 360, act.cameraId);
                    break;
                case Surface.ROTATION_270:
                    act.dcCorrection = CameraController.computeDc((90 + (act.sensorOrientation % 180)) % 360, act.cameraId);
                    break;
            }
        }
        // A failure to play the start sound is ignored, so it never blocks recording.
        if (CameraController.playSounds) {
            try {
                if (CameraController.soundPool != null) {
                    CameraController.soundPool.play(CameraController.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                }
            } catch (Exception ignored) {
            }
        }
        // Queued samples are dropped and the track index is reset before the muxer is opened. On
        // failure everything is released and preparation ends.
        act.pendingVideo.clear();
        act.pendingAudio.clear();
        act.muxerTrack = -1;
        if (!act.openMuxer()) {
            act.showMessage(1, "Problem when creating a Muxer");
            act.releaseAll();
            return;
        }

        act.muxerStarted = true;
        CameraController.onPrepared(act);
        // Input frames are no longer dropped, and a sync frame is requested. If the codec rejects
        // either parameter, the error is logged and recording goes on.
        if (act.encoder != null) {
            Bundle params = new Bundle();
            params.putInt("drop-input-frames", 0);
            params.putInt("request-sync", 0);
            try {
                act.encoder.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CameraController.soundState > -1 && CameraController.audioMode > 0) {
            act.audioEnabled = true;
            // After task 25 has shut the executor down, execute would throw
            // RejectedExecutionException. In that case audio capture is simply not started.
            if (!CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new RecordingRunnable(act, audioRates[1], audioRates[0], 1));
            }
        }
        // Capture started here in recordMode 1 is stopped by task 5 or 8.
        if (CameraController.recordMode.equals(1)) {
            act.startCapture();
        }
    }


    @Override
    public final void run() {
        final int requestedMode = taskId;
        CameraController aMain = controller;

        switch (requestedMode) {
            case 0: {
                // AF trigger 0 is IDLE and AF mode 0 is OFF. After the focus settings are applied,
                // trigger 2 cancels any running autofocus scan. This only edits the builder and
                // does not resubmit the repeating request.
                aMain.captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                aMain.captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, 0);
                CameraController.resetFocusRegions(aMain);
                aMain.applyFocusSettings(aMain.captureBuilder);
                aMain.captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                // The vendor focus key is only set for these device models. The key may not exist
                // on a given camera, so a failure is logged and ignored.
                if (CameraController.deviceModel.equalsIgnoreCase("lgv30") || CameraController.deviceModel.equalsIgnoreCase("lgv35") || CameraController.deviceModel.equalsIgnoreCase("lgv40") || CameraController.deviceModel.equalsIgnoreCase("lgg7")) {
                    try {
                        aMain.captureBuilder.set(CameraKeys.MWFOCUS_MODE, CameraConstants.INT_ZERO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                aMain.setRepeatingRequest(aMain.captureBuilder);
                break;

            }
            case 2: {
                if (CameraController.tonemapSetting > 0 && aMain.captureBuilder != null) {
                    try {
                        aMain.captureBuilder.set(CaptureRequest.TONEMAP_MODE, CameraMetadata.TONEMAP_MODE_FAST);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    aMain.setRepeatingRequest(aMain.captureBuilder);
                }
                break;

            }
            case 3: {

                final CameraController main = (CameraController) controller;
                final int[] audioRates = main.getAudioRates();
                // Both rates must lie in 8000..192000 Hz. Otherwise nothing is recorded and the
                // level graph is drawn at zero in red.
                if (audioRates[0] < 8000 || audioRates[0] > 192000 || audioRates[1] < 8000 || audioRates[1] > 192000) {
                    final String captureInThisMode = "Sound in this mode can not be controlled";
                    main.showMessage(1, captureInThisMode);
                    if (main.overlay != null) {
                        main.overlay.setGraphState(0.0f, Color.RED, 0.0f, Color.RED);
                    }
                } else {
                    final int mSize = CameraController.units * CameraController.bufferMultiplier;
                    final int aSource = CameraController.getAudioSource(main);
                    final int channel = AudioFormat.CHANNEL_IN_STEREO;
                    // PCM float is used for modes 9998 and 10000, 16-bit PCM otherwise. The sample
                    // rate comes from audioRates[1] for 9997 and 9998, and from audioRates[0]
                    // otherwise.
                    final int format = (!CameraController.audioMode.equals(9998) && !CameraController.audioMode.equals(10000)) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_FLOAT;
                    final int rate = (!CameraController.audioMode.equals(9997) && !CameraController.audioMode.equals(9998)) ? audioRates[0] : audioRates[1];
                    AudioRecord audioRecord = new AudioRecord(aSource, rate, channel, format, mSize);
                    Object buffer;
                    audioRecord.startRecording();
                    ImageFilter transformer;
                    // Captured audio is also played back only while the monitor track is playing
                    boolean canWrite = main.monitorVolume > main.monitorThreshold && main.monitorTrack != null && main.monitorTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                    // Transformers are chosen by two flags. Index 0 is used when the audio meter
                    // is on and 1 when it is off. SampleTransform keeps the
                    // channels, SampleScaler swaps them (micro_swap).
                    if (CameraController.levelMeter > 0 && !CameraController.microSwap) {
                        transformer = new SampleTransform(this, 0);
                    } else {
                        if (CameraController.levelMeter > 0) {
                            transformer = new SampleScaler(this, 0);
                        } else {
                            if (!CameraController.microSwap) {
                                transformer = new SampleTransform(this, 1);
                            } else {
                                transformer = new SampleScaler(this, 1);
                            }
                        }
                    }

                    if (CameraController.audioMode.equals(9998) || CameraController.audioMode.equals(10000)) {
                        // mSize is a byte count. A float sample takes 4 bytes, so the float buffer
                        // holds mSize / 4 samples.
                        buffer = new float[mSize / 4];
                        // This loop blocks the calling thread until audioLoopRunning is cleared,
                        // so task 3 must not run on the UI thread. A failed monitor write clears
                        // the flag and ends capture.
                        while (CameraController.audioLoopRunning) {
                            int bytesIn = audioRecord.read((float[]) buffer, 0, ((float[]) buffer).length, AudioRecord.READ_BLOCKING);
                            // Zero or negative results from read carry no samples and are skipped.
                            // A negative result is an error code from AudioRecord.
                            if (bytesIn < 1) {
                                continue;
                            } else {
                                transformer.filterFloats((float[]) buffer, CameraController.getVolume(main));
                            }
                            if (canWrite) {
                                try {
                                    // In the float[] overload, the count returned by read is in
                                    // floats. In the byte[] overload below, it is in bytes. Each
                                    // count is passed back to the matching write.
                                    main.monitorTrack.write((float[]) buffer, 0, bytesIn, AudioTrack.WRITE_NON_BLOCKING);
                                } catch (Exception exception) {
                                    CameraController.audioLoopRunning = false;
                                    exception.printStackTrace();
                                }
                            }
                        }
                    } else {
                        buffer = new byte[mSize];
                        while (CameraController.audioLoopRunning) {
                            int bytesIn = audioRecord.read((byte[]) buffer, 0, ((byte[]) buffer).length, AudioRecord.READ_BLOCKING);
                            if (bytesIn < 1) {
                                continue;
                            } else {
                                transformer.filterBytes((byte[]) buffer, CameraController.getVolume(main));
                            }
                            if (canWrite) {
                                try {
                                    main.monitorTrack.write((byte[]) buffer, 0, bytesIn, AudioTrack.WRITE_NON_BLOCKING);
                                } catch (Exception exception) {
                                    CameraController.audioLoopRunning = false;
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                    CameraController.releaseAudio(main, audioRecord);
                }
                break;
            }
            case 4: {
                prepare();
                break;
            }
            case 5: {
                if (aMain.isRunning && !aMain.stopping) {
                    // A stop request that comes in before 3 seconds of recording is ignored. The
                    // stopping flag keeps a second request from running the stop sequence twice.
                    if (aMain.elapsedSeconds < 3) {
                        break;
                    }
                    aMain.stopping = true;
                    aMain.flushPending();
                    if (aMain.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        aMain.restoreUi();
                    }
                    if (aMain.encoder != null) {
                        // pendingFrame is only raised when a video encoder exists. The encoder side
                        // is expected to finish the file once it sees the flag.
                        aMain.pendingFrame = true;
                    }
                    if (CameraController.recordMode.equals(1)) {
                        aMain.stopCapture();
                    }
                    // A video or audio switch is scheduled on stop only when its count is exactly
                    // 1. On start, any count above 0 schedules one.
                    if (CameraController.videoSwitchMode.equals(1) && aMain.needVideoSwitch && CameraController.videoSwitchCount.equals(1)) {
                        CameraController.scheduleVideoSwitch(aMain);
                    }
                    if (CameraController.audioSwitchMode.equals(1) && aMain.needAudioSwitch && CameraController.audioSwitchCount.equals(1)) {
                        CameraController.scheduleAudioSwitch(aMain);
                    }

                    // An orientation setting of -1 or 10 hands rotation back to the user. Any other
                    // value re-applies the configured lock.
                    if (CameraController.orientationValue == -1 || CameraController.orientationValue == 10) {
                        if (aMain.activity != null) {
                            aMain.activity.setRequestedOrientation(SCREEN_ORIENTATION_FULL_USER);
                        }
                    } else {
                        aMain.applyOrientation();
                    }
                    aMain.isRunning = Boolean.FALSE;
                    aMain.updateRecordingIndicators();
                    if (aMain.hasPendingFiles()) {
                        aMain.processPendingFiles();

                    }
                    if (aMain.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && (CameraController.previewScaleMode.equals(1) || CameraController.assistMode > 0)) {
                        if (CameraController.waveformMode > -1) {
                            aMain.restoreWaveform();
                        }
                        if (CameraController.zebraMode > 0) {
                            aMain.restoreZebra();
                        }
                        if (CameraController.peakingMode > 0) {
                            aMain.restorePeaking();
                        }
                    }
                    aMain.updateStatusViews();
                    break;
                }

                break;

            }
            case 6: {
                final CameraController main = controller;
                if (main.overlay != null) {
                    main.overlay.highlighted = false;
                    main.overlay.setHighlighted(false);
                    main.overlay.dirty = true;
                    main.overlay.timePaint.setColor(Color.DKGRAY);
                    main.overlay.timeLabelPaint.setColor(Color.DKGRAY);

                }

                controller.elapsedSeconds = 0;

                if (controller.overlay != null) {
                    controller.overlay.timeText = controller.context.getString(R.string.m_ni_start_time);
                    controller.overlay.timeLabel = "";
                    controller.overlay.dirty = true;
                }

                SwitchingProvider.disableAnalytics(((CameraController) controller).activity, CameraController.analyticsSetting);
                break;
            }
            case 7: {
                controller.recordButton.setSelected(false);
                break;
            }
            case 8: {
                final CameraController main = controller;
                // This is the same stop sequence as task 5, but with no minimum duration. It stops
                // the evaluator and schedules task 9 on the primary handler 500 ms later.
                if (main.isRunning && !main.stopping) {
                    main.stopping = true;
                    main.flushPending();
                    if (main.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        main.restoreUi();
                    }
                    try {
                        main.sampleQueue.stop();
                        if (main.primaryHandler != null) {
                            main.primaryHandler.postDelayed(new CameraActionRunnable(9, this), 500L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CameraController.recordMode.equals(1)) {
                        main.stopCapture();
                    }
                    if (CameraController.videoSwitchMode.equals(1) && main.needVideoSwitch && CameraController.videoSwitchCount.equals(1)) {
                        CameraController.scheduleVideoSwitch(main);
                    }
                    if (CameraController.audioSwitchMode.equals(1) && main.needAudioSwitch && CameraController.audioSwitchCount.equals(1)) {
                        CameraController.scheduleAudioSwitch(main);
                    }

                    if (CameraController.orientationValue == -1 || CameraController.orientationValue == 10) {
                        if (main.activity != null) {
                            main.activity.setRequestedOrientation(SCREEN_ORIENTATION_FULL_USER);
                        }
                    } else {
                        main.applyOrientation();
                    }
                    main.isRunning = Boolean.FALSE;
                    main.updateRecordingIndicators();
                    if (main.hasPendingFiles()) {
                        main.processPendingFiles();

                    }
                    if (main.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && (CameraController.previewScaleMode.equals(1) || CameraController.assistMode > 0)) {
                        if (CameraController.waveformMode > -1) {
                            main.restoreWaveform();
                        }
                        if (CameraController.zebraMode > 0) {
                            main.restoreZebra();
                        }
                        if (CameraController.peakingMode > 0) {
                            main.restorePeaking();
                        }
                    }
                    main.updateStatusViews();
                }

                break;

            }
            case 9: {
                if (controller.primaryAuxHandler != null) {
                    // Queued callbacks are removed before quitSafely, so no pending work runs on a
                    // thread being stopped. join then waits for the looper to finish before the
                    // reference is cleared.
                    controller.primaryAuxHandler.removeCallbacksAndMessages(null);
                }
                controller.primaryAuxHandler = null;
                if (controller.primaryAuxThread != null) {
                    controller.primaryAuxThread.quitSafely();
                    try {
                        controller.primaryAuxThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        controller.primaryAuxThread = null;
                    }
                }

                if (controller.primaryHandler != null) {
                    controller.primaryHandler.removeCallbacksAndMessages(null);
                }
                controller.primaryHandler = null;
                if (controller.primaryThread != null) {
                    controller.primaryThread.quitSafely();
                    try {
                        controller.primaryThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        controller.primaryThread = null;
                    }
                }

                // Tasks 9 and 10 each tear down one handler pair. Only the one that finishes with
                // both handlers null starts task 25, on its own thread. Calling shutdown on an
                // executor that is already shut down has no effect.
                if (controller.primaryHandler == null && controller.secondaryHandler == null) {
                    PostTask exitTask = new PostTask(controller, 25);
                    Thread exitThread = new Thread(exitTask, "ExecutorShutdown");
                    exitThread.start();
                }
                break;
            }
            case 10: {
                if (aMain.secondaryAuxHandler != null) {
                    aMain.secondaryAuxHandler.removeCallbacksAndMessages(null);
                }
                aMain.secondaryAuxHandler = null;

                if (aMain.secondaryAuxThread != null) {
                    aMain.secondaryAuxThread.quitSafely();
                    try {
                        aMain.secondaryAuxThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        aMain.secondaryAuxThread = null;
                    }
                }

                if (aMain.secondaryHandler != null) {
                    aMain.secondaryHandler.removeCallbacksAndMessages(null);
                }
                aMain.secondaryHandler = null;

                if (aMain.secondaryThread != null) {
                    aMain.secondaryThread.quitSafely();
                    try {
                        aMain.secondaryThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        aMain.secondaryThread = null;
                    }
                }

                if (aMain.primaryHandler == null && aMain.secondaryHandler == null) {
                    PostTask exitTask = new PostTask(aMain, 25);
                    Thread exitThread = new Thread(exitTask, "ExecutorShutdown");
                    exitThread.start();
                }
                break;
            }
            case 11: {
                controller.recordButton.setSelected(true);
                if (controller.overlay != null) {
                    controller.overlay.highlighted = true;
                    controller.overlay.setHighlighted(true);
                    controller.overlay.dirty = true;
                    controller.overlay.timePaint.setColor(Color.LTGRAY);
                    controller.overlay.timeLabelPaint.setColor(Color.LTGRAY);
                }

                break;

            }
            case 12: {
                if (controller.surfaceView != null && controller.captureSession != null) {
                    controller.display.getRotation();
                    Size displaySize = CameraController.getDisplaySize(controller.activity);
                    final float imageScale = (CameraController.widthScale > 1.0f) ? CameraController.widthScale : 1.0f;
                    final float wideScale = (CameraController.previewScaleMode.equals(1) && CameraController.previewWidthScale > 1.0f) ? CameraController.previewWidthScale : imageScale;
                    // Width is scaled by the wider of the two factors and rounded to a multiple of
                    // 4. For example, 1920 × 1.33 / 4 = 638.4, which rounds to 638, giving 2552.
                    final int roundedW = Math.round((float) CameraController.videoSize.getWidth() * wideScale / 4.0f) * 4;
                    final int roundedH = CameraController.videoSize.getHeight();
                    Size sizeToQuantize = new Size(roundedW, roundedH);
                    final int w = Math.max(displaySize.getWidth(), displaySize.getHeight());
                    final int h = Math.max(sizeToQuantize.getWidth(), sizeToQuantize.getHeight());
                    // If the video's long side is longer than the display's long side, both sides
                    // are shrunk by the same ratio and kept at multiples of 4 before an output
                    // size is chosen.
                    if (w < h) {
                        final float scale = (float) w / (float) h;
                        final int nw = Math.round(sizeToQuantize.getWidth() * scale / 4.0f) * 4;
                        final int nh = Math.round(sizeToQuantize.getHeight() * scale / 4.0f) * 4;
                        sizeToQuantize = new Size(nw, nh);
                    }
                    Size idealSize = controller.chooseOutputSize(false, 0, 0, sizeToQuantize, false);
                    // The smaller of the short-side and long-side ratios is used, so the preview
                    // fits the display without cropping. The offsets then center it.
                    final float value = Math.min((float) Math.min(displaySize.getWidth(), displaySize.getHeight()) / (float) Math.min(idealSize.getWidth(), idealSize.getHeight()), (float) w / (float) Math.max(idealSize.getWidth(), idealSize.getHeight()));
                    final int targetW = Math.round(idealSize.getWidth() * value);
                    final int targetH = Math.round(idealSize.getHeight() * value);
                    final Size rotatedSize = new Size(targetW, targetH);
                    Size offset;
                    if (displaySize.getWidth() > displaySize.getHeight()) {
                        final int xOffset = (displaySize.getWidth() - rotatedSize.getWidth()) / 2;
                        final int yOffset = (displaySize.getHeight() - rotatedSize.getHeight()) / 2;
                        offset = new Size(xOffset, yOffset);
                        controller.surfaceView.contentSize = rotatedSize;
                    } else {
                        final int xOffset = (displaySize.getWidth() - rotatedSize.getHeight()) / 2;
                        final int yOffset = (displaySize.getHeight() - rotatedSize.getWidth()) / 2;
                        offset = new Size(xOffset, yOffset);
                        controller.surfaceView.contentSize = new Size(rotatedSize.getHeight(), rotatedSize.getWidth());
                    }
                    controller.surfaceView.offsetSize = offset;
                    controller.surfaceView.layoutPending = true;
                    controller.surfaceView.postInvalidate();

                }
                break;
            }
            case 13: {
                MainActivity mainActivity = ((CameraController) controller).activity;
                BitratePickerListener renderThread = ((CameraController) controller).previewListener;
                PreviewSurfaceView previewSV = new PreviewSurfaceView(mainActivity);
                previewSV.layoutPending = false;
                previewSV.transformPending = false;
                previewSV.pivotX = 0.0f;
                previewSV.pivotY = 0.0f;
                previewSV.scale = 1.0f;
                previewSV.renderCallbacks = renderThread;
                SurfaceHolder holder = previewSV.getHolder();
                holder.addCallback(previewSV);
                // Format 1 is PixelFormat.RGBA_8888.
                holder.setFormat(1);
                controller.surfaceView = previewSV;
                controller.previewContainer.addView(controller.surfaceView);
                controller.setPreviewMode(2);
                // Layout (task 12) is posted to the UI thread only when the activity is still
                // alive.
                if (controller.activity != null && !controller.activity.isFinishing()) {
                    controller.activity.runOnUiThread(new PostTask(controller, 12));
                }
                break;
            }
            case 14: {
                String label = ((CameraController) controller).formatSoundSetting(CameraController.soundSetting);
                ((CameraController) controller).soundSettingText.setText(label);
                break;
            }
            case 15: {
                // Visibility 8 is View.GONE. The same value is used for the other text and panel
                // hides below.
                controller.warningText.setVisibility(8);
                controller.warningText.setText("");
                break;
            }
            case 16: {
                controller.focalLengthBar.dispatchSetSelected(false);
                // Buttons are looked up by the tag prefix plus focalLengthIndex. The prefix must
                // match the tags on the buttons exactly as written there.
                Button focalLengthButton = (Button) controller.focalLengthBar.findViewWithTag("focallengh" + CameraController.focalLengthIndex);
                if (focalLengthButton != null) {
                    focalLengthButton.setSelected(true);
                }
                break;
            }
            case 17: {
                controller.statusText.setVisibility(8);
                controller.statusText.setText("");
                break;

            }
            case 18: {
                controller.noticeText.setVisibility(8);
                controller.noticeText.setText("");
                break;
            }
            case 19: {
                controller.messageText.setVisibility(8);
                controller.messageText.setText("");
                break;
            }
            case 20: {
                controller.resetExposure();
                controller.updateExposureControls(true);
                controller.exposureChanged = true;
                break;
            }
            case 21: {
                controller.resetExposure();
                controller.updateExposureControls(true);
                controller.exposureChanged = true;
                break;

            }
            case 22: {
                controller.resetWhiteBalance();
                controller.updateWhiteBalanceControls();
                controller.applyWhiteBalance(true);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 23: {
                controller.resetWhiteBalance();
                controller.updateWhiteBalanceControls();
                controller.applyWhiteBalance(true);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 24: {
                StringBuilder builder = new StringBuilder();
                CameraHelpers.appendResourceAndText(controller.resources, R.string.m_iso, builder, " ");
                String isoInfo = builder.append(String.valueOf(CameraController.iso)).toString();
                controller.isoText.setText(isoInfo);
                CameraController.updateIsoControls(controller);
                break;
            }
            case 25: {
                CameraController.executor.shutdown();
                break;
            }
            case 26: {
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 27: {
                if (controller.isControlPanelHidden()) {
                    controller.controlPanel.setVisibility(8);
                } else {
                    controller.controlPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 28: {
                final float pdScale;
                final boolean isSel;
                final int drawableSmall = R.drawable.lut_icon;
                // LUT positions 1, 2 and 3 pick the icon and left padding (9.4, 10 and 13 dp) and
                // mark the button selected. Any other position, or having no LUT, shows the plain
                // icon unselected with 9.4 dp. Both buttons are always kept alike.
                if (CameraController.lutSelection > 0 && controller.lutCount() > 0) {

                    if (CameraController.lutPosition == 1) {
                        pdScale = 9.4f;
                        isSel = true;
                        controller.lutButton.setCompoundDrawablesWithIntrinsicBounds(drawableSmall, 0, 0, 0);
                        controller.lutButton.setSelected(isSel);
                        controller.lutButton.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        controller.lutButtonAlt.setCompoundDrawablesWithIntrinsicBounds(drawableSmall, 0, 0, 0);
                        controller.lutButtonAlt.setSelected(isSel);
                        controller.lutButtonAlt.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        break;
                    }

                    if (CameraController.lutPosition == 2) {
                        pdScale = 10.0f;
                        isSel = true;
                        final int drawableLeft = R.drawable.lut_icon_left;
                        controller.lutButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
                        controller.lutButton.setSelected(isSel);
                        controller.lutButton.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        controller.lutButtonAlt.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
                        controller.lutButtonAlt.setSelected(isSel);
                        controller.lutButtonAlt.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        break;
                    }

                    if (CameraController.lutPosition == 3) {
                        pdScale = 13.0f;
                        isSel = true;
                        final int drawableRight = R.drawable.lut_icon_right;
                        controller.lutButton.setCompoundDrawablesWithIntrinsicBounds(drawableRight, 0, 0, 0);
                        controller.lutButton.setSelected(isSel);
                        controller.lutButton.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        controller.lutButtonAlt.setCompoundDrawablesWithIntrinsicBounds(drawableRight, 0, 0, 0);
                        controller.lutButtonAlt.setSelected(isSel);
                        controller.lutButtonAlt.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                        break;
                    }
                    pdScale = 9.4f;
                    isSel = false;

                } else {
                    pdScale = 9.4f;
                    isSel = false;

                }

                controller.lutButton.setCompoundDrawablesWithIntrinsicBounds(drawableSmall, 0, 0, 0);
                controller.lutButton.setSelected(isSel);
                controller.lutButton.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                controller.lutButtonAlt.setCompoundDrawablesWithIntrinsicBounds(drawableSmall, 0, 0, 0);
                controller.lutButtonAlt.setSelected(isSel);
                controller.lutButtonAlt.setPadding(ViewUtils.dpToPx(pdScale), ViewUtils.dpToPx(2.0f), 0, ViewUtils.dpToPx(2.0f));
                break;
            }
            // Any taskId without its own case re-applies all settings.
            default: {
                controller.applySettings();
                break;

            }
        }
    }
}
