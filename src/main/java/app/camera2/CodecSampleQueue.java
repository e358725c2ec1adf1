/*
 * Buffers encoded MediaCodec output in two alternating slots per stream. writeSample and
 * writeAudioSample append bytes to a slot's ByteBuffer and record size, time, flags and offset in
 * parallel arrays; when a video slot runs out of room it is flipped and marked full. The read
 * methods then walk a full slot entry by entry, and once past its last entry they clear it and
 * hand it back to the writer. The video slot switches set the segment start times that route audio
 * into the matching slot. The constructor must leave status at 1 before any write or read;
 * finishVideo, finishAudio, finishExtra or stop close the slots still being filled, and
 * prepareBuffers resets all positions for reuse.
 */
package app.camera2;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Double-buffered store for encoded video, audio and extra samples.
 * Each stream has two slots; one is filled while the other is read.
 * Status: 1 ready, -2 over memory budget, -3/-4/-5 video/audio/extra allocation failed.
 */
public final class CodecSampleQueue {
    /**
     * Holds 0 only while the constructor runs; every path through it ends by setting 1 or one of
     * the negative codes.
     */
    public Integer status = 0;
    /**
     * Seconds of media each slot is sized for, clamped to the range 1 to maxMultiplier and halved
     * for more than four audio channels.
     */
    public int multiplier;
    /**
     * Video slot (0 or 1) that receives new samples; it changes only when the current slot is
     * closed for lack of room.
     */
    public int writeSlot;
    /**
     * Last audio slot chosen by writeAudioSample; it is only ever set to 0 or 1, because the value
     * 2 ("both slots") never replaces it.
     */
    public int audioWriteSlot;
    public int extraWriteSlot;
    /**
     * Video entries are indexed [slot][entry], and all six arrays share the same entry index. A
     * size of 0 marks the end of a slot's entries for the readers.
     */
    public int[][] sampleSizes;
    public long[][] sampleTimes;
    public long[][] sampleDurations;
    public int[][] sampleFlags;
    public int[][] sampleOffsets;
    public int[][] sampleTags;
    /**
     * Audio entries use the same [slot][entry] layout, but the readers stop at
     * audioCount0/audioCount1 instead of at a zero size.
     */
    public int[][] audioSizes;
    public long[][] audioTimes;
    public int[][] audioFlags;
    public int[][] audioOffsets;
    public int[][] extraSizes;
    public long[][] extraTimes;
    public int[][] extraFlags;
    public int[][] extraOffsets;
    /**
     * Next free entry in each slot; reset to 0 when the slot is closed, so the count for readers
     * must come from elsewhere.
     */
    public int writeIndex0;
    public int writeIndex1;
    public int audioWriteIndex0;
    public int audioWriteIndex1;
    public int extraWriteIndex0;
    public int extraWriteIndex1;
    /**
     * Set when a slot is closed and readable, and cleared by a reader after it has drained the
     * slot; the writer will not switch into a slot that is still full.
     */
    public boolean slot0Full;
    public boolean slot1Full;
    public boolean audioSlot0Full;
    public boolean audioSlot1Full;
    public boolean extraSlot0Full;
    public boolean extraSlot1Full;
    /**
     * Next entry each reader will return from its slot.
     */
    public int readIndex0;
    public int readIndex1;
    public int audioReadIndex0;
    public int audioReadIndex1;
    public int extraReadIndex0;
    public int extraReadIndex1;
    /**
     * True while a reader is partway through a slot, so the finish methods do not flip a buffer
     * that is being read.
     */
    public boolean reading0;
    public boolean reading1;
    public boolean audioReading0;
    public boolean audioReading1;
    public boolean extraReading0;
    public boolean extraReading1;
    /**
     * Largest video presentation time stored so far; it seeds the provisional duration of the
     * first sample after a slot switch.
     */
    public long lastTimeUs;
    /**
     * Presentation time at which each slot's video segment begins. A value of 0 means it is not
     * known yet, and writeAudioSample stores nothing until slot0StartUs is set.
     */
    public long slot0StartUs;
    public long slot1StartUs;
    public boolean videoFinished;
    public boolean audioFinished;
    public boolean extraFinished;
    /**
     * Newest audio time stored in each slot; a sample older than this is not stored in that slot.
     */
    public long lastAudioUs0;
    public long lastAudioUs1;
    public long lastExtraUs0;
    public long lastExtraUs1;
    /**
     * Number of audio entries readable in each slot; unlike the write index, it survives the slot
     * switch.
     */
    public int audioCount0;
    public int audioCount1;
    /**
     * Half-width of the window around a segment start in which audio goes into both slots.
     */
    public long toleranceUs;
    /**
     * Maximum number of video entries per slot.
     */
    public int capacity;
    public boolean spareFlag0;
    public boolean spareFlag1;
    public boolean hasAudio;
    public boolean hasExtra;
    /**
     * timeBase and frameRate are used only by finishVideo, to give the last sample of a slot one
     * frame's duration.
     */
    public final long timeBase;
    public final int frameRate;
    /**
     * Video and audio use direct buffers. The extra stream wraps heap arrays, which are kept in
     * extraArray0 and extraArray1.
     */
    public ByteBuffer videoBuffer0;
    public ByteBuffer videoBuffer1;
    public ByteBuffer audioBuffer0;
    public ByteBuffer audioBuffer1;
    public byte[] extraArray0;
    public ByteBuffer extraBuffer0;
    public byte[] extraArray1;
    public ByteBuffer extraBuffer1;

