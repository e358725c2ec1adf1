/*
 * Runs an audio recording pipeline on MediaCodec's asynchronous callbacks. Input callbacks take
 * blocking PCM reads from the recorder, pass them through pcmSink at the controller's volume, can
 * mirror them to monitorTrack, and queue them with a running presentation time. Once recording
 * stops, they queue end-of-stream. Output callbacks write encoded frames to sampleQueue; if the
 * queue rejects a frame, a one-way error flag is set and recording stops. The format-change
 * callback registers the encoder's output format with the current frame sender or muxer session.
 * All timing, counters and flags live on owner.fragment and are read afresh on every callback.
 */
package app.camera2;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import app.clock.ClockUtil;

import com.google.firebase.components.kIaW.CameraSettingsStrings;

import java.nio.ByteBuffer;

/**
 * MediaCodec callback that feeds PCM from an AudioRecord into an audio encoder and hands encoded
 * output to the fragment's sampleQueue. branch picks which of two near-identical paths runs.
 * The single-element arrays are shared holders, so their last values stay visible outside this
 * object.
 */
public final class AudioEncoderCallback extends MediaCodec.Callback {
    /**
     * Only owner.fragment is used, and it is read again on every callback, so changes the
     * controller makes between callbacks are seen at once.
     */
    public final RecordingRunnable owner;
    public final int[] readResult;   // single-element holder for the last read result
    /**
     * Upper bound for one PCM read; the codec input buffer's capacity can lower it further.
     */
    public final int bufferSize;
    public final AudioRecord recorder;
    public final ImageFilter pcmSink;
    public final boolean writeToFile;
    /**
     * sampleDurations, timestamps and roundings are one-slot scratch holders, overwritten for
     * every queued chunk; the caller sees the values of the last chunk.
     */
    public final double[] sampleDurations;
    /**
     * ratio * rate turns a byte count into a chunk duration in the same microsecond units as
     * inputPtsUs, because that value is handed to queueInputBuffer as presentationTimeUs.
     */
    public final double ratio;
    public final double rate;
    public final long[] timestamps;
    public final int[] roundings;
    /**
     * 0 selects the first path in each callback and any other value selects the default path. The
     * paths differ only in the flip before queueing input, the output timestamp rescaling and the
     * lastAudioPtsUs update order, and the action code posted at end-of-stream.
     */
    public final int branch;

    /**
     * Stores references only, so the arrays stay shared with whoever passed them in.
     */
    public AudioEncoderCallback(RecordingRunnable owner, int[] readResult, int bufferSize, AudioRecord recorder, ImageFilter pcmSink, boolean writeToFile, double[] sampleDurations, double ratio, double rate, long[] timestamps, int[] roundings, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.readResult = readResult;
        this.bufferSize = bufferSize;
        this.recorder = recorder;
        this.pcmSink = pcmSink;
        this.writeToFile = writeToFile;
        this.sampleDurations = sampleDurations;
        this.ratio = ratio;
        this.rate = rate;
        this.timestamps = timestamps;
        this.roundings = roundings;
    }

