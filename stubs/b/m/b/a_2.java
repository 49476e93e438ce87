// Stand-in for the Fragment library's transaction (shrunk name b.m.b.a), on the framework's.
package b.m.b;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(b0 manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Op 2 replaces the fragment in the container; op 1 adds it. */
    public void f(int containerId, Fragment fragment, String tag, int op) {
        // Any op other than 2 adds here; the library records the op as given.
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits. */
    public int d() {
        return transaction.commit();
    }
}
