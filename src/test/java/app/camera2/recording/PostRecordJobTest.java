package app.camera2.recording;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TextView;

import lv.brivirio.mcpro24fps.MCJobService;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lw.brivirio.mcpro24fps.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera2.CameraController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A finished recording schedules the post-processing job, which the system then runs on the clip;
 * the clips panel lists the clip.
 */
@RunWith(RobolectricTestRunner.class)
public class PostRecordJobTest extends RecordingScreen {
    @Test
    public void aFinishedRecordingsJobRunsOnItsClipWhichTheClipsPanelLists() throws Exception {
        // 24 fps from the rate picker (the end of a fling on the size wheel applies the pair); the
        // camera restarts at that rate.
        activity.findViewById(R.id.fps_size_button).performClick();
        MCNumberPicker sizes = activity.findViewById(R.id.camera_size_picker);
        ((MCNumberPicker) activity.findViewById(R.id.camera_fps_picker)).setIDvalue("24");
        sizes.onScrollStateChange(sizes, 0);
        activity.findViewById(R.id.fps_size_apply).performClick();
        settle();
        JobScheduler scheduler = activity.getSystemService(JobScheduler.class);
        // The job announces its start and its end ("show") with its id: the one that starts is noted.
        List<JobInfo> started = new ArrayList<>();
        List<Intent> announced = new ArrayList<>();
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
                if (intent.getBooleanExtra("show", false)) started.add(scheduler.getPendingJob(intent.getIntExtra("id", 0)));
            }
        }, new IntentFilter("com.brivirio.mcpro24fps.fragment.metadata.save"), Context.RECEIVER_NOT_EXPORTED);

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
        // It ended with its id and left the scheduler; the clip is published.
        assertEquals(false, announced.get(1).getBooleanExtra("show", true));
        assertEquals(job.getId(), announced.get(1).getIntExtra("id", 0));
        await(() -> scheduler.getAllPendingJobs().isEmpty());
        assertEquals(0, pending(uri));

        host.click(R.id.open_folder);
        LinearLayout clips = activity.findViewById(R.id.clips_list);
        assertEquals(1, clips.getChildCount());
        assertEquals(item.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                ((TextView) ((LinearLayout) clips.getChildAt(0)).getChildAt(1)).getText().toString());
    }
}
