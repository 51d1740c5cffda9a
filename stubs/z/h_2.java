// Stand-in for the camera pipeline's AndroidCameraState: a the camera id, u its state flow, a()
// closes the camera by calling back the close action it was given.
package z;

import kotlinx.coroutines.flow.StateFlow;

public class h_2 {
    public final String a;
    public final StateFlow u;
    private final Runnable onClose;

    public h_2(String cameraId, StateFlow state, Runnable onClose) {
        this.a = cameraId;
        this.u = state;
        this.onClose = onClose;
    }

    public final void a() {
        onClose.run();
    }
}
