package app.camera2.recording;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import constants.ConfigStrings;
import host.FreshStart;
import lv.brivirio.mcpro24fps.MCJobService;
import lw.brivirio.mcpro24fps.R;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A finished recording schedules the post-processing job, which the system then runs on the clip
 * while the screen shows its progress; the clips panel lists the clip. Each test starts on fresh
 * statics (the settings live in them).
 */
@RunWith(FreshStart.class)
public class PostRecordJobTest extends RecordingScreen {
    @Test
    public void aFinishedRecordingsJobRunsOnItsClipWhichTheClipsPanelLists() throws Exception {
        // AV1, which the device has no encoder for: the recording falls back to AVC.
        choose(R.id.codec, "AV1");
        choose(R.id.timecode, "On");
        pickFrameRate("24");
        JobScheduler scheduler = activity.getSystemService(JobScheduler.class);
        // The job announces its start and its end ("show") with its id: the one that starts is
        // noted, with the screen's progress view as the job's start left it.
        List<JobInfo> started = new ArrayList<>();
        List<Intent> announced = new ArrayList<>();
        List<Integer> progress = new ArrayList<>();
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
                progress.add(c.progressView.getVisibility());
                if (intent.getBooleanExtra("show", false)) started.add(scheduler.getPendingJob(intent.getIntExtra("id", 0)));
            }
        }, new IntentFilter(ConfigStrings.METADATA_SAVE_ACTION), Context.RECEIVER_NOT_EXPORTED);

        activity.findViewById(R.id.video).performClick();
        settle();
        ContentValues item = onlyItem(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Uri uri = uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item);
        clickStop();
        await(() -> announced.size() == 2);

        JobInfo job = started.get(0);
        assertEquals(MCJobService.class.getName(), job.getService().getClassName());
        assertEquals(uri.toString(), job.getExtras().getString("uri"));
        assertTrue(job.getExtras().getBoolean("USE_RESOLVER_PROVIDER"));
        assertEquals(24, job.getExtras().getInt("mFPS"));
        assertEquals("avc", job.getExtras().getString("mCodec"));
        // The start timecode, whose frame count the timed-metadata track after the video track
        // (id 2) holds: the job turns that track into a timecode track.
        PersistableBundle extras = job.getExtras();
        assertTrue(extras.getBoolean("timecode") && extras.getBoolean("add_timecode"));
        assertEquals(2, extras.getInt("timecodeId"));
        assertEquals(24, extras.getInt("timecodeFps"));
        int frames = ((extras.getInt("timecodeHours") * 60 + extras.getInt("timecodeMinutes")) * 60 + extras.getInt("timecodeSeconds")) * 24
                + extras.getInt("timecodeFrames");
        String written = new String(Files.readAllBytes(file(uri).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written.contains(new String(ByteBuffer.allocate(4).putInt(frames).array(), StandardCharsets.ISO_8859_1)));
        // It ended with its id and left the scheduler; the progress view showed while it ran.
        assertEquals(false, announced.get(1).getBooleanExtra("show", true));
        assertEquals(job.getId(), announced.get(1).getIntExtra("id", 0));
        assertEquals(List.of(View.VISIBLE, View.GONE), progress);
        await(() -> scheduler.getAllPendingJobs().isEmpty());
        assertEquals(0, pending(uri));

        host.click(R.id.open_folder);
        LinearLayout clips = activity.findViewById(R.id.clips_list);
        assertEquals(1, clips.getChildCount());
        assertEquals(item.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                ((TextView) ((LinearLayout) clips.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void theJobEmbedsTheChosenLutBesideTheMetadataThatTheSoftwareMuxerWrote() throws Exception {
        choose(R.id.container, "MOV");
        choose(R.id.hdr10, activity.getString(R.string.m_yes)); // the job rewrites the metadata
        choose(R.id.metalut, activity.getString(R.string.m_yes)); // with the LUT in it
        activity.getWindow().getDecorView().findViewWithTag("lut_size_17").performClick();
        settle();
        Uri uri = record();

        Map<String, MetaValue> meta = NodeBox.findFirst(MP4Util.parseMovie(file(uri)), MetaBox.class, "meta").getKeyedMeta();
        String name = onlyItem(uri).getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertEquals(name.replace(".mov", ".cube"), meta.get("com.mcpro24fps.lutname").getString());
        String lut = new String(meta.get("com.mcpro24fps.lut").getData(), StandardCharsets.UTF_8);
        assertTrue(lut, lut.startsWith("# mcpro24fps generated LUT Rec709-"));
        assertTrue(lut, lut.contains("LUT_3D_SIZE 17\n"));
        assertEquals(3 + 17 * 17 * 17, lut.split("\n").length);
        // The software muxer's metadata stays.
        assertEquals(Build.BRAND, meta.get("com.mcpro24fps.DeviceBrand").getString());
        assertEquals("Auto", meta.get("com.mcpro24fps.WB").getString());
    }
}
