// Stand-in for the camera pipeline's zero-shutter-lag control: Y its queue of frames (newest
// first) guarded by Z, j0 its image writer (or another owner), F takes out the oldest frame.
package r2;

import java.util.ArrayDeque;

public class z_2 {
    public final Object Z = new Object();
    public final ArrayDeque<Object> Y = new ArrayDeque<>();
    public Object j0;

    public Object F() {
        synchronized (Z) {
            return Y.pollLast();
        }
    }
}
