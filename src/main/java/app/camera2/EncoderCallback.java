/*
 * Asynchronous MediaCodec callback for the video encoder that feeds encoded output into the
 * controller's CodecSampleQueue. On an output format change it checks the SPS in csd-0 for low
 * bit-depth fields in HDR mode, copies the encoder's color range, standard and transfer into
 * CameraController statics, and refreshes the info views. While recording, each output buffer has
 * its timestamp rescaled, passes warmup and key-frame gating, is written with size and segment
 * accounting, may switch the two-slot buffer through DeferredTask, and hands its per-buffer flags
 * to a TaskRunnable on the shared executor.
 */
package app.camera2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import j5.HevcSps;
import app.codec.h264.H264NalUtils;
import app.math.TaskRunnable;
import org.jcodec.codecs.h264.H264Utils;
import lw.brivirio.mcpro24fps.R;

public final class EncoderCallback extends MediaCodec.Callback {
    public final CameraController preview;
    /**
     * When false, onOutputFormatChanged suspends the encoder by setting PARAMETER_KEY_SUSPEND to 1
     * once the output format is known; when true nothing is suspended.
     */
    public final boolean dropInputFrames;

    public EncoderCallback(CameraController previewParam, boolean dropInputFramesFlag) {
        preview = previewParam;
        dropInputFrames = dropInputFramesFlag;
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // Any codec error stops the recording; the exception is only printed, not rethrown.
        e.printStackTrace();
        preview.stopRecording();
    }

