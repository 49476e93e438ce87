// Stand-in for WorkManager's ConstraintTrackingWorker: the lock, the constraints-unmet flag and the
// result future that DelegateWorkRunnable uses.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {
    public final Object i = new Object();
    public volatile boolean j;
    public final SettableFuture<Object> k = new SettableFuture<>();

    /** Marks the result for retry. */
    public void b() {
        // WorkManager sets Result.retry() here, not a string.
        k.complete("retry");
    }
}
