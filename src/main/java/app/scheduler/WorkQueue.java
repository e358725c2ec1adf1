/*
 * Ring buffer of up to 127 tasks: addLast writes at producerIndex, while removeFirst and stealAt
 * take tasks by atomically nulling a slot. Indices only grow and map to slots by index & 127.
 * blockingTasksInBuffer counts queued tasks whose context variant is 1. addLast bumps
 * producerIndex without compare-and-set, so it expects one caller at a time.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * 工作队列（支持任务窃取）
 */
public final class WorkQueue {
    private volatile Object lastScheduledTask = null;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    // 128个槽位的环形任务缓冲区
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    /**
     * 向队列尾添加一个任务。
     * @return 成功添加到队列则返回null，队列已满则返回原任务
     */
    public final Task addLast(Task task) {
        // Full at 127 queued tasks, e.g. producerIndex 200 and consumerIndex 73; the task is
        // returned to the caller.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127)
            return task;
        int i = task.taskContext.variant == 1 ? 1 : 0;
        if (i != 0)
            blockingTasksInBufferUpdater.incrementAndGet(this);
        int producerIndex = producerIndexUpdater.get(this);
        int i2 = producerIndex & 127;
        // removeFirst advances consumerIndex before clearing the slot, so a slot counted as free
        // may still briefly hold a task; spin until it empties.
        while (buffer.get(i2) != null)
            Thread.yield();
        buffer.lazySet(i2, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    /**
     * 尝试取走指定位置上阻塞标志相符的任务
     * @param index 槽位索引
     * @param blocking 是否取阻塞任务
     * @return 成功则返回任务，失败则返回null
     */
    public final Task stealAt(int index, boolean blocking) {
        int i = index & 127;
        AtomicReferenceArray array = buffer;
        Task task = (Task) array.get(i);
        // The task is taken only when its blocking flag matches; the compare-and-set is retried
        // while the same task remains, and the method gives up once another thread has taken it.
        if (task != null && task.taskContext.variant == 1 == blocking) {
            do {
                if (array.compareAndSet(i, task, null)) {
                    if (blocking) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            } while (array.get(i) == task);
        }
        return null;
    }

    /**
     * 从队列中取出一个任务
     * @return 成功则返回任务，队列为空则返回null
     */
    public final Task removeFirst() {
        while (true) {
            int index = consumerIndexUpdater.get(this);
            if (index - producerIndexUpdater.get(this) == 0)
                return null;
            int i = index & 127;
            if (consumerIndexUpdater.compareAndSet(this, index, index + 1)) {
                // The slot may already be null because stealAt took that task; the loop then moves
                // on to the next index.
                Object andSet = buffer.getAndSet(i, null);
                if (andSet != null) {
                    if (((Task) andSet).taskContext.variant == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return (Task) andSet;
                }
            }
        }
    }
}
