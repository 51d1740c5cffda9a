// Stand-in for DefaultSurfaceProcessor's input-surface release callback: drops the request's
// transformation listener, releases texture and surface, one input fewer.
package v0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class b_2 implements s1.a_2 {
    public final c_2 a;
    public final f0.d2_2 b;
    public final SurfaceTexture c;
    public final Surface d;

    public b_2(c_2 processor, f0.d2_2 request, SurfaceTexture surfaceTexture, Surface surface) {
        this.a = processor;
        this.b = request;
        this.c = surfaceTexture;
        this.d = surface;
    }

    @Override
    public void accept(Object result) {
        synchronized (b.a) {
            b.l = null;
            b.m = null;
        }
        c.setOnFrameAvailableListener(null);
        c.release();
        d.release();
        a.o0_3--;
    }
}
