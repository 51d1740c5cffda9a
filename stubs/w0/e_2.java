// Stand-in for CameraX's DualSurfaceProcessor: X its dual renderer, Z its GL executor, j0 its GL
// handler, n0 the surfaces by output, o0/p0 the primary and secondary inputs, k0 the open inputs.
package w0;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class e_2 implements SurfaceTexture.OnFrameAvailableListener {
    public final c_2 X;
    public final p0.c_2 Z;
    public final Handler j0;
    public final Map<Object, Surface> n0 = new HashMap<>();
    public int k0;
    public SurfaceTexture o0;
    public SurfaceTexture p0;

    public e_2(c_2 renderer, Handler glHandler) {
        this.X = renderer;
        this.j0 = glHandler;
        this.Z = new p0.c_2(glHandler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
