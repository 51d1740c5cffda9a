// Stand-in for the camera pipeline's WakeLock token: one hold on an a3.e_2 lock, let go once by b().
package b0;

public final class h_2 {
    public final a3.e_2 a;
    private boolean released;

    public h_2(a3.e_2 lock) {
        this.a = lock;
    }

    public final boolean b() {
        synchronized (this) {
            if (released) {
                return false;
            }
            released = true;
        }
        a.a();
        return true;
    }
}
