/*
 * Patches the movie header of a recorded MP4 through the BoxCallback interface: skip() edits the
 * MovieBox in place and begin() is unsupported. skip() optionally drops one track, then rewrites
 * colour description, full-range flag and, on request, VUI timing in the video track's HEVC or AVC
 * parameter sets and its colr box. It can also turn a meta track into a QuickTime timecode track
 * built with a throwaway muxer and linked from the video track. Last, it can set a pixel aspect
 * ratio and display size. colorParams() and mapFullRange() turn the option codes held in the final
 * fields into concrete values.
 */
package app.camera2;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jcodec.codecs.h264.mp4.AvcCBox;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.ChunkOffsets64Box;
import org.jcodec.containers.mp4.boxes.ChunkOffsetsBox;
import org.jcodec.containers.mp4.boxes.ColorExtension;
import org.jcodec.containers.mp4.boxes.Edit;
import org.jcodec.containers.mp4.boxes.EditListBox;
import org.jcodec.containers.mp4.boxes.HandlerBox;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MediaHeaderBox;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.SampleSizesBox;
import org.jcodec.containers.mp4.boxes.TimeToSampleBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;

import app.codec.h264.H264NalUtils;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import media.mp4.BrandType;
import app.edit.BoxCallback;
import zenvarix.FileByteChannel;
import media.FrameSink;
import media.SampleBuffer;
import media.TimeScale;
import muxer.Mp4Muxer;
import muxer.TimecodeTrackWriter;
import org.jcodec.containers.mp4.boxes.TimeToSampleBox.TimeToSampleEntry;
import values.strings.StringTable;
import util.TextBuilder;

/**
 * Holds immutable patch options set once in the constructor. Many are boxed Integers that skip()
 * unboxes or compares with equals(), so a null option throws once its branch is reached; scaleMode
 * is read on every call.
 */
public final class FrameRatePatcher implements BoxCallback {
    public final boolean addTimecode;
    public final Integer avcPrimariesCode;
    public final Integer avcTransferCode;
    public final boolean altColorEnabled;
    public final Integer altPrimaries;
    /**
     * Used only as the base name of the temporary file, as "<code>.tmp" in the cache directory.
     */
    public final long code;
    public final String codecName;
    public final Context context;
    public final Float cropRatio;
    public final Size displaySize;
    public final Integer colorPrimaries;
    public final Integer colorTransfer;
    public final Integer range;
    public final Integer frameRate;
    public final Integer fullRange;
    public final Integer matrix;
    public final Integer hevcPrimariesCode;
    public final Integer hevcTransferCode;
    public final boolean useBitrateHack;
    public final FrameSink mediaInfo;
    public final Integer scaleMode;
    public final Float scaleFactor;
    /**
     * Only values from 0 up to 1048575 count as small here: such recordings lose the timecode meta
     * track instead of having it converted.
     */
    public final long sizeLimit;
    public final int timecodeTrackId;
    public final int trackId;
    public final Integer trackRate;
    public final boolean useCacheDir;
    public final boolean useTrackRate;


    /**
     * The frame rate is unboxed and boxed again, so a null frameRate throws NullPointerException
     * here; every other argument is stored as given.
     */
    public FrameRatePatcher(final Integer frameRate, final Integer colorPrimaries, final Integer colorTransfer,
                         boolean altColorEnabled, final Integer altPrimaries, final Integer range, final Integer matrix,
                         final Integer fullRange, final int trackId, final String codecName,
                         final Integer hevcPrimariesCode, final Integer hevcTransferCode, final boolean useBitrateHack,
                         final Integer avcPrimariesCode, final Integer avcTransferCode, final boolean addTimecode,
                         final int timecodeTrackId, final boolean useTrackRate, final Integer trackRate,
                         final long sizeLimit, final long code, final boolean useCacheDir,
                         final Context context, FrameSink mediaInfo, final Integer scaleMode, final Float scaleFactor,
                         final Float cropRatio, final Size displaySize) {
        this.frameRate = frameRate.intValue();
        this.colorPrimaries = colorPrimaries;
        this.colorTransfer = colorTransfer;
        this.altColorEnabled = altColorEnabled;
        this.altPrimaries = altPrimaries;
        this.range = range;
        this.matrix = matrix;
        this.fullRange = fullRange;
        this.trackId = trackId;
        this.codecName = codecName;
        this.hevcPrimariesCode = hevcPrimariesCode;
        this.hevcTransferCode = hevcTransferCode;
        this.useBitrateHack = useBitrateHack;
        this.avcPrimariesCode = avcPrimariesCode;
        this.avcTransferCode = avcTransferCode;
        this.addTimecode = addTimecode;
        this.timecodeTrackId = timecodeTrackId;
        this.useTrackRate = useTrackRate;
        this.trackRate = trackRate;
        this.sizeLimit = sizeLimit;
        this.code = code;
        this.useCacheDir = useCacheDir;
        this.context = context;
        this.mediaInfo = mediaInfo;
        this.scaleMode = scaleMode;
        this.scaleFactor = scaleFactor;
        this.cropRatio = cropRatio;
        this.displaySize = displaySize;
    }

