/*
 * Captures stereo microphone audio with AudioRecord on a worker thread, or, when action is 0,
 * shows a custom-styled toast instead. The capture job picks one of three sinks from
 * CameraController.audioMode: a WAV file (9999/10000) whose header is written first and rewritten
 * after capture, a raw PCM sample queue (9997/9998) fed with timestamped buffers, or a MediaCodec
 * encoder for any other value, driven by an AudioEncoderCallback. Every buffer passes through an
 * ImageFilter chosen once per run and may be echoed to a monitor AudioTrack. Timing and counters
 * (firstSampleTime, presentationTime, roundingError, bytes and buffers written) live on the
 * CameraController and are advanced here. The encoder callback is handed the same single-element
 * arrays. The WAV and raw modes loop inside run() until the controller stops recording, while the
 * encoder mode only starts the codec and returns.
 */
package app.camera2;

import android.content.ContentResolver;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import com.google.firebase.installations.ktx.firebase.CaptureVendorStrings;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lw.brivirio.mcpro24fps.R;

import strings.errors.ErrorStrings;
import strings.media.MimeStrings;

import app.clock.ClockUtil;

/**
 * Instances never change after construction; the two int fields mean different things depending on
 * action, so each branch of run reads them in its own way.
 */
public final class RecordingRunnable implements Runnable {
    /**
     * 0 selects the toast; any other value runs the audio capture.
     */
    public final int action;
    /**
     * Holds all recording state: context, clock, queues, flags, handlers and counters are read or
     * written on it, either directly or through CameraController's static accessors.
     */
    public final CameraController fragment;
    /**
     * For action 0 this goes to TextView.setText(int), so it is read as a string resource id; on
     * the raw PCM path it is the AudioRecord rate and feeds secondsPerByte, and on the encoder
     * path it sets the MediaFormat rate and secondsPerByte.
     */
    public final int sampleRate;
    /**
     * For action 0 it is the toast duration; the raw PCM path sends it as arg1 of message 7, and
     * the encoder path passes it as the rate argument of its AudioRecord.
     */
    public final int audioSource;

