/*
 * Keeps at most one pending runnable per work id in mRunnables. schedule drops any earlier
 * runnable for the same id, then stores and hands a new one to mRunnableScheduler with a delay.
 * cancel withdraws the runnable by id, so calls for a given id must go through this tracker.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.Map;

public class DelayedWorkTracker {
    public static final String TAG = hq.f("DelayedWorkTracker");
    public final mq mRunnableScheduler;
    public final Map<String, Runnable> mRunnables = new HashMap();
    public final dr mWorkScheduler;

    public DelayedWorkTracker(dr schedulerCallback, mq runnableScheduler) {
        this.mWorkScheduler = schedulerCallback;
        this.mRunnableScheduler = runnableScheduler;
    }

    public void schedule(final ws workSpec) {
        // An earlier runnable under the same id is taken out of the map and passed to
        // mRunnableScheduler.a before it is replaced.
        Runnable runnable = this.mRunnables.remove(workSpec.a);
        if (runnable != null) {
            this.mRunnableScheduler.a(runnable);
        }
        Runnable scheduledRunnable = new Runnable() {
            @Override
            public void run() {
                hq.c().a(TAG, String.format("Scheduling work %s", workSpec.a));
                mWorkScheduler.c(workSpec);
            }
        };
        this.mRunnables.put(workSpec.a, scheduledRunnable);
        // The delay is workSpec.a() minus the current time: if a() is 1500 ahead of
        // System.currentTimeMillis(), the delay is 1500. The delay is zero or negative once that
        // moment has passed.
        this.mRunnableScheduler.b(workSpec.a() - System.currentTimeMillis(), scheduledRunnable);
    }

    public void cancel(String workSpecId) {
        Runnable runnable = this.mRunnables.remove(workSpecId);
        if (runnable != null) {
            this.mRunnableScheduler.a(runnable);
        }
    }
}
