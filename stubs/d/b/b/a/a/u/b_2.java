// Plain stand-in for the ad SDK's initialisation status (shrunk name d.b.b.a.a.u.b).
package d.b.b.a.a.u;

/**
 * Holds no adapter states, unlike the SDK's status.
 */
public class b_2 {
}