    @Override
    public final void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int inIndex) {
        switch (branch) {
            case 0: {
                CameraController activity = owner.fragment;
                if (activity.isRecording) {
                    // A baseTimeUs of 0 means the clock has not started yet. The first buffer
                    // after recording begins seeds both the base time and the running input
                    // timestamp from the same clock reading.
                    if (activity.baseTimeUs == 0L) {
                        activity.inputPtsUs = activity.baseTimeUs = ClockUtil.getElapsedTime(activity.clock);
                    }
                    // Reset to -1 so that, if getInputBuffer or read throws, the check below sees
                    // a non-positive count and skips queueing.
                    readResult[0] = -1;
                    ByteBuffer byteBuffer = null;
                    try {
                        byteBuffer = mediaCodec.getInputBuffer(inIndex);
                        byteBuffer.clear();
                        // A new array is made for each buffer. Its length is the smaller of
                        // bufferSize and the codec buffer's capacity, so the put below cannot
                        // overflow the input buffer.
                        activity.pcmChunk = new byte[Math.min(bufferSize, byteBuffer.capacity())];
                        // Read mode 0 is AudioRecord.READ_BLOCKING, so this waits for data. It
                        // returns the number of bytes read or a negative error code.
                        readResult[0] = recorder.read(activity.pcmChunk, 0, activity.pcmChunk.length, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a positive byte count is queued. A result of zero or an error code
                    // leaves this input index unqueued.
                    if (readResult[0] > 0) {
                        try {
                            activity.bytesRead += readResult[0];
                            // The chunk goes to pcmSink before the monitor write and before the
                            // copy into the codec buffer.
                            pcmSink.filterBytes(activity.pcmChunk, CameraController.getVolume(activity));

                            if (writeToFile) {
                                activity.monitorTrack.write(activity.pcmChunk, 0, readResult[0], 1);
                            }
                            // After clear() the position is 0, so the bytes land at offset 0,
                            // which matches the offset passed to queueInputBuffer.
                            byteBuffer.put(activity.pcmChunk, 0, readResult[0]);

                            byteBuffer.flip();  //call flip to make it ready for reading

                            // The chunk is stamped with the current inputPtsUs, which is its start
                            // time. The timestamp is moved forward only after queueing.
                            mediaCodec.queueInputBuffer(inIndex, 0, readResult[0], activity.inputPtsUs, 0);

                            // Example: 4096 bytes with ratio * rate = 5.66893 gives 23219.94. The
                            // floor is 23219 and 0.94 is added to roundingError.
                            sampleDurations[0] = readResult[0] * ratio * rate;
                            timestamps[0] = (long) Math.floor(sampleDurations[0]);
                            activity.roundingError += sampleDurations[0] - timestamps[0];
                            // The error carried so far is rounded to whole microseconds. In the
                            // example, an error of 0.94 rounds to 1 and leaves -0.06. The next
                            // chunk brings it to 0.88, which again rounds to 1, so the fractions
                            // never drift.
                            roundings[0] = Math.round(activity.roundingError);
                            activity.roundingError -= roundings[0];
                            // Advances by the floored duration plus the whole microseconds drawn
                            // from the carried error; here that is 23220.
                            activity.inputPtsUs += timestamps[0] + roundings[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (activity.baseTimeUs > 0L) {
                    // Runs before end-of-stream is queued, while the recorder is still in hand.
                    CameraController.drainAudio(activity, recorder);
                    // An empty buffer carrying the end-of-stream flag, stamped at the end time of
                    // the last queued chunk.
                    mediaCodec.queueInputBuffer(inIndex, 0, 0, activity.inputPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                break;
            } default: {
                // Same logic as case 0, except that the input buffer is not flipped before
                // queueing.
                CameraController activity = owner.fragment;
                if (activity.isRecording) {
                    if (activity.baseTimeUs == 0L) {
                        activity.inputPtsUs = activity.baseTimeUs = ClockUtil.getElapsedTime(activity.clock);
                    }
                    readResult[0] = -1;
                    ByteBuffer byteBuffer = null;
                    try {
                        byteBuffer = mediaCodec.getInputBuffer(inIndex);
                        byteBuffer.clear();
                        activity.pcmChunk = new byte[Math.min(bufferSize, byteBuffer.capacity())];
                        readResult[0] = recorder.read(activity.pcmChunk, 0, activity.pcmChunk.length, 0);
                    } catch ( Exception e) {
                        e.printStackTrace();
                    }
                    if (readResult[0] > 0) {
                        try {
                            activity.bytesRead += readResult[0];
                            pcmSink.filterBytes(activity.pcmChunk, CameraController.getVolume(activity));

                            if (writeToFile) {
                                activity.monitorTrack.write(activity.pcmChunk, 0, readResult[0], 1);
                            }
                            byteBuffer.put(activity.pcmChunk, 0, readResult[0]);

                            // The codec takes the data range from the offset and size arguments
                            // given here.
                            mediaCodec.queueInputBuffer(inIndex, 0, readResult[0], activity.inputPtsUs, 0);

                            sampleDurations[0] = readResult[0] * ratio * rate;
                            timestamps[0] = (long) Math.floor(sampleDurations[0]);
                            activity.roundingError += sampleDurations[0] - timestamps[0];
                            roundings[0] = Math.round(activity.roundingError);
                            activity.roundingError -= roundings[0];
                            activity.inputPtsUs += timestamps[0] + roundings[0];
                        } catch ( Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (activity.baseTimeUs > 0L) {
                    CameraController.drainAudio(activity, recorder);
                    mediaCodec.queueInputBuffer(inIndex, 0, 0, activity.inputPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                break;
            }

        }
    }
    @Override
    public final void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int outIndex, @NonNull MediaCodec.BufferInfo bufferInfo) {
        // Appended after the last video figure of any buffer-full message.
        String suffix = CameraSettingsStrings.MEGABYTE_UNIT_SUFFIX;
        switch (branch) {
            case 0: {
                // The switch matches the exact flags value, so a buffer with combined flags goes
                // to the default case.
                switch (bufferInfo.flags) {
                    case MediaCodec.BUFFER_FLAG_CODEC_CONFIG: {
                        // Codec-config output is ignored and nothing is written to sampleQueue.
                        break;
                    } case MediaCodec.BUFFER_FLAG_END_OF_STREAM: {
                        Handler mainHandler = owner.fragment.uiHandler;
                        // End-of-stream posts action 6 to the UI thread; the default branch posts
                        // 8. Nothing is posted if the handler is null.
                        if (mainHandler != null) mainHandler.post(new CameraActionRunnable(6,this));
                        break;
                    } default: {
                        ByteBuffer encoderOutputBuffer = mediaCodec.getOutputBuffer(outIndex);
                        // A missing output buffer is not handled here: the RuntimeException
                        // propagates out of the callback.
                        if (encoderOutputBuffer == null) {
                            throw new RuntimeException("encoderOutputBuffer was null");
                        }
                        // Empty buffers skip the write but still reach the release below.
                        if (bufferInfo.size > 0) {
                            CameraController activity = owner.fragment;
                            // Frames are written only while a queue exists, no earlier write has
                            // failed, and timestamps strictly increase. A frame with a duplicate
                            // or earlier timestamp is dropped.
                            if (activity.sampleQueue != null && !activity.audioError && bufferInfo.presentationTimeUs > activity.lastAudioPtsUs) {
                                // The unscaled encoder timestamp is stored, so the next ordering
                                // check compares raw values.
                                activity.lastAudioPtsUs = bufferInfo.presentationTimeUs;
                                // Stretches time about the base. Example: base 1,000,000, pts
                                // 1,500,000 and timeScale 0.5 give round(500,000 * 0.5) = 250,000,
                                // which becomes 1,250,000 below.
                                long presentationTimeUs = Math.round(((double) bufferInfo.presentationTimeUs - activity.baseTimeUs) * activity.timeScale);
                                bufferInfo.presentationTimeUs = presentationTimeUs + activity.baseTimeUs;
                                // The limit is set before the position. ByteBuffer.position throws
                                // if the new position exceeds the current limit, and this order
                                // avoids that.
                                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                encoderOutputBuffer.position(bufferInfo.offset);
                                int result = activity.sampleQueue.writeAudioSample(encoderOutputBuffer, bufferInfo);
                                // 1 means the frame was accepted; only then are the byte and frame
                                // counters updated.
                                if (result == 1) {
                                    activity.audioBytesWritten += bufferInfo.size;
                                    activity.audioFrames++;
                                } else {
                                    // The flag is never cleared here, so after the first failure
                                    // every later frame is skipped by the guard above.
                                    activity.audioError = true;
                                    String errorMessage;
                                    // 11 builds the "1st" message with slot-1 positions, 12 builds
                                    // the "2nd" message with slot-2 positions, and any other
                                    // failure code reports both slots.
                                    if (result != 11) {
                                        StringBuilder builder;
                                        if (result != 12) {
                                            builder = new StringBuilder("Both A-Buffers: ");
                                            builder.append(activity.sampleQueue.multiplier);
                                            builder.append("s,");
                                            // Each capacity and position figure is formatted by
                                            // CameraHelpers and labelled K for audio or M for
                                            // video.
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(1), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(2), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(1), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        } else {
                                            builder = new StringBuilder("2nd A-Buffer: ");
                                            builder.append(activity.sampleQueue.multiplier);
                                            builder.append("s,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(2), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        }
                                        // The last video position is divided by 10 and closed with
                                        // the suffix.
                                        errorMessage = builder.append(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(2), 1024F, 1024F, 10F) / 10F)
                                                .append(suffix).toString();
                                    } else {
                                        StringBuilder builder = new StringBuilder("1st A-Buffer: ");
                                        builder.append(activity.sampleQueue.multiplier);
                                        builder.append("s,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(1), 1024F, 1F, 10F), 10F, builder, "K,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        errorMessage = builder.append(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(1), 1024F, 1024F, 10F) / 10F)
                                                .append(suffix).toString();
                                    }
                                    // The user is told, the error is logged, and recording is
                                    // stopped, all on the codec callback thread.
                                    activity.showMessage(1, errorMessage);
                                    Log.e("ShowPreviewFragment", "Error in Audio Buffer: " + errorMessage);
                                    activity.stopRecording();
                                }
                            }
                        }
                        try {
                            // Reached for every data buffer, whether it was written or not.
                            // releaseOutputBuffer throws IllegalStateException when the codec is
                            // not executing, so that exception is caught and printed.
                            mediaCodec.releaseOutputBuffer(outIndex, false);  //no video rendering
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            } default: {
                // Same as case 0, except that timestamps are not rescaled, and lastAudioPtsUs is
                // set after the write.
                switch (bufferInfo.flags) {
                    case MediaCodec.BUFFER_FLAG_CODEC_CONFIG: {
                        break;
                    } case MediaCodec.BUFFER_FLAG_END_OF_STREAM: {
                        Handler mainHandler = owner.fragment.uiHandler;
                        // The default branch posts action 8 at end-of-stream.
                        if (mainHandler != null) mainHandler.post(new CameraActionRunnable(8,this));
                        break;
                    } default: {
                        ByteBuffer encoderOutputBuffer = mediaCodec.getOutputBuffer(outIndex);
                        if (encoderOutputBuffer == null) {
                            throw new RuntimeException("encoderOutputBuffer was null");
                        }
                        if (bufferInfo.size > 0) {
                            CameraController activity = owner.fragment;
                            if (activity.sampleQueue != null && !activity.audioError && bufferInfo.presentationTimeUs > activity.lastAudioPtsUs) {
                                // The position is set before the limit, so the offset must not
                                // exceed the buffer's current limit.
                                encoderOutputBuffer.position(bufferInfo.offset);
                                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                int result = activity.sampleQueue.writeAudioSample(encoderOutputBuffer, bufferInfo);
                                // The raw timestamp is recorded whether or not the write
                                // succeeded.
                                activity.lastAudioPtsUs = bufferInfo.presentationTimeUs;
                                if (result == 1) {
                                    activity.audioBytesWritten += bufferInfo.size;
                                    activity.audioFrames++;
                                } else {
                                    activity.audioError = true;
                                    String errorMessage;
                                    if (result != 11) {
                                        StringBuilder builder;
                                        if (result != 12) {
                                            builder = new StringBuilder("Both A-Buffers: ");
                                            builder.append(activity.sampleQueue.multiplier);
                                            builder.append("s,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(1), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(2), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(1), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        } else {
                                            builder = new StringBuilder("2nd A-Buffer: ");
                                            builder.append(activity.sampleQueue.multiplier);
                                            builder.append("s,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(2), 1024F, 1F, 10F), 10F, builder, "K,");
                                            CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        }
                                        errorMessage = builder.append(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(2), 1024F, 1024F, 10F) / 10F)
                                                .append(suffix).toString();
                                    } else {
                                        StringBuilder builder = new StringBuilder("1st A-Buffer: ");
                                        builder.append(activity.sampleQueue.multiplier);
                                        builder.append("s,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioCapacity(), 1024F, 1F, 10F), 10F, builder, "K,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getAudioPosition(1), 1024F, 1F, 10F), 10F, builder, "K,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoCapacity(), 1024F, 1024F, 10F), 10F, builder, "M,");
                                        errorMessage = builder.append(CameraHelpers.scaleToInt(activity.sampleQueue.getVideoPosition(1), 1024F, 1024F, 10F) / 10F)
                                                .append(suffix).toString();
                                    }
                                    activity.showMessage(1, errorMessage);
                                    Log.e("ShowPreviewFragment", "Error in Audio Buffer: " + errorMessage);
                                    activity.stopRecording();
                                }
                            }
                        }
                        try {
                            mediaCodec.releaseOutputBuffer(outIndex, false);  //no video rendering
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }

        }
    }
    @Override
    public final void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        switch (branch) {
            case 0: {
                e.printStackTrace();
                owner.fragment.stopRecording();
                break;
            } default: {
                e.printStackTrace();
                owner.fragment.stopRecording();
                break;
            }
        }
    }
    @Override
    public final void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        switch (branch) {
            case 0: {
                CameraController activity = owner.fragment;
                activity.audioStatusText = "";
                // The format is read from the codec itself rather than taken from the format
                // argument.
                activity.audioOutputFormat = codec.getOutputFormat();
                try {
                    // A static switch chooses the sink: the current frame sender's ExportHandler,
                    // or the current MuxerSession's MediaMuxer.
                    if (CameraController.useFrameSenders) {
                        FrameTimingSender sender = activity.frameSenders.get(activity.currentIndex);
                        MediaFormat fmt = activity.audioOutputFormat;
                        ExportHandler handler = sender.handler;
                        if (handler != null) {
                            Message msg = ExportHandler.createMessage(6);
                            msg.obj = fmt;
                            // handleMessage is called directly, so message 6 is handled
                            // synchronously on this callback thread, not posted to a queue.
                            handler.handleMessage(msg);
                        }
                    } else {
                        MuxerSession s = activity.muxerSessions.get(activity.currentIndex);
                        MediaFormat fmt = activity.audioOutputFormat;
                        MediaMuxer mux = s.muxer;
                        if (mux != null) {
                            // The track index is kept for later sample writes. MediaMuxer accepts
                            // addTrack only before start(), and the IllegalStateException it
                            // throws otherwise is caught below.
                            s.audioTrackIndex = mux.addTrack(fmt);
                        }
                    }

                    // Set only if registration did not throw; after any exception, formatReady and
                    // onFormatReady are skipped.
                    activity.formatReady = true;
                    CameraController.onFormatReady(activity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            } default: {
                // Same as case 0.
                CameraController activity = owner.fragment;
                activity.audioStatusText = "";
                activity.audioOutputFormat = codec.getOutputFormat();
                try {
                    if (CameraController.useFrameSenders) {
                        FrameTimingSender sender = activity.frameSenders.get(activity.currentIndex);
                        MediaFormat fmt = activity.audioOutputFormat;
                        ExportHandler handler = sender.handler;
                        if (handler != null) {
                            Message msg = ExportHandler.createMessage(6);
                            msg.obj = fmt;
                            handler.handleMessage(msg);
                        }
                    } else {
                        MuxerSession s = activity.muxerSessions.get(activity.currentIndex);
                        MediaFormat fmt = activity.audioOutputFormat;
                        MediaMuxer mux = s.muxer;
                        if (mux != null) {
                            s.audioTrackIndex = mux.addTrack(fmt);
                        }
                    }

                    activity.formatReady = true;
                    CameraController.onFormatReady(activity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

        }
    }

}
