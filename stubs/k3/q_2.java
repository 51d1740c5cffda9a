// Stand-in for media3's DefaultTrackSelector: f its parameters, read and set (h) under the lock c.
package k3;

public class q_2 {
    public final Object c = new Object();
    public j_2 f = new j_2();

    public void h(j_2 parameters) {
        synchronized (c) {
            f = parameters;
        }
    }
}
