// Stand-in for CameraX's effect surface processor: whether it is closed, and the processor it hands requests to.
package effects;

import processing.SurfaceProcessor;

public class EffectProcessor {
    public boolean closed;
    public final SurfaceProcessor delegate;

    public EffectProcessor(SurfaceProcessor delegate) {
        this.delegate = delegate;
    }
}