    /**
     * Sizes both slots of each stream from the bitrates and the memory budget, then allocates them
     * in order: video, audio, extra. Any failure returns early and leaves the later buffers null,
     * and the write and read methods use the buffers without null checks, so they require status
     * 1.
     */
    public CodecSampleQueue(int videoBitrate, int frameRate, long maxBufferBytes, int audioBitrate, boolean withExtra, int maxMultiplier, long timeBase, int audioFrameBytes, int channelCount) {
        multiplier = 1;
        writeSlot = 0;
        audioWriteSlot = 0;
        extraWriteSlot = 0;
        sampleSizes = new int[2][];
        sampleTimes = new long[2][];
        sampleDurations = new long[2][];
        sampleFlags = new int[2][];
        sampleOffsets = new int[2][];
        sampleTags = new int[2][];
        audioSizes = new int[2][];
        audioTimes = new long[2][];
        audioFlags = new int[2][];
        audioOffsets = new int[2][];
        extraSizes = new int[2][];
        extraTimes = new long[2][];
        extraFlags = new int[2][];
        extraOffsets = new int[2][];
        writeIndex0 = 0;
        writeIndex1 = 0;
        audioWriteIndex0 = 0;
        audioWriteIndex1 = 0;
        extraWriteIndex0 = 0;
        extraWriteIndex1 = 0;
        slot0Full = false;
        slot1Full = false;
        audioSlot0Full = false;
        audioSlot1Full = false;
        extraSlot0Full = false;
        extraSlot1Full = false;
        readIndex0 = 0;
        readIndex1 = 0;
        audioReadIndex0 = 0;
        audioReadIndex1 = 0;
        extraReadIndex0 = 0;
        extraReadIndex1 = 0;
        reading0 = false;
        reading1 = false;
        audioReading0 = false;
        audioReading1 = false;
        extraReading0 = false;
        extraReading1 = false;
        lastTimeUs = 0L;
        slot0StartUs = 0L;
        slot1StartUs = 0L;
        videoFinished = false;
        audioFinished = false;
        extraFinished = false;
        lastAudioUs0 = 0L;
        lastAudioUs1 = 0L;
        lastExtraUs0 = 0L;
        lastExtraUs1 = 0L;
        audioCount0 = 0;
        audioCount1 = 0;
        toleranceUs = 50L;
        capacity = 0;
        spareFlag0 = false;
        spareFlag1 = false;
        hasAudio = false;
        hasExtra = false;
        this.timeBase = timeBase;
        this.frameRate = frameRate;
        float videoRate = videoBitrate;
        float audioRate = audioBitrate;
        // Seconds of media that fit into a quarter of the memory budget
        multiplier = (int) Math.floor(maxBufferBytes * 8.0F / 4.0F / 1E06F / (audioRate / 1000.0F + videoRate));
        // Example: maxBufferBytes 200,000,000, videoBitrate 50 and audioBitrate 256 give 400 /
        // 50.256 = 7.96, which floors to 7. A budget too small for one second is raised to 1.
        if (multiplier < 1) {
            multiplier = 1;
        }
        if (multiplier > maxMultiplier) {
            multiplier = maxMultiplier;
        }
        if (channelCount > 4) {
            // With more than four channels the value is halved, rounding half up: 7 becomes 4, and
            // 1 stays 1 because 0.5 rounds to 1.
            multiplier = Math.round(multiplier / 2.0F);
        }
        float videoBytesPerSecondScaled = multiplier * videoRate;
        // Frame rates below 10 count as 10. At 30 fps and multiplier 7, a slot holds 210 video
        // samples.
        int slotCapacity = (frameRate < 10 ? 10 : frameRate) * multiplier;
        capacity = slotCapacity;
        // This overrides the 50 set earlier, so an audio sample goes into both slots only when its
        // time equals a segment start exactly.
        toleranceUs = 0L;
        // The video bitrate is scaled by 1E06/8 to get bytes: 7 × 50 × 1E06 / 8 = 43,750,000 bytes
        // per slot.
        int videoBufferSize = Math.round(videoBytesPerSecondScaled * 1E06F / 8.0F);
        int audioBufferSize;
        if (audioBitrate > 0) {
            hasAudio = true;
            // Audio gets twice the multiplier in seconds and is scaled by 1000/8: 7 × 2 × 256 ×
            // 1000 / 8 = 448,000 bytes per slot.
            audioBufferSize = Math.round(multiplier * 2.0F * audioRate * 1000.0F / 8.0F);
        } else {
            audioBufferSize = 0;
        }
        int extraBufferSize;
        if (withExtra) {
            hasExtra = true;
            extraBufferSize = Math.round(multiplier * 3000.0F);
        } else {
            extraBufferSize = 0;
        }
        // Both slots of all three streams must fit the budget; the index arrays are not counted.
        // The sum is in long arithmetic, so large slot sizes cannot overflow int. Example: 2 ×
        // (43,750,000 + 448,000) = 88,396,000, which is within 200,000,000, so the check passes.
        if (extraBufferSize * 2L + (audioBufferSize * 2L + videoBufferSize * 2L) > maxBufferBytes) {
            status = -2;
            return;
        }
        int sampleArraySize;
        try {
            videoBuffer0 = ByteBuffer.allocateDirect(videoBufferSize);
            videoBuffer1 = ByteBuffer.allocateDirect(videoBufferSize);
            // The entry arrays are ten times longer than capacity, and writing stops at capacity,
            // so a zero size always follows the last stored sample; readSample and readBuffer rely
            // on that zero as the end marker.
            sampleArraySize = slotCapacity * 10;
        } catch (OutOfMemoryError e) {
            status = -3;
            e.printStackTrace();
            return;
        }
        try {
            sampleSizes = new int[2][sampleArraySize];
            sampleTimes = new long[2][slotCapacity * 10];
            sampleDurations = new long[2][slotCapacity * 10];
            sampleFlags = new int[2][slotCapacity * 10];
            sampleOffsets = new int[2][slotCapacity * 10];
            sampleTags = new int[2][slotCapacity * 10];
        } catch (OutOfMemoryError e) {
            status = -3;
            e.printStackTrace();
            return;
        }
        if (hasAudio) {
            try {
                audioBuffer0 = ByteBuffer.allocateDirect(audioBufferSize);
                audioBuffer1 = ByteBuffer.allocateDirect(audioBufferSize);
            } catch (OutOfMemoryError e) {
                status = -4;
                e.printStackTrace();
                return;
            }
            // Example: an audioFrameBytes of 1024 gives ceil(448,000 / 1024) = 438, and 7 × 3 ×
            // 438 = 9,198 entries per slot. Without a frame size, 48 entries per channel are
            // assumed.
            int audioCapacity = multiplier * 3 * (audioFrameBytes > 0 ? (int) Math.ceil((float) audioBufferSize / audioFrameBytes) : channelCount * 48);
            try {
                audioSizes = new int[2][audioCapacity];
                audioTimes = new long[2][audioCapacity];
                audioFlags = new int[2][audioCapacity];
                audioOffsets = new int[2][audioCapacity];
            } catch (OutOfMemoryError e) {
                status = -4;
                e.printStackTrace();
                return;
            }
        }
        if (hasExtra) {
            try {
                // Wrapping keeps the arrays and buffers on the same memory, so bytes put into the
                // buffer can be read through the array.
                extraBuffer0 = ByteBuffer.wrap(extraArray0 = new byte[extraBufferSize]);
                extraBuffer1 = ByteBuffer.wrap(extraArray1 = new byte[extraBufferSize]);
            } catch (OutOfMemoryError e) {
                status = -5;
                e.printStackTrace();
                return;
            }
            try {
                extraSizes = new int[2][multiplier * 1000];
                extraTimes = new long[2][multiplier * 1000];
                extraFlags = new int[2][multiplier * 1000];
                extraOffsets = new int[2][multiplier * 1000];
            } catch (OutOfMemoryError e) {
                status = -5;
                e.printStackTrace();
                return;
            }
        }
        // The success code is set only after every allocation that was requested has succeeded.
        status = 1;
    }

