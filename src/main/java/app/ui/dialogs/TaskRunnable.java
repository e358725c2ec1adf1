/*
 * Runnable that runs one of several small deferred jobs, chosen by kind, with its inputs taken
 * from first and second. The jobs include finishing a scheduled job without rescheduling, handing
 * a provider to a DeferredProvider once, adding a provider or its value to a ProviderSet, running
 * a runnable under a set thread priority and StrictMode policy, completing a future with a
 * Callable's result or exception, and forcing an upload before releasing a latch. Kind values not
 * listed, such as 5, fall into the upload branch.
 */
package app.ui.dialogs;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import app.transport.RateLimiter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import components.DeferredProvider;
import components.ProviderSet;

import concurrent.future.AbstractFuture;

import delivery.EventContext;
import delivery.EventRuntime;
import delivery.Transport;

import events.Priority;

import executors.ExecutorFuture;
import executors.ThreadConfig;

import listener.EventListener;
import listener.ValueProvider;

import tasks.TaskHolder;

import util.Preconditions;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                androidx.activity.e_2.y(first);
                throw null;
            }
            case 1 -> ((androidx.activity.result.i_2) first).d((Typeface) second);
            case 2 -> {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) first;
                JobParameters jobParameters = ((JobParameters) second);
                int count = JobInfoSchedulerService.c;
                // false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
            }
            case 3 -> {
                DeferredProvider deferred = (DeferredProvider) first;
                ValueProvider provider = (ValueProvider) second;
                // EMPTY marks a provider that has not been set yet, so a second call finds a real
                // provider and throws.
                if (deferred.provider != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                EventListener handler;
                // The handler is read and cleared, and the provider stored, in one synchronized
                // step; the handler then runs after the lock is released.
                synchronized (deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.provider = provider;
                }
                handler.onEvent(provider);
            }
            case 4 -> {
                ProviderSet providerSet = (ProviderSet) first;
                ValueProvider provider = (ValueProvider) second;
                synchronized (providerSet) {
                    Set set = providerSet.values;
                    Object value = provider;
                    // While values is null, the provider itself goes into pendingProviders. Once
                    // values exists, the provider is resolved now with get() and its value is
                    // added instead.
                    if (set == null) {
                        set = providerSet.pendingProviders;
                    } else {
                        value = provider.get();
                    }
                    set.add(value);
                }
            }
            case 6 -> {
                ThreadConfig config = (ThreadConfig) first;
                Runnable runnable = (Runnable) second;
                // Both the priority and the StrictMode policy apply to the calling thread, the one
                // running this task. A null policy leaves the current policy in place.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
            }
            case 7 -> {
                Callable callable = (Callable) first;
                TaskHolder holder = (TaskHolder) second;
                try {
                    // An exception from call() completes the future exceptionally instead of
                    // escaping from run.
                    Object call = callable.call();
                    AbstractFuture future = (ExecutorFuture) holder.future;
                    int count = ExecutorFuture.taskCount;
                    future.set(call);
                } catch (Exception e) {
                    AbstractFuture future = (ExecutorFuture) holder.future;
                    int count = ExecutorFuture.taskCount;
                    future.setException(e);
                }
            }
            default -> {
                RateLimiter rateLimiter = (RateLimiter) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                // getClass() throws NullPointerException for a null rateLimiter before the try, so
                // the latch is not counted down in that case.
                rateLimiter.getClass();
                try {
                    Transport transport = rateLimiter.delegate;
                    Priority priority = Priority.HIGHEST;
                    // A null delegate fails this check and goes to the warning branch.
                    if (transport instanceof Transport) {
                        EventContext context = transport.context.withPriority(priority);
                        EventRuntime.getInstance().uploader.upload(context, 1);
                    } else {
                        String tag = Preconditions.tag("ForcedSender");
                        // Level 5 is Log.WARN, so the warning is formatted only when that level is
                        // enabled for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception e2) {
                }
                // Any exception during the upload is swallowed above, so the latch is still
                // counted down and a thread waiting on it is released.
                countDownLatch.countDown();
            }
        }
    }
}
