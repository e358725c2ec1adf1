/*
 * Task that wraps a Runnable and carries its submission time and context for the scheduler queues.
 */
package app.scheduler;

import app.compat2.SwitchingProvider;
import app.ui.compat.UiCompat;

/**
 * 可运行的任务实现类
 */
public final class RunnableTask extends Task {
    // 任务的Runnable
    public final Runnable block;

    /**
     * 构造函数
     * @param block Runnable实例
     * @param submissionTime 任务提交时间
     * @param taskContext 任务上下文(TaskMode)
     */
    public RunnableTask(Runnable block, long submissionTime, SwitchingProvider taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    /**
     * 运行任务
     */
    @Override
    public final void run() {
        try {
            block.run();
        } finally {
            // Runs after the block whether it returns or throws; a null taskContext makes getClass
            // raise a NullPointerException here.
            taskContext.getClass(); // 空值检查
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        // Formats as Task[SimpleName@id, submissionTime, context]; an anonymous Runnable has an
        // empty simple name.
        return "Task[" + runnable.getClass().getSimpleName() + '@' + UiCompat.identityHexString(runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
