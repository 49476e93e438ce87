// Plain stand-in for the ad SDK's initialiser (shrunk name b.q.a): no network, no ads.
package b.q;

import android.content.Context;

import d.b.b.a.a.u.b_2;
import d.b.b.a.a.u.c_2;

public class a_2 {

    /** Initialises, then tells the listener. */
    public static void f(Context context, c_2 listener) {
        // Calls the listener at once, before returning, with an empty status, where the SDK calls
        // it back later.
        listener.a(new b_2());
    }
}
