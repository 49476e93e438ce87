// Stand-in for WorkManager's settable future, on CompletableFuture.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import d.b.c.a.a.a_2;

public class SettableFuture<V> extends CompletableFuture<V> implements a_2<V> {

    @Override
    public void a(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }

    /** Takes on the given future's outcome once it is done. */
    public void m(a_2<? extends V> future) {
        // Unlike WorkManager's setFuture, this reports no boolean and passes no cancellation on.
        future.a(() -> {
            try {
                complete(future.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }, Runnable::run);
    }
}
