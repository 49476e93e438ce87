/*
 * Runs DelegateWorkRunnable against the stub worker to check both of its branches: with the
 * worker's j flag set, the result future is marked for retry and the given future is left alone;
 * with j clear, the worker's result k takes on the given future's outcome once that future
 * completes.
 */
package app.work.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import org.junit.Test;

public class DelegateWorkRunnableTest {

    @Test
    public void aSetFlagRetriesAndAClearOneHandsTheFutureOn() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        SettableFuture<Object> future = new SettableFuture<>();
        // j set before run is the case that leads to a retry.
        worker.j = true;
        new DelegateWorkRunnable(worker, future).run();
        assertEquals("retry", worker.k.get());
        assertFalse(future.isDone());

        worker = new ConstraintTrackingWorker();
        new DelegateWorkRunnable(worker, future).run();
        // k is not done until the handed-on future completes, which shows it follows that future
        // rather than being set at once.
        assertFalse(worker.k.isDone());
        future.complete("success");
        assertEquals("success", worker.k.get());
    }
}
