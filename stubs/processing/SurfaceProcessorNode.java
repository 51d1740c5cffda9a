// Stand-in for CameraX's SurfaceProcessorNode: whether it is closed, and its processor.
package processing;

public class SurfaceProcessorNode {
    public boolean closed;
    public final SurfaceProcessor delegate;

    public SurfaceProcessorNode(SurfaceProcessor delegate) {
        this.delegate = delegate;
    }
}
