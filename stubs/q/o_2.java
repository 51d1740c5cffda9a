// Stand-in for CameraX's capture-callback adapter: a is the framework CaptureCallback it forwards to.
package q;

import android.hardware.camera2.CameraCaptureSession;

public class o_2 {
    public final CameraCaptureSession.CaptureCallback a;

    public o_2(CameraCaptureSession.CaptureCallback callback) {
        this.a = callback;
    }
}
