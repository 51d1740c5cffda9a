// Stand-in for CameraX's OpenGlRenderer: a its initialized flag, c its GL thread, m its external
// texture; g sets the output surface.
package v0;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class d {
    public final AtomicBoolean a = new AtomicBoolean(true);
    public Thread c = Thread.currentThread();
    public int m;
    public Surface output;

    public void g(Surface surface) {
        output = surface;
    }
}