    /**
     * Empty: this callback never fills or queues an input buffer.
     */
    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // Resets the mime and profile tags, then stores the codec name and output format on the
        // controller; the checks below read the format back from there.
        preview.mimeTag = "";
        preview.profileTag = "";
        preview.codecName = codec.getName();
        preview.outputFormat = codec.getOutputFormat();
        String mime = preview.outputFormat.getString(MediaFormat.KEY_MIME);
        // The depth check runs only on API 29 (Q) or later, with a MIME type present, isHdrMode
        // set and getCodecProfile() equal to 10.
        if (mime != null && preview.isHdrMode && preview.getCodecProfile().equals(10) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ByteBuffer csdBuffer = preview.outputFormat.getByteBuffer("csd-0");
            if (csdBuffer != null) {
                // Parsing works on duplicates, each with its own position, so the position of the
                // buffer returned for csd-0 is left unchanged.
                ByteBuffer sourceBuffer = csdBuffer.duplicate();
                if (mime.equalsIgnoreCase("video/hevc") || mime.equalsIgnoreCase("video/dolby-vision")) {
                    ByteBuffer searchBuffer = sourceBuffer.duplicate();
                    HevcSps hevcSps;
                    // Walks the NAL units one at a time until a type-33 unit is parsed, or until
                    // no unit remains, which leaves hevcSps null.
                    while (true) {
                        // skip to the start of the next NAL unit
                        if (searchBuffer.hasRemaining()) {
                            // marker holds the last four bytes read; starting at -1 (all ones)
                            // keeps it from matching before three real bytes are in. Example:
                            // reading 00 00 01 makes (marker & 0xffffff) equal 1 and leaves the
                            // position just past the 01.
                            int marker = -1;
                            while (searchBuffer.hasRemaining()) {
                                marker = marker << 8 | searchBuffer.get() & 0xff;
                                int position;
                                if ((marker & 0xffffff) == 1) {
                                    position = searchBuffer.position();
                                } else {
                                    // The second pattern needs zeros in the two bytes before the
                                    // last two and a last byte of 64, 66 or 68, which the type
                                    // decoding below turns into 32, 33 or 34; the position then
                                    // steps back onto that byte.
                                    if ((marker & ~0xffff) != 0) {
                                        continue;
                                    }
                                    int lowByte = marker & 0xff;
                                    if (lowByte != 64 && lowByte != 66 && lowByte != 68) {
                                        continue;
                                    }
                                    position = searchBuffer.position() - 1;
                                }
                                ((Buffer) searchBuffer).position(position);
                                break;
                            }
                        }
                        // cut the NAL unit off before the next start code
                        ByteBuffer nalUnit;
                        if (searchBuffer.hasRemaining()) {
                            // The unit's slice starts here; the scan below finds the next start
                            // code, moves the position back onto it so the next pass finds it
                            // again, and limits the slice to end - start. With no further start
                            // code the slice runs to the buffer's end.
                            int start = searchBuffer.position();
                            nalUnit = searchBuffer.slice();
                            nalUnit.order(ByteOrder.BIG_ENDIAN);
                            int marker = -1;
                            while (searchBuffer.hasRemaining()) {
                                marker = marker << 8 | searchBuffer.get() & 0xff;
                                int prefixLength = 4;
                                int end;
                                if ((marker & 0xffffff) == 1) {
                                    int position = searchBuffer.position();
                                    // marker equal to 1 means a four-byte 00 00 00 01 code,
                                    // anything else a three-byte one. Example: slice start 10 and
                                    // a four-byte code read up to position 24 give end 20 and a
                                    // 10-byte unit.
                                    if (marker != 1) {
                                        prefixLength = 3;
                                    }
                                    ((Buffer) searchBuffer).position(position - prefixLength);
                                    end = searchBuffer.position();
                                } else {
                                    if ((marker & ~0xffff) != 0) {
                                        continue;
                                    }
                                    int lowByte = marker & 0xff;
                                    if (lowByte != 64 && lowByte != 66 && lowByte != 68) {
                                        continue;
                                    }
                                    int position = searchBuffer.position() - 1;
                                    if (marker != 1) {
                                        prefixLength = 3;
                                    }
                                    ((Buffer) searchBuffer).position(position - prefixLength);
                                    end = searchBuffer.position() - 1;
                                }
                                ((Buffer) nalUnit).limit(end - start);
                                break;
                            }
                        } else {
                            nalUnit = null;
                        }
                        // Running out of units ends the search with no SPS.
                        if (nalUnit == null) {
                            hevcSps = null;
                            break;
                        }
                        // The type sits in bits 1 to 6 of the first header byte: 66 (0x42) >> 1
                        // gives 33, 64 gives 32 and 68 gives 34.
                        int nalType = (nalUnit.get() & 0xff) >> 1 & 0x3f;
                        // Emulation bytes are stripped from the unit before any of its fields are
                        // read.
                        H264NalUtils.stripEmulationBytes(nalUnit);
                        // 33 is the HEVC sequence parameter set
                        if (nalType == 33) {
                            // Skips the second byte of the two-byte HEVC NAL header so parsing
                            // starts at the SPS payload.
                            nalUnit.get();
                            hevcSps = HevcSps.parse(nalUnit.slice().duplicate());
                            break;
                        }
                    }
                    // Shows the m_8bit_alert toast when either parsed depth field is below 2; when
                    // no SPS was found nothing is shown.
                    if (hevcSps != null && (hevcSps.bitDepthLuma < 2 || hevcSps.bitDepthChroma < 2)) {
                        preview.showToast(R.string.m_8bit_alert, 1);
                    }
                } else if (!mime.equalsIgnoreCase("video/avc")) {
                    if (!mime.equalsIgnoreCase("video/av01")) {
                        mime.equalsIgnoreCase("video/x-vnd.on2.vp9");
                    }
                } else {
                    // For AVC the buffer moves to the first NAL unit, its one-byte header is
                    // skipped and the SPS is read from there. The minus-8 fields below 2 mean a
                    // depth under 10 bits, so an 8-bit stream (value 0) raises the toast.
                    H264Utils.skipToNALUnit(sourceBuffer);
                    sourceBuffer.get();
                    sourceBuffer.slice();
                    SeqParameterSet avcSps = SeqParameterSet.read(sourceBuffer);
                    if (avcSps.bitDepthLumaMinus8 < 2 || avcSps.bitDepthChromaMinus8 < 2) {
                        preview.showToast(R.string.m_8bit_alert, 1);
                    }
                }
            }
        }
        MediaFormat inputFormat;
        inputFormat = codec.getInputFormat();
        // getInteger throws NullPointerException when a key is absent, so each missing color key
        // falls back to limited range, BT.709 and the SDR transfer respectively.
        try {
            CameraController.colorRange = inputFormat.getInteger("color-range");
        } catch (NullPointerException npe) {
            CameraController.colorRange = MediaFormat.COLOR_RANGE_LIMITED;
        }

        try {
            CameraController.colorStandard = inputFormat.getInteger("color-standard");
        } catch (NullPointerException npe) {
            CameraController.colorStandard = MediaFormat.COLOR_STANDARD_BT709;
        }

