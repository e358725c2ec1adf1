/*
 * Writes an MP4 or QuickTime file from messages, each message's what code selecting one step. Code
 * 1 opens the output from a file path or a content URI and creates the muxer. Codes 5, 6, 7 and 8
 * add video, AAC, PCM and timecode tracks from the formats the message carries, and code 10
 * attaches metadata. Codes 15 to 18 feed samples into the matching track writer, and code 90
 * finishes the file and closes it. Every step after code 1 does nothing while muxer is null, and
 * codes 5 to 90 do nothing once running is false, so code 90 takes effect once and later samples
 * are dropped. Most failures are printed and swallowed, which leaves the affected track or file
 * unset rather than stopping the handler.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import app.compat.AacChannelLayouts;
import audio.AudioConfig;
import boxes.SampleEntry;
import media.mp4.BrandType;
import zenvarix.BitBuffer;
import zenvarix.FileByteChannel;
import lv.brivirio.mcpro24fps.jcodec.common.Codecs;
import org.jcodec.common.Codec;
import org.jcodec.containers.mp4.boxes.MetaBox;
import media.Dimensions;
import media.FrameSink;
import media.SampleBuffer;
import media.TimeScale;
import muxer.Mp4Muxer;
import muxer.PcmTrackWriter;
import muxer.TimecodeTrackWriter;
import muxer.VideoTrackWriter;
import org.jcodec.common.Preconditions;
import app.measurement.CallbackWrapper;

public final class ExportHandler {
    /**
     * Cleared by code 90; while it is false, every track, metadata and sample message is ignored.
     */
    public boolean running = true;
    /**
     * Holds the ParcelFileDescriptor opened for a content or document URI, keyed by its integer
     * descriptor, so closeOutput can find it and close it through that object after the muxer is
     * done.
     */
    public final SparseArray descriptors = new SparseArray<>();
    public Context context;
    public Uri uri;
    /**
     * Either flag sends code 1 through the content resolver instead of opening outputPath as a
     * plain file, and makes closeOutput close the stored descriptor too.
     */
    public boolean isContentUri;
    public boolean isDocumentUri;
    /**
     * Key into descriptors for the descriptor opened in code 1.
     */
    public int descriptorFd = 0;
    public FileDescriptor fileDescriptor;
    public String outputPath;
    /**
     * Compared case-insensitively with "mov" in code 1 to pick the QuickTime brand; any other
     * value gives the ISOM brand.
     */
    public String containerFormat;
    public FileByteChannel output;
    public Mp4Muxer muxer;
    public VideoTrackWriter videoWriter = null;
    public PcmTrackWriter pcmWriter = null;
    public VideoTrackWriter aacWriter = null;
    public TimecodeTrackWriter timecodeWriter = null;
    public boolean hasVideoTrack = false;
    public boolean hasAudioTrack = false;
    /**
     * trackIds, trackIndex and trackCount are handed unchanged to addVideoTrack in code 5.
     */
    public int[] trackIds;
    public int trackIndex;
    public int trackCount;

    /**
     * Builds a bare Message carrying only the what code that handleMessage switches on; callers
     * add obj, arg1 or data themselves.
     */
    public static Message createMessage(int what) {
        final Message message = new Message();
        message.what = what;
        return message;
    }

    /**
     * Code 1 must come before any other code, since every other step needs muxer. Track codes 5 to
     * 8 must precede the sample codes 15 to 18 that use their writers, and code 8 also needs the
     * video writer from code 5.
     */
    public final void handleMessage(Message message) {
        boolean isPcmData;
        Buffer bufferDuplicate;
        int size;
        Message message1 = message;



        switch (message1.what) {
            case 1:
                // A plain path is opened as a FileOutputStream channel; if the file cannot be
                // created, the break leaves muxer null, so every later code is a no-op.
                if (!isContentUri && !isDocumentUri) {
                    try {
                        File file = new File(outputPath);
                        output = new FileByteChannel(new FileOutputStream(file).getChannel());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    ContentResolver contentResolver;
                    contentResolver = context.getContentResolver();
                    try {
                        // Opened in read-write mode; the ParcelFileDescriptor is kept in
                        // descriptors because closeOutput closes it through that object.
                        ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "rw");
                        descriptorFd = parcelFileDescriptor.getFd();
                        descriptors.put(descriptorFd, parcelFileDescriptor);

                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        // Reads the descriptor back out of descriptors to get the FileDescriptor
                        // that the output stream wraps.
                        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) descriptors.get(descriptorFd);
                        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    output = new FileByteChannel(new FileOutputStream(fileDescriptor).getChannel());
                }
                try {
                    // "MOV" or "mov" selects the QuickTime file-type box, while "mp4" or anything
                    // else selects ISOM. If the muxer cannot be built, the output is closed at
                    // once.
                    if (containerFormat.equalsIgnoreCase("mov")) {
                        muxer = new Mp4Muxer(output, BrandType.QUICKTIME.fileTypeBox);
                    } else {
                        muxer = new Mp4Muxer(output, BrandType.ISOM.fileTypeBox);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    closeOutput();
                    break;
                }

                break;
            case 5: { // video
                if (running) {
                    final MediaFormat mediaFormat = (MediaFormat) message1.obj;
                    // desqueeze, orientation and framemode come from the message's data bundle;
                    // the format itself is in obj.
                    float desqueeze = message.getData().getFloat("desqueeze");
                    int orientation = message.getData().getInt("orientation");
                    int frameMode = message.getData().getInt("framemode");

                    // Maps framemode to the interlace mode passed to addVideoTrack: 2 gives 3, 1
                    // gives 2, and anything else gives 1.
                    int interlaceMode = 1;
                    if ( frameMode == 2 ) {
                        interlaceMode = 3;
                    } else if ( frameMode == 1 ) {
                        interlaceMode = 2;
                    }


                    if (muxer != null && mediaFormat != null) {
                        try {
                            String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);

                            // HEVC and Dolby Vision both go through the hvcC path and AVC goes
                            // through avcC. Any other mime type returns without adding a track,
                            // which leaves hasVideoTrack false.
                            if (mimeType.equals("video/hevc") || mimeType.equals("video/dolby-vision")) {
                                ByteBuffer hevcDescription = mediaFormat.getByteBuffer("csd-0");
                                // Without csd-0 there is no codec configuration to describe, so no
                                // video track is added.
                                if (hevcDescription == null) {
                                    return;
                                } else {
                                    // The edits below go into the array taken through
                                    // ViewUtils.copyBuffer, while the BitBuffer reads its fields
                                    // from csd-0 itself.
                                    byte[] hevcArray = ViewUtils.copyBuffer(hevcDescription).array();
                                    BitBuffer buffer = BitBuffer.wrap(hevcDescription);
                                    buffer.readBits(16);
                                    // The first 16 bits are skipped; the second 16-bit field is
                                    // the number of bytes skipped after it, before the next
                                    // header.
                                    int someval = buffer.readBits(16);
                                    // When that value exceeds 1, each of three length-prefixed
                                    // units has its 4-byte header overwritten with 0, 0, 0, 1,
                                    // each header sitting right after the previous unit. With
                                    // someval 24 and something 8, the headers are at bytes 0–3,
                                    // 28–31 and 40–43. A value of 0 or 1 leaves the array
                                    // unchanged.
                                    if (someval > 1) {
                                        // Replace the length prefixes of the parameter sets with start codes
                                        hevcArray[2] = 0;
                                        hevcArray[1] = 0;
                                        hevcArray[0] = 0;
                                        hevcArray[3] = 1;
                                        buffer.skipBits(someval * 8);
                                        buffer.readBits(16);
                                        int something = buffer.readBits(16);
                                        hevcArray[someval + 6] = 0;
                                        hevcArray[someval + 5] = 0;
                                        hevcArray[someval + 4] = 0;
                                        hevcArray[someval + 7] = 1;
                                        buffer.skipBits(something * 8);
                                        buffer.readBits(16);
                                        int something2 = buffer.readBits(16);
                                        hevcArray[someval + 2 + something + 8] = 0;
                                        hevcArray[someval + 1 + something + 8] = 0;
                                        hevcArray[someval + something + 8] = 0;
                                        hevcArray[someval + 3 + something + 8] = 1;
                                        buffer.skipBits(something2 * 8);
                                    }
                                    ByteBuffer hevcBuffer = ByteBuffer.wrap(hevcArray);
                                    Dimensions dimensions = new Dimensions(mediaFormat.getInteger(MediaFormat.KEY_WIDTH), mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
                                    // Pixel aspect ratio is the desqueeze factor in hundredths, so
                                    // 1.33 becomes 133/100 and 2.0 becomes 200/100.
                                    TimeScale pixelAspectRatio = new TimeScale(Math.round(desqueeze * 100.0f), 100);
                                    SampleEntry sampleEntry = new SampleEntry("hvcC", hevcBuffer);
                                    sampleEntry.dimensions = dimensions;
                                    sampleEntry.pixelAspectRatio = pixelAspectRatio;
                                    // Both sample-entry flags are forced off here; interlacing
                                    // reaches the muxer only through interlaceMode.
                                    sampleEntry.interlaced = false;
                                    sampleEntry.topFieldFirst = false;
                                    videoWriter = muxer.addVideoTrack(Codecs.H265, sampleEntry, hevcBuffer, trackIds, trackIndex, orientation, trackCount, interlaceMode);
                                }
                            } else if (mimeType.equals("video/avc")) {
                                ByteBuffer spsBuffer = mediaFormat.getByteBuffer("csd-0");
                                ByteBuffer ppsBuffer = mediaFormat.getByteBuffer("csd-1");
                                if (spsBuffer != null && ppsBuffer != null) {
                                    byte[] spsArray = ViewUtils.copyBuffer(spsBuffer).array();
                                    // SPS (csd-0) and PPS (csd-1) are treated alike: when the
                                    // second 16-bit field read from a buffer exceeds 1, only its
                                    // first four bytes are rewritten to 0, 0, 0, 1.
                                    BitBuffer spsBitBuffer = BitBuffer.wrap(spsBuffer);
                                    spsBitBuffer.readBits(16);
                                    int spsNalUnitType = spsBitBuffer.readBits(16);
                                    if (spsNalUnitType > 1) {
                                        spsArray[2] = 0;
                                        spsArray[1] = 0;
                                        spsArray[0] = 0;
                                        spsArray[3] = 1;
                                    }
                                    ByteBuffer spsByteBuffer = ByteBuffer.wrap(spsArray);

                                    byte[] ppsArray = ViewUtils.copyBuffer(ppsBuffer).array();
                                    BitBuffer ppsBitBuffer = BitBuffer.wrap(ppsBuffer);
                                    ppsBitBuffer.readBits(16);
                                    int ppsNalUnitType = ppsBitBuffer.readBits(16);
                                    if (ppsNalUnitType > 1) {
                                        ppsArray[2] = 0;
                                        ppsArray[1] = 0;
                                        ppsArray[0] = 0;
                                        ppsArray[3] = 1;
                                    }
                                    ByteBuffer ppsByteBuffer = ByteBuffer.wrap(ppsArray);

                                    // The combined buffer is sized to both arrays and filled SPS
                                    // first, then PPS. It is then flipped so it reads from
                                    // position 0 to the end of the PPS; a 20-byte SPS and an
                                    // 8-byte PPS give 28 bytes.
                                    ByteBuffer combinedBuffer = ByteBuffer.allocate(spsByteBuffer.capacity() + ppsByteBuffer.capacity());
                                    combinedBuffer.put(spsByteBuffer);
                                    combinedBuffer.put(ppsByteBuffer);
                                    combinedBuffer.flip();
                                    Dimensions dimensions = new Dimensions(mediaFormat.getInteger(MediaFormat.KEY_WIDTH), mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
                                    TimeScale pixelAspectRatio = new TimeScale(Math.round(desqueeze * 100.0f), 100);
                                    SampleEntry sampleEntry = new SampleEntry("avcC", combinedBuffer);
                                    sampleEntry.dimensions = dimensions;
                                    sampleEntry.pixelAspectRatio = pixelAspectRatio;
                                    sampleEntry.interlaced = false;
                                    sampleEntry.topFieldFirst = false;
                                    videoWriter = muxer.addVideoTrack(Codec.H264, sampleEntry, combinedBuffer, trackIds, trackIndex, orientation, trackCount, interlaceMode);
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                            // Reached only when a track was added; an exception from addVideoTrack
                            // also leaves the flag false.
                            hasVideoTrack = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 6:
                if (running) {
                    final MediaFormat mediaFormat = (MediaFormat) message1.obj;
                    if (muxer != null && mediaFormat != null) {
                        try {
                            // Only a format carrying csd-0 gets an AAC track.
                            ByteBuffer aacDescription = mediaFormat.getByteBuffer("csd-0");
                            if (aacDescription != null) {
                                final ByteBuffer aacBuffer = ViewUtils.copyBuffer(aacDescription);
                                // The audio configuration is parsed from a copy of csd-0. If
                                // parsing gives null or a null target, the sample rate and channel
                                // count from the MediaFormat are used instead.
                                CallbackWrapper audioDescriptor = AacChannelLayouts.parseAudioSpecificConfig(aacBuffer);
                                AudioConfig audioFormat= null;
                                if ( audioDescriptor != null ) {
                                   audioFormat = (AudioConfig) audioDescriptor.target;
                                }
                                if ( audioFormat == null ) {
                                    audioFormat = new AudioConfig(
                                            mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                                            mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                                    );
                                }
                                // The bit rate must be present in the format.
                                // MediaFormat.getInteger throws when the key is absent, and the
                                // catch below then leaves aacWriter unset and hasAudioTrack false.
                                aacWriter = muxer.addCompressedAudioTrack(Codec.AAC, audioFormat, mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE), ViewUtils.copyBuffer(aacDescription));
                                hasAudioTrack = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 7:
                if (running) {
                    // obj carries an AudioFormat, and arg1 carries a sample rate that overrides
                    // the format's when positive: arg1 0 with a 48000 Hz format gives 48000.
                    final AudioFormat audioFormat = (AudioFormat) message1.obj;
                    final int audioSampleRate = message1.arg1;
                    if (muxer != null && audioFormat != null) {
                        try {
                            // Encoding 4 is AudioFormat.ENCODING_PCM_FLOAT and is written as
                            // 32-bit samples. Any other encoding is written as 16-bit, with the
                            // fourth AudioConfig argument true only on a big-endian device.
                            if (audioFormat.getEncoding() == 4) {
                                pcmWriter = muxer.addPcmAudioTrack(new AudioConfig(audioSampleRate > 0 ? audioSampleRate : audioFormat.getSampleRate(), 32, audioFormat.getChannelCount(), false, true));
                            } else {
                                pcmWriter = muxer.addPcmAudioTrack(new AudioConfig(audioSampleRate > 0 ? audioSampleRate : audioFormat.getSampleRate(), 16, audioFormat.getChannelCount(), ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN), false));
                            }
                            hasAudioTrack = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 8:
                if (running && muxer != null) {
                    try {
                        // The timecode track takes the muxer's next track id and advances the
                        // counter so later tracks do not reuse it. It is then linked to the video
                        // writer, so code 5 must have created videoWriter first.
                        TimecodeTrackWriter trackWriter = new TimecodeTrackWriter(muxer.nextTrackId++);
                        muxer.addTrack(trackWriter);
                        timecodeWriter = trackWriter;
                        videoWriter.timecodeTrack = trackWriter;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                if (running && muxer != null) {
                    // Both maps come from the data bundle under keyedMeta and itunesMeta; each
                    // code 10 replaces any meta box set by an earlier one.
                    final Map videoMetadataMap = (Map) message1.getData().getSerializable("keyedMeta");
                    final Map videoMetadataMapItunes = (Map) message1.getData().getSerializable("itunesMeta");
                    muxer.metaBox = MetaBox.createMetaBox();
                    muxer.metaBox.setKeyedMeta(videoMetadataMap);
                    muxer.metaBox.setItunesMeta(videoMetadataMapItunes);
                }
                break;

            case 15:
                if (running) {
                    final SampleBuffer videoSampleBuffer = (SampleBuffer) message1.obj;
                    // A video sample that arrives before code 5 has created videoWriter is
                    // dropped.
                    if (muxer != null && videoWriter != null) {
                        try {
                            videoWriter.addFrame(videoSampleBuffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 16:
                if (running) {
                    final SampleBuffer aacSampleBuffer = (SampleBuffer) message1.obj;
                    // An AAC sample that arrives before code 6 has created aacWriter is dropped.
                    if (muxer != null && aacWriter != null) {
                        try {
                            aacWriter.addFrame(aacSampleBuffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 17:
                if (running) {
                    final SampleBuffer pcmSampleBuffer = (SampleBuffer) message1.obj;
                    if (muxer != null && pcmWriter != null) {
                        try {
                            // The duplicate gives the writer its own position and limit over the
                            // same bytes, so the caller's buffer position is not moved.
                            bufferDuplicate = pcmSampleBuffer.data.duplicate().duplicate();
                            pcmWriter.buffers.add(bufferDuplicate);
                            // Counts whole frames in the buffer: 4096 bytes with a frameSize of 4
                            // give 1024 frames. These are added to the total and to the current
                            // chunk, and the count times frameDuration is added to the chunk
                            // duration.
                            size = bufferDuplicate.remaining() / pcmWriter.frameSize;
                            pcmWriter.totalFrames += size;
                            pcmWriter.framesInChunk += size;
                            pcmWriter.chunkDuration += ((long) size) * ((long) pcmWriter.frameDuration);
                            // Only cut modes 1 and 2 are handled; any other mode makes checkState
                            // throw before a chunk can be written.
                            isPcmData = pcmWriter.cutMode == 1 || pcmWriter.cutMode == 2;
                            Preconditions.checkState(isPcmData);

                            // Close the chunk once it holds enough frames (mode 1) or enough time (mode 2)
                            if ((pcmWriter.cutMode == 1 && pcmWriter.framesInChunk * pcmWriter.chunkLimit.denominator == pcmWriter.chunkLimit.numerator)
                                    || (pcmWriter.cutMode == 2 && pcmWriter.chunkDuration > 0
                                    && pcmWriter.chunkDuration * pcmWriter.chunkLimit.denominator >= pcmWriter.chunkLimit.numerator * pcmWriter.timescale)) {
                                // With cut mode 2, a limit of 1/2 and timescale 48000, outChunk
                                // runs once chunkDuration reaches 24000. Mode 1 needs the frame
                                // count times the denominator to equal the numerator, so a limit
                                // of 1024/1 needs 1024 frames.
                                pcmWriter.outChunk();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            case 18:
                if (running) {
                    final FrameSink timecodeFrame = (FrameSink) message1.obj;
                    // The timecode payload arrives as a byte array under timecodeBuffer in the
                    // data bundle, with the frame object in obj; the sample is written with fixed
                    // timing values.
                    final ByteBuffer pcmSampleBuffer = ByteBuffer.wrap(message.getData().getByteArray("timecodeBuffer"));

                    if (muxer != null && timecodeWriter != null) {
                        try {
                            timecodeWriter.addSample(new SampleBuffer(pcmSampleBuffer, 0L, 1000, 1000L, 0L, 1, timecodeFrame, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 90:
                if (running) {
                    // running is cleared before finishing, so a repeated code 90 or any later
                    // sample is ignored even if finish throws.
                    running = false;

                    if (muxer != null) {
                        try {
                            // finish runs before closeOutput, so the muxer finishes while the
                            // channel is still open.
                            muxer.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        closeOutput();
                    }
                }
                break;
            default:


        }
    }

    /** Closes the output, then the descriptor that a content or document URI was opened with. */
    private void closeOutput() {
        try {
            // output is null if code 1 failed before opening it.
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only content and document URIs have a ParcelFileDescriptor to close.
        if (isContentUri || isDocumentUri) {
            try {
                ParcelFileDescriptor parcelFD;
                parcelFD = (ParcelFileDescriptor) descriptors.get(descriptorFd);
                if (parcelFD != null) {
                    parcelFD.close();
                    // Removing the entry makes a second call find null and skip the close.
                    descriptors.delete(descriptorFd);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
