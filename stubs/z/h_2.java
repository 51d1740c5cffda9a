// Stand-in for the camera pipeline's AndroidCameraState: a the camera id, u its state flow, a()
// closes the camera by calling back the close action it was given.
package z;

public class h_2 {
    public final String a;
    public final ic.w0_2 u;
    private final Runnable onClose;

    public h_2(String cameraId, ic.w0_2 state, Runnable onClose) {
        this.a = cameraId;
        this.u = state;
        this.onClose = onClose;
    }

    public final void a() {
        onClose.run();
    }
}
