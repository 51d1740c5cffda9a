// Stand-in for CameraX's SurfaceRequest: b the size, d primary or not, under lock a the
// transformation listener l, its executor m and pending info k; a provides the surface.
package f0;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public class d2_2 {
    public final Object a = new Object();
    public final Size b;
    public final boolean d;
    public k_2 k;
    public a3.w_2 l;
    public Executor m;
    public Surface surface;
    public Executor resultExecutor;
    public s1.a_2 resultListener;

    public d2_2(Size size, boolean primary) {
        this.b = size;
        this.d = primary;
    }

    /** provideSurface: keeps the surface and the listener told when it is no longer used. */
    public void a(Surface surface, Executor executor, s1.a_2 resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }
}
