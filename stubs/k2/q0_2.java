// Stand-in for media3's Timeline.Window: i whether it is dynamic, j its live configuration (a() is
// isLive: it has one).
package k2;

public class q0_2 {
    public boolean i;
    public Object j;

    public boolean a() {
        return j != null;
    }
}
