// Stand-in for CameraX's capture dispatcher: hands a converted image to the capture or result callback.
package capture;

import java.util.Collections;

public class CaptureDispatcher {
    public void dispatchCapture(Object image, callbacks.CaptureCallback callback) {
        callback.onCaptureSuccess(image);
    }

    public void dispatchResult(Object image, ResultCallback callback) {
        callback.onResults(Collections.singletonList(image));
    }
}
