// Stand-in for CameraX's in-memory capture callback: receives the captured image.
package callbacks;

public interface CaptureCallback {
    void onCaptureSuccess(Object image);
}
