// Stand-in for CameraX's SurfaceProcessor: takes a surface output request.
package processing;

public interface SurfaceProcessor {
    void onRequest(requests.OutputRequest request);
}
