// Stand-in for Guava's listenable-future type (shrunk name d.b.c.a.a.a): a Future that runs
// listeners when it is done.
package d.b.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {

    /** Runs the listener on the executor once the future is done. */
    void a(Runnable listener, Executor executor);
}
