package core;

import android.app.job.JobParameters;

/**
 * Told when the upload job has done its work.
 */
public interface JobCallbacks {
    void onUploadProcessed(JobParameters parameters);
}
