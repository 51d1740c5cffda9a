// Stand-in for CameraX's CameraCaptureResult: g the focus, e the exposure, d the white-balance state.
package l0;

public interface w_2 {
    t_2 g();

    s_2 e();

    u_2 d();
}
