// Stand-in for CameraX's CameraCaptureMetaData.AwbState.
package l0;

public enum u_2 {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
