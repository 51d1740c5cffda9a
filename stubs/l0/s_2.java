// Stand-in for CameraX's CameraCaptureMetaData.AeState.
package l0;

public enum s_2 {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
