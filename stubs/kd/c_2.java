// Stand-in for MapLibre snapshotter's logo/attribution layout strategy, identified by a.
package kd;

public class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
