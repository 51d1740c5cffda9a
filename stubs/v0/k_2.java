// Stand-in for CameraX's SurfaceOutputImpl: keeps the completer (r0) of its close future.
package v0;

public class k_2 {
    public e1.i_2 r0;
    /** c (getSurface): hands out its surface and keeps the executor and listener told when to close. */
    public android.view.Surface surface;
    public java.util.concurrent.Executor closeExecutor;
    public s1.a_2 closeListener;

    public android.view.Surface c(java.util.concurrent.Executor executor, s1.a_2 listener) {
        closeExecutor = executor;
        closeListener = listener;
        return surface;
    }
}
