// Plain stand-in for the ad SDK's load error (shrunk name d.b.b.a.a.j).
package d.b.b.a.a;

/**
 * Carries no code or message, unlike the SDK's load error.
 */
public class j {
}
