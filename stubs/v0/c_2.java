// Stand-in for CameraX's DefaultSurfaceProcessor: X its renderer, Z its GL executor, j0 its GL
// handler, n0 the surfaces by output, o0_3 the open input surfaces.
package v0;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class c_2 implements SurfaceTexture.OnFrameAvailableListener {
    public final d X;
    public final p0.c_2 Z;
    public final Handler j0;
    public final Map<Object, Surface> n0 = new HashMap<>();
    public int o0_3;

    public c_2(d renderer, Handler glHandler) {
        this.X = renderer;
        this.j0 = glHandler;
        this.Z = new p0.c_2(glHandler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
