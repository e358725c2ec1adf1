package app.scheduler;

import app.ui.compat.ExecutorDispatcher;
import coroutines.context.PreviewPopup;

/**
 * 调度器协程调度器
 * 继承执行器调度器，使用CoreScheduler进行协程调度
 */
public abstract class SchedulerDispatcher extends ExecutorDispatcher {
    /**
     * 链接到核心调度器CoreScheduler
     */
    public final CoreScheduler scheduler;

    /**
     * 构造函数
     * @param corePoolSize 核心线程池大小
     * @param maxPoolSize 最大线程池大小
     * @param idleWorkerKeepAliveNs 空闲工作线程保持存活时间(纳秒)
     * @param schedulerName 调度器名称
     */
    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        super();
        // Each dispatcher owns its own CoreScheduler, built once here from the constructor
        // arguments as given.
        this.scheduler = new CoreScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    /**
     * 将协程分发到调度器线程池中执行
     * @param context 协程上下文
     * @param block 协程代码块
     */
    @Override
    public final void dispatch(PreviewPopup context, Runnable block) {
        // Every block goes in as non-blocking with the last flag false; the coroutine context is
        // not read.
        scheduler.submit(block, TaskContexts.NON_BLOCKING, false);
    }
}