    public RecordingRunnable(CameraController fragment, int sampleRate, int audioSource, int action) {
        this.action = action;
        this.fragment = fragment;
        this.sampleRate = sampleRate;
        this.audioSource = audioSource;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    // The toast view is built by hand: light-gray 16dp text inside a
                    // RelativeLayout with the toast_background drawable, padded 18dp on the sides,
                    // 10dp on top and 12dp at the bottom.
                    TextView textView = new TextView(fragment.context);
                    textView.setText(sampleRate);
                    textView.setTextColor(Color.LTGRAY);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    RelativeLayout toastLayout = new RelativeLayout(fragment.context);
                    toastLayout.setBackgroundResource(R.drawable.toast_background);
                    int pw = ViewUtils.dpToPx(18.0F);
                    int ph = ViewUtils.dpToPx(10.0F);
                    int pb = ViewUtils.dpToPx(12.0F);
                    toastLayout.setPadding(pw, ph, pw, pb);
                    toastLayout.addView(textView);
                    // Any exception while building or showing the toast is dropped by the empty
                    // catch, so this branch returns normally whatever happens.
                    Toast toast = new Toast(fragment.context);
                    toast.setView(toastLayout);
                    toast.setDuration(audioSource);
                    toast.show();
                } catch (Exception ignored) {
                }
                return;
            default: {
                // Single-element arrays so the encoder callback can share them
                int[] nBytesRead = {-1};
                // samplePosition holds the clock's elapsed time for the current pass; nSamples,
                // nSamplesTemp and nSamplesInt hold the timestamp step of a buffer, its floor, and
                // the rounded carry taken from the accumulated fractions.
                long[] samplePosition = new long[1];
                double[] nSamples = new double[1];
                long[] nSamplesTemp = new long[1];
                int[] nSamplesInt = new int[1];
                // Evaluated once before capture: audio is echoed only if the monitor volume
                // exceeds its threshold, the monitor track exists and it is already playing; a
                // track that starts playing later in the run is not picked up.
                boolean monitorMode = fragment.monitorVolume > fragment.monitorThreshold && fragment.monitorTrack != null && fragment.monitorTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                // Every capture buffer goes through filterFloats or filterBytes of this filter,
                // which is given the current value of CameraController.getVolume on each call.
                ImageFilter audioFilter;
                // The filter is chosen once per run. ChannelTransform(…, 0) is used when both
                // settings apply, ChannelTransform(…, 1) for microSwap alone, EffectStage(…, 0)
                // for levelMeter alone, and EffectStage(…, 1) when neither applies.
                if (CameraController.levelMeter > 0 && CameraController.microSwap) {
                    audioFilter = new ChannelTransform(this, 0);
                } else if (CameraController.levelMeter > 0) {
                    audioFilter = new EffectStage(this, 0);
                } else if (CameraController.microSwap) {
                    audioFilter = new ChannelTransform(this, 1);
                } else {
                    audioFilter = new EffectStage(this, 1);
                }
                // Bytes per read, also used as the AudioRecord buffer size and the encoder's
                // KEY_MAX_INPUT_SIZE; the float paths read nBytesPerFrame / 4 floats, e.g. 4096
                // bytes give 1024 floats.
                int nBytesPerFrame = CameraController.units * CameraController.bufferMultiplier;
                // Mode 10000 writes 32-bit float WAV and 9999 writes 16-bit PCM WAV; every later
                // equals(10000) test in this branch picks the float variant.
                if (CameraController.audioMode.equals(9999) || CameraController.audioMode.equals(10000)) {
                    // The target is either a URI from createFileUri, or a media URI under DCIM
                    // that is then kept as a URI or reduced to a file path; in the DCIM case
                    // exactly one of outputUri and outputPath is left set.
                    if (CameraController.useFileOutput(fragment)) {
                        CameraController.setOutputUri(fragment, CameraController.createFileUri(fragment, CameraController.getContext(fragment), CameraController.fileNamePrefix, fragment.fileDisplayName, 0, 0));
                        if (CameraController.getOutputUri(fragment) == null) {
                            // A null URI aborts before any AudioRecord exists, so nothing needs
                            // releasing on these two early returns.
                            fragment.showMessage(0, "Create audio file exception (0)");
                            CameraController.finishWithError(fragment);
                            return;
                        }
                    } else {
                        Uri audioUri = CameraController.createMediaUriInDirectory(fragment, CameraController.getContext(fragment), CameraController.fileNamePrefix, Environment.DIRECTORY_DCIM, fragment.fileDisplayName, 0, 0);
                        if (audioUri == null) {
                            fragment.showMessage(0, "Create audio file exception (1)");
                            CameraController.finishWithError(fragment);
                            return;
                        } else if (CameraController.useUriOutput(fragment)) {
                            CameraController.setOutputUri(fragment, audioUri);
                            CameraController.setOutputPath(fragment, null);
                        } else {
                            CameraController.setOutputPath(fragment, audioUri.getPath());
                            CameraController.setOutputUri(fragment, null);
                        }
                    }
                    ContentResolver contentResolver = CameraController.getContext(fragment).getContentResolver();
                    // Both buffers are allocated whatever the mode: dataByteBuffer serves 16-bit
                    // capture and dataFloatBuffer, a quarter as many elements, serves float
                    // capture.
                    byte[] dataByteBuffer = new byte[nBytesPerFrame];
                    int n = nBytesPerFrame / 4;
                    float[] dataFloatBuffer = new float[n];
                    // The recorder uses the controller's source and sample rate, stereo input and
                    // nBytesPerFrame as its buffer size; its encoding is chosen by the same mode
                    // test as the WAV header below, so the two agree.
                    AudioRecord audioRecord = new AudioRecord(CameraController.getAudioSource(fragment), CameraController.getSampleRate(fragment), AudioFormat.CHANNEL_IN_STEREO, CameraController.audioMode.equals(10000) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT, nBytesPerFrame);
                    OutputStream outputStream = null;
                    // URI targets are opened through the ContentResolver and path targets as a
                    // FileOutputStream; an open failure is only logged and leaves outputStream
                    // null, which the final else handles.
                    if (CameraController.useFileOutput(fragment) || CameraController.useUriOutput(fragment)) {
                        try {
                            outputStream = contentResolver.openOutputStream(CameraController.getOutputUri(fragment));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            outputStream = new FileOutputStream(new File(CameraController.getOutputPath(fragment)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        int headerSize;
                        try {
                            // The header is written before any sample; the file is reopened after
                            // capture and updateWavHeaderStream or updateWavHeaderFile rewrites it
                            // once the final length is known.
                            CameraController.writeWavHeader(fragment, outputStream, CameraController.getSampleRate(fragment), CameraController.audioMode.equals(10000) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT);
                            // headerSize is taken as 58 bytes for float and 44 for 16-bit, and
                            // fileLength starts from it so the size limit below counts header
                            // bytes too.
                            headerSize = CameraController.audioMode.equals(10000) ? 58 : 44;
                        } catch (Exception e) {
                            // On header failure the recorder is released and finishWrite runs
                            // once, whether closing the stream succeeds or throws.
                            e.printStackTrace();
                            audioRecord.release();
                            try {
                                outputStream.close();
                                CameraController.finishWrite(fragment);
                                return;
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                            CameraController.finishWrite(fragment);
                            return;
                        }
                        // Running byte total of the file, header included, checked against the
                        // size limit on every buffer.
                        long fileLength = headerSize;
                        // recordingActive is set and onRecordingStarted fired before
                        // startRecording, so the controller treats the session as live before the
                        // first read.
                        fragment.recordingActive = Boolean.TRUE;
                        CameraController.onRecordingStarted(fragment);
                        // doneError marks a failed write and doneWrite a stop at the size limit;
                        // either one makes finishWrite run after the loop.
                        boolean doneError = false;
                        boolean doneWrite = false;
                        audioRecord.startRecording();
                        if (CameraController.audioMode.equals(10000)) {
                            // Runs until isRecordingRunning turns false, from outside or via
                            // stopRecordingSession below. Until the elapsed clock time reaches a
                            // positive startThreshold the loop only polls; with a threshold of 0
                            // or less nothing is ever read.
                            while (CameraController.isRecordingRunning(fragment)) {
                                nBytesRead[0] = -1;
                                samplePosition[0] = ClockUtil.getElapsedTime(CameraController.getClock(fragment));
                                if (CameraController.getStartThreshold(fragment) > 0 && samplePosition[0] >= CameraController.getStartThreshold(fragment)) {
                                    // firstSampleTime == 0 marks the first pass past the
                                    // threshold; that elapsed time becomes both the first sample
                                    // time and the starting presentation time.
                                    if (CameraController.getFirstSampleTime(fragment) == 0) {
                                        CameraController.setFirstSampleTime(fragment, samplePosition[0]);
                                        CameraController.setPresentationTime(fragment, CameraController.getFirstSampleTime(fragment));
                                    }
                                    try {
                                        // A float read returns a count of floats, not bytes, which
                                        // is why the size checks below multiply nBytesRead by 4.
                                        nBytesRead[0] = audioRecord.read(dataFloatBuffer, 0, n, AudioRecord.READ_BLOCKING);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (nBytesRead[0] > 0) {
                                        audioFilter.filterFloats(dataFloatBuffer, CameraController.getVolume(fragment));
                                        // The echo uses WRITE_NON_BLOCKING, so a full playback
                                        // buffer takes fewer samples instead of stalling capture.
                                        if (monitorMode) {
                                            CameraController.getPlaybackTrack(fragment).write(dataFloatBuffer, 0, nBytesRead[0], AudioTrack.WRITE_NON_BLOCKING);
                                        }
                                        // Stop before the WAV size fields would overflow
                                        if (nBytesRead[0] * 4 + fileLength > 4294967200L) {
                                            // 2^32 is 4294967296, so the limit 4294967200 leaves
                                            // 96 bytes of headroom. Example: fileLength 4294967000
                                            // and 100 floats read; floats are written while
                                            // fileLength is at most the limit, at 4294967000,
                                            // 4294967004 up to 4294967200, which is 51 floats,
                                            // ending at 4294967204, and the other 49 are dropped.
                                            try {
                                                for (int i = 0; i < nBytesRead[0]; i++) {
                                                    if (fileLength > 4294967200L) {
                                                        break;
                                                    }
                                                    outputStream.write(ViewUtils.floatToBytes(dataFloatBuffer[i]));
                                                    fileLength += 4L;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Reaching the limit ends the whole session, and
                                            // doneWrite sends it through finishWrite after the
                                            // loop.
                                            CameraController.stopRecordingSession(fragment);
                                            doneWrite = true;
                                        } else {
                                            try {
                                                // WAV data is little-endian, so the floats are
                                                // packed through a little-endian FloatBuffer view;
                                                // the full n-float buffer is converted and written
                                                // in one call.
                                                byte[] bytes = new byte[n * 4];
                                                ByteBuffer byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                                                byteBuffer.asFloatBuffer().put(dataFloatBuffer);
                                                outputStream.write(bytes);
                                                fileLength += (long) (nBytesRead[0] * 4);
                                            } catch (IOException ioException) {
                                                // A failed write closes the stream and nulls it, so
                                                // the cleanup after the loop does not close it
                                                // again, then stops the session.
                                                ioException.printStackTrace();
                                                if (outputStream != null) {
                                                    try {
                                                        outputStream.close();
                                                        outputStream = null;
                                                    } catch (IOException ee) {
                                                        ee.printStackTrace();
                                                    }
                                                }
                                                CameraController.stopRecordingSession(fragment);
                                                doneError = true;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 16-bit mode repeats the float loop, but reads bytes directly, so
                            // nBytesRead is already a byte count and the samples need no
                            // conversion before writing.
                            while (CameraController.isRecordingRunning(fragment)) {
                                nBytesRead[0] = -1;
                                samplePosition[0] = ClockUtil.getElapsedTime(CameraController.getClock(fragment));
                                if (CameraController.getStartThreshold(fragment) > 0 && samplePosition[0] >= CameraController.getStartThreshold(fragment)) {
                                    if (CameraController.getFirstSampleTime(fragment) == 0) {
                                        CameraController.setFirstSampleTime(fragment, samplePosition[0]);
                                        CameraController.setPresentationTime(fragment, CameraController.getFirstSampleTime(fragment));
                                    }
                                    try {
                                        nBytesRead[0] = audioRecord.read(dataByteBuffer, 0, nBytesPerFrame, AudioRecord.READ_BLOCKING);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (nBytesRead[0] > 0) {
                                        audioFilter.filterBytes(dataByteBuffer, CameraController.getVolume(fragment));
                                        if (monitorMode) {
                                            CameraController.getPlaybackTrack(fragment).write(dataByteBuffer, 0, nBytesRead[0], AudioTrack.WRITE_NON_BLOCKING);
                                        }
                                        // Stop before the WAV size fields would overflow
                                        if (nBytesRead[0] + fileLength > 4294967200L) {
                                            // Same limit, one byte per step. Example: fileLength
                                            // 4294967190 and 20 bytes read; bytes are written at
                                            // 4294967190 through 4294967200, eleven in all,
                                            // fileLength ends at 4294967201, and the last nine
                                            // bytes are dropped.
                                            try {
                                                for (int i = 0; i < nBytesRead[0]; i++) {
                                                    if (fileLength > 4294967200L) {
                                                        break;
                                                    }
                                                    outputStream.write(dataByteBuffer[i]);
                                                    fileLength += 1L;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            CameraController.stopRecordingSession(fragment);
                                            doneWrite = true;
                                        } else {
                                            try {
                                                outputStream.write(dataByteBuffer);
                                                fileLength += (long) nBytesRead[0];
                                            } catch (IOException ioException) {
                                                ioException.printStackTrace();
                                                if (outputStream != null) {
                                                    try {
                                                        outputStream.close();
                                                        outputStream = null;
                                                    } catch (IOException ee) {
                                                        ee.printStackTrace();
                                                    }
                                                }
                                                CameraController.stopRecordingSession(fragment);
                                                doneError = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // finishWrite runs here only after a size-limit stop or a write error; a
                        // normal stop skips it.
                        if (doneWrite || doneError) {
                            CameraController.finishWrite(fragment);
                        }
                        // Closing before the header rewrite flushes every sample byte to the file
                        // first; the stream is already null if a write failed.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                        // The header is rewritten through a new descriptor opened in
                        // CaptureVendorStrings.writeFileMode, or through the file path; the last
                        // argument is bytes per sample, 4 for float and 2 for 16-bit.
                        if (CameraController.useFileOutput(fragment) || CameraController.useUriOutput(fragment)) {
                            try {
                                FileDescriptor fileDescriptor = contentResolver.openFileDescriptor(CameraController.getOutputUri(fragment), CaptureVendorStrings.writeFileMode).getFileDescriptor();
                                if (fileDescriptor != null) {
                                    CameraController.updateWavHeaderStream(fragment, new FileOutputStream(fileDescriptor), CameraController.audioMode.equals(10000) ? 4 : 2);
                                }
                            } catch (Exception e) {
                                // If the rewrite fails the recorder is released and finishWrite
                                // called, and the run returns without the stop below or the UI
                                // post.
                                e.printStackTrace();
                                audioRecord.release();
                                CameraController.finishWrite(fragment);
                                return;
                            }
                        } else {
                            try {
                                CameraController.updateWavHeaderFile(fragment, new File(CameraController.getOutputPath(fragment)), CameraController.audioMode.equals(10000) ? 4 : 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                audioRecord.release();
                                CameraController.finishWrite(fragment);
                                return;
                            }
                        }
                        try {
                            // stop is attempted only while the recorder is recording, and an
                            // IllegalStateException from it is only logged so release still runs.
                            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                audioRecord.stop();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Release is done only for a recorder that reports STATE_INITIALIZED.
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            audioRecord.release();
                        }
                        // Completion is posted to the UI handler, when one exists, after the
                        // recorder is released; the WAV path posts ExecutorTask with 0 and the raw
                        // path with 1.
                        if (fragment.uiHandler != null) {
                            try {
                                fragment.uiHandler.post(new ExecutorTask(this, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else {
                        // No output stream could be opened: the recorder is released without ever
                        // recording and the write is finished.
                        audioRecord.release();
                        CameraController.finishWrite(fragment);
                        return;
                    }
                } else if (CameraController.rawAudioEnabled && (CameraController.audioMode.equals(9997) || CameraController.audioMode.equals(9998))) {
                    byte[] dataByteBuffer = new byte[nBytesPerFrame];
                    int n = nBytesPerFrame / 4;
                    float[] dataFloatBuffer = new float[n];
                    // byteBuffer wraps dataByteBuffer, so every buffer handed to the queue reuses
                    // the same backing array.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(dataByteBuffer);
                    AudioRecord audioRecord = new AudioRecord(CameraController.getAudioSource(fragment), sampleRate, AudioFormat.CHANNEL_IN_STEREO, CameraController.audioMode.equals(9998) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT, nBytesPerFrame);
                    // The recorder's actual AudioFormat is stored on the controller and sent as
                    // message 7, with audioSource as arg1, to the export handler of the current
                    // frame sender; handleMessage is called directly, so it runs on this thread
                    // before capture starts.
                    fragment.audioFormat = audioRecord.getFormat();
                    FrameTimingSender sender = (FrameTimingSender) fragment.frameSenders.get(fragment.currentIndex);
                    AudioFormat format = fragment.audioFormat;
                    ExportHandler channel = sender.handler;
                    if (channel != null) {
                        Message message = ExportHandler.createMessage(7);
                        message.obj = format;
                        message.arg1 = audioSource;
                        channel.handleMessage(message);
                    }
                    fragment.recordingActive = Boolean.TRUE;
                    CameraController.onRecordingStarted(fragment);
                    audioRecord.startRecording();
                    double timeScale = ClockUtil.getTimeScale(fragment.clock);
                    // secondsPerByte uses the recorder's real channel count and encoding. Example:
                    // 48000 Hz, 2 channels, 16-bit gives 1/192000, so a 3840-byte read is 0.02 s,
                    // then multiplied by timeScale into clock units.
                    double secondsPerByte = 1.0 / ((double) sampleRate * fragment.audioFormat.getChannelCount() * (fragment.audioFormat.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT ? 4.0F : 2.0F));
                    if (CameraController.audioMode.equals(9998)) {
                        // The float variant uses the controller's fields directly and stops itself
                        // by clearing isRecording, while the 16-bit variant goes through
                        // CameraController accessors and stopRecordingSession.
                        while (fragment.isRecording) {
                            nBytesRead[0] = -1;
                            samplePosition[0] = ClockUtil.getElapsedTime(fragment.clock);
                            if (fragment.startThreshold > 0 && samplePosition[0] >= fragment.startThreshold) {
                                if (fragment.firstSampleTime == 0) {
                                    fragment.firstSampleTime = samplePosition[0];
                                    fragment.presentationTime = fragment.firstSampleTime;
                                }
                                try {
                                    nBytesRead[0] = audioRecord.read(dataFloatBuffer, 0, n, AudioRecord.READ_BLOCKING);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A buffer is queued only when something was read, the queue
                                // exists and no error is flagged; once errorState is set, later
                                // reads are discarded.
                                if (nBytesRead[0] > 0 && fragment.sampleQueue != null && !fragment.errorState) {
                                    audioFilter.filterFloats(dataFloatBuffer, CameraController.getVolume(fragment));
                                    ((Buffer) byteBuffer).clear();
                                    // The floats are packed little-endian into a temporary array
                                    // and copied into byteBuffer; after the flip its position is 0
                                    // and its limit n * 4, and that limit is the size given to
                                    // bufferInfo.
                                    byte[] input = new byte[n * 4];
                                    ByteBuffer output = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN);
                                    output.asFloatBuffer().put(dataFloatBuffer);
                                    byteBuffer.put(input);
                                    ((Buffer) byteBuffer).flip();
                                    fragment.bufferInfo.set(0, byteBuffer.limit(), fragment.presentationTime, 0);
                                    int err = fragment.sampleQueue.writeAudioSample(byteBuffer, fragment.bufferInfo);
                                    if (monitorMode) {
                                        fragment.monitorTrack.write(dataFloatBuffer, 0, nBytesRead[0], AudioTrack.WRITE_NON_BLOCKING);
                                    }
                                    // Timestamp step: floats read times 4 is the byte count, then
                                    // converted to seconds and to clock units.
                                    nSamples[0] = nBytesRead[0] * 4.0 * secondsPerByte * timeScale;
                                    nSamplesTemp[0] = (long) Math.floor(nSamples[0]);
                                    // Only the whole part moves presentationTime at once;
                                    // fractions build up in roundingError and come out as a whole
                                    // unit once they round up. Example: steps of 20000.4 add
                                    // 20000, then 20001 with roundingError left at -0.2, so no
                                    // time is lost across buffers.
                                    nSamplesInt[0] = Math.round(fragment.roundingError += nSamples[0] - nSamplesTemp[0]);
                                    fragment.roundingError -= nSamplesInt[0];
                                    fragment.presentationTime += nSamplesTemp[0] + nSamplesInt[0];
                                    // The queue's code 1 is treated as success; only then do the
                                    // byte and buffer counters advance.
                                    if (err == 1) {
                                        fragment.bytesWritten += byteBuffer.limit();
                                        fragment.bufferCount++;
                                    } else {
                                        String msg;
                                        // Any other code stops capture: errorState blocks further
                                        // queuing and clearing isRecording ends this loop after
                                        // the current pass.
                                        fragment.errorState = true;
                                        fragment.isRecording = false;
                                        // The message depends on the code: 11 reports the first
                                        // PCM buffer with position 1, 12 the second with position
                                        // 2, anything else both; each starts with the queue
                                        // multiplier in seconds, then audio sizes tagged K and
                                        // video sizes tagged M.
                                        if (err != 11) {
                                            if (err != 12) {
                                                StringBuilder builder = new StringBuilder("Both PCM-Buffers: ");
                                                builder.append(fragment.sampleQueue.multiplier);
                                                builder.append("s,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getAudioCapacity(), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getAudioPosition(1), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getAudioPosition(2), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getVideoCapacity(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getVideoPosition(1), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                                msg = builder.append(CameraHelpers.scaleToInt(fragment.sampleQueue.getVideoPosition(2), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M").toString();
                                            } else {
                                                StringBuilder builder = new StringBuilder("2nd PCM-Buffer: ");
                                                builder.append(fragment.sampleQueue.multiplier);
                                                builder.append("s,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getAudioCapacity(), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getAudioPosition(2), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                                CameraHelpers.appendRatio(CameraHelpers.scaleToInt(fragment.sampleQueue.getVideoCapacity(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                                msg = builder.append(CameraHelpers.scaleToInt(fragment.sampleQueue.getVideoPosition(2), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M").toString();
                                            }
                                        } else {
                                            StringBuilder builder = new StringBuilder(CameraPipelineStrings.FIRST_PCM_BUFFER_LOG_PREFIX)
                                                    .append(fragment.sampleQueue.getMultiplier()).append("s,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioCapacity(), 1024.0F, 1.0F, 10.0F) / 10.0F).append("K,");
                                            CodecSampleQueue queue = CameraController.getAudioQueue(fragment);
                                            msg = builder.append(CameraHelpers.scaleToInt(queue.getAudioPosition(1), 1024.0F, 1.0F, 10.0F) / 10.0F).append("K,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoCapacity(), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoPosition(1), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M").toString();
                                        }
                                        // The error is shown to the user, logged, and the
                                        // controller is told to finish with an error.
                                        fragment.showMessage(1, msg);
                                        Log.e("ShowPreviewFragment", "Error in PCM Audio Buffer: " + msg);
                                        CameraController.finishWithError(fragment);
                                    }
                                }
                            }
                        }
                    } else {
                        // Same threshold gating and timing as the float loop, but through
                        // CameraController accessors; nBytesRead is a byte count here, so there is
                        // no factor 4 and bufferInfo's size is nBytesRead.
                        while (CameraController.isRecordingRunning(fragment)) {
                            nBytesRead[0] = -1;
                            samplePosition[0] = ClockUtil.getElapsedTime(CameraController.getClock(fragment));
                            if (CameraController.getStartThreshold(fragment) > 0 && samplePosition[0] >= CameraController.getStartThreshold(fragment)) {
                                if (CameraController.getFirstSampleTime(fragment) == 0) {
                                    CameraController.setFirstSampleTime(fragment, samplePosition[0]);
                                    CameraController.setPresentationTime(fragment, CameraController.getFirstSampleTime(fragment));
                                }
                                try {
                                    nBytesRead[0] = audioRecord.read(dataByteBuffer, 0, nBytesPerFrame, AudioRecord.READ_BLOCKING);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (nBytesRead[0] > 0 && CameraController.getAudioQueue(fragment) != null && !CameraController.isErrorState(fragment)) {
                                    audioFilter.filterBytes(dataByteBuffer, CameraController.getVolume(fragment));
                                    ((Buffer) byteBuffer).clear();
                                    byteBuffer.put(dataByteBuffer);
                                    ((Buffer) byteBuffer).flip();
                                    CameraController.getBufferInfo(fragment).set(0, nBytesRead[0], CameraController.getPresentationTime(fragment), 0);
                                    int err = CameraController.getAudioQueue(fragment).writeAudioSample(byteBuffer, CameraController.getBufferInfo(fragment));
                                    if (monitorMode) {
                                        CameraController.getPlaybackTrack(fragment).write(dataByteBuffer, 0, nBytesRead[0], AudioTrack.WRITE_NON_BLOCKING);
                                    }
                                    // Same rounding carry as the float loop, split across
                                    // addRoundingError, getRoundingError and
                                    // subtractRoundedSamples.
                                    nSamples[0] = nBytesRead[0] * secondsPerByte * timeScale;
                                    nSamplesTemp[0] = (long) Math.floor(nSamples[0]);
                                    CameraController.addRoundingError(fragment, nSamples[0] - nSamplesTemp[0]);
                                    nSamplesInt[0] = Math.round(CameraController.getRoundingError(fragment));
                                    CameraController.subtractRoundedSamples(fragment, nSamplesInt[0]);
                                    CameraController.addPresentationTime(fragment, nSamplesTemp[0] + nSamplesInt[0]);
                                    if (err == 1) {
                                        CameraController.addBytesWritten(fragment, nBytesRead[0]);
                                        CameraController.incrementBufferCount(fragment);
                                    } else {
                                        String msg;
                                        // Error handling follows the float loop, but the session
                                        // is stopped through stopRecordingSession, and the message
                                        // is built with string concatenation.
                                        CameraController.setErrorState(fragment);
                                        CameraController.stopRecordingSession(fragment);
                                        if (err != 11) {
                                            if (err != 12) {
                                                msg = "Both PCM-Buffers: " + CameraController.getAudioQueue(fragment).getMultiplier() + "s," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioCapacity(), 1024.0F, 1.0F, 10.0F) / 10.0F + "K," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioPosition(1), 1024.0F, 1.0F, 10.0F) / 10.0F + "K," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioPosition(2), 1024.0F, 1.0F, 10.0F) / 10.0F + "K," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoCapacity(), 1024.0F, 1024.0F, 10.0F) / 10.0F + "M," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoPosition(1), 1024.0F, 1024.0F, 10.0F) / 10.0F + "M," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoPosition(2), 1024.0F, 1024.0F, 10.0F) / 10.0F + "M";
                                            } else {
                                                msg = "2nd PCM-Buffer: " + CameraController.getAudioQueue(fragment).getMultiplier() + "s," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioCapacity(), 1024.0F, 1.0F, 10.0F) / 10.0F + "K," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioPosition(2), 1024.0F, 1.0F, 10.0F) / 10.0F + "K," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoCapacity(), 1024.0F, 1024.0F, 10.0F) / 10.0F + "M," +
                                                        CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoPosition(2), 1024.0F, 1024.0F, 10.0F) / 10.0F + "M";
                                            }
                                        } else {
                                            msg = new StringBuilder(CameraPipelineStrings.FIRST_PCM_BUFFER_LOG_PREFIX).append(CameraController.getAudioQueue(fragment).getMultiplier())
                                                    .append("s,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioCapacity(), 1024.0F, 1.0F, 10.0F) / 10.0F).append("K,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getAudioPosition(1), 1024.0F, 1.0F, 10.0F) / 10.0F).append("K,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoCapacity(), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M,")
                                                    .append(CameraHelpers.scaleToInt(CameraController.getAudioQueue(fragment).getVideoPosition(1), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M").toString();
                                        }
                                        fragment.showMessage(1, msg);
                                        Log.e("ShowPreviewFragment", "Error in PCM Audio Buffer: " + msg);
                                        CameraController.finishWithError(fragment);
                                    }
                                }
                            }
                        }
                    }
                    // After either raw loop the recorder is stopped and released the same way as
                    // in the WAV path before the completion post.
                    try {
                        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            audioRecord.stop();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        audioRecord.release();
                    }
                    if (fragment.uiHandler != null) {
                        try {
                            fragment.uiHandler.post(new ExecutorTask(this, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                } else {
                    // Any other mode is an encoder bitrate in kbps: an audioMode of 128 gives
                    // KEY_BIT_RATE 128000.
                    MediaFormat audioFormat;
                    // VP8 and VP9 video codecs are paired with Opus audio; all others use
                    // MimeStrings.ENCODER_MIME with the AAC LC profile.
                    if (CameraController.codec.equalsIgnoreCase("vp8") || CameraController.codec.equalsIgnoreCase("vp9")) {
                        audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_OPUS, sampleRate, 2);
                    } else {
                        audioFormat = MediaFormat.createAudioFormat(MimeStrings.ENCODER_MIME, sampleRate, 2);
                        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    }
                    audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, CameraController.audioMode.intValue() * 1000);
                    // KEY_MAX_INPUT_SIZE equals the read size, so one capture buffer fits one
                    // codec input buffer; the channel count is fixed at 2 to match the stereo
                    // recorder.
                    audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, nBytesPerFrame);
                    audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);

                    // configureFormat is tried first; only if it leaves no codec is an encoder
                    // created by MIME type and configured for encoding here.
                    CameraController.setAudioCodec(fragment, CameraController.configureFormat(fragment, audioFormat));

                    if (CameraController.getAudioCodec(fragment) == null) {
                        try {
                            CameraController.setAudioCodec(fragment, (!CameraController.codec.equalsIgnoreCase("vp8") && !CameraController.codec.equalsIgnoreCase("vp9")) ? MediaCodec.createEncoderByType(MimeStrings.ENCODER_MIME) : MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS));
                            CameraController.getAudioCodec(fragment).configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        } catch (Exception e) {
                            // A failure to create or configure the encoder shows the codec failure
                            // message and finishes the session with an error.
                            e.printStackTrace();
                            fragment.showMessage(1, ErrorStrings.CODEC_FAILURE_MESSAGE);
                            CameraController.finishWithError(fragment);
                        }
                    }

                    // This check runs in every case: with no codec it reports the failure,
                    // otherwise recording and encoding start.
                    if (CameraController.getAudioCodec(fragment) == null) {
                        fragment.showMessage(1, "Audio codec not found");
                        CameraController.finishWithError(fragment);
                    } else {
                        // This recorder is always 16-bit stereo, which secondsPerByte assumes:
                        // sampleRate × 2 channels × 2 bytes, e.g. 192000 bytes per second at 48000
                        // Hz.
                        AudioRecord audioRecord = new AudioRecord(CameraController.getAudioSource(fragment), audioSource, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, nBytesPerFrame);
                        audioRecord.startRecording();
                        double timeScale = ClockUtil.getTimeScale(CameraController.getClock(fragment));
                        double secondsPerByte = 1.0 / (sampleRate * 2.0 * 2.0);
                        // The two branches differ only in the callback's last argument, 0 in
                        // callback mode and 1 otherwise; both use the controller's codec handler.
                        MediaCodec codec;
                        Handler handler;
                        AudioEncoderCallback callback;
                        if (CameraController.isCallbackMode(fragment)) {
                            codec = CameraController.getAudioCodec(fragment);
                            callback = new AudioEncoderCallback(this, nBytesRead, nBytesPerFrame, audioRecord, audioFilter, monitorMode, nSamples, secondsPerByte, timeScale, nSamplesTemp, nSamplesInt, 0);
                            handler = CameraController.getCodecHandler(fragment);
                        } else {
                            codec = CameraController.getAudioCodec(fragment);
                            callback = new AudioEncoderCallback(this, nBytesRead, nBytesPerFrame, audioRecord, audioFilter, monitorMode, nSamples, secondsPerByte, timeScale, nSamplesTemp, nSamplesInt, 1);
                            handler = CameraController.getCodecHandler(fragment);
                        }
                        // setCallback with a Handler delivers codec events on that handler's
                        // looper; after start, run returns at once and further work on
                        // audioRecord, the filter and the shared arrays is left to the
                        // AudioEncoderCallback that holds them.
                        codec.setCallback(callback, handler);
                        CameraController.getAudioCodec(fragment).start();
                    }
                }
                return;
            }
        }
    }
}
