// Stand-in for CameraX's CameraCaptureResultImageInfo: image info carrying its capture result (a).
package r0;

public class b_2 implements f0.a1_2 {
    public final l0.w_2 a;

    public b_2(l0.w_2 captureResult) {
        this.a = captureResult;
    }
}
