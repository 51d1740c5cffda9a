// Stand-in for MapLibre's OfflineRegionError: reason and message of a download error.
package org.maplibre.android.offline;

public class OfflineRegionError {
    public final String reason;
    public final String message;

    public OfflineRegionError(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }
}
