/*
 * Base for scheduled work: a Runnable that also records when it was submitted and the context it
 * runs under, both kept mutable.
 */
package app.scheduler;

import app.compat2.SwitchingProvider;

/**
 * 任务的基础类
 */
public abstract class Task implements Runnable {
    public long submissionTime;
    public SwitchingProvider taskContext;

    public Task(long submissionTime, SwitchingProvider taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
