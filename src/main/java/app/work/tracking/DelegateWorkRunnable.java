package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runs under the worker's lock: calls the worker's {@code b()} when its flag is set,
 * otherwise hands the future on to the worker's {@code k}.
 */
public class DelegateWorkRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final d.b.c.a.a.a_2 future;

    public DelegateWorkRunnable(ConstraintTrackingWorker worker, d.b.c.a.a.a_2 future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // The flag is read and acted on under the same lock as the worker's i, so nothing can
        // change it between the check and the call.
        synchronized (worker.i) {
            if (worker.j) {
                worker.b();
            } else {
                worker.k.m(future);
            }
        }
    }
}
