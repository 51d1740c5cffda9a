// Stand-in for DualSurfaceProcessor's input-surface release callback: releases texture and surface, one input fewer.
package w0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class d implements s1.a_2 {
    public final e_2 a;
    public final SurfaceTexture b;
    public final Surface c;

    public d(e_2 processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.a = processor;
        this.b = surfaceTexture;
        this.c = surface;
    }

    @Override
    public void accept(Object result) {
        b.setOnFrameAvailableListener(null);
        b.release();
        c.release();
        a.k0--;
    }
}