    /**
     * The class only works as a post-pass over an already parsed MovieBox, so this entry point
     * always throws.
     */
    @Override
    public final void begin() {
        throw new RuntimeException("Unsupported");
    }

    /**
     * Runs the steps in a fixed order: drop trackId, patch the codec configuration and colr box,
     * convert the timecode track, then apply scaling. Everything is written into movieBox; nothing
     * is returned.
     */
    @Override
    public final void skip(final MovieBox movieBox) {
        int[] params;
        if (this.trackId > 0) {
            // This runs before getVideoTrack(), so a trackId that names the video track itself
            // would change which track the rest of the method patches.
            removeTrack(movieBox, this.trackId);
        }
        TrakBox trak = movieBox.getVideoTrack();
        trak.getTimescale();
        int frameCount = ((SampleSizesBox) NodeBox.findFirstPath((NodeBox) trak, SampleSizesBox.class, Box.path(StringTable.boxPath))).getCount();
        // Despite its name, timescale holds the media header's duration in media units. Later
        // edits rescale it to the movie timescale.
        long timescale = ((MediaHeaderBox) NodeBox.findFirstPath((NodeBox) trak, MediaHeaderBox.class, Box.path("mdia.mdhd"))).getDuration();
        if (this.codecName.equalsIgnoreCase("hevc")) {
            // Unboxing compares the codes with 0, so zero or negative codes leave the HEVC
            // configuration untouched and null codes throw.
            if (this.hevcPrimariesCode > 0 || this.hevcTransferCode > 0) {
                VideoSampleEntry videoSampleEntry = (VideoSampleEntry) trak.getSampleEntries()[0];
                HvcCBox hvcCBox = (HvcCBox) NodeBox.findFirstPath(videoSampleEntry, HvcCBox.class, new String[]{"hvcC"});
                boolean update = false;
                // Colours are written only when the SPS already signals VUI, video signal type and
                // colour description. No such block is created, and colorParams() must also return
                // a mapping for the code.
                if (this.hevcPrimariesCode.intValue() > 0 && hvcCBox.spsInfo.vuiParametersPresent && hvcCBox.spsInfo.vui.videoSignalTypePresent && hvcCBox.spsInfo.vui.colourDescriptionPresent && (params = colorParams(this.hevcPrimariesCode)) != null) {
                    hvcCBox.spsInfo.vui.transferCharacteristics = params[1];
                    hvcCBox.spsInfo.vui.matrixCoeffs = params[2];
                    hvcCBox.spsInfo.vui.colourPrimaries = params[3];
                    update = true;
                }
                // Example: hevcTransferCode 2 maps to 1 and sets videoFullRange true; code 1 maps
                // to 0 and clears it; an unmapped code gives null and leaves the flag alone.
                if (this.hevcTransferCode.intValue() > 0 && hvcCBox.spsInfo.vuiParametersPresent && hvcCBox.spsInfo.vui.videoSignalTypePresent) {
                    Integer mapFullRange = mapFullRange(this.hevcTransferCode);
                    if (mapFullRange != null) {
                        boolean equals = mapFullRange.equals(1);
                        hvcCBox.spsInfo.vui.videoFullRange = equals;
                        update = true;
                    }
                }
                // Example: timeScale 30000 and numUnitsInTick 1001 round to 30. With frameRate 24
                // the check fails and timeScale becomes 24 * 1001 = 24024, so the ratio now rounds
                // to the requested rate. This runs only when useBitrateHack is set, independently of
                // codecName.
                if (this.useBitrateHack && hvcCBox.spsInfo.vuiParametersPresent && hvcCBox.spsInfo.vui.vuiTimingInfoPresent && !this.frameRate.equals(Math.round((float) hvcCBox.spsInfo.vui.vuiTimeScale / hvcCBox.spsInfo.vui.vuiNumUnitsInTick))) {
                    hvcCBox.spsInfo.vui.vuiTimeScale = this.frameRate * hvcCBox.spsInfo.vui.vuiNumUnitsInTick;
                    update = true;
                }
                // Rebuilds the sample entry's child list in its original order, swapping in
                // patched colr and hvcC boxes where they stood. Iteration runs over a copy because
                // the live list is changed inside the loop.
                LinkedList linkedList = new LinkedList();
                for (Box box : new ArrayList<Box>(movieBox.getVideoTrack().getSampleEntries()[0].getBoxes())) {
                    // Only colr boxes larger than 10 bytes are patched, which keeps colour() from
                    // writing past a box with no colour fields.
                    if (box.getFourcc().equals("colr") && box.getHeader().getSize() > 10 && (this.hevcPrimariesCode.intValue() > 0 || this.hevcTransferCode.intValue() > 0)) {
                        int[] colors = colorParams(this.hevcPrimariesCode);
                        if (colors != null) {
                            box = colour((ColorExtension) box, colors, null);
                        }
                        // Only nclx boxes carry the full-range byte, so nclc boxes keep their
                        // colours and get no range change.
                        if (this.hevcTransferCode.intValue() > 0 && colourType((ColorExtension) box).equals("nclx")) {
                            Integer mapFullRange2 = mapFullRange(this.hevcTransferCode);
                            if (mapFullRange2 != null) {
                                boolean equals2 = mapFullRange2.equals(1);
                                // The full-range flag is the top bit of its byte: 128 sets it, 0
                                // clears it and the reserved low bits.
                                box = colour((ColorExtension) box, null, (byte) (equals2 ? 128 : 0));
                            }
                        }
                        // Removing the original colr from the live list is harmless because the
                        // list is rebuilt from linkedList just below.
                        movieBox.getVideoTrack().getSampleEntries()[0].removeChildren(new String[]{"colr"});
                    } else if (box.getFourcc().equals("hvcC") && update) {
                        // the patched configuration box replaces the original one
                        linkedList.add(hvcCBox);
                        continue;
                    }
                    linkedList.add(box);
                }
                // Clearing and refilling the live list is what puts the new order, and the
                // replacement boxes, into the movie.
                movieBox.getVideoTrack().getSampleEntries()[0].getBoxes().clear();
                movieBox.getVideoTrack().getSampleEntries()[0].getBoxes().addAll(linkedList);
            }
        } else if (this.codecName.equalsIgnoreCase("avc")) {
            if (this.avcPrimariesCode > 0 || this.avcTransferCode > 0) {
                // A missing or unparsable avcC makes getSpsList throw in the try below. The empty
                // list then skips all SPS work.
                AvcCBox avcCBox = H264NalUtils.findAvcCBox((VideoSampleEntry) trak.getSampleEntries()[0]);
                List<ByteBuffer> list2 = new ArrayList<ByteBuffer>();
                try {
                    list2 = avcCBox.getSpsList();
                } catch (Exception unused) {
                    // no avcC box: keep the empty parameter set list
                }
                // NAL works as a changed flag: it becomes 1 once any SPS field is rewritten, and
                // only then is the avcC box put back into the rebuilt child list.
                int NAL = 0;
                if (list2.size() > 0 && (this.avcTransferCode.intValue() > 0 || this.avcPrimariesCode.intValue() > 0)) {
                    NAL = 0;
                    for (int i = 0; i < list2.size(); i++) {
                        // duplicate() gives an independent position, so unescaping and reading do
                        // not move the stored buffer's position. The stored bytes are replaced
                        // after parsing anyway.
                        ByteBuffer spsData = list2.get(i).duplicate();
                        // Removes emulation-prevention bytes so SeqParameterSet.read sees raw RBSP
                        // bits. escapeNALinplace after writing puts them back.
                        H264Utils.unescapeNAL(spsData);
                        SeqParameterSet sps = SeqParameterSet.read(spsData);
                        if (sps.vuiParams != null) {
                            if (sps.vuiParams.videoSignalTypePresentFlag) {
                                if (this.avcPrimariesCode.intValue() > 0 && sps.vuiParams.colourDescriptionPresentFlag) {
                                    int[] colors = colorParams(this.avcPrimariesCode);
                                    if (colors != null) {
                                        sps.vuiParams.transferCharacteristics = colors[1];
                                        sps.vuiParams.matrixCoefficients = colors[2];
                                        sps.vuiParams.colourPrimaries = colors[3];
                                        NAL = 1;
                                    }
                                }
                                if (this.avcTransferCode.intValue() > 0) {
                                    Integer MapfullRange = this.mapFullRange(this.avcTransferCode);
                                    if (MapfullRange != null) {
                                        sps.vuiParams.videoFullRangeFlag = MapfullRange.equals(1);
                                        NAL = 1;
                                    }
                                }
                            }
                            // Timing is rewritten only when useBitrateHack is set and the SPS already
                            // carries timing info. No timing block is added where none exists.
                            if (this.useBitrateHack) {
                                if (sps.vuiParams.timingInfoPresentFlag) {
                                    sps.vuiParams.timingInfoPresentFlag = true;
                                    // In H.264 the frame rate is timeScale / (2 * numUnitsInTick).
                                    // Example: 60000 / 2002 rounds to 30; with frameRate 24 the
                                    // check fails and timeScale becomes 24 * 2 * 1001 = 48048.
                                    if (!frameRate.equals(Math.round((float) sps.vuiParams.timeScale / (2 * sps.vuiParams.numUnitsInTick)))) {
                                        sps.vuiParams.timeScale = frameRate * 2 * sps.vuiParams.numUnitsInTick;
                                        NAL = 1;
                                    }
                                }
                            }
                        }
                        // Each SPS is re-encoded into a fresh 2048-byte buffer and flipped so its
                        // limit marks the written length. It replaces entry i even when no field
                        // changed.
                        ByteBuffer allocate = ByteBuffer.allocate(2048);
                        sps.write(allocate);
                        allocate.flip();
                        H264Utils.escapeNALinplace(allocate);
                        list2.set(i, allocate);
                    }
                    // list2 is the box's own SPS list, changed in place above.
                }
                LinkedList linkedList2 = new LinkedList();
                // Same in-order rebuild as the HEVC branch, but the colr fourcc match ignores case
                // and the avcC swap depends on NAL.
                for (Box box : new ArrayList<Box>(movieBox.getVideoTrack().getSampleEntries()[0].getBoxes())) {
                    if (box.getFourcc().equalsIgnoreCase("colr") && box.getHeader().getSize() > 10 && (this.avcTransferCode.intValue() > 0 || this.avcPrimariesCode.intValue() > 0)) {
                        int[] colors = colorParams(this.avcPrimariesCode);
                        if (colors != null) {
                            box = colour((ColorExtension) box, colors, null);
                        }
                        if (this.avcTransferCode.intValue() > 0 && colourType((ColorExtension) box).equals("nclx")) {
                            Integer mapfullRange = this.mapFullRange(this.avcTransferCode);
                            if (mapfullRange != null) {
                                box = colour((ColorExtension) box, null, (byte) (mapfullRange.equals(1) ? 128 : 0));
                            }
                        }
                        movieBox.getVideoTrack().getSampleEntries()[0].removeChildren(new String[]{"colr"});
                    }
                    else if (box.getFourcc().equals("avcC") && NAL != 0) {
                        // the patched configuration box replaces the original one
                        linkedList2.add(avcCBox);
                        continue;
                    }
                    linkedList2.add(box);
                }
                movieBox.getVideoTrack().getSampleEntries()[0].getBoxes().clear();
                movieBox.getVideoTrack().getSampleEntries()[0].getBoxes().addAll(linkedList2);
            }
        }
        if (this.addTimecode && this.timecodeTrackId > 0) {
            // Example: useTrackRate true with trackRate 25 uses 25 even if frameRate is 24. The
            // chosen rate sets only the timecode sample's duration.
            int rate = this.useTrackRate ? this.trackRate : this.frameRate;
            // Example: if trak.getTimescale() returns 48000 and rate is 24, round is 2000. That value is
            // passed to the single timecode sample below.
            int round = Math.round(((float) trak.getTimescale()) / ((float) (int) rate));
            Math.round(((float) trak.getTimescale()) / ((float) this.frameRate));
            // Holds the video media duration, not a timescale. It becomes the single stts duration
            // of the new timecode track.
            long trakTimescale = ((MediaHeaderBox) NodeBox.findFirstPath((NodeBox) trak, MediaHeaderBox.class, Box.path("mdia.mdhd"))).getDuration();
            TrakBox[] tracks = movieBox.getTracks();
            int length = tracks.length;
            int index = 0;
            boolean ch = true;
            while (true) {
                TrakBox trakBox = null;
                if (index >= length) {
                    break;
                }
                TrakBox candidate = tracks[index];
                // The loop looks for the first track whose handler is "meta" and whose id equals
                // timecodeTrackId, and breaks after handling it. When no track matches, the movie
                // is left unchanged here.
                if ("meta".equals(candidate.getHandlerType()) && candidate.getTrackHeader().getTrackId() == this.timecodeTrackId) {
                    trakBox = candidate;
                }
                if (trakBox != null) {
                    // small recordings only drop the meta track
                    if (this.sizeLimit > -1 && this.sizeLimit < 1048576) {
                        removeTrack(movieBox, this.timecodeTrackId);
                        // Adding an empty free box and then removing every "free" child leaves the
                        // movie with no free boxes at all, including any that were there before.
                        movieBox.add(Box.createLeafBox(new Header("free"), ByteBuffer.allocate(0)));
                        movieBox.removeChildren(new String[]{"free"});
                        ch = false;
                    }
                    if (ch) {
                        try {
                            // A tref box with one tmcd reference holding the 4-byte timecode track
                            // id is added to the video track. This happens before the offset
                            // check, so it remains even when conversion stops later.
                            NodeBox tref = new NodeBox(new Header("tref"));
                            ByteBuffer trefData = ByteBuffer.allocate(4);
                            trefData.putInt(this.timecodeTrackId);
                            trefData.flip();
                            tref.add(Box.createLeafBox(new Header("tmcd"), trefData));
                            trak.add(tref);
                            long co64Offset = 0;
                            // Records the meta track's first chunk offset from whichever of stco
                            // or co64 it has. With neither, ch turns false and the conversion is
                            // abandoned.
                            ChunkOffsetsBox stco = trakBox.getStco();
                            ChunkOffsets64Box co64 = trakBox.getCo64();
                            long stcoOffset = -1;
                            if (stco != null) {
                                stcoOffset = stco.getChunkOffsets()[0];
                            } else if (co64 != null) {
                                co64Offset = co64.getChunkOffsets()[0];
                                stcoOffset = 0;
                            } else {
                                co64Offset = 0;
                                stcoOffset = co64Offset;
                                ch = false;
                            }
                            if (ch) {
                                String tmpName = this.code + ".tmp";
                                // The temporary file only hosts a throwaway muxer. Its header is
                                // used, then the file is closed and deleted before the boxes are
                                // adjusted.
                                File file = new File(this.useCacheDir
                                        ? new ContextWrapper(this.context).getCacheDir() + java.io.File.separator + tmpName
                                        : new ContextWrapper(this.context).getCacheDir() + java.io.File.separator + tmpName);
                                file.createNewFile();
                                FileByteChannel fileChannelWrapper = new FileByteChannel(new FileOutputStream(file.getPath()).getChannel());
                                Mp4Muxer muxer = new Mp4Muxer(fileChannelWrapper, BrandType.ISOM.fileTypeBox);
                                // Track ids are set so the generated timecode track reuses
                                // timecodeTrackId, matching the id the tref above points to.
                                muxer.nextTrackId = this.timecodeTrackId + 1;
                                TimecodeTrackWriter timecodeTrack = new TimecodeTrackWriter(this.timecodeTrackId);
                                muxer.addTrack(timecodeTrack);
                                // Writes one timecode sample whose duration is round, in the video
                                // track's timescale. Example: timescale 48000 and rate 24 give
                                // 2000.
                                timecodeTrack.addSample(new SampleBuffer(null, 0L, trak.getTimescale(), round, 0L, 1, this.mediaInfo, 0));
                                TrakBox[] newTracks = muxer.finalizeHeader().getTracks();
                                int length2 = newTracks.length;
                                TrakBox trakBox2 = null;
                                int k = 0;
                                while (true) {
                                    if (k < length2) {
                                        TrakBox newTrack = newTracks[k];
                                        // Picks the generated track by its "tmcd" handler type;
                                        // trakBox2 stays null when none is found.
                                        if ("tmcd".equals(newTrack.getHandlerType())) {
                                            trakBox2 = newTrack;
                                            break;
                                        }
                                        k++;
                                    } else {
                                        break;
                                    }
                                }
                                fileChannelWrapper.close();
                                file.delete();
                                // The timecode track takes both the video track-header duration
                                // and the video media duration, so it spans the whole recording.
                                trakBox2.getTrackHeader().setDuration(trak.getTrackHeader().getDuration());
                                ((MediaHeaderBox) NodeBox.findFirstPath((NodeBox) trakBox2, MediaHeaderBox.class, Box.path("mdia.mdhd"))).setDuration(((MediaHeaderBox) NodeBox.findFirstPath((NodeBox) trak, MediaHeaderBox.class, Box.path("mdia.mdhd"))).getDuration());
                                trakBox2.getTrackHeader().setFlags(2);
                                ((TimeToSampleBox) NodeBox.findFirstPath((NodeBox) trakBox2, TimeToSampleBox.class, Box.path("mdia.minf.stbl.stts"))).setEntries(new TimeToSampleEntry[]{new TimeToSampleEntry(1, (int) trakTimescale)});
                                // One 4-byte timecode sample.
                                trakBox2.getMdia().getMinf().getStbl().replaceBox(SampleSizesBox.createSampleSizesBox(4, 1));
                                // The data handler and media handler are replaced with
                                // QuickTime-style hdlr boxes built by handler(), using component
                                // types dhlr and mhlr.
                                trakBox2.getMdia().getMinf().replaceBox(handler("dhlr", "alis", "Core Media Data Handler"));
                                trakBox2.getMdia().replaceBox(handler("mhlr", "tmcd", "TimeCodeHandler"));
                                EditListBox elstBox = (EditListBox) NodeBox.findFirstPath((NodeBox) trakBox2, EditListBox.class, Box.path("edts.elst"));
                                List<Edit> elst = elstBox == null ? null : elstBox.getEdits();
                                ArrayList edits = new ArrayList();
                                if (elst != null) {
                                    // For each existing timecode edit, its duration is stretched
                                    // to the full clip and a matching full-length edit is
                                    // collected for the video track.
                                    for (Edit edit : elst) {
                                        // movieBox.rescale converts the video media duration into
                                        // the movie timescale. Example: 480000 at 48000 with a
                                        // movie timescale of 1000 gives 10000.
                                        long duration = movieBox.rescale((long) timescale, trak.getTimescale());
                                        edits.add(new Edit(duration, 0, 1.0f));
                                        edit.setDuration(movieBox.rescale((long) timescale, trak.getTimescale()));
                                    }
                                } else {
                                    // Without an edit list, one full-length edit is created for
                                    // the timecode track and one collected for the video track, so
                                    // both start at 0 with rate 1.0.
                                    ArrayList tmcdEdits = new ArrayList();
                                    tmcdEdits.add(new Edit(movieBox.rescale(timescale, trak.getTimescale()), 0, 1.0f));
                                    trakBox2.setEdits(tmcdEdits);
                                    edits.add(new Edit(movieBox.rescale(timescale, trak.getTimescale()), 0, 1.0f));
                                }
                                if (!edits.isEmpty()) {
                                    trak.setEdits(edits);
                                }
                                // point the new timecode track at the sample data of the meta track
                                ChunkOffsetsBox newStco = trakBox2.getStco();
                                ChunkOffsets64Box newCo64 = trakBox2.getCo64();
                                // The offset box of the new track is matched to the kind the meta
                                // track used, stco or co64. A mismatch is replaced by the other
                                // kind, and when the meta track had neither, ch turns false.
                                if (newStco != null) {
                                    if (stco != null) {
                                        long[] offsets = newStco.getChunkOffsets();
                                        offsets[0] = stcoOffset;
                                        newStco.setChunkOffsets(offsets);
                                    } else if (co64 == null) {
                                        ch = false;
                                    } else {
                                        ChunkOffsets64Box replacement = ChunkOffsets64Box.createChunkOffsets64Box(new long[]{co64Offset});
                                        trakBox2.getMdia().getMinf().getStbl().removeChildren(new String[]{"stco"});
                                        trakBox2.getMdia().getMinf().getStbl().add(replacement);
                                    }
                                } else if (newCo64 != null) {
                                    if (co64 != null) {
                                        long[] offsets = newCo64.getChunkOffsets();
                                        offsets[0] = co64Offset;
                                        newCo64.setChunkOffsets(offsets);
                                    } else if (stco == null) {
                                        ch = false;
                                    } else {
                                        ChunkOffsetsBox replacement = ChunkOffsetsBox.createChunkOffsetsBox(new long[]{stcoOffset});
                                        trakBox2.getMdia().getMinf().getStbl().removeChildren(new String[]{"co64"});
                                        trakBox2.getMdia().getMinf().getStbl().add(replacement);
                                    }
                                } else if (stco != null) {
                                    ChunkOffsetsBox added = ChunkOffsetsBox.createChunkOffsetsBox(new long[]{stcoOffset});
                                    trakBox2.getMdia().getMinf().getStbl().add(added);
                                } else if (co64 == null) {
                                    ch = false;
                                } else {
                                    ChunkOffsets64Box added = ChunkOffsets64Box.createChunkOffsets64Box(new long[]{co64Offset});
                                    trakBox2.getMdia().getMinf().getStbl().add(added);
                                }
                                // The meta track is removed before the new track is added because
                                // both carry timecodeTrackId. When ch is false, the meta track is
                                // only removed.
                                removeTrack(movieBox, this.timecodeTrackId);
                                if (ch) {
                                    movieBox.add(trakBox2);
                                }
                                movieBox.add(Box.createLeafBox(new Header("free"), ByteBuffer.allocate(0)));
                                movieBox.removeChildren(new String[]{"free"});
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            // On I/O failure the trace is printed and the search loop ends,
                            // leaving any changes made before the failure in place.
                            break;
                        }
                    } else {
                        try {
                            removeTrack(movieBox, this.timecodeTrackId);
                            movieBox.add(Box.createLeafBox(new Header("free"), ByteBuffer.allocate(0)));
                            movieBox.removeChildren(new String[]{"free"});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;
                    }
                    break;
                }
                index++;
            }
        }
        // Scaling applies only when scaleMode is 1 and scaleFactor exceeds 1, unless colorTransfer
        // is 1 and cropRatio exceeds 1 at the same time.
        if (this.scaleMode.equals(1) && this.scaleFactor > 1.0f && ((!this.colorTransfer.equals(1)) || !(this.cropRatio > 1.0f))) {
            // The pixel aspect ratio is a ratio over 100 built from scaleFactor, and the track
            // header then takes the width and height of displaySize.
            movieBox.getVideoTrack().setPAR(new TimeScale(TextBuilder.toScaledInt(this.scaleFactor, 100.0f), 100));
            movieBox.getVideoTrack().getTrackHeader().setWidth(this.displaySize.getWidth());
            movieBox.getVideoTrack().getTrackHeader().setHeight(this.displaySize.getHeight());
        }
    }

    // returns {hdr flag, transfer characteristics, matrix coefficients, colour primaries}
    public final int[] colorParams(final Integer colorPrimaries) {
        // Codes 4, 5, 1, 2 and 3 map to fixed arrays and 9 is derived from the stored options. Any
        // other code returns null, which callers treat as no colour change. Example: 2 gives
        // transfer 16, matrix 9 and primaries 9.
        if (colorPrimaries.equals(4)) {
            return new int[]{0, 6, 6, 5};
        } else if (colorPrimaries.equals(5)) {
            return new int[]{0, 6, 6, 6};
        } else if (colorPrimaries.equals(1)) {
            return new int[]{0, 1, 1, 1};
        } else if (colorPrimaries.equals(2)) {
            return new int[]{1, 16, 9, 9};
        } else if (colorPrimaries.equals(3)) {
            return new int[]{1, 18, 9, 9};
        } else if (colorPrimaries.equals(9)) {
            // Code 9 reads the stored options: altPrimaries is used when colorTransfer is 1 and
            // altColorEnabled is set, otherwise colorPrimaries. Example: a source of 26 gives
            // transfer 18 with hdr flag 1.
            int sourceCode = this.colorTransfer.equals(1) && this.altColorEnabled ? this.altPrimaries : this.colorPrimaries;
            int hdrFlag;
            int transferCode;
            switch (sourceCode) {
                case 1:
                    transferCode = 8;
                    hdrFlag = 0;
                    break;
                case 26:
                    transferCode = 18;
                    hdrFlag = 1;
                    break;
                case 35:
                    transferCode = 16;
                    hdrFlag = 1;
                    break;
                case 22:
                    transferCode = 13;
                    hdrFlag = 0;
                    break;
                default:
                    transferCode = 1;
                    hdrFlag = 0;
                    break;
            }
            int matrixCode = 1;
            int primariesCode = 1;
            // Matrix and primaries stay 1 unless range is 0 or at least 100. Then matrix option 1
            // gives {9, 12}, options 2 to 9 give {9, 9}, and others keep {1, 1}.
            if (this.range.equals(0) || this.range >= 100) {
                switch (this.matrix) {
                    case 1:
                        matrixCode = 9;
                        primariesCode = 12;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        matrixCode = 9;
                        primariesCode = 9;
                        break;
                    default:
                        break;
                }
            }
            return new int[]{hdrFlag, transferCode, matrixCode, primariesCode};
        } else {
            return null;
        }
    }

    /**
     * Maps a range option code to 1 for full range, 0 for limited or null for no change: 2 gives 1
     * and 1 gives 0. 9 follows the stored fullRange, so a stored value of 1 gives 1.
     */
    public final Integer mapFullRange(final Integer fullRange) {
        if (fullRange.equals(2)) {
            return 1;
        } else if (fullRange.equals(1)) {
            return 0;
        } else if (fullRange.equals(9)) {
            return this.fullRange.equals(1) ? 1 : 0;
        } else {
            return null;
        }
    }

    /**
     * Removes the track with the given id from the movie, if there is one.
     */
    static void removeTrack(MovieBox movieBox, int trackId) {
        // Iterates the array returned by getTracks() while removing from the live box list, so
        // removal does not disturb the loop. Every track with a matching id is removed.
        for (TrakBox track : movieBox.getTracks()) {
            if (track.getTrackHeader().getTrackId() == trackId) {
                movieBox.getBoxes().remove(track);
            }
        }
    }

    /**
     * The colour type of a colr box: "nclc", "nclx" or another four-character code.
     */
    static String colourType(ColorExtension colr) {
        // The box is serialized with its 8-byte size-and-fourcc header, so bytes 8 to 11 are the
        // first body field, the colour type. A box of more than 64 bytes does not fit this buffer.
        ByteBuffer buffer = ByteBuffer.allocate(64);
        colr.write(buffer);
        return new String(buffer.array(), 8, 4, java.nio.charset.StandardCharsets.US_ASCII);
    }

    /**
     * A copy of a colr box with new transfer, matrix and primaries ({hdr flag, transfer, matrix,
     * primaries}) and/or a new full-range byte; null keeps the old values.
     */
    static ColorExtension colour(ColorExtension colr, int[] colors, Byte range) {
        // Round-trips the box through bytes: it is written, the header is read back, and the body
        // slice is edited and parsed into a new box. The original colr object is not modified.
        ByteBuffer buffer = ByteBuffer.allocate(64);
        colr.write(buffer);
        buffer.flip();
        Header header = Header.read(buffer);
        ByteBuffer body = buffer.slice();
        if (colors != null) {
            // Body offsets follow the colr layout after the 4-byte colour type: primaries at 4,
            // transfer at 6, matrix at 8. colors uses order {hdr flag, transfer, matrix,
            // primaries}.
            body.putShort(4, (short) colors[3]);
            body.putShort(6, (short) colors[1]);
            body.putShort(8, (short) colors[2]);
        }
        // An nclc body is 10 bytes and has no range byte, so the byte at offset 10 is written only
        // for longer bodies such as nclx, which has 11.
        if (range != null && body.remaining() > 10) {
            body.put(10, range);
        }
        ColorExtension patched = new ColorExtension(header);
        patched.parse(body);
        return patched;
    }

    /**
     * A QuickTime handler box with a component name.
     */
    static HandlerBox handler(String type, String subtype, String name) {
        // The body is laid out as version/flags, component type, subtype, manufacturer "appl", two
        // zero flag words, then a length-prefixed name. That totals 25 bytes plus the name; "Core
        // Media Data Handler" gives 25 + 23 = 48.
        byte[] nameBytes = name.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        ByteBuffer body = ByteBuffer.allocate(25 + nameBytes.length);
        body.putInt(0).put(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                .put(subtype.getBytes(java.nio.charset.StandardCharsets.US_ASCII)).put("appl".getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                .putInt(0).putInt(0).put((byte) nameBytes.length).put(nameBytes);
        // Flipping sets position 0 and the limit to the written length, so parse reads exactly the
        // fields just written.
        body.flip();
        HandlerBox hdlr = new HandlerBox(new Header("hdlr"));
        hdlr.parse(body);
        return hdlr;
    }
}
