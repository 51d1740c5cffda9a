package fenreno.channel;

/** Reports the outcome of a camera permission request to the pending result. */
public final class PermissionResultHandler {

    /** The result that receives the outcome of the permission request. */
    public pa.n_2 pendingResult;

    /**
     * pendingResult must be set before this runs. A null code reports success true; a denial
     * reports success false, not an error.
     */
    public void handlePermissionResult(String errorCode) {
        pa.n_2 result = this.pendingResult;

        if (errorCode == null) {
            result.success(true);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            result.success(false);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            result.error(
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null
            );
        } else {
            // Any code not matched above falls back to the generic error.
            result.error(
                "MOBILE_SCANNER_GENERIC_ERROR",
                "An unknown error occurred.",
                null
            );
        }
    }
}
