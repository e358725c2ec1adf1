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

import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.AvcCBox;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.Box;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.ChunkOffsets64Box;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.ChunkOffsetsBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.ColorExtension;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.Edit;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.EditListBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.HandlerBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.Header;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.MediaHeaderBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.MovieBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.NodeBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.SampleSizesBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.TimeToSampleBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.TrakBox;
import lv.brivirio.mcpro24fps.jcodec.containers.mp4.boxes.VideoSampleEntry;

import app.codec.h264.H264NalUtils;
import j5.AvcSps;
import media.mp4.BrandType;
import edit.MovieEdit;
import io.FileChannelWrapper;
import model.FrameSink;
import model.SampleBuffer;
import model.TimeScale;
import muxer.Mp4Muxer;
import muxer.TimecodeTrackWriter;
import samples.SampleTimingEntry;
import text.pool.StringTable;
import util.TextBuilder;

/**
 * A MovieEdit that rewrites a parsed movie header in place. It patches the colour description and
 * full-range flag in the hvcC or avcC parameter sets and colr boxes, and the VUI timeScale to
 * match frameRate. It also builds an optional timecode track from the meta track and sets a
 * display scale.
 */
public final class FrameRatePatcher implements MovieEdit {
    public final boolean addTimecode;
    public final Integer avcPrimariesCode;
    public final Integer avcTransferCode;
    public final boolean altColorEnabled;
    public final Integer altPrimaries;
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
    public final boolean isHEVC;
    public final FrameSink mediaInfo;
    public final Integer scaleMode;
    public final Float scaleFactor;
    public final long sizeLimit;
    public final int timecodeTrackId;
    public final int trackId;
    public final Integer trackRate;
    public final boolean useCacheDir;
    public final boolean useTrackRate;


