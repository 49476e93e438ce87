// Plain stand-in for the ad SDK's interstitial load callback (shrunk name d.b.b.a.a.w.b).
package d.b.b.a.a.w;

import d.b.b.a.a.j;

/**
 * An interface taking any Object here, where the SDK's callback is an abstract class typed to the
 * ad.
 */
public interface b_2 {
    /** The load failed. */
    void a(j error);

    /** The ad loaded. */
    void b(Object ad);
}
