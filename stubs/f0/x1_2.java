// Stand-in for SurfaceRequest's delivery runnable: kind 0 hands the transformation info to the listener.
package f0;

public class x1_2 implements Runnable {
    public final a3.w_2 a;
    public final k_2 b;
    public final int kind;

    public x1_2(a3.w_2 listener, k_2 info, int kind) {
        this.a = listener;
        this.b = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        a.a(b);
    }
}
