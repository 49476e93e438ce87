// Plain stand-in for the ad SDK's initialisation listener (shrunk name d.b.b.a.a.u.c).
package d.b.b.a.a.u;

public interface c_2 {
    void a(b_2 status);
}
