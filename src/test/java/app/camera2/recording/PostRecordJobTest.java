package app.camera2.recording;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MCJobService;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lw.brivirio.mcpro24fps.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished recording schedules the post-processing job, which then runs on the clip. */
@RunWith(RobolectricTestRunner.class)
public class PostRecordJobTest extends RecordingScreen {
    @Test
    public void aFinishedRecordingSchedulesThePostProcessingJobWithItsClipAndFrameRate() throws Exception {
        // 24 fps from the rate picker (the end of a fling on the size wheel applies the pair); the
        // camera restarts at that rate.
        activity.findViewById(R.id.fps_size_button).performClick();
        MCNumberPicker sizes = activity.findViewById(R.id.camera_size_picker);
        ((MCNumberPicker) activity.findViewById(R.id.camera_fps_picker)).setIDvalue("24");
        sizes.onScrollStateChange(sizes, 0);
        activity.findViewById(R.id.fps_size_apply).performClick();
        settle();
        activity.findViewById(R.id.video).performClick();
        settle();
        Uri uri = c.outputUri;
        clickStop();
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        await(() -> !scheduler.getAllPendingJobs().isEmpty());

        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(MCJobService.class.getName(), job.getService().getClassName());
        assertEquals(uri.toString(), job.getExtras().getString("uri"));
        assertTrue(job.getExtras().getBoolean("USE_RESOLVER_PROVIDER"));
        assertEquals(24, job.getExtras().getInt("mFPS"));
        assertEquals("avc", job.getExtras().getString("mCodec"));

        // The job started as JobScheduler starts it: it publishes the clip (already published by
        // the stop here), ends and says so with its id.
        MCJobService service = Robolectric.buildService(MCJobService.class).create().get();
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null);
        assertTrue(service.onStartJob(params));
        await(() -> shadowOf(service).getIsJobFinished());
        assertEquals(0, (int) store.items.get(uri).getAsInteger(MediaStore.Video.Media.IS_PENDING));
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.brivirio.mcpro24fps.fragment.metadata.save".equals(intent.getAction())) last = intent;
        }
        assertFalse(last.getBooleanExtra("show", true));
        assertEquals(job.getId(), last.getIntExtra("id", 0));
    }
}
