// Stand-in for the Fragment library's fragment manager (shrunk name b.m.b.b0), on the framework's.
package b.m.b;

import android.app.FragmentManager;
import android.util.Log;

public class b0 {
    public final FragmentManager manager;

    public b0(FragmentManager manager) {
        this.manager = manager;
    }

    /** Whether fragment logging at this level is on. */
    public static boolean M(int level) {
        // Unlike the library, this has no debug switch, only isLoggable.
        return Log.isLoggable("FragmentManager", level);
    }
}
