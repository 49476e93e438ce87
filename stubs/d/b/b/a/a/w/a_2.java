// Plain stand-in for the ad SDK's interstitial ad (shrunk name d.b.b.a.a.w.a): every load answers
// "no ad", so none is ever shown.
package d.b.b.a.a.w;

import android.app.Activity;
import android.content.Context;

import d.b.b.a.a.e;
import d.b.b.a.a.j;

public abstract class a_2 {

    public static void a(Context context, String adUnit, e request, b_2 callback) {
        // Fails at once on the caller's thread, before returning, where the SDK reports back
        // later.
        callback.a(new j());
    }

    /** Shows the ad. */
    public abstract void d(Activity activity);
}
