package com.talralor.launcher.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * The app's shared threads: background work, high-priority work and the UI thread.
 */
public final class Threads {
    /**
     * Two threads at background priority. Delayed tasks share this pool.
     */
    private static final ScheduledExecutorService BACKGROUND = new ScheduledThreadPoolExecutor(
            2, new PriorityThreadFactory("bg", Process.THREAD_PRIORITY_BACKGROUND));
    /**
     * A single thread, so high-priority tasks run one at a time in submission order.
     */
    private static final ScheduledExecutorService HIGH_PRIORITY = new ScheduledThreadPoolExecutor(
            1, new PriorityThreadFactory("hp", Process.THREAD_PRIORITY_DEFAULT));
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private Threads() {
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task on the UI thread: at once when called there, else posted.
     */
    public static void runOnUI(Runnable task) {
        if (isUIThread()) {
            task.run();
        } else {
            // A posted task runs after the work already queued on the main looper.
            UI_HANDLER.post(task);
        }
    }

    public static void submitBackgroundTask(Runnable task) {
        BACKGROUND.execute(wrap(task));
    }

    public static void submitBackgroundTask(Runnable task, long delayMs) {
        BACKGROUND.schedule(wrap(task), delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the task on a thread of its own pool, so it does not queue behind background work.
     */
    public static void submitHighPriorityTask(Runnable task) {
        HIGH_PRIORITY.execute(wrap(task));
    }

    /**
     * Scheduled executors keep a task's exception in its unused future; log it instead.
     */
    private static Runnable wrap(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // The exception is logged and swallowed. The submitter never learns that the
                    // task failed.
                    Timber.e(e, "Task failed");
                }
            }
        };
    }

    private static final class PriorityThreadFactory implements ThreadFactory {
        private final String name;
        private final int priority;
        private final AtomicInteger count = new AtomicInteger();

        PriorityThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Set from inside the new thread, since Process.setThreadPriority applies to
                    // the calling thread.
                    Process.setThreadPriority(priority);
                    runnable.run();
                }
            }, "Threads-" + name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    }
}
