/*
 * Delays handing each WorkSpec to a Scheduler until its next run time. schedule and cancel share a
 * map from work id to pending runnable, which keeps at most one runnable per id, so rescheduling
 * or cancelling replaces the earlier one.
 */
package app.work.delayed;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final Scheduler scheduler;

    private final RunnableScheduler runnableScheduler;
    private final Map<String, Runnable> runnables = new HashMap<>();

    public DelayedWorkTracker(Scheduler scheduler,
                              RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
    }

    public void schedule(final WorkSpec work) {
        // Cancelling any earlier pending runnable first means scheduling the same work twice
        // triggers it only once.
        Runnable runnable = runnables.remove(work.id);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }

        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + work.id);
                scheduler.schedule(work);
            }
        };
        runnables.put(work.id, runnable2);
        long now = System.currentTimeMillis();
        // For example, a run time 5000 ms ahead gives a delay of 5000, while a run time already
        // past gives a negative delay.
        long delay = work.calculateNextRunTime() - now;
        runnableScheduler.scheduleWithDelay(delay, runnable2);
    }

    public void cancel(String workSpecId) {
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }

}
