package host;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowJobService;

/**
 * The system's job runner, which Robolectric leaves out (its JobScheduler only keeps the jobs): once
 * a scheduled job's minimum latency has passed, its service is created on the main thread and
 * started with the job's parameters, as the system starts a job that is due. The job ends when
 * onStartJob returns false or the service calls jobFinished; the service is then destroyed and the
 * job leaves the pending list.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class SystemJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    @Implementation
    @Override
    public int schedule(JobInfo job) {
        int result = super.schedule(job);
        if (result == JobScheduler.RESULT_SUCCESS) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> start(job), job.getMinLatencyMillis());
        }
        return result;
    }

    private void start(JobInfo job) {
        if (getPendingJob(job.getId()) != job) return; // cancelled or scheduled again meanwhile
        ServiceController<? extends JobService> service;
        try {
            service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RunningJob running = Shadow.extract(service.get());
        running.service = service;
        running.jobId = job.getId();
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null);
        if (!service.get().onStartJob(params)) running.end();
    }

    /** A job service as the system runs it: jobFinished, from any thread, ends the job on the main thread. */
    @Implements(JobService.class)
    public static class RunningJob extends ShadowJobService {
        ServiceController<? extends JobService> service;
        int jobId;

        @Implementation
        @Override
        protected void jobFinished(JobParameters params, boolean wantsReschedule) {
            super.jobFinished(params, wantsReschedule);
            new Handler(Looper.getMainLooper()).post(this::end);
        }

        void end() {
            if (service == null) return;
            service.destroy();
            service = null;
            RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).cancel(jobId);
        }
    }
}