    public FrameRatePatcher(final Integer frameRate, final Integer colorPrimaries, final Integer colorTransfer,
                         boolean altColorEnabled, final Integer altPrimaries, final Integer range, final Integer matrix,
                         final Integer fullRange, final int trackId, final String codecName,
                         final Integer hevcPrimariesCode, final Integer hevcTransferCode, final boolean isHEVC,
                         final Integer avcPrimariesCode, final Integer avcTransferCode, final boolean addTimecode,
                         final int timecodeTrackId, final boolean useTrackRate, final Integer trackRate,
                         final long sizeLimit, final long code, final boolean useCacheDir,
                         final Context context, FrameSink mediaInfo, final Integer scaleMode, final Float scaleFactor,
                         final Float cropRatio, final Size displaySize) {
        // frameRate must be non-null because it is unboxed here. Many other Integer arguments are
        // unboxed later in rewrite on the paths that use them.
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
        this.isHEVC = isHEVC;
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
     * This always throws; rewrite is the only supported operation.
     */
    @Override
    public final void unsupported() {
        throw new RuntimeException("Unsupported");
    }

    @Override
    public final void rewrite(final MovieBox movieBox) {
        int[] params;
        // Only a positive trackId triggers o(trackId) before r() is read; zero or a negative value
        // skips it.
        if (this.trackId > 0) {
            movieBox.o(this.trackId);
        }
        TrakBox trak = movieBox.r();
        trak.w();
        int frameCount = ((SampleSizesBox) NodeBox.m((NodeBox) trak, SampleSizesBox.class, Box.g(StringTable.boxPath))).e;
        long timescale = ((MediaHeaderBox) NodeBox.m((NodeBox) trak, MediaHeaderBox.class, Box.g("mdia.mdhd"))).g;
        // codecName must be non-null. The match ignores case, and any name other than hevc or avc
        // skips colour patching.
        if (this.codecName.equalsIgnoreCase("hevc")) {
            // Both codes are unboxed here, so they must be non-null. When both are zero or
            // negative, the sample entry is left untouched.
            if (this.hevcPrimariesCode > 0 || this.hevcTransferCode > 0) {
                VideoSampleEntry videoSampleEntry = (VideoSampleEntry) trak.t()[0];
                HvcCBox hvcCBox = (HvcCBox) NodeBox.m(videoSampleEntry, HvcCBox.class, new String[]{"hvcC"});
                boolean update = false;
                // Transfer, matrix and primaries change only when the VUI carries a colour
                // description and colorParams knows the code. Index 0 of params, the hdr flag, is
                // not used.
                if (this.hevcPrimariesCode.intValue() > 0 && hvcCBox.C.vuiPresent && hvcCBox.C.vui.videoSignalTypePresent && hvcCBox.C.vui.colourDescriptionPresent && (params = colorParams(this.hevcPrimariesCode)) != null) {
                    hvcCBox.C.vui.transferCharacteristics = params[1];
                    hvcCBox.C.vui.matrixCoefficients = params[2];
                    hvcCBox.C.vui.colourPrimaries = params[3];
                    update = true;
                }
                // Full range needs only the video signal type flag, not a colour description.
                if (this.hevcTransferCode.intValue() > 0 && hvcCBox.C.vuiPresent && hvcCBox.C.vui.videoSignalTypePresent) {
                    Integer mapFullRange = mapFullRange(this.hevcTransferCode);
                    if (mapFullRange != null) {
                        // mapFullRange yields 1 or 0 here, and only 1 marks full range.
                        boolean equals = mapFullRange.equals(1);
                        hvcCBox.C.vui.fullRange = equals;
                        update = true;
                    }
                }
                // Example: timeScale 30000 and numUnitsInTick 1001 round to 30. With frameRate 24
                // the check fails and timeScale becomes 24 * 1001 = 24024, so the ratio now rounds
                // to the requested rate. This runs only when isHEVC is set, independently of
                // codecName.
                if (this.isHEVC && hvcCBox.C.vuiPresent && hvcCBox.C.vui.timingInfoPresent && !this.frameRate.equals(Math.round((float) hvcCBox.C.vui.timeScale / hvcCBox.C.vui.numUnitsInTick))) {
                    hvcCBox.C.vui.timeScale = this.frameRate * hvcCBox.C.vui.numUnitsInTick;
                    update = true;
                }
                // Children are copied in order into a new list, so box order in the sample entry
                // is preserved.
                LinkedList linkedList = new LinkedList();
                for (Box box : movieBox.r().t()[0].b) {
                    // Only colr children passing the b() > 10 check are cast to ColorExtension and
                    // patched. Indexes 1 to 3 of colorParams go into c, d and b, while other
                    // children are copied as they are.
                    if (box.a.a.equals("colr") && box.a.b() > 10 && (this.hevcPrimariesCode.intValue() > 0 || this.hevcTransferCode.intValue() > 0)) {
                        int[] colors = colorParams(this.hevcPrimariesCode);
                        if (colors != null) {
                            ((ColorExtension) box).c = (short) colors[1];
                            ((ColorExtension) box).d = (short) colors[2];
                            ((ColorExtension) box).b = (short) colors[3];
                        }
                        // The full-range byte is touched only for the nclx colour type.
                        if (this.hevcTransferCode.intValue() > 0 && ((ColorExtension) box).e.equals("nclx")) {
                            Integer mapFullRange2 = mapFullRange(this.hevcTransferCode);
                            if (mapFullRange2 != null) {
                                // 128 sets just the top bit and is stored as the byte -128; 0
                                // clears the whole byte.
                                boolean equals2 = mapFullRange2.equals(1);
                                ((ColorExtension) box).f = (byte) (equals2 ? 128 : 0);
                            }
                        }
                        movieBox.r().t()[0].n(new String[]{"colr"});
                    } else if (box.a.a.equals("hvcC") && update) {
                        // the patched configuration box replaces the original one
                        linkedList.add(hvcCBox);
                        continue;
                    }
                    linkedList.add(box);
                }
                movieBox.r().t()[0].b = linkedList;
            }
        } else if (this.codecName.equalsIgnoreCase("avc")) {
            if (this.avcPrimariesCode > 0 || this.avcTransferCode > 0) {
                AvcCBox avcCBox = H264NalUtils.findAvcCBox((VideoSampleEntry) trak.t()[0]);
                List<ByteBuffer> list2 = new ArrayList<ByteBuffer>();
                // If findAvcCBox yields no box, reading e throws and the empty list is kept. The
                // loop below is then skipped and NAL stays 0, so no avcC child is ever replaced.
                try {
                    list2 = avcCBox.e;
                } catch (Exception unused) {
                    // no avcC box: keep the empty parameter set list
                }
                // NAL turns 1 once any SPS field changes, and only then does the rebuilt avcCBox
                // replace the original avcC child. The re-serialized buffers are stored in
                // avcCBox.e either way.
                int NAL = 0;
                if (list2.size() > 0 && (this.avcTransferCode.intValue() > 0 || this.avcPrimariesCode.intValue() > 0)) {
                    NAL = 0;
                    for (int i = 0; i < list2.size(); i++) {
                        AvcSps sps = AvcSps.read(list2.get(i));
                        if (sps.vuiPresent) {
                            if (sps.vui.videoSignalTypePresent) {
                                if (this.avcPrimariesCode.intValue() > 0 && sps.vui.colourDescriptionPresent) {
                                    int[] colors = colorParams(this.avcPrimariesCode);
                                    if (colors != null) {
                                        sps.vui.transferCharacteristics = colors[1];
                                        sps.vui.matrixCoefficients = colors[2];
                                        sps.vui.colourPrimaries = colors[3];
                                        NAL = 1;
                                    }
                                }
                                if (this.avcTransferCode.intValue() > 0) {
                                    Integer MapfullRange = this.mapFullRange(this.avcTransferCode);
                                    if (MapfullRange != null) {
                                        sps.vui.fullRange = MapfullRange.equals(1);
                                        NAL = 1;
                                    }
                                }
                            }
                            // Timing is rewritten only when isHEVC is set and the SPS already
                            // carries timing info. No timing block is added where none exists.
                            if (this.isHEVC) {
                                if (sps.vui.timingInfoPresent) {
                                    sps.vui.timingInfoPresent = true;
                                    if (!frameRate.equals(Math.round((float) sps.vui.timeScale / sps.vui.numUnitsInTick))) {
                                        sps.vui.timeScale = frameRate * sps.vui.numUnitsInTick;
                                        NAL = 1;
                                    }
                                }
                            }
                        }
                        // Every SPS in the list is re-serialized, changed or not, and each must
                        // fit in 2048 bytes or the ByteBuffer write throws.
                        ByteBuffer allocate = ByteBuffer.allocate(2048);
                        sps.write(allocate);
                        // flip() limits the buffer to exactly the bytes just written, so the
                        // stored parameter set carries no trailing padding.
                        allocate.flip();
                        list2.set(i, allocate);
                    }
                    avcCBox.e = list2;
                }
                LinkedList linkedList2 = new LinkedList();
                for (Box box : movieBox.r().t()[0].b) {
                    if (box.a.a.equalsIgnoreCase("colr") && box.a.b() > 10 && (this.avcTransferCode.intValue() > 0 || this.avcPrimariesCode.intValue() > 0)) {
                        int[] colors = colorParams(this.avcPrimariesCode);
                        if (colors != null) {
                            ((ColorExtension) box).c = (short) colors[1];
                            ((ColorExtension) box).d = (short) colors[2];
                            ((ColorExtension) box).b = (short) colors[3];
                        }
                        if (this.avcTransferCode.intValue() > 0 && ((ColorExtension) box).e.equals("nclx")) {
                            Integer mapfullRange = this.mapFullRange(this.avcTransferCode);
                            if (mapfullRange != null) {
                                ((ColorExtension) box).f = (byte) (mapfullRange.equals(1) ? 128 : 0);
                            }
                        }
                        movieBox.r().t()[0].n(new String[]{"colr"});
                    }
                    else if (box.a.a.equals("avcC") && NAL != 0) {
                        // the patched configuration box replaces the original one
                        linkedList2.add(avcCBox);
                        continue;
                    }
                    linkedList2.add(box);
                }
                movieBox.r().t()[0].b = linkedList2;
            }
        }
        if (this.addTimecode && this.timecodeTrackId > 0) {
            // With useTrackRate set, trackRate must be non-null because it is unboxed.
            int rate = this.useTrackRate ? this.trackRate : this.frameRate;
            // Example: if trak.w() returns 48000 and rate is 24, round is 2000. That value is
            // passed to the single timecode sample below.
            int round = Math.round(((float) trak.w()) / ((float) (int) rate));
            Math.round(((float) trak.w()) / ((float) this.frameRate));
            long trakTimescale = ((MediaHeaderBox) NodeBox.m((NodeBox) trak, MediaHeaderBox.class, Box.g("mdia.mdhd"))).g;
            TrakBox[] tracks = movieBox.q();
            int length = tracks.length;
            int index = 0;
            boolean ch = true;
            while (true) {
                TrakBox trakBox = null;
                if (index >= length) {
                    break;
                }
                TrakBox candidate = tracks[index];
                // This matches a track whose r() is "meta" and whose x().d equals timecodeTrackId.
                // The first match ends the search through the break at the end of this block.
                if ("meta".equals(candidate.r()) && candidate.x().d == this.timecodeTrackId) {
                    trakBox = candidate;
                }
                if (trakBox != null) {
                    // small recordings only drop the meta track
                    if (this.sizeLimit > -1 && this.sizeLimit < 1048576) {
                        movieBox.o(this.timecodeTrackId);
                        movieBox.i(Box.a(new Header("free"), ByteBuffer.allocate(0)));
                        movieBox.n(new String[]{"free"});
                        ch = false;
                    }
                    if (ch) {
                        try {
                            NodeBox tref = new NodeBox(new Header("tref"));
                            ByteBuffer trefData = ByteBuffer.allocate(4);
                            trefData.putInt(this.timecodeTrackId);
                            trefData.flip();
                            tref.i(Box.a(new Header("tmcd"), trefData));
                            trak.i(tref);
                            long co64Offset = 0;
                            ChunkOffsetsBox stco = trakBox.u();
                            ChunkOffsets64Box co64 = trakBox.q();
                            long stcoOffset = -1;
                            // The meta track's first chunk offset is kept, with 32-bit stco
                            // preferred over co64. With neither box, ch turns false and no
                            // timecode track is built, but the tref added above stays on the video
                            // track.
                            if (stco != null) {
                                stcoOffset = stco.d[0];
                            } else if (co64 != null) {
                                co64Offset = co64.d[0];
                                stcoOffset = 0;
                            } else {
                                co64Offset = 0;
                                stcoOffset = co64Offset;
                                ch = false;
                            }
                            if (ch) {
                                String tmpName = this.code + ".tmp";
                                File file = new File(this.useCacheDir
                                        ? new ContextWrapper(this.context).getCacheDir() + java.io.File.pathSeparator + tmpName
                                        : new ContextWrapper(this.context).getCacheDir() + java.io.File.pathSeparator + tmpName);
                                file.createNewFile();
                                FileChannelWrapper fileChannelWrapper = new FileChannelWrapper(new FileOutputStream(file.getPath()).getChannel());
                                Mp4Muxer muxer = new Mp4Muxer(fileChannelWrapper, BrandType.ISOM.fileTypeBox);
                                // The writer is built with timecodeTrackId, and nextTrackId is set
                                // one past it before the track is added.
                                muxer.nextTrackId = this.timecodeTrackId + 1;
                                TimecodeTrackWriter timecodeTrack = new TimecodeTrackWriter(this.timecodeTrackId);
                                muxer.addTrack(timecodeTrack);
                                timecodeTrack.addFrame(new SampleBuffer(null, 0L, trak.w(), round, 0L, 1, this.mediaInfo, 0));
                                // The header must hold a track whose r() is "tmcd". If none is
                                // found, trakBox2 stays null and its first use throws
                                // NullPointerException, which the IOException handler does not
                                // catch.
                                TrakBox[] newTracks = muxer.finalizeHeader().q();
                                int length2 = newTracks.length;
                                TrakBox trakBox2 = null;
                                int k = 0;
                                while (true) {
                                    if (k < length2) {
                                        TrakBox newTrack = newTracks[k];
                                        if ("tmcd".equals(newTrack.r())) {
                                            trakBox2 = newTrack;
                                            break;
                                        }
                                        k++;
                                    } else {
                                        break;
                                    }
                                }
                                // Only the boxes read from the header are kept. The temp file is
                                // closed and deleted before they are edited.
                                fileChannelWrapper.close();
                                file.delete();
                                trakBox2.x().e = trak.x().e;
                                ((MediaHeaderBox) NodeBox.m((NodeBox) trakBox2, MediaHeaderBox.class, Box.g("mdia.mdhd"))).g = ((MediaHeaderBox) NodeBox.m((NodeBox) trak, MediaHeaderBox.class, Box.g("mdia.mdhd"))).g;
                                trakBox2.x().c = 2;
                                trakBox2.x().j = true;
                                ((TimeToSampleBox) NodeBox.m((NodeBox) trakBox2, TimeToSampleBox.class, Box.g("mdia.minf.stbl.stts"))).d = new SampleTimingEntry[]{new SampleTimingEntry(1, (int) trakTimescale)};
                                trakBox2.v().e = 1;
                                trakBox2.v().d = 4;
                                trakBox2.v().f = new int[0];
                                trakBox2.v().e = 0;
                                ((HandlerBox) NodeBox.l(trakBox2.s().q(), HandlerBox.class, "hdlr")).i = "Core Media Data Handler";
                                ((HandlerBox) NodeBox.l(trakBox2.s().q(), HandlerBox.class, "hdlr")).e = "alis";
                                ((MediaHeaderBox) NodeBox.m((NodeBox) trakBox2, MediaHeaderBox.class, Box.g("mdia.mdhd"))).j = true;
                                ((HandlerBox) NodeBox.l(trakBox2.s(), HandlerBox.class, "hdlr")).i = "TimeCodeHandler";
                                EditListBox elstBox = (EditListBox) NodeBox.m((NodeBox) trakBox2, EditListBox.class, Box.g("edts.elst"));
                                List<Edit> elst = elstBox == null ? null : elstBox.d;
                                ArrayList edits = new ArrayList();
                                // When the new track has an edit list, each of its edits and a
                                // matching video edit get the same duration from movieBox.s.
                                // Otherwise one edit of that duration is made for each of the two
                                // tracks.
                                if (elst != null) {
                                    for (Edit edit : elst) {
                                        long duration = movieBox.s((long) timescale, trak.w());
                                        edits.add(new Edit(duration, 0, 1.0f));
                                        edit.a = movieBox.s((long) timescale, trak.w());
                                    }
                                } else {
                                    ArrayList tmcdEdits = new ArrayList();
                                    tmcdEdits.add(new Edit(movieBox.s(timescale, trak.w()), 0, 1.0f));
                                    trakBox2.y(tmcdEdits);
                                    edits.add(new Edit(movieBox.s(timescale, trak.w()), 0, 1.0f));
                                }
                                // An empty edit list on the new track leaves the video track's
                                // edits unchanged.
                                if (!edits.isEmpty()) {
                                    trak.y(edits);
                                }
                                // point the new timecode track at the sample data of the meta track
                                ChunkOffsetsBox newStco = trakBox2.u();
                                // There are four cases, decided by box type. When types match, the
                                // single entry is overwritten. When they differ, the new track's
                                // offset box is swapped for the meta track's kind, holding its
                                // offset. A new track with no offset box gets one of the meta
                                // track's kind.
                                ChunkOffsets64Box newCo64 = trakBox2.q();
                                if (newStco != null) {
                                    if (stco != null) {
                                        long[] offsets = newStco.d;
                                        offsets[0] = stcoOffset;
                                        newStco.d = offsets;
                                    } else if (co64 == null) {
                                        ch = false;
                                    } else {
                                        ChunkOffsets64Box replacement = ChunkOffsets64Box.i(new long[]{co64Offset});
                                        trakBox2.s().q().q().n(new String[]{"stco"});
                                        trakBox2.s().q().q().i(replacement);
                                    }
                                } else if (newCo64 != null) {
                                    if (co64 != null) {
                                        long[] offsets = newCo64.d;
                                        offsets[0] = co64Offset;
                                        newCo64.d = offsets;
                                    } else if (stco == null) {
                                        ch = false;
                                    } else {
                                        ChunkOffsetsBox replacement = new ChunkOffsetsBox(new Header("stco"));
                                        replacement.d = new long[]{stcoOffset};
                                        trakBox2.s().q().q().n(new String[]{"co64"});
                                        trakBox2.s().q().q().i(replacement);
                                    }
                                } else if (stco != null) {
                                    ChunkOffsetsBox added = new ChunkOffsetsBox(new Header("stco"));
                                    added.d = new long[]{stcoOffset};
                                    trakBox2.s().q().q().i(added);
                                } else if (co64 == null) {
                                    ch = false;
                                } else {
                                    ChunkOffsets64Box added = ChunkOffsets64Box.i(new long[]{co64Offset});
                                    trakBox2.s().q().q().i(added);
                                }
                                // o(timecodeTrackId) runs whichever offset case applied; trakBox2
                                // is added only while ch is still true.
                                movieBox.o(this.timecodeTrackId);
                                if (ch) {
                                    movieBox.i(trakBox2);
                                }
                                movieBox.i(Box.a(new Header("free"), ByteBuffer.allocate(0)));
                                movieBox.n(new String[]{"free"});
                            }
                        } catch (IOException e2) {
                            // An I/O failure on the temp file prints the trace and stops the track
                            // search. Changes made before it, such as the tref, remain.
                            e2.printStackTrace();
                            break;
                        }
                    } else {
                        try {
                            movieBox.o(this.timecodeTrackId);
                            movieBox.i(Box.a(new Header("free"), ByteBuffer.allocate(0)));
                            movieBox.n(new String[]{"free"});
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
        // Scaling applies only for scaleMode 1 with a factor above 1, and is skipped when
        // colorTransfer is 1 and cropRatio exceeds 1. All four values must be non-null. The
        // display size then goes into x().f and x().g as width and height.
        if (this.scaleMode.equals(1) && this.scaleFactor > 1.0f && ((!this.colorTransfer.equals(1)) || !(this.cropRatio > 1.0f))) {
            movieBox.r().z(new TimeScale(TextBuilder.toScaledInt(this.scaleFactor, 100.0f), 100));
            movieBox.r().x().f = this.displaySize.getWidth();
            movieBox.r().x().g = this.displaySize.getHeight();
        }
    }

    // returns {hdr flag, transfer characteristics, matrix coefficients, colour primaries}
    public final int[] colorParams(final Integer colorPrimaries) {
        // Codes 1 to 5 map to fixed sets, and 9 derives the set from the constructor's colour
        // fields. Any other code returns null, and callers then leave the boxes unchanged.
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
            // this.colorPrimaries is the field, not the parameter of the same name; the parameter
            // only selects the branch. With colorTransfer 1 and altColorEnabled set, altPrimaries
            // is used instead. Both are unboxed, so whichever is chosen must be non-null.
            int sourceCode = this.colorTransfer.equals(1) && this.altColorEnabled ? this.altPrimaries : this.colorPrimaries;
            int hdrFlag;
            int transferCode;
            // Sources other than 1, 26, 35 and 22 fall back to transfer 1 with hdr flag 0.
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
            // Example: range 0 with matrix 1 gives matrix 9 and primaries 12, so with source 26
            // the result is {1, 18, 9, 12}. A range from 1 to 99, or a matrix outside 1 to 9,
            // keeps both at 1.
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
     * This maps a transfer code to a full-range flag: 2 gives 1, 1 gives 0, and 9 defers to the
     * field. Any other code gives null, and callers leave the flag untouched.
     */
    public final Integer mapFullRange(final Integer fullRange) {
        if (fullRange.equals(2)) {
            return 1;
        } else if (fullRange.equals(1)) {
            return 0;
        } else if (fullRange.equals(9)) {
            // This reads the field fullRange, not the parameter that shadows it, so code 9 defers
            // to the constructor's value: field 1 gives 1, anything else gives 0.
            return this.fullRange.equals(1) ? 1 : 0;
        } else {
            return null;
        }
    }
}
