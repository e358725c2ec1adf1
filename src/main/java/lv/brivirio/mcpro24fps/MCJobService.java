/*
 * Runs a scheduled job by broadcasting a metadata-save notice within this app, then handing the
 * job to a TaskRunnable on a new named thread.
 */
package lv.brivirio.mcpro24fps;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import runnables.TaskRunnable;

public class MCJobService extends JobService {
    public static final int INITIAL_VALUE = 0;

    /* Announces the job and runs its work on a background thread. */
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        int jobId = jobParameters.getJobId();
        sendSaveMetadataBroadcast(jobId, this, true);
        Thread thread = new Thread(new TaskRunnable(this, jobParameters, this, 18), MCJobService.class.getSimpleName());
        thread.start();
        // True keeps the job active after this returns, because its work continues on that thread.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // False means a stopped job is not rescheduled.
        return false;
    }

    public static void sendSaveMetadataBroadcast(int idx, Context context, boolean show){
        Intent intent = new Intent();
        intent.setAction(constants.ConfigStrings.METADATA_SAVE_ACTION);
        intent.putExtra("show", show);
        intent.putExtra("id", idx);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
