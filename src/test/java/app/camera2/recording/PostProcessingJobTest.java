package app.camera2.recording;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import lw.brivirio.mcpro24fps.R;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The post-processing job's rewrite of an MP4 that the platform muxer wrote (the stand-in device's
 * MediaMuxer): the frame rate and colour in the header as the settings say, and the keyed metadata
 * with the LUT.
 */
@RunWith(RobolectricTestRunner.class)
public class PostProcessingJobTest extends RecordingScreen {
    @Test
    public void theJobRewritesTheHeaderAndAddsTheMetadataWithTheLut() throws Exception {
        choose(R.id.codec, "HEVC");
        choose(R.id.color_range, "Full");
        choose(R.id.hdr10, activity.getString(R.string.m_yes)); // the job rewrites the header and the metadata
        choose(R.id.hdr10r, "2"); // BT.2020 primaries, PQ transfer
        choose(R.id.metalut, activity.getString(R.string.m_yes));
        pickFrameRate("24");
        Uri uri = record();

        MovieBox movie = MP4Util.parseMovie(file(uri));
        HvcCBox hvcC = NodeBox.findFirst((NodeBox) movie.getVideoTrack().getSampleEntries()[0], HvcCBox.class, "hvcC");
        assertEquals(24 * hvcC.spsInfo.vui.vuiNumUnitsInTick, hvcC.spsInfo.vui.vuiTimeScale);
        assertEquals(9, hvcC.spsInfo.vui.colourPrimaries);
        assertEquals(16, hvcC.spsInfo.vui.transferCharacteristics);
        assertTrue(hvcC.spsInfo.vui.videoFullRange);

        Map<String, MetaValue> keyed = NodeBox.findFirst(movie, MetaBox.class, "meta").getKeyedMeta();
        assertEquals(Build.BRAND, keyed.get("com.mcpro24fps.DeviceBrand").getString());
        assertEquals(24, keyed.get("com.mcpro24fps.FPS").getInt());
        String name = onlyItem(uri).getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertEquals(name.replace(".mp4", ".cube"), keyed.get("com.mcpro24fps.lutname").getString());
        String lut = new String(keyed.get("com.mcpro24fps.lut").getData(), StandardCharsets.UTF_8);
        assertTrue(lut, lut.startsWith("# mcpro24fps generated LUT "));
    }
}