    /**
     * Stores a video sample. Returns 0 when both slots are full,
     * 11 or 12 when slot 0 or slot 1 has no room, 1 otherwise.
     */
    public final int writeSample(ByteBuffer data, MediaCodec.BufferInfo info, int trackIndex) {
        // After finishVideo, samples fall through to the clear at the end and are dropped.
        if (!videoFinished) {
            boolean hasAudio = this.hasAudio;
            // Only a sample with data whose flags equal exactly 1 (MediaCodec's key-frame flag
            // alone) starts the first segment, and that enables audio writing.
            if (hasAudio && info.size > 0 && slot0StartUs == 0L && info.flags == 1) {
                slot0StartUs = info.presentationTimeUs;
            }
            // Closes slot 0 when the incoming sample would not fit or the slot is already at
            // capacity; the incoming sample then goes into slot 1.
            if (writeSlot == 0 && (videoBuffer0.position() + info.size > videoBuffer0.capacity() || writeIndex0 >= capacity)) {
                int index = writeIndex0;
                if (index > 0) {
                    // The closed slot's last sample gets its duration from the gap to the incoming
                    // sample.
                    sampleDurations[0][index - 1] = info.presentationTimeUs - sampleTimes[0][index - 1];
                }
                slot0Full = true;
                writeIndex0 = 0;
                ((Buffer) videoBuffer0).flip();
                long presentationTimeUs = info.presentationTimeUs;
                if (hasAudio) {
                    // The incoming sample's time becomes the start of slot 1's segment, so later
                    // audio is routed there.
                    slot1StartUs = presentationTimeUs;
                }
                if (slot1Full) {
                    // The other slot has not been drained, so the sample is not stored and
                    // writeSlot stays unchanged.
                    return 0;
                }
                writeSlot = 1;
                // This is a provisional duration for the first entry of slot 1; it is replaced
                // when the next sample lands in that slot.
                sampleDurations[1][0] = presentationTimeUs - lastTimeUs;
            } else if (writeSlot == 1 && (videoBuffer1.position() + info.size > videoBuffer1.capacity() || writeIndex1 >= capacity)) {
                int index = writeIndex1;
                if (index > 0) {
                    sampleDurations[1][index - 1] = info.presentationTimeUs - sampleTimes[1][index - 1];
                }
                slot1Full = true;
                writeIndex1 = 0;
                ((Buffer) videoBuffer1).flip();
                long presentationTimeUs = info.presentationTimeUs;
                if (hasAudio) {
                    slot0StartUs = presentationTimeUs;
                }
                if (slot0Full) {
                    return 0;
                }
                writeSlot = 0;
                sampleDurations[0][0] = presentationTimeUs - lastTimeUs;
            }
            // Zero-size samples are never stored, because a size of 0 is the readers' end marker.
            if (info.size > 0) {
                int slot = writeSlot;
                if (slot == 0) {
                    // This is checked again after any switch: a sample larger than a whole buffer
                    // fails here and returns 11.
                    if (videoBuffer0.position() + info.size <= videoBuffer0.capacity()) {
                        int index = writeIndex0;
                        if (index < capacity) {
                            long presentationTimeUs = info.presentationTimeUs;
                            // lastTimeUs keeps the maximum, so a sample with an earlier timestamp
                            // does not pull it back.
                            if (presentationTimeUs > lastTimeUs) {
                                lastTimeUs = presentationTimeUs;
                            }
                            try {
                                sampleSizes[0][index] = info.size;
                                long[] times = sampleTimes[0];
                                times[index] = presentationTimeUs;
                                if (index > 0) {
                                    // Each sample's duration is set when its successor arrives:
                                    // times 0 and 33,333 give the first sample 33,333.
                                    sampleDurations[0][index - 1] = presentationTimeUs - times[index - 1];
                                }
                                sampleFlags[0][index] = info.flags;
                                sampleTags[0][index] = trackIndex;
                                // The offset is taken before the put, so a reader can find this
                                // sample's bytes in the flipped buffer.
                                sampleOffsets[0][index] = videoBuffer0.position();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                return 11;
                            }
                            try {
                                // put copies all of data's remaining bytes and advances both
                                // positions; the fit check above used info.size, so an overflow
                                // here is caught and reported as 11.
                                videoBuffer0.put(data);
                            } catch (BufferOverflowException e) {
                                e.printStackTrace();
                                return 11;
                            }
                            // The index advances only after both steps succeed, so a failed
                            // sample's entries are overwritten by the next write.
                            writeIndex0++;
                            return 1;
                        }
                    }
                    return 11;
                }
                if (slot == 1) {
                    if (videoBuffer1.position() + info.size <= videoBuffer1.capacity()) {
                        int index = writeIndex1;
                        if (index < capacity) {
                            long presentationTimeUs = info.presentationTimeUs;
                            if (presentationTimeUs > lastTimeUs) {
                                lastTimeUs = presentationTimeUs;
                            }
                            try {
                                sampleSizes[1][index] = info.size;
                                long[] times = sampleTimes[1];
                                times[index] = presentationTimeUs;
                                if (index > 0) {
                                    sampleDurations[1][index - 1] = presentationTimeUs - times[index - 1];
                                }
                                sampleFlags[1][index] = info.flags;
                                sampleTags[1][index] = trackIndex;
                                sampleOffsets[1][index] = videoBuffer1.position();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                return 12;
                            }
                            try {
                                videoBuffer1.put(data);
                            } catch (BufferOverflowException e) {
                                e.printStackTrace();
                                return 12;
                            }
                            writeIndex1++;
                            return 1;
                        }
                    }
                    return 12;
                }
            }
        }
        // Dropped samples still have their buffer cleared, which resets its position and limit for
        // the caller.
        try {
            ((Buffer) data).clear();
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * Stores an audio sample in the slot whose video segment covers its time;
     * near a segment boundary it goes into both slots.
     */
    public final int writeAudioSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (hasAudio && !audioFinished) {
            long slot0Start = this.slot0StartUs;
            // Audio stays unstored until writeSample has seen the first key frame.
            if (slot0Start > 0L) {
                long slot1Start = this.slot1StartUs;
                boolean written = false;
                int targetSlot;
                // While only one segment exists, all audio goes to slot 0.
                if (slot1Start > 0L) {
                    long tolerance = this.toleranceUs;
                    // Here slot 1's segment is the later one. Example with tolerance 0, slot0Start
                    // 1,000,000 and slot1Start 5,000,000: time 4,999,000 goes to slot 0, time
                    // 5,000,000 to both slots, and time 5,021,333 to slot 1.
                    if (slot1Start > slot0Start) {
                        long presentationTimeUs = info.presentationTimeUs;
                        if (presentationTimeUs < slot1Start) {
                            if (presentationTimeUs < slot1Start - tolerance) {
                                targetSlot = 0;
                            } else {
                                targetSlot = 2;
                            }
                        } else if (presentationTimeUs <= slot1Start + tolerance) {
                            targetSlot = 2;
                        } else {
                            targetSlot = 1;
                        }
                    } else {
                        // Here slot 0's segment is the later one, so the same test runs with the
                        // slot roles swapped.
                        long presentationTimeUs = info.presentationTimeUs;
                        if (presentationTimeUs >= slot0Start) {
                            if (presentationTimeUs > slot0Start + tolerance) {
                                targetSlot = 0;
                            } else {
                                targetSlot = 2;
                            }
                        } else if (presentationTimeUs >= slot0Start - tolerance) {
                            targetSlot = 2;
                        } else {
                            targetSlot = 1;
                        }
                    }
                } else {
                    targetSlot = 0;
                }
                // Switching slots closes the one that was being filled
                if (audioWriteSlot != targetSlot && targetSlot != 2) {
                    audioWriteSlot = targetSlot;
                    if (targetSlot == 0) {
                        // audioCount1 is left alone, so the reader still knows how many entries
                        // the closed slot holds.
                        audioSlot1Full = true;
                        audioWriteIndex1 = 0;
                        ((Buffer) audioBuffer1).flip();
                    }
                    if (targetSlot == 1) {
                        audioSlot0Full = true;
                        audioWriteIndex0 = 0;
                        ((Buffer) audioBuffer0).flip();
                    }
                }
                // Each slot accepts only times at or after its own newest time, so in the "both"
                // case one slot can accept a sample that the other skips.
                if ((targetSlot == 0 || targetSlot == 2) && info.presentationTimeUs >= lastAudioUs0) {
                    // With no room in slot 0, the method returns at once, even when slot 1 was
                    // also a target.
                    if (audioBuffer0.position() + info.size > audioBuffer0.capacity()) {
                        return 11;
                    }
                    long presentationTimeUs = lastAudioUs0 = info.presentationTimeUs;
                    try {
                        int index = audioWriteIndex0;
                        audioSizes[0][index] = info.size;
                        audioTimes[0][index] = presentationTimeUs;
                        audioFlags[0][index] = info.flags;
                        audioOffsets[0][index] = audioBuffer0.position();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        return 11;
                    }
                    try {
                        audioBuffer0.put(ViewUtils.copyBuffer(data));
                    } catch (BufferOverflowException e) {
                        e.printStackTrace();
                        return 11;
                    }
                    // The count mirrors the write index, so a reader sees the new entry as soon as
                    // the slot is marked full.
                    audioCount0 = ++audioWriteIndex0;
                    written = true;
                }
                if ((targetSlot == 1 || targetSlot == 2) && info.presentationTimeUs >= lastAudioUs1) {
                    if (audioBuffer1.position() + info.size > audioBuffer1.capacity()) {
                        return 12;
                    }
                    long presentationTimeUs = lastAudioUs1 = info.presentationTimeUs;
                    try {
                        int index = audioWriteIndex1;
                        audioSizes[1][index] = info.size;
                        audioTimes[1][index] = presentationTimeUs;
                        audioFlags[1][index] = info.flags;
                        audioOffsets[1][index] = audioBuffer1.position();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        return 12;
                    }
                    try {
                        audioBuffer1.put(ViewUtils.copyBuffer(data));
                    } catch (BufferOverflowException e) {
                        e.printStackTrace();
                        return 12;
                    }
                    audioCount1 = ++audioWriteIndex1;
                    return 1;
                }
                // Reached when only slot 0 took the sample, for example because slot 1 skipped it
                // as older than its newest time.
                if (written) {
                    return 1;
                }
            }
        }
        // A sample that was stored in neither slot, or arrived while audio was off or finished, is
        // dropped after its buffer is cleared.
        try {
            ((Buffer) data).clear();
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * Slot numbers here are 1 and 2, where the read methods use 0 and 1. Any other value, or a
     * missing buffer, returns 0. While a slot is being filled, the position is the number of bytes
     * written to it.
     */
    public final long getAudioPosition(int slotNumber) {
        Buffer buffer;
        if (slotNumber == 1) {
            buffer = audioBuffer0;
            if (buffer == null) {
                return 0L;
            }
        } else {
            if (slotNumber != 2) {
                return 0L;
            }
            buffer = audioBuffer1;
            if (buffer == null) {
                return 0L;
            }
        }
        return buffer.position();
    }

    /**
     * Both audio slots are allocated with the same size, so slot 0's capacity stands for both.
     */
    public final long getAudioCapacity() {
        Buffer buffer = audioBuffer0;
        if (buffer != null) {
            return buffer.capacity();
        }
        return 0L;
    }

    /**
     * Uses the same 1-based numbering and the same position meaning as getAudioPosition, applied
     * to the video buffers.
     */
    public final long getVideoPosition(int slotNumber) {
        Buffer buffer;
        if (slotNumber == 1) {
            buffer = videoBuffer0;
            if (buffer == null) {
                return 0L;
            }
        } else {
            if (slotNumber != 2) {
                return 0L;
            }
            buffer = videoBuffer1;
            if (buffer == null) {
                return 0L;
            }
        }
        return buffer.position();
    }

    /**
     * Both video slots share one size, so slot 0's capacity stands for both.
     */
    public final long getVideoCapacity() {
        Buffer buffer = videoBuffer0;
        if (buffer != null) {
            return buffer.capacity();
        }
        return 0L;
    }

    public final int getMultiplier() {
        return multiplier;
    }

    /**
     * Returns true with info and tally filled for the next entry of a full slot. At the zero-size
     * end marker it releases the slot to the writer and returns false, and it also returns false
     * when the slot is not full.
     */
    public final boolean readSample(MediaCodec.BufferInfo info, int slot, Tally tally) {
        if (slot == 0 && slot0Full) {
            int index = readIndex0;
            if ((info.size = sampleSizes[slot][index]) > 0) {
                reading0 = true;
                info.flags = sampleFlags[slot][index];
                info.presentationTimeUs = sampleTimes[slot][index];
                info.offset = sampleOffsets[slot][index];
                // tally.count receives the track index given to writeSample, and tally.elapsed
                // receives the sample's duration.
                tally.count = sampleTags[slot][index];
                tally.elapsed = sampleDurations[slot][index];
                readIndex0 = index + 1;
                return true;
            }
            reading0 = false;
            ((Buffer) videoBuffer0).clear();
            // Zeroing every size keeps stale sizes from hiding the end marker when the slot is
            // filled again with fewer samples.
            Arrays.fill(sampleSizes[slot], 0);
            readIndex0 = 0;
            // Clearing the full flag is what lets writeSample switch back into this slot.
            slot0Full = false;
            info.flags = 0;
            info.presentationTimeUs = 0L;
            info.offset = 0;
            tally.count = 0;
        } else if (slot == 1 && slot1Full) {
            int index = readIndex1;
            if ((info.size = sampleSizes[slot][index]) > 0) {
                reading1 = true;
                info.flags = sampleFlags[slot][index];
                info.presentationTimeUs = sampleTimes[slot][index];
                info.offset = sampleOffsets[slot][index];
                tally.count = sampleTags[slot][index];
                tally.elapsed = sampleDurations[slot][index];
                readIndex1 = index + 1;
                return true;
            }
            reading1 = false;
            ((Buffer) videoBuffer1).clear();
            Arrays.fill(sampleSizes[slot], 0);
            readIndex1 = 0;
            slot1Full = false;
        }
        return false;
    }

    /**
     * Walks a full audio slot up to audioCount instead of to a zero size, and resets the count and
     * the full flag when it is done.
     */
    public final boolean readAudioSample(MediaCodec.BufferInfo info, int slot) {
        if (slot == 0 && audioSlot0Full) {
            int index = audioReadIndex0;
            if (index < audioCount0) {
                audioReading0 = true;
                info.size = audioSizes[slot][index];
                info.flags = audioFlags[slot][index];
                info.presentationTimeUs = audioTimes[slot][index];
                info.offset = audioOffsets[slot][index];
                audioReadIndex0 = index + 1;
                return true;
            }
            audioReading0 = false;
            ((Buffer) audioBuffer0).clear();
            audioReadIndex0 = 0;
            audioCount0 = 0;
            audioSlot0Full = false;
        } else if (slot == 1 && audioSlot1Full) {
            int index = audioReadIndex1;
            if (index < audioCount1) {
                audioReading1 = true;
                info.size = audioSizes[slot][index];
                info.flags = audioFlags[slot][index];
                info.presentationTimeUs = audioTimes[slot][index];
                info.offset = audioOffsets[slot][index];
                audioReadIndex1 = index + 1;
                return true;
            }
            audioReading1 = false;
            ((Buffer) audioBuffer1).clear();
            audioReadIndex1 = 0;
            audioCount1 = 0;
            audioSlot1Full = false;
        }
        return false;
    }

    /**
     * Works like readAudioSample but returns the slot's buffer, from which the caller reads
     * info.size bytes at info.offset. It returns null when the slot is not full and on the call
     * that releases it, and it also zeroes the slot's sizes.
     */
    public final ByteBuffer readAudioBuffer(MediaCodec.BufferInfo info, int slot) {
        if (slot == 0 && audioSlot0Full) {
            int index = audioReadIndex0;
            if (index < audioCount0) {
                audioReading0 = true;
                info.size = audioSizes[slot][index];
                info.flags = audioFlags[slot][index];
                info.presentationTimeUs = audioTimes[slot][index];
                info.offset = audioOffsets[slot][index];
                audioReadIndex0 = index + 1;
                return audioBuffer0;
            }
            audioReading0 = false;
            ((Buffer) audioBuffer0).clear();
            Arrays.fill(audioSizes[slot], 0);
            audioReadIndex0 = 0;
            audioCount0 = 0;
            audioSlot0Full = false;
        } else if (slot == 1 && audioSlot1Full) {
            int index = audioReadIndex1;
            if (index < audioCount1) {
                audioReading1 = true;
                info.size = audioSizes[slot][index];
                info.flags = audioFlags[slot][index];
                info.presentationTimeUs = audioTimes[slot][index];
                info.offset = audioOffsets[slot][index];
                audioReadIndex1 = index + 1;
                return audioBuffer1;
            }
            audioReading1 = false;
            ((Buffer) audioBuffer1).clear();
            Arrays.fill(audioSizes[slot], 0);
            audioReadIndex1 = 0;
            audioCount1 = 0;
            audioSlot1Full = false;
        }
        return null;
    }

    /**
     * Works like readSample but returns the video buffer holding the entry, or null where
     * readSample would return false.
     */
    public final ByteBuffer readBuffer(MediaCodec.BufferInfo info, int slot, Tally tally) {
        if (slot == 0 && slot0Full) {
            int index = readIndex0;
            if ((info.size = sampleSizes[slot][index]) > 0) {
                reading0 = true;
                info.flags = sampleFlags[slot][index];
                info.presentationTimeUs = sampleTimes[slot][index];
                info.offset = sampleOffsets[slot][index];
                tally.count = sampleTags[slot][index];
                tally.elapsed = sampleDurations[slot][index];
                readIndex0 = index + 1;
                return videoBuffer0;
            }
            reading0 = false;
            ((Buffer) videoBuffer0).clear();
            Arrays.fill(sampleSizes[slot], 0);
            readIndex0 = 0;
            slot0Full = false;
            info.flags = 0;
            info.presentationTimeUs = 0L;
            info.offset = 0;
            tally.count = 0;
        } else if (slot == 1 && slot1Full) {
            int index = readIndex1;
            if ((info.size = sampleSizes[slot][index]) > 0) {
                reading1 = true;
                info.flags = sampleFlags[slot][index];
                info.presentationTimeUs = sampleTimes[slot][index];
                info.offset = sampleOffsets[slot][index];
                tally.count = sampleTags[slot][index];
                tally.elapsed = sampleDurations[slot][index];
                readIndex1 = index + 1;
                return videoBuffer1;
            }
            reading1 = false;
            ((Buffer) videoBuffer1).clear();
            Arrays.fill(sampleSizes[slot], 0);
            readIndex1 = 0;
            slot1Full = false;
        }
        return null;
    }

    /** Closes the video slots that are still being filled; the last sample gets one frame's duration. */
    public final void finishVideo() {
        // Set first, so any later writeSample call drops its sample.
        videoFinished = true;
        // A slot that is already full, or that a reader is walking, keeps its state.
        if (!slot0Full && !reading0) {
            try {
                // Example: timeBase 1,000,000 and frameRate 30 give 33,333. An empty slot has no
                // last sample.
                if (writeIndex0 > 0) {
                    sampleDurations[0][writeIndex0 - 1] = Math.round((float) timeBase / frameRate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Marking the slot full and flipping it makes even a partly filled slot readable; an
            // empty slot becomes readable with no entries.
            slot0Full = true;
            ((Buffer) videoBuffer0).flip();
        }
        if (!slot1Full && !reading1) {
            try {
                if (writeIndex1 > 0) {
                    sampleDurations[1][writeIndex1 - 1] = Math.round((float) timeBase / frameRate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            slot1Full = true;
            ((Buffer) videoBuffer1).flip();
        }
    }

    /**
     * Closes the audio slots that are neither full nor being read; audioCount0 and audioCount1
     * already hold how many entries each one has.
     */
    public final void finishAudio() {
        audioFinished = true;
        if (hasAudio) {
            if (!audioSlot0Full && !audioReading0) {
                audioSlot0Full = true;
                ((Buffer) audioBuffer0).flip();
            }
            if (!audioSlot1Full && !audioReading1) {
                audioSlot1Full = true;
                ((Buffer) audioBuffer1).flip();
            }
        }
    }

    /**
     * Marks the extra slots closed and flips them, in the same way as finishAudio.
     */
    public final void finishExtra() {
        extraFinished = true;
        if (hasExtra) {
            if (!extraSlot0Full && !extraReading0) {
                extraSlot0Full = true;
                ((Buffer) extraBuffer0).flip();
            }
            if (!extraSlot1Full && !extraReading1) {
                extraSlot1Full = true;
                ((Buffer) extraBuffer1).flip();
            }
        }
    }

    /** Empties every slot and reopens the streams, so a recording starts on clean buffers. */
    public final void prepareBuffers() {
        // Allocations, capacities, status, multiplier and toleranceUs are kept; only buffer
        // positions, indexes, flags and timestamps are reset.
        for (Buffer buffer : new Buffer[]{videoBuffer0, videoBuffer1, audioBuffer0, audioBuffer1, extraBuffer0, extraBuffer1}) {
            if (buffer != null) {
                buffer.clear();
            }
        }
        writeSlot = audioWriteSlot = extraWriteSlot = 0;
        writeIndex0 = writeIndex1 = audioWriteIndex0 = audioWriteIndex1 = extraWriteIndex0 = extraWriteIndex1 = 0;
        readIndex0 = readIndex1 = audioReadIndex0 = audioReadIndex1 = extraReadIndex0 = extraReadIndex1 = 0;
        slot0Full = slot1Full = audioSlot0Full = audioSlot1Full = extraSlot0Full = extraSlot1Full = false;
        reading0 = reading1 = audioReading0 = audioReading1 = extraReading0 = extraReading1 = false;
        videoFinished = audioFinished = extraFinished = false;
        spareFlag0 = spareFlag1 = false;
        // Resetting slot0StartUs to 0 makes writeAudioSample wait again for the first video key
        // frame.
        lastTimeUs = slot0StartUs = slot1StartUs = 0L;
        lastAudioUs0 = lastAudioUs1 = lastExtraUs0 = lastExtraUs1 = 0L;
        audioCount0 = audioCount1 = 0;
    }

    /** Closes every stream: whatever is stored becomes readable and no more samples are taken. */
    public final void stop() {
        // Each finish call skips any slot that a reader is walking, so those slots are released
        // only through their readers.
        finishVideo();
        finishAudio();
        finishExtra();
    }
}