        try {
            CameraController.colorTransfer = inputFormat.getInteger("color-transfer");
        } catch (NullPointerException npe) {
            CameraController.colorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
        }

        // With autoValue 0, or below API 28 (P), a linear transfer is replaced by the SDR
        // transfer.
        if (CameraController.autoValue.equals(0) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (CameraController.colorTransfer.equals(MediaFormat.COLOR_TRANSFER_LINEAR)) {
                CameraController.colorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
            }
        }

        // Mode 0 and modes of 100 or above reset the color settings to defaults and refresh the
        // color controls.
        if (CameraController.modeValue.equals(0) || CameraController.modeValue >= 100) {
            preview.applyColorDefaults();
            preview.updateColorControls(false);
        }

        // Refreshes the controller's displays once the new codec, format and color values are
        // stored.
        preview.updateCodecInfo();
        preview.updateFormatInfo();
        preview.updateInfoOverlay(false);
        preview.updateEncoderInfo();
        preview.updateStatusViews();

        // Unless dropInputFrames is set, the encoder is asked to suspend; a rejected setParameters
        // call is printed and otherwise ignored.
        if (!dropInputFrames) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
            try {
                codec.setParameters(params);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Outside recording, the only action is releasing the buffer. While recording, a pendingFrame
     * buffer closes the stream; otherwise, until pendingSecond is set, buffers are gated, written,
     * counted and may switch slots.
     */
    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        if (preview.isRecording) {
            boolean useSlowFactor = preview.useSlowFactor;
            // Scales the timestamp before any other use: 2,000,000 µs with a factor of 0.5 becomes
            // 1,000,000, and the cast to long drops any fraction.
            info.presentationTimeUs = (long) (info.presentationTimeUs * (useSlowFactor ? preview.slowFactor : preview.normalFactor));
            // Keeps the first scaled timestamp; a buffer stamped 0 leaves it at 0, so the next
            // buffer sets it instead.
            if (preview.firstPtsUs == 0L) {
                preview.firstPtsUs = info.presentationTimeUs;
            }

            // Only flags equal exactly to BUFFER_FLAG_CODEC_CONFIG (2) are excluded here; the
            // write branch further takes only flags below 2, that is 0 or a plain key frame.
            if (info.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                if (preview.pendingFrame) {
                    // Ending the stream: the slot index toggles (0 to 1, 1 to 0) and the old slot
                    // is passed to the DeferredTask posted below.
                    int slot = preview.slotIndex;
                    preview.slotIndex = (slot + 1) % 2;
                    // Audio modes 9999 and 10000 also turn writeEnabled off.
                    if (CameraController.audioMode.equals(9999) || CameraController.audioMode.equals(10000)) {
                        preview.writeEnabled = false;
                    }

                    CodecSampleQueue sampleQueue = preview.sampleQueue;
                    if (sampleQueue != null && !preview.encodeError) {
                        // close the stream with an empty end-of-stream sample
                        info.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        info.offset = 0;
                        info.size = 0;
                        // The end-of-stream sample is stamped one frame after the last one: with
                        // timeBase 1,000,000 and frameRate 30 it lands 33,333 µs later. It has
                        // size 0, so configBuffer supplies no bytes, and it takes the next sample
                        // number.
                        info.presentationTimeUs = sampleQueue.lastTimeUs + Math.round((float) sampleQueue.timeBase / sampleQueue.frameRate);
                        int sampleNumber = ++preview.sampleCounter;
                        preview.sampleQueue.writeSample(preview.configBuffer, info, sampleNumber);
                    }

                    // finishVideo runs even after an encode error, as long as a queue exists.
                    if (sampleQueue != null) {
                        sampleQueue.finishVideo();
                    }
                    Handler handler = preview.handler;
                    if (handler != null) {
                        // DeferredTask kind 0 receives the slot just left and runs on the handler
                        // 500 ms later.
                        handler.postDelayed(new DeferredTask(slot, 0, this), 500L);
                    }

                    // Clearing pendingFrame lets this buffer be released below; setting
                    // pendingSecond makes every later buffer skip the write branch.
                    preview.pendingFrame = Boolean.FALSE;
                    preview.pendingSecond = Boolean.TRUE;
                } else if (!preview.pendingSecond && info.flags < MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    // [0] asks for work on key-frame rollover or when warmup ends. [1] is set once
                    // per frameRate samples. [2] carries the target bitrate. The array goes to
                    // TaskRunnable kind 12.
                    int[] taskFlags = new int[]{0, 0, preview.targetBitrate};
                    // skipFrame starts false for each buffer and only the warmup and timestamp
                    // checks set it, so a buffer that misses the write block (empty, no queue, or
                    // after an encode error) still reaches the slot check.
                    preview.skipFrame = false;
                    if (info.size > 0 && preview.sampleQueue != null && !preview.encodeError) {
                        if (info.presentationTimeUs > 0L) {
                            // Warmup: buffers are counted and skipped until warmupCount reaches
                            // warmupLimit; the next one requests a key frame through taskFlags[0],
                            // resets frameCounter and turns on dropping, and buffers stay skipped
                            // until one whose flags equal BUFFER_FLAG_KEY_FRAME ends warmup and is
                            // written. Example from count 0 with limit 3: buffers 1 to 3 raise the
                            // count to 3, buffer 4 sets dropping, and the next key frame is the
                            // first one written.
                            if (preview.warmup) {
                                if (preview.dropping) {
                                    if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                        preview.dropping = false;
                                        preview.warmup = false;
                                    } else {
                                        preview.skipFrame = true;
                                    }
                                } else {
                                    int warmupCount = preview.warmupCount;
                                    if (warmupCount < preview.warmupLimit) {
                                        preview.warmupCount = warmupCount + 1;
                                    } else {
                                        taskFlags[0] = 1;
                                        preview.frameCounter = 0;
                                        preview.dropping = true;
                                    }
                                    preview.skipFrame = true;
                                }
                            }
                        } else {
                            // Buffers stamped 0 or earlier are not written.
                            preview.skipFrame = true;
                        }

                        if (!preview.skipFrame) {
                            // Written frames are counted toward a key-frame request only without
                            // constantFrameRate and when keyFrameInterval is not a multiple of
                            // frameRate. Example: interval 45 at 30 fps leaves 15, so every 45th
                            // written frame raises taskFlags[0]; interval 60 leaves 0 and nothing
                            // is counted.
                            if (!preview.constantFrameRate && preview.keyFrameInterval % CameraController.frameRate != 0 && ++preview.frameCounter >= preview.keyFrameInterval) {
                                taskFlags[0] = 1;
                                preview.frameCounter = 0;
                            }
                            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                            if (outputBuffer == null) {
                                throw new RuntimeException("encoderOutputBuffer was null");
                            }
                            // number of frames missing since the previous sample
                            if (preview.prevPtsUs == 0L) {
                                preview.extraFrames = 0;
                            } else {
                                // Example at frameRate 30: a 66,667 µs gap gives 1E06 / 66,667 ≈
                                // 15, then 30 / 15 = 2, minus 1 is one missing frame; a 33,333 µs
                                // gap gives 0. A repeated timestamp divides by zero to Infinity
                                // and yields -1.
                                preview.extraFrames = (int) Math.round(CameraController.frameRate / (1E06 / (info.presentationTimeUs - preview.prevPtsUs))) - 1;
                            }
                            preview.prevPtsUs = info.presentationTimeUs;
                            // Sample numbers advance by the missing frames plus one, so a
                            // one-frame gap moves sampleCounter by 2; a negative extraFrames still
                            // steps by 1 but is added as-is to frameGapTotal.
                            int frameStep = Math.max(0, preview.extraFrames) + 1;
                            preview.sampleCounter += frameStep;
                            preview.frameGapTotal = preview.frameGapTotal.intValue() + preview.extraFrames;
                            // Records the first key frame's timestamp, only in segment 0 and only
                            // while keyPtsUs is still 0.
                            if (preview.segmentIndex == 0 && preview.keyPtsUs == 0L && info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                preview.keyPtsUs = info.presentationTimeUs;
                            }
                            ((Buffer) outputBuffer).position(info.offset);
                            ((Buffer) outputBuffer).limit(info.offset + info.size);
                            // Position and limit frame exactly this sample before writing; a
                            // result of 1 is success and any other code is handled as a buffer
                            // error.
                            int result = preview.sampleQueue.writeSample(outputBuffer, info, preview.sampleCounter);
                            if (result == 1) {
                                long size = info.size;
                                // remainingBytes counts down by each written size; once it is 0 or
                                // less, onSizeLimitReached is called on this and every later
                                // successful write.
                                if ((preview.remainingBytes -= size) <= 0L) {
                                    preview.onSizeLimitReached();
                                }
                                long writtenSize = info.size;
                                // segmentBytes resets only on a key frame after passing 90% of
                                // segmentLimit: with a limit of 1,000,000 the first key frame that
                                // brings the total above 900,000 sets it back to 0.
                                if ((preview.segmentBytes += writtenSize) > preview.segmentLimit * 0.9 && info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                    preview.segmentBytes = 0L;
                                }
                            } else {
                                // encodeError blocks every later write and the end-of-stream
                                // sample. The message names the failing video buffer, 11 the
                                // first, 12 the second and any other code both, then lists the
                                // multiplier with an s, the video capacity and positions with an M
                                // suffix, and the audio figures with a K suffix.
                                preview.encodeError = true;
                                StringBuilder builder;
                                String message;
                                if (result != 11) {
                                    if (result == 12) {
                                        StringBuilder secondBuilder = new StringBuilder("2nd V-Buffer: ");
                                        secondBuilder.append(preview.sampleQueue.multiplier);
                                        secondBuilder.append("s,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoCapacity(), 1024.0F, 1024.0F, 10.0F), 10.0F, secondBuilder, "M,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoPosition(2), 1024.0F, 1024.0F, 10.0F), 10.0F, secondBuilder, "M,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioCapacity(), 1024.0F, 1.0F, 10.0F), 10.0F, secondBuilder, "K,");
                                        message = secondBuilder.append(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioPosition(2), 1024.0F, 1.0F, 10.0F) / 10.0F)
                                                .append("K").toString();
                                    } else {
                                        builder = new StringBuilder("Both V-Buffers: ");
                                        builder.append(preview.sampleQueue.multiplier);
                                        builder.append("s,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoCapacity(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoPosition(1), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoPosition(2), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioCapacity(), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                        CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioPosition(1), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                        builder.append(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioPosition(2), 1024.0F, 1.0F, 10.0F) / 10.0F);
                                        message = builder.append("K").toString();
                                    }
                                } else {
                                    builder = new StringBuilder("1st V-Buffer: ");
                                    builder.append(preview.sampleQueue.multiplier);
                                    builder.append("s,");
                                    CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoCapacity(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getVideoPosition(1), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    CameraHelpers.appendRatio(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioCapacity(), 1024.0F, 1.0F, 10.0F), 10.0F, builder, "K,");
                                    builder.append(CameraHelpers.scaleToInt(preview.sampleQueue.getAudioPosition(1), 1024.0F, 1.0F, 10.0F) / 10.0F);
                                    message = builder.append("K").toString();
                                }
                                // The message is shown, logged under ShowPreviewFragment, and then
                                // onBufferError is called.
                                preview.showMessage(1, message);
                                Log.e("ShowPreviewFragment", "Error in Video Buffer: " + message);
                                preview.onBufferError();
                            }
                            // taskFlags[1] is raised when sampleCounter lands on a multiple of
                            // frameRate, only at 60 fps or below. Since the counter can jump by
                            // more than one, a multiple can be passed over: at 30 fps a jump from
                            // 29 to 31 raises nothing.
                            if (CameraController.frameRate <= 60 && preview.sampleCounter % CameraController.frameRate == 0) {
                                taskFlags[1] = 1;
                            }
                        }
                    }

                    // decide whether the current buffer slot is complete and should be switched
                    checkSlot:
                    {
                        // A slot switch needs every enabled stream of the current slot to be full:
                        // video, plus audio when hasAudio and extra when hasExtra are set. The
                        // matching spareFlag is set on the switch and cleared only once all of
                        // that slot's flags are empty again, so one fill causes one switch; with
                        // neither stream enabled a full video slot alone switches and no spareFlag
                        // is used.
                        if (!preview.skipFrame) {
                            CodecSampleQueue sampleQueue = preview.sampleQueue;
                            if (sampleQueue != null) {
                                int slot = preview.slotIndex;
                                boolean secondEnabled = sampleQueue.hasExtra;
                                boolean firstEnabled = sampleQueue.hasAudio;
                                switchSlot:
                                {
                                    // Audio and extra both enabled: all three flags of the slot
                                    // must be full.
                                    if (firstEnabled && secondEnabled) {
                                        if (slot == 0) {
                                            boolean ready = sampleQueue.slot0Full;
                                            if (ready && sampleQueue.audioSlot0Full && sampleQueue.extraSlot0Full) {
                                                if (!sampleQueue.spareFlag0) {
                                                    sampleQueue.spareFlag0 = true;
                                                    break switchSlot;
                                                }
                                            } else if (!ready && !sampleQueue.audioSlot0Full && !sampleQueue.extraSlot0Full) {
                                                sampleQueue.spareFlag0 = false;
                                            }
                                        }
                                        if (slot != 1) {
                                            break checkSlot;
                                        }
                                        boolean ready = sampleQueue.slot1Full;
                                        if (!ready || !sampleQueue.audioSlot1Full || !sampleQueue.extraSlot1Full) {
                                            if (!ready && !sampleQueue.audioSlot1Full && !sampleQueue.extraSlot1Full) {
                                                sampleQueue.spareFlag1 = false;
                                            }
                                            break checkSlot;
                                        }
                                        if (sampleQueue.spareFlag1) {
                                            break checkSlot;
                                        }
                                        sampleQueue.spareFlag1 = true;
                                    } else if (firstEnabled) {
                                        if (slot == 0) {
                                            boolean ready = sampleQueue.slot0Full;
                                            if (ready && sampleQueue.audioSlot0Full) {
                                                if (!sampleQueue.spareFlag0) {
                                                    sampleQueue.spareFlag0 = true;
                                                    break switchSlot;
                                                }
                                            } else if (!ready && !sampleQueue.audioSlot0Full) {
                                                sampleQueue.spareFlag0 = false;
                                            }
                                        }
                                        if (slot != 1) {
                                            break checkSlot;
                                        }
                                        boolean ready = sampleQueue.slot1Full;
                                        if (!ready || !sampleQueue.audioSlot1Full) {
                                            if (!ready && !sampleQueue.audioSlot1Full) {
                                                sampleQueue.spareFlag1 = false;
                                            }
                                            break checkSlot;
                                        }
                                        if (sampleQueue.spareFlag1) {
                                            break checkSlot;
                                        }
                                        sampleQueue.spareFlag1 = true;
                                    } else {
                                        // Extra only: video and extra flags of the slot decide, in
                                        // the same way.
                                        if (secondEnabled) {
                                            if (slot == 0) {
                                                boolean ready = sampleQueue.slot0Full;
                                                if (ready && sampleQueue.extraSlot0Full) {
                                                    if (!sampleQueue.spareFlag0) {
                                                        sampleQueue.spareFlag0 = true;
                                                        break switchSlot;
                                                    }
                                                } else if (!ready && !sampleQueue.extraSlot0Full) {
                                                    sampleQueue.spareFlag0 = false;
                                                }
                                            }
                                            if (slot == 1) {
                                                boolean ready = sampleQueue.slot1Full;
                                                if (ready && sampleQueue.extraSlot1Full) {
                                                    if (!sampleQueue.spareFlag1) {
                                                        sampleQueue.spareFlag1 = true;
                                                        break switchSlot;
                                                    }
                                                } else if (!ready && !sampleQueue.extraSlot1Full) {
                                                    sampleQueue.spareFlag1 = false;
                                                }
                                            }
                                            break checkSlot;
                                        }
                                        if ((slot != 0 || !sampleQueue.slot0Full) && (slot != 1 || !sampleQueue.slot1Full)) {
                                            break checkSlot;
                                        }
                                    }
                                }
                                // Switching toggles slotIndex and posts DeferredTask kind 1 for
                                // the finished slot at once; nothing switches once the shared
                                // executor is shut down.
                                if (!CameraController.executor.isShutdown()) {
                                    int finishedSlot = preview.slotIndex;
                                    preview.slotIndex = (finishedSlot + 1) % 2;
                                    Handler handler = preview.handler;
                                    if (handler != null) {
                                        handler.post(new DeferredTask(finishedSlot, 1, this));
                                    }
                                }
                            }
                        }
                    }

                    // Every buffer that entered the write branch, written or skipped, queues
                    // TaskRunnable kind 12 with its flag array unless the executor is shut down.
                    if (!CameraController.executor.isShutdown()) {
                        CameraController.executor.execute(new TaskRunnable(this, 12, taskFlags));
                    }
                }
            }
        }

        // The output buffer is released unless pendingFrame is still set, which holds it when not
        // recording or when it is a config buffer; the end-of-stream branch clears pendingFrame
        // first, so that buffer is released.
        if (!preview.pendingFrame) {
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
